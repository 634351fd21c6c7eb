/*
 * Exposes the views of the idphoto_activity_pay_order layout, including a nested title bar
 * binding, and one bindable PayOrderViewModel. The constructor stores each view and registers the
 * title bar binding as contained in this one. The static inflate and bind methods pass this layout
 * id to DataBindingUtil and cast the result to this type. The concrete subclass implements the
 * abstract setter; it stores the view model, marks it dirty and schedules a rebind.
 */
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.viewmodel.PayOrderViewModel;

public abstract class IdphotoActivityPayOrderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPay;

  /**
   * cbWeixin and cbAlipay are passed next to each other with the same type. The subclass fills
   * them from slots 10 and 9, so the order here is not the slot order.
   */
  @NonNull
  public final CheckBox cbWeixin;

  @NonNull
  public final CheckBox cbAlipay;

  @NonNull
  public final LinearLayout llFail;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llAlipay;

  /**
   * Sits inside this layout. The subclass forwards invalidation and pending checks to it.
   */
  @NonNull
  public final BaseLayoutAppTitlebarBinding titlebarBinding;

  /**
   * Typed as a plain View rather than a TextView, so a caller must cast it before setting text.
   */
  @NonNull
  public final View tvFail;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final View viewDivider;

  @Bindable
  protected PayOrderViewModel payOrderViewModel;

  /**
   * A subclass must pass views in exactly this order. llFail, llWechat and llAlipay are adjacent
   * LinearLayouts, so swapping them still compiles.
   */
  protected IdphotoActivityPayOrderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnPay, CheckBox cbWeixin, CheckBox cbAlipay, LinearLayout llFail, LinearLayout llWechat,
      LinearLayout llAlipay, BaseLayoutAppTitlebarBinding titlebarBinding, View tvFail,
      TextView tvMoney, TextView tvUserId, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.cbWeixin = cbWeixin;
    this.cbAlipay = cbAlipay;
    this.llFail = llFail;
    this.llWechat = llWechat;
    this.llAlipay = llAlipay;
    this.titlebarBinding = titlebarBinding;
    // Records this binding as the title bar's container. The subclass relies on this when it
    // forwards rebinds to the title bar and listens for its changes.
    setContainedBinding(titlebarBinding);
    this.tvFail = tvFail;
    this.tvMoney = tvMoney;
    this.tvUserId = tvUserId;
    this.viewDivider = viewDivider;
  }

  public abstract void setPayOrderViewModel(@Nullable PayOrderViewModel payOrderViewModel);

  /**
   * Returns the last view model set, or null before the first call to setPayOrderViewModel.
   */
  @Nullable
  public PayOrderViewModel getPayOrderViewModel() {
    return payOrderViewModel;
  }

  @NonNull
  public static IdphotoActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdphotoActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (IdphotoActivityPayOrderBinding)DataBindingUtil.inflate(inflater, R.layout.idphoto_activity_pay_order, root, attachToRoot, (DataBindingComponent) component);
  }

  @NonNull
  public static IdphotoActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdphotoActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the view is created unattached and gets no parent layout
    // params.
    return (IdphotoActivityPayOrderBinding)DataBindingUtil.inflate(inflater, R.layout.idphoto_activity_pay_order, null, false, (DataBindingComponent) component);
  }

  public static IdphotoActivityPayOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdphotoActivityPayOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from idphoto_activity_pay_order, using the given component.
    return (IdphotoActivityPayOrderBinding)bind((DataBindingComponent) component, view, R.layout.idphoto_activity_pay_order);
  }
}
