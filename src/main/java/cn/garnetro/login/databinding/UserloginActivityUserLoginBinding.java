/*
 * Declares the view handles and the view-model slot for the login screen layout, and leaves the
 * binding logic to a concrete subclass. The subclass resolves each view from the inflated tree and
 * passes it to the constructor, which stores it in a final field. setViewModel is the only hook
 * through which the screen's commands and phone text reach the views.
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

import cn.garnetro.login.viewmodel.UserLoginViewModel;

/**
 * Binding for userlogin_activity_user_login: phone input with clear icon, code login, one-key
 * login, the three third-party logins and the two agreement links.
 */
public abstract class UserloginActivityUserLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvOneKeyLogin;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvWeibo;

  @NonNull
  public final TextView tvYzmLogin;

  /**
   * Set by the subclass's setViewModel and read by its executeBindings; it is null until a view
   * model is set.
   */
  @Bindable
  protected UserLoginViewModel mViewModel;

  /**
   * Views arrive in field-name order, not layout-slot order, so a subclass must cast each slot to
   * the matching parameter. _localFieldCount is the number of observable fields the subclass
   * watches.
   */
  protected UserloginActivityUserLoginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText etPhone, ImageView ivClear, ImageView ivClose,
      TextView tvOneKeyLogin, TextView tvPrivacyPolicy, TextView tvQq, TextView tvUserAgreement,
      TextView tvWechat, TextView tvWeibo, TextView tvYzmLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.tvOneKeyLogin = tvOneKeyLogin;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvQq = tvQq;
    this.tvUserAgreement = tvUserAgreement;
    this.tvWechat = tvWechat;
    this.tvWeibo = tvWeibo;
    this.tvYzmLogin = tvYzmLogin;
  }

  public abstract void setViewModel(@Nullable UserLoginViewModel viewModel);
}
