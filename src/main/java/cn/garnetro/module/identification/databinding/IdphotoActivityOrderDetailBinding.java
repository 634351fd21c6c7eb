/*
 * Exposes the title bar and icon views of the idphoto_activity_order_detail layout, plus two
 * bindable variables: an OrderEntity and an OrderDetailViewModel. The static inflate and bind
 * methods pass this layout id to DataBindingUtil, optionally with a component, and cast the result
 * to this type. The concrete subclass implements the abstract setters: it stores the value, marks
 * it dirty and schedules a rebind. The getters just return the stored fields, so they show the
 * last value set, which may not have reached the screen yet.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.model.entity.OrderEntity;
import cn.garnetro.module.identification.viewmodel.OrderDetailViewModel;

public abstract class IdphotoActivityOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconPrint;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvTitlebarTitle;

  /**
   * The concrete binding's setVariable sets this under BR.spare, and getOrderEntity reads it back.
   */
  @Bindable
  protected OrderEntity orderEntity;

  /**
   * setVariable sets this under BR.entity, and it supplies the click commands for this screen.
   */
  @Bindable
  protected OrderDetailViewModel orderDetailViewModel;

  /**
   * Views must be passed in this order. ivIcon and ivIconPrint share a type, so swapping them
   * still compiles.
   */
  protected IdphotoActivityOrderDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivIcon, ImageView ivIconPrint, RelativeLayout rlTitlebar,
      TextView tvTitlebarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.ivIconPrint = ivIconPrint;
    this.rlTitlebar = rlTitlebar;
    this.tvTitlebarTitle = tvTitlebarTitle;
  }

  public abstract void setOrderEntity(@Nullable OrderEntity orderEntity);

  @Nullable
  public OrderEntity getOrderEntity() {
    return orderEntity;
  }

  public abstract void setOrderDetailViewModel(@Nullable OrderDetailViewModel orderDetailViewModel);

  @Nullable
  public OrderDetailViewModel getOrderDetailViewModel() {
    return orderDetailViewModel;
  }

  @NonNull
  public static IdphotoActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdphotoActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because DataBindingUtil creates the binding class registered for this layout
    // id.
    return (IdphotoActivityOrderDetailBinding)DataBindingUtil.inflate(inflater, R.layout.idphoto_activity_order_detail, root, attachToRoot, (DataBindingComponent) component);
  }

  @NonNull
  public static IdphotoActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdphotoActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the new view is not attached and gets no parent layout
    // params.
    return (IdphotoActivityOrderDetailBinding)DataBindingUtil.inflate(inflater, R.layout.idphoto_activity_order_detail, null, false, (DataBindingComponent) component);
  }

  public static IdphotoActivityOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdphotoActivityOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from idphoto_activity_order_detail instead of inflating a new
    // one.
    return (IdphotoActivityOrderDetailBinding)bind((DataBindingComponent) component, view, R.layout.idphoto_activity_order_detail);
  }
}
