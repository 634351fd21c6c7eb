/*
 * Typed handle for the idphoto_layout_item_size_list layout. It exposes the CircleImageView
 * imageView and rootLayout and keeps the SizeEntity being shown in mEntity. The abstract setEntity
 * is the write path; in the implementation it marks the binding dirty and schedules a rebind.
 * getEntity reads the stored value back. The static inflate and bind overloads find the layout by
 * its fixed id and return this type.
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
import android.widget.LinearLayout;

import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.model.entity.SizeEntity;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class IdphotoLayoutItemSizeListBinding extends ViewDataBinding {
  /**
   * Mapped by id and exposed publicly; the binding pass never writes to it, so any image has to be
   * set by code outside the binding.
   */
  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Null until setEntity runs; getEntity returns the last value set, null included.
   */
  @Bindable
  protected SizeEntity mEntity;

  protected IdphotoLayoutItemSizeListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CircleImageView imageView, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
  }

  /**
   * The implementation stores the entity and requests a rebind, so tvName changes on the next
   * binding pass, not inside this call.
   */
  public abstract void setEntity(@Nullable SizeEntity entity);

  @Nullable
  public SizeEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static IdphotoLayoutItemSizeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent(); the overloads that take an
    // explicit Object component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view; the layout id passed on is fixed, so the view should come from
   * idphoto_layout_item_size_list.
   */
  public static IdphotoLayoutItemSizeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdphotoLayoutItemSizeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null component of any other type fails the cast with ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.idphoto_layout_item_size_list, root, attachToRoot, (DataBindingComponent) component);
  }

  @NonNull
  public static IdphotoLayoutItemSizeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdphotoLayoutItemSizeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must add the root view itself.
    return DataBindingUtil.inflate(inflater, R.layout.idphoto_layout_item_size_list, null, false, (DataBindingComponent) component);
  }

  @Deprecated
  public static IdphotoLayoutItemSizeListBinding bind(@NonNull View view, @Nullable Object component) {
    return (IdphotoLayoutItemSizeListBinding)ViewDataBinding.bind((DataBindingComponent) component, view, R.layout.idphoto_layout_item_size_list);
  }
}
