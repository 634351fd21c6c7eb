/*
 * Exposes the seven views of layout idphoto_activity_bottom_main (three image views, two linear
 * layouts and two text views) as final fields that a subclass constructor fills in once. Each
 * static factory ends in DataBindingUtil.inflate or ViewDataBinding.bind for that one layout id
 * and casts the result to this type. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The layout declares no variables, so a caller only
 * inflates or binds and then reads the fields.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.module.identification.R;

public abstract class IdphotoActivityBottomMainBinding extends ViewDataBinding {

  /**
   * The subclass supplies each view from its mapped slot and passes a local field count of 0,
   * since nothing in this layout is observed.
   */
  protected IdphotoActivityBottomMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
          , ImageView ivHome
          , AppCompatImageView ivRec
          , ImageView ivShenghuo
          , LinearLayout llHome
          , LinearLayout llMine
          , TextView tvHome
          , TextView tvShenghuo
  ) {
    super(_bindingComponent, _root, _localFieldCount);
      this.ivHome = ivHome;
      this.ivRec = ivRec;
      this.ivShenghuo = ivShenghuo;
      this.llHome = llHome;
      this.llMine = llMine;
      this.tvHome = tvHome;
      this.tvShenghuo = tvShenghuo;
  }

  @NonNull public final ImageView ivHome;

  @NonNull public final AppCompatImageView ivRec;

  @NonNull public final ImageView ivShenghuo;

  @NonNull public final LinearLayout llHome;

  @NonNull public final LinearLayout llMine;

  @NonNull public final TextView tvHome;

  @NonNull public final TextView tvShenghuo;

  @NonNull
  public static IdphotoActivityBottomMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
          boolean attachToRoot) {
    // Same as the four-argument overload with the default component; with attachToRoot true the
    // inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IdphotoActivityBottomMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdphotoActivityBottomMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
          boolean attachToRoot, @Nullable Object component) {
    // The component argument is cast to DataBindingComponent, so a non-null value of another type
    // throws ClassCastException.
    return (IdphotoActivityBottomMainBinding) DataBindingUtil.inflate(inflater,
            R.layout.idphoto_activity_bottom_main, root, attachToRoot, (DataBindingComponent) component);
  }

  @NonNull
  public static IdphotoActivityBottomMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdphotoActivityBottomMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is not attached to
    // anything.
    return (IdphotoActivityBottomMainBinding) DataBindingUtil.inflate(inflater,
            R.layout.idphoto_activity_bottom_main, null, false, (DataBindingComponent) component);
  }

  @Deprecated
  public static IdphotoActivityBottomMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (IdphotoActivityBottomMainBinding) ViewDataBinding.bind((DataBindingComponent) component, view,
            R.layout.idphoto_activity_bottom_main);
  }

}
