/*
 * Data binding lookup for the login module. layoutName is the single table from layout id to the
 * name used in root tags. getDataBinder uses it to go from an id to a binding, and getLayoutId
 * uses it to go from a tag back to an id. convertBrIdToString turns BR ids into variable names
 * through a SparseArray that is built on first use.
 */
package cn.garnetro.login;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

import cn.garnetro.login.databinding.UserloginActivityUserLoginBindingImpl;
import cn.garnetro.login.databinding.UserloginActivityUserSuppleBindingImpl;
import cn.garnetro.login.databinding.UserloginActivityUserYzmLoginBindingImpl;
import cn.garnetro.login.databinding.UserloginLayoutYzmNumberItemBindingImpl;

/**
 * Maps the login module's layout ids and root tags to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from outside this module gives null, meaning this mapper has no binding for it.
    String name = layoutName(layoutId);
    if (name == null) {
      return null;
    }
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The root tag must be "layout/" + name + "_0", for example
    // "layout/userlogin_activity_user_login_0"; any other tag throws.
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.userlogin_activity_user_login) {
      return new UserloginActivityUserLoginBindingImpl(component, view);
    } else if (layoutId == R.layout.userlogin_activity_user_supple) {
      return new UserloginActivityUserSuppleBindingImpl(component, view);
    } else if (layoutId == R.layout.userlogin_activity_user_yzm_login) {
      return new UserloginActivityUserYzmLoginBindingImpl(component, view);
    }
    // Reached only for userlogin_layout_yzm_number_item, because layoutName is non-null for
    // exactly four ids and the other three return above.
    return new UserloginLayoutYzmNumberItemBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Every login layout has a single root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Any tag not shaped like "layout/<name>_0" gives 0, the no-layout result.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    // Strips the 7-character prefix and the 2-character suffix, so
    // "layout/userlogin_layout_yzm_number_item_0" becomes "userlogin_layout_yzm_number_item",
    // which is then compared with layoutName for each of the four ids.
    String name = tag.substring("layout/".length(), tag.length() - 2);
    for (int layoutId : new int[] {R.layout.userlogin_activity_user_login, R.layout.userlogin_activity_user_supple,
        R.layout.userlogin_activity_user_yzm_login, R.layout.userlogin_layout_yzm_number_item}) {
      if (name.equals(layoutName(layoutId))) {
        return layoutId;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id that is not in the table gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The layout's name as its root tag spells it, or null for a layout of another module.
   */
  private static String layoutName(int layoutId) {
    if (layoutId == R.layout.userlogin_activity_user_login) {
      return "userlogin_activity_user_login";
    } else if (layoutId == R.layout.userlogin_activity_user_supple) {
      return "userlogin_activity_user_supple";
    } else if (layoutId == R.layout.userlogin_activity_user_yzm_login) {
      return "userlogin_activity_user_yzm_login";
    } else if (layoutId == R.layout.userlogin_layout_yzm_number_item) {
      return "userlogin_layout_yzm_number_item";
    }
    return null;
  }

  /**
   * A nested holder class, so the SparseArray is filled only when convertBrIdToString first uses
   * it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(BR.all, "_all");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.number, "number");
    }
  }
}
