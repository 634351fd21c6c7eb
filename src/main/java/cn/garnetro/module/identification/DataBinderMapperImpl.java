/*
 * Resolves an Android layout resource id plus an inflated root view into the matching
 * ViewDataBinding object for this module's twenty layouts. It also turns binding tags and bindable
 * ids back into layout ids and names. A layout resource id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a local case number from 1 to 20, and getDataBinder then checks
 * the root view's tag string before constructing the binding class for that case. getLayoutId runs
 * the opposite way, from a tag string to a resource id, through InnerLayoutIdLookup. All lookup
 * tables are static and filled once in static initializers, so no instance holds its own state.
 */
package cn.garnetro.module.identification;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import cn.garnetro.module.identification.databinding.IdphotoActivityBottomMainBindingImpl;
import cn.garnetro.module.identification.databinding.IdphotoActivityLianxiKefuBindingImpl;
import cn.garnetro.module.identification.databinding.IdphotoActivityMainBindingImpl;
import cn.garnetro.module.identification.databinding.IdphotoActivityMoreSizeBindingImpl;
import cn.garnetro.module.identification.databinding.IdphotoActivityOrderDetailBindingImpl;
import cn.garnetro.module.identification.databinding.IdphotoActivityPayOrderBindingImpl;
import cn.garnetro.module.identification.databinding.IdphotoActivitySearchSizeBindingImpl;
import cn.garnetro.module.identification.databinding.IdphotoActivityShowWaterPhotoBindingImpl;
import cn.garnetro.module.identification.databinding.IdphotoActivityTakePhotoBindingImpl;
import cn.garnetro.module.identification.databinding.IdphotoActivityTakePhotoIntroduceBindingImpl;
import cn.garnetro.module.identification.databinding.IdphotoActivityUserDetailBindingImpl;
import cn.garnetro.module.identification.databinding.IdphotoFragmentHomeBindingImpl;
import cn.garnetro.module.identification.databinding.IdphotoFragmentMineBindingImpl;
import cn.garnetro.module.identification.databinding.IdphotoLayoutIdMimePhotoBindingImpl;
import cn.garnetro.module.identification.databinding.IdphotoLayoutItemImageSelectBindingImpl;
import cn.garnetro.module.identification.databinding.IdphotoLayoutItemMoreSizeBindingImpl;
import cn.garnetro.module.identification.databinding.IdphotoLayoutItemSizeListBindingImpl;
import cn.garnetro.module.identification.databinding.IdphotoOrderListBindingImpl;
import cn.garnetro.module.identification.databinding.IntegralActivityPrivatePolicyBindingImpl;
import cn.garnetro.module.identification.databinding.ThirdlibActivityIntermediateLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in four places that must agree: a LAYOUT_ constant, a row in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder with its tag string, and a row in
 * InnerLayoutIdLookup, so adding a layout means touching all four.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers start at 1, not 0, because getDataBinder treats 0 as a layout outside this
   * module; all twenty must stay distinct.
   */
  private static final int LAYOUT_ACTIVITYBOTTOMMAIN = 1;

  private static final int LAYOUT_ACTIVITYLIANXIKEFU = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYMORESIZE = 4;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 5;

  private static final int LAYOUT_ACTIVITYPAYORDER = 6;

  private static final int LAYOUT_ACTIVITYSEARCHSIZE = 7;

  private static final int LAYOUT_ACTIVITYSHOWWATERPHOTO = 8;

  private static final int LAYOUT_ACTIVITYTAKEPHOTO = 9;

  private static final int LAYOUT_ACTIVITYTAKEPHOTOINTRODUCE = 10;

  private static final int LAYOUT_ACTIVITYUSERDETAIL = 11;

  private static final int LAYOUT_FRAGMENTHOME = 12;

  private static final int LAYOUT_FRAGMENTMINE = 13;

  private static final int LAYOUT_LAYOUTIDMIMEPHOTO = 14;

  private static final int LAYOUT_LAYOUTITEMIMAGESELECT = 15;

  private static final int LAYOUT_LAYOUTITEMMORESIZE = 16;

  private static final int LAYOUT_LAYOUTITEMSIZELIST = 17;

  private static final int LAYOUT_ORDERLIST = 18;

  private static final int LAYOUT_INTEGRALACTIVITYPRIVATEPOLICY = 19;

  private static final int LAYOUT_THIRDLIBACTIVITYINTERMEDIATELOADING = 20;

  /**
   * Keyed by R.layout resource id and valued by local case number, sized for the twenty rows put
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Runs once when the class is first loaded, before any getDataBinder call can read the table.
    // Example: R.layout.idphoto_activity_main maps to 3, which selects the LAYOUT_ACTIVITYMAIN
    // case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idphoto_activity_bottom_main, LAYOUT_ACTIVITYBOTTOMMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idphoto_activity_lianxi_kefu, LAYOUT_ACTIVITYLIANXIKEFU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idphoto_activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idphoto_activity_more_size, LAYOUT_ACTIVITYMORESIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idphoto_activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idphoto_activity_pay_order, LAYOUT_ACTIVITYPAYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idphoto_activity_search_size, LAYOUT_ACTIVITYSEARCHSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idphoto_activity_show_water_photo, LAYOUT_ACTIVITYSHOWWATERPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idphoto_activity_take_photo, LAYOUT_ACTIVITYTAKEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idphoto_activity_take_photo_introduce, LAYOUT_ACTIVITYTAKEPHOTOINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idphoto_activity_user_detail, LAYOUT_ACTIVITYUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idphoto_fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idphoto_fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idphoto_layout_id_mime_photo, LAYOUT_LAYOUTIDMIMEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idphoto_layout_item_image_select, LAYOUT_LAYOUTITEMIMAGESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idphoto_layout_item_more_size, LAYOUT_LAYOUTITEMMORESIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idphoto_layout_item_size_list, LAYOUT_LAYOUTITEMSIZELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.idphoto_order_list, LAYOUT_ORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.integral_activity_private_policy, LAYOUT_INTEGRALACTIVITYPRIVATEPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thirdlib_activity_intermediate_loading, LAYOUT_THIRDLIBACTIVITYINTERMEDIATELOADING);
  }

  /**
   * Builds the binding for a single root view. The result is null when layoutId belongs to no
   * layout of this module, so a caller can try another mapper; for a known layout it either
   * returns the new binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, which is why the check below uses a
    // greater-than-zero test rather than a null test.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must already be set on the root view before this call, and the match below
      // compares the whole string exactly.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: the tag must equal layout/ plus the layout name plus _0,
      // or else an IllegalArgumentException naming the layout and the received tag is thrown. For
      // example, layoutId R.layout.idphoto_fragment_home gives case 12, and a view tagged
      // layout/idphoto_fragment_home_0 yields an IdphotoFragmentHomeBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOTTOMMAIN: {
          if ("layout/idphoto_activity_bottom_main_0".equals(tag)) {
            return new IdphotoActivityBottomMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for idphoto_activity_bottom_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIANXIKEFU: {
          if ("layout/idphoto_activity_lianxi_kefu_0".equals(tag)) {
            return new IdphotoActivityLianxiKefuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for idphoto_activity_lianxi_kefu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/idphoto_activity_main_0".equals(tag)) {
            return new IdphotoActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for idphoto_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORESIZE: {
          if ("layout/idphoto_activity_more_size_0".equals(tag)) {
            return new IdphotoActivityMoreSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for idphoto_activity_more_size is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if ("layout/idphoto_activity_order_detail_0".equals(tag)) {
            return new IdphotoActivityOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for idphoto_activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYORDER: {
          if ("layout/idphoto_activity_pay_order_0".equals(tag)) {
            return new IdphotoActivityPayOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for idphoto_activity_pay_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHSIZE: {
          if ("layout/idphoto_activity_search_size_0".equals(tag)) {
            return new IdphotoActivitySearchSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for idphoto_activity_search_size is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWWATERPHOTO: {
          if ("layout/idphoto_activity_show_water_photo_0".equals(tag)) {
            return new IdphotoActivityShowWaterPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for idphoto_activity_show_water_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKEPHOTO: {
          if ("layout/idphoto_activity_take_photo_0".equals(tag)) {
            return new IdphotoActivityTakePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for idphoto_activity_take_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKEPHOTOINTRODUCE: {
          if ("layout/idphoto_activity_take_photo_introduce_0".equals(tag)) {
            return new IdphotoActivityTakePhotoIntroduceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for idphoto_activity_take_photo_introduce is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERDETAIL: {
          if ("layout/idphoto_activity_user_detail_0".equals(tag)) {
            return new IdphotoActivityUserDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for idphoto_activity_user_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/idphoto_fragment_home_0".equals(tag)) {
            return new IdphotoFragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for idphoto_fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/idphoto_fragment_mine_0".equals(tag)) {
            return new IdphotoFragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for idphoto_fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIDMIMEPHOTO: {
          if ("layout/idphoto_layout_id_mime_photo_0".equals(tag)) {
            return new IdphotoLayoutIdMimePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for idphoto_layout_id_mime_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMIMAGESELECT: {
          if ("layout/idphoto_layout_item_image_select_0".equals(tag)) {
            return new IdphotoLayoutItemImageSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for idphoto_layout_item_image_select is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMMORESIZE: {
          if ("layout/idphoto_layout_item_more_size_0".equals(tag)) {
            return new IdphotoLayoutItemMoreSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for idphoto_layout_item_more_size is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMSIZELIST: {
          if ("layout/idphoto_layout_item_size_list_0".equals(tag)) {
            return new IdphotoLayoutItemSizeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for idphoto_layout_item_size_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERLIST: {
          if ("layout/idphoto_order_list_0".equals(tag)) {
            return new IdphotoOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for idphoto_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_INTEGRALACTIVITYPRIVATEPOLICY: {
          if ("layout/integral_activity_private_policy_0".equals(tag)) {
            return new IntegralActivityPrivatePolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for integral_activity_private_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_THIRDLIBACTIVITYINTERMEDIATELOADING: {
          if ("layout/thirdlib_activity_intermediate_loading_0".equals(tag)) {
            return new ThirdlibActivityIntermediateLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for thirdlib_activity_intermediate_loading is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts outside this module, because every known case either returns or
    // throws.
    return null;
  }

  /**
   * Overload for a layout whose root is an array of views. Null or empty input returns null before
   * any lookup. For a known layout, a missing tag on the first view throws; every other path
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload, with 0 meaning the layout is not one of this
    // module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: it maps a tag string such as
   * layout/idphoto_order_list_0 to R.layout.idphoto_order_list. Null tags and unknown tags both
   * return 0, so callers treat 0 as not found.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here loads that holder class and fills its map, so
    // the HashMap is built only once a tag lookup is actually needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a bindable id, or null when the id is outside 0 to 4, since
   * SparseArray.get gives null for an absent key. For example, 1 gives viewModel.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the two modules this one depends on, so their layouts and bindable ids
   * can be resolved alongside the ones here. A fresh list and fresh mapper objects are built on
   * every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new cn.garnetro.library.mvvmbase.DataBinderMapperImpl());
    result.add(new cn.garnetro.login.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is created on first access to sKeys, following Java class
   * initialization rules. Its keys must stay in step with the BR constants, which use the same
   * values 0 to 4.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 maps to _all, while the matching BR field is named all; the other four names equal
      // their BR field names.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "entity");
      sKeys.put(3, "item");
      sKeys.put(4, "spare");
    }
  }

  /**
   * Holder for the tag-to-resource-id map used by getLayoutId, loaded lazily on first use in the
   * same way as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key is the exact tag string that getDataBinder compares against for the same layout,
      // so a tag changed in one place must change in the other or getLayoutId and getDataBinder
      // will disagree.
      sKeys.put("layout/idphoto_activity_bottom_main_0", R.layout.idphoto_activity_bottom_main);
      sKeys.put("layout/idphoto_activity_lianxi_kefu_0", R.layout.idphoto_activity_lianxi_kefu);
      sKeys.put("layout/idphoto_activity_main_0", R.layout.idphoto_activity_main);
      sKeys.put("layout/idphoto_activity_more_size_0", R.layout.idphoto_activity_more_size);
      sKeys.put("layout/idphoto_activity_order_detail_0", R.layout.idphoto_activity_order_detail);
      sKeys.put("layout/idphoto_activity_pay_order_0", R.layout.idphoto_activity_pay_order);
      sKeys.put("layout/idphoto_activity_search_size_0", R.layout.idphoto_activity_search_size);
      sKeys.put("layout/idphoto_activity_show_water_photo_0", R.layout.idphoto_activity_show_water_photo);
      sKeys.put("layout/idphoto_activity_take_photo_0", R.layout.idphoto_activity_take_photo);
      sKeys.put("layout/idphoto_activity_take_photo_introduce_0", R.layout.idphoto_activity_take_photo_introduce);
      sKeys.put("layout/idphoto_activity_user_detail_0", R.layout.idphoto_activity_user_detail);
      sKeys.put("layout/idphoto_fragment_home_0", R.layout.idphoto_fragment_home);
      sKeys.put("layout/idphoto_fragment_mine_0", R.layout.idphoto_fragment_mine);
      sKeys.put("layout/idphoto_layout_id_mime_photo_0", R.layout.idphoto_layout_id_mime_photo);
      sKeys.put("layout/idphoto_layout_item_image_select_0", R.layout.idphoto_layout_item_image_select);
      sKeys.put("layout/idphoto_layout_item_more_size_0", R.layout.idphoto_layout_item_more_size);
      sKeys.put("layout/idphoto_layout_item_size_list_0", R.layout.idphoto_layout_item_size_list);
      sKeys.put("layout/idphoto_order_list_0", R.layout.idphoto_order_list);
      sKeys.put("layout/integral_activity_private_policy_0", R.layout.integral_activity_private_policy);
      sKeys.put("layout/thirdlib_activity_intermediate_loading_0", R.layout.thirdlib_activity_intermediate_loading);
    }
  }
}
