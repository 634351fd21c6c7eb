/*
 * Declares the view handles and the view-model slot for the supplement layout, where a third-party
 * account is bound to a phone and a code. A subclass resolves the views and implements
 * setViewModel, through which the user name, the inputs, the countdown and the commands reach the
 * views.
 */
package cn.garnetro.login.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garnetro.login.viewmodel.UserSupplementViewModel;

/**
 * Binding for userlogin_activity_user_supple: binds a phone and its code to a third-party account.
 */
public abstract class UserloginActivityUserSuppleBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvUserName;

  /**
   * Null until setViewModel runs; the subclass's executeBindings reads it.
   */
  @Bindable
  protected UserSupplementViewModel mViewModel;

  /**
   * Views arrive in field-name order (etCode before etPhone), not in layout-slot order, so the
   * subclass must cast each slot to the matching parameter.
   */
  protected UserloginActivityUserSuppleBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText etCode, EditText etPhone, ImageView ivClose, TextView tvBind,
      TextView tvSendCode, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.tvBind = tvBind;
    this.tvSendCode = tvSendCode;
    this.tvUserName = tvUserName;
  }

  public abstract void setViewModel(@Nullable UserSupplementViewModel viewModel);
}
