/*
 * Holds the views of the code-entry layout and its UserYzmLoginViewModel slot. A subclass locates
 * the views and passes them in, and its setViewModel feeds the tip, the code, the countdown, the
 * digit adapter and the commands to them.
 */
package cn.garnetro.login.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garnetro.login.viewmodel.UserYzmLoginViewModel;

/**
 * Binding for userlogin_activity_user_yzm_login: the send tip, the code input shown as four digit
 * boxes, and the resend countdown.
 */
public abstract class UserloginActivityUserYzmLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvNumber;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvSendTip;

  /**
   * Null until setViewModel runs; the subclass reads it when rebinding.
   */
  @Bindable
  protected UserYzmLoginViewModel mViewModel;

  /**
   * Views arrive in field-name order, so rvNumber, the third parameter, comes from slot 3, while
   * tvSendTip, the last parameter, comes from slot 2.
   */
  protected UserloginActivityUserYzmLoginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText etCode, ImageView ivClose, RecyclerView rvNumber,
      TextView tvResend, TextView tvSendTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.ivClose = ivClose;
    this.rvNumber = rvNumber;
    this.tvResend = tvResend;
    this.tvSendTip = tvSendTip;
  }

  public abstract void setViewModel(@Nullable UserYzmLoginViewModel viewModel);
}
