package cn.garnetro.module.identification.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.viewmodel.MoreSizeViewModel;

/**
 * Binding for idphoto_activity_more_size. It holds the included title bar and a MoreSizeViewModel
 * that the layout names entity.
 */
public abstract class IdphotoActivityMoreSizeBinding extends ViewDataBinding {

  protected IdphotoActivityMoreSizeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
          , BaseLayoutAppTitlebarBinding titlebar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
      this.titlebar = titlebar;
      // Ties the title bar to this binding. The subclass handles it as local field 0.
      setContainedBinding(this.titlebar);
  }

  @NonNull public final BaseLayoutAppTitlebarBinding titlebar;

  @NonNull
  public static IdphotoActivityMoreSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
          boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IdphotoActivityMoreSizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null until setViewModel is called with a value.
   */
  public @Nullable MoreSizeViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  @NonNull
  public static IdphotoActivityMoreSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
          boolean attachToRoot, @Nullable Object component) {
    return (IdphotoActivityMoreSizeBinding) DataBindingUtil.inflate(inflater,
            R.layout.idphoto_activity_more_size, root, attachToRoot, (DataBindingComponent) component);
  }

  @NonNull
  public static IdphotoActivityMoreSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdphotoActivityMoreSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the view comes back unattached.
    return (IdphotoActivityMoreSizeBinding) DataBindingUtil.inflate(inflater,
            R.layout.idphoto_activity_more_size, null, false, (DataBindingComponent) component);
  }

  @Deprecated
  public static IdphotoActivityMoreSizeBinding bind(@NonNull View view, @Nullable Object component) {
    return (IdphotoActivityMoreSizeBinding) ViewDataBinding.bind((DataBindingComponent) component, view,
            R.layout.idphoto_activity_more_size);
  }

  /**
   * The parameter name matches the layout variable. The subclass's setVariable routes BR.entity
   * here.
   */
  public abstract void setViewModel(@Nullable MoreSizeViewModel entity);

  @Bindable
  protected @Nullable MoreSizeViewModel mViewModel;

}
