/*
 * Typed entry point for the mine fragment layout: it exposes the list, its SmartRefreshLayout
 * container, a linear layout, the tvZanwu text and the title bar, which is a nested binding rather
 * than a view. The constructor registers the title bar as a contained binding, making this binding
 * its containing one, so rebind requests from the title bar are routed here. The
 * IdPhotoMineFragmentViewModel is stored for the subclass to bind. Factories inflate
 * idphoto_fragment_mine or bind an existing root, with the non-deprecated overloads filling in
 * DataBindingUtil's default component.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.viewmodel.IdPhotoMineFragmentViewModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed holder for the mine fragment: a refreshable list, a container, an included title bar and the
 * no-orders text.
 */
public abstract class IdphotoFragmentMineBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * A binding for an included layout, not a View; its views are reached through that binding's own
   * fields.
   */
  @NonNull
  public final BaseLayoutAppTitlebarBinding titleBar;

  @NonNull
  public final AppCompatTextView tvZanwu;

  /**
   * Null until the subclass's setViewModel stores one; getViewModel returns this field as is.
   */
  @Bindable
  protected IdPhotoMineFragmentViewModel mViewModel;

  /**
   * Takes the title bar binding already created for the included layout along with the located
   * views.
   */
  protected IdphotoFragmentMineBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, LinearLayout linearLayout,
      BaseLayoutAppTitlebarBinding titleBar, AppCompatTextView tvZanwu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.linearLayout = linearLayout;
    this.titleBar = titleBar;
    // Must follow the assignment, because it registers the value now held in the field.
    setContainedBinding(this.titleBar);
    this.tvZanwu = tvZanwu;
  }

  /**
   * The subclass decides what is bound from the model and when it is applied.
   */
  public abstract void setViewModel(@Nullable IdPhotoMineFragmentViewModel viewModel);

  @Nullable
  public IdPhotoMineFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IdphotoFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IdphotoFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdphotoFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Any non-null component that is not a DataBindingComponent makes the cast throw
    // ClassCastException.
    return (IdphotoFragmentMineBinding)DataBindingUtil.inflate(inflater, R.layout.idphoto_fragment_mine, root, attachToRoot, (DataBindingComponent) bindingComponent);
  }

  @NonNull
  @Deprecated
  public static IdphotoFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (IdphotoFragmentMineBinding)DataBindingUtil.inflate(inflater, R.layout.idphoto_fragment_mine, null, false, (DataBindingComponent) bindingComponent);
  }

  public static IdphotoFragmentMineBinding bind(@NonNull View view) {
    // The view must be the root of idphoto_fragment_mine for the cast of the result to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdphotoFragmentMineBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (IdphotoFragmentMineBinding)bind((DataBindingComponent) bindingComponent, view, R.layout.idphoto_fragment_mine);
  }
}
