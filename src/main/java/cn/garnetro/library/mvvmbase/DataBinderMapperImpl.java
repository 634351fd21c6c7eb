/*
 * Builds the library's title-bar binding for DataBinderMapper's chain and names the library's BR
 * ids. Any other layout id or BR id gets null or 0, so the chain moves on to the next mapper.
 */
package cn.garnetro.library.mvvmbase;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBindingImpl;

/**
 * Maps the library's binding layouts (only the shared title bar) to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The tag the title bar's root view must carry; getDataBinder checks it before building the
   * binding.
   */
  private static final String TAG_TITLEBAR = "layout/base_layout_app_titlebar_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Other layout ids belong to another module, so returning null lets the chain ask the next
    // mapper.
    if (layoutId != R.layout.base_layout_app_titlebar) {
      return null;
    }
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // A tagged root whose tag differs means the view does not match the layout id, and this is
    // raised rather than passed on.
    if (TAG_TITLEBAR.equals(tag)) {
      return new BaseLayoutAppTitlebarBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for base_layout_app_titlebar is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The title bar has a single root, so there is no multi-root binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG_TITLEBAR.equals(tag) ? R.layout.base_layout_app_titlebar : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    switch (localId) {
      // BR.all is reported as "_all", not "all".
      case BR.all:
        return "_all";
      case BR.viewModel:
        return "viewModel";
      default:
        return null;
    }
  }
}
