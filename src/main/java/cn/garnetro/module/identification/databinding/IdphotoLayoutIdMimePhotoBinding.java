/*
 * Declares the typed handle for the idphoto_layout_id_mime_photo layout. The constructor stores
 * the ImageView ivHead and the TextView tvFkState, and the static inflate and bind methods return
 * a binding for that layout. Each overload without a component forwards to a deprecated twin,
 * passing DataBindingUtil.getDefaultComponent(). That twin then calls DataBindingUtil.inflate or
 * ViewDataBinding.bind with the fixed layout id.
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
import android.widget.TextView;

import cn.garnetro.module.identification.R;

public abstract class IdphotoLayoutIdMimePhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvFkState;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the two view references are final and are
   * set only here.
   */
  protected IdphotoLayoutIdMimePhotoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead, TextView tvFkState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.tvFkState = tvFkState;
  }

  @NonNull
  public static IdphotoLayoutIdMimePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent(); passing a component explicitly
    // is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view instead of inflating one; the layout id passed on is fixed, so
   * the view should come from idphoto_layout_id_mime_photo.
   */
  public static IdphotoLayoutIdMimePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdphotoLayoutIdMimePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The Object component is cast to DataBindingComponent, so a non-null value of any other type
    // throws ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.idphoto_layout_id_mime_photo, root, attachToRoot, (DataBindingComponent) component);
  }

  @NonNull
  public static IdphotoLayoutIdMimePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdphotoLayoutIdMimePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This variant always passes a null parent and attachToRoot false, so the caller must add the
    // root view to a parent itself.
    return DataBindingUtil.inflate(inflater, R.layout.idphoto_layout_id_mime_photo, null, false, (DataBindingComponent) component);
  }

  @Deprecated
  public static IdphotoLayoutIdMimePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (IdphotoLayoutIdMimePhotoBinding)ViewDataBinding.bind((DataBindingComponent) component, view, R.layout.idphoto_layout_id_mime_photo);
  }
}
