/*
 * Typed entry point for the home fragment layout: it exposes a linear layout and the RecyclerView,
 * and keeps the IdPhotoHomeFragmentViewModel that supplies click commands and the list adapter.
 * Factories inflate idphoto_fragment_home or bind an existing root, with the non-deprecated
 * overloads filling in DataBindingUtil's default component before forwarding to the deprecated
 * ones that cast.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.viewmodel.IdPhotoHomeFragmentViewModel;

public abstract class IdphotoFragmentHomeBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setViewModel runs; the subclass then reads three click commands and the
   * RecyclerView adapter from it.
   */
  @Bindable
  protected IdPhotoHomeFragmentViewModel mViewModel;

  protected IdphotoFragmentHomeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * The subclass stores the model, sets its dirty bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable IdPhotoHomeFragmentViewModel viewModel);

  @Nullable
  public IdPhotoHomeFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IdphotoFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IdphotoFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdphotoFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Any non-null component that is not a DataBindingComponent makes the cast throw
    // ClassCastException.
    return (IdphotoFragmentHomeBinding)DataBindingUtil.inflate(inflater, R.layout.idphoto_fragment_home, root, attachToRoot, (DataBindingComponent) bindingComponent);
  }

  @NonNull
  @Deprecated
  public static IdphotoFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (IdphotoFragmentHomeBinding)DataBindingUtil.inflate(inflater, R.layout.idphoto_fragment_home, null, false, (DataBindingComponent) bindingComponent);
  }

  public static IdphotoFragmentHomeBinding bind(@NonNull View view) {
    // The view must be the root of idphoto_fragment_home for the cast of the result to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdphotoFragmentHomeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (IdphotoFragmentHomeBinding)bind((DataBindingComponent) bindingComponent, view, R.layout.idphoto_fragment_home);
  }
}
