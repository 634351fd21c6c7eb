/*
 * Declares the binding for layout idphoto_activity_lianxi_kefu: a RecyclerView, the included title
 * bar's own binding, and a nullable view model field of type IdPhotoMineFragmentViewModel. The
 * view model is written only through the abstract setViewModel, which the subclass implements, and
 * is read back through getViewModel. All static inflate and bind overloads resolve to that one
 * layout id, using the default component where none is given.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.viewmodel.IdPhotoMineFragmentViewModel;

public abstract class IdphotoActivityLianxiKefuBinding extends ViewDataBinding {

  /**
   * Both arguments come from slots that the subclass fills, and it passes the included title bar's
   * binding rather than a plain view.
   */
  protected IdphotoActivityLianxiKefuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
          , RecyclerView recyclerView
          , BaseLayoutAppTitlebarBinding titlebar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
      this.recyclerView = recyclerView;
      this.titlebar = titlebar;
      // Registers the included title bar as contained in this binding. The subclass handles it as
      // local field 0, so it passes a local field count of 1.
      setContainedBinding(this.titlebar);
  }

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final BaseLayoutAppTitlebarBinding titlebar;

  @NonNull
  public static IdphotoActivityLianxiKefuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
          boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IdphotoActivityLianxiKefuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public @Nullable IdPhotoMineFragmentViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  @Deprecated
  @NonNull
  public static IdphotoActivityLianxiKefuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
          boolean attachToRoot, @Nullable Object component) {
    // Casts the component, so any non-null object that is not a DataBindingComponent throws
    // ClassCastException.
    return (IdphotoActivityLianxiKefuBinding) DataBindingUtil.inflate(inflater,
            R.layout.idphoto_activity_lianxi_kefu, root, attachToRoot, (DataBindingComponent) component);
  }

  @NonNull
  public static IdphotoActivityLianxiKefuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdphotoActivityLianxiKefuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned tree is not attached anywhere.
    return (IdphotoActivityLianxiKefuBinding) DataBindingUtil.inflate(inflater,
            R.layout.idphoto_activity_lianxi_kefu, null, false, (DataBindingComponent) component);
  }

  @Deprecated
  public static IdphotoActivityLianxiKefuBinding bind(@NonNull View view, @Nullable Object component) {
    return (IdphotoActivityLianxiKefuBinding) ViewDataBinding.bind((DataBindingComponent) component, view,
            R.layout.idphoto_activity_lianxi_kefu);
  }

  /**
   * In the subclass this only assigns mViewModel; it sets no dirty bit and requests no rebind.
   */
  public abstract void setViewModel(@Nullable IdPhotoMineFragmentViewModel entity);

  /**
   * Protected so the subclass's setViewModel can write it directly.
   */
  @Bindable
  protected @Nullable IdPhotoMineFragmentViewModel mViewModel;

}
