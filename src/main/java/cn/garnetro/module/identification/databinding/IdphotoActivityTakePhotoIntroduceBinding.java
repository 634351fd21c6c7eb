/*
 * Typed entry point for the take-photo introduce layout, whose only named view is the back
 * ImageView; it turns either a LayoutInflater or an already inflated root view into a binding for
 * that one layout. Every non-deprecated factory fills in DataBindingUtil's default component and
 * forwards to a deprecated overload, which passes the layout id to DataBindingUtil and casts the
 * result to this type.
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

import cn.garnetro.module.identification.R;

public abstract class IdphotoActivityTakePhotoIntroduceBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivBack;

  /**
   * Only subclasses call this, handing over the back button already located and cast in the
   * inflated tree; it is stored unchanged.
   */
  protected IdphotoActivityTakePhotoIntroduceBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
  }

  @NonNull
  public static IdphotoActivityTakePhotoIntroduceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the deprecated two-argument overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IdphotoActivityTakePhotoIntroduceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdphotoActivityTakePhotoIntroduceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The component is cast before use, so any non-null value that is not a DataBindingComponent
    // throws ClassCastException here.
    return (IdphotoActivityTakePhotoIntroduceBinding)DataBindingUtil.inflate(inflater, R.layout.idphoto_activity_take_photo_introduce, root, attachToRoot, (DataBindingComponent) bindingComponent);
  }

  @NonNull
  @Deprecated
  public static IdphotoActivityTakePhotoIntroduceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (IdphotoActivityTakePhotoIntroduceBinding)DataBindingUtil.inflate(inflater, R.layout.idphoto_activity_take_photo_introduce, null, false, (DataBindingComponent) bindingComponent);
  }

  public static IdphotoActivityTakePhotoIntroduceBinding bind(@NonNull View view) {
    // The view must be the root of this layout, since the returned binding is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdphotoActivityTakePhotoIntroduceBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (IdphotoActivityTakePhotoIntroduceBinding)bind((DataBindingComponent) bindingComponent, view, R.layout.idphoto_activity_take_photo_introduce);
  }
}
