/*
 * Typed handle for the idphoto_layout_item_image_select layout, exposing ivSelect, rootLayout and
 * tvSelect as final fields set by the constructor. The static inflate and bind overloads all lead
 * to DataBindingUtil.inflate or ViewDataBinding.bind with that fixed layout id. Each returns this
 * abstract type, while the concrete object built for the layout does the binding work.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.module.identification.R;

public abstract class IdphotoLayoutItemImageSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvSelect;

  /**
   * The subclass passes in views it has already cast, and they are stored once; the count of
   * observed fields goes straight to ViewDataBinding.
   */
  protected IdphotoLayoutItemImageSelectBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSelect, LinearLayout rootLayout, TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.rootLayout = rootLayout;
    this.tvSelect = tvSelect;
  }

  @NonNull
  public static IdphotoLayoutItemImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent(); the overloads that take an
    // explicit Object component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view; the layout id passed down is fixed, so the view should come from
   * idphoto_layout_item_image_select.
   */
  public static IdphotoLayoutItemImageSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdphotoLayoutItemImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when it is false, root only
    // supplies the layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.idphoto_layout_item_image_select, root, attachToRoot, (DataBindingComponent) component);
  }

  @NonNull
  public static IdphotoLayoutItemImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdphotoLayoutItemImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent, so the result carries no parent layout parameters until the
    // caller adds it somewhere.
    return DataBindingUtil.inflate(inflater, R.layout.idphoto_layout_item_image_select, null, false, (DataBindingComponent) component);
  }

  @Deprecated
  public static IdphotoLayoutItemImageSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // A non-null component of any type other than DataBindingComponent fails the cast with
    // ClassCastException.
    return (IdphotoLayoutItemImageSelectBinding)ViewDataBinding.bind((DataBindingComponent) component, view, R.layout.idphoto_layout_item_image_select);
  }
}
