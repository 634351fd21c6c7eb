/*
 * Exposes eleven views of the idphoto_activity_search_size layout and one bindable
 * MoreSizeViewModel. The static inflate and bind methods pass this layout id to DataBindingUtil,
 * with the default component or a given one, and cast the result to this type. The concrete
 * subclass must implement the abstract setter, and the getter returns whatever that setter stored.
 * It is null until the first call.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.viewmodel.MoreSizeViewModel;

import com.zhy.view.flowlayout.FlowLayout;

public abstract class IdphotoActivitySearchSizeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  /**
   * FlowLayout comes from the com.zhy.view.flowlayout library, not from the platform.
   */
  @NonNull
  public final FlowLayout historyTagLayout;

  @NonNull
  public final FlowLayout hotTagLayout;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final LinearLayout llHot;

  /**
   * Uses the support library RecyclerView, so any adapter attached to it must come from that
   * library too.
   */
  @NonNull
  public final RecyclerView rvSize;

  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final TextView tvNoSearch;

  @NonNull
  public final TextView historyEmptyView;

  @NonNull
  public final LinearLayout tagLayout;

  /**
   * Written only by the concrete setter; getMoreSizeViewModel returns it without a copy or a
   * check.
   */
  @Bindable
  protected MoreSizeViewModel moreSizeViewModel;

  /**
   * A subclass must pass views in exactly this order. Types repeat (two FlowLayouts, three
   * LinearLayouts, three TextViews), so a swap still compiles.
   */
  protected IdphotoActivitySearchSizeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, FlowLayout historyTagLayout, FlowLayout hotTagLayout, ImageView ivClear,
      LinearLayout historyLayout, LinearLayout llHot, RecyclerView rvSize, TextView tvClearHistory,
      TextView tvNoSearch, TextView historyEmptyView, LinearLayout tagLayout) {
    // Passes the local field count through unchanged. The subclass decides how many observable
    // fields it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.historyTagLayout = historyTagLayout;
    this.hotTagLayout = hotTagLayout;
    this.ivClear = ivClear;
    this.historyLayout = historyLayout;
    this.llHot = llHot;
    this.rvSize = rvSize;
    this.tvClearHistory = tvClearHistory;
    this.tvNoSearch = tvNoSearch;
    this.historyEmptyView = historyEmptyView;
    this.tagLayout = tagLayout;
  }

  public abstract void setMoreSizeViewModel(@Nullable MoreSizeViewModel moreSizeViewModel);

  @Nullable
  public MoreSizeViewModel getMoreSizeViewModel() {
    return moreSizeViewModel;
  }

  @NonNull
  public static IdphotoActivitySearchSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdphotoActivitySearchSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because DataBindingUtil creates the binding class registered for this layout
    // id.
    return (IdphotoActivitySearchSizeBinding)DataBindingUtil.inflate(inflater, R.layout.idphoto_activity_search_size, root, attachToRoot, (DataBindingComponent) component);
  }

  @NonNull
  public static IdphotoActivitySearchSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdphotoActivitySearchSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the view is created unattached and gets no parent layout
    // params.
    return (IdphotoActivitySearchSizeBinding)DataBindingUtil.inflate(inflater, R.layout.idphoto_activity_search_size, null, false, (DataBindingComponent) component);
  }

  public static IdphotoActivitySearchSizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdphotoActivitySearchSizeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from idphoto_activity_search_size instead of inflating a new
    // one.
    return (IdphotoActivitySearchSizeBinding)bind((DataBindingComponent) component, view, R.layout.idphoto_activity_search_size);
  }
}
