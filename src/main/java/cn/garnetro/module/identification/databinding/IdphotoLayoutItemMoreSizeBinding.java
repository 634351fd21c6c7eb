/*
 * Typed handle for the idphoto_layout_item_more_size layout. It exposes rootLayout and keeps the
 * SizeEntity the row shows in mEntity. Callers set the entity through the abstract setEntity and
 * read it back with getEntity. In the implementation, setEntity marks the binding dirty and
 * schedules a rebind. The static inflate and bind overloads find the layout by its fixed id and
 * return this type.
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

public abstract class IdphotoLayoutItemMoreSizeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Stays null until setEntity is called; getEntity returns whatever was set last, null included.
   */
  @Bindable
  protected SizeEntity mEntity;

  protected IdphotoLayoutItemMoreSizeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  /**
   * The implementation stores the entity and requests a rebind; the text views update on the next
   * binding pass, not during this call.
   */
  public abstract void setEntity(@Nullable SizeEntity entity);

  @Nullable
  public SizeEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static IdphotoLayoutItemMoreSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent(); the overloads that take an
    // explicit Object component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view; the layout id passed on is fixed, so the view should come from
   * idphoto_layout_item_more_size.
   */
  public static IdphotoLayoutItemMoreSizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdphotoLayoutItemMoreSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casting the Object to DataBindingComponent fails with ClassCastException for any other
    // non-null type.
    return DataBindingUtil.inflate(inflater, R.layout.idphoto_layout_item_more_size, root, attachToRoot, (DataBindingComponent) component);
  }

  @NonNull
  public static IdphotoLayoutItemMoreSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdphotoLayoutItemMoreSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller adds the root view itself.
    return DataBindingUtil.inflate(inflater, R.layout.idphoto_layout_item_more_size, null, false, (DataBindingComponent) component);
  }

  @Deprecated
  public static IdphotoLayoutItemMoreSizeBinding bind(@NonNull View view, @Nullable Object component) {
    return (IdphotoLayoutItemMoreSizeBinding)ViewDataBinding.bind((DataBindingComponent) component, view, R.layout.idphoto_layout_item_more_size);
  }
}
