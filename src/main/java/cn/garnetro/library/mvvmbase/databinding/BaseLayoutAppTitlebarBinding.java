/*
 * Typed handles to the shared title bar's views, set once by the concrete binding class from the
 * views it found in the layout.
 */
package cn.garnetro.library.mvvmbase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding for base_layout_app_titlebar, the title bar that pages include: a back icon and a title.
 * It declares no variables.
 */
public abstract class BaseLayoutAppTitlebarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the two views already resolved by the subclass's mapBindings call, in slot order.
   */
  protected BaseLayoutAppTitlebarBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }
}
