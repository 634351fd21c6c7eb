/*
 * Typed entry point for the user detail layout: it holds the header views, the clickable rows with
 * their texts and the login text as fields, plus the UserDetailViewModel whose commands they use.
 * Factories either inflate idphoto_activity_user_detail or bind an existing root; the
 * non-deprecated ones fill in DataBindingUtil's default component and forward to deprecated
 * overloads that perform the casts. Storing the view model and scheduling a rebind is left to the
 * subclass, while getViewModel only reads the stored field.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.viewmodel.UserDetailViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed holder for the user detail screen: the header, the privacy, praise, service, clear-cache and
 * logout rows, plus the login button.
 */
public abstract class IdphotoActivityUserDetailBinding extends ViewDataBinding {

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout layoutPraise;

  @NonNull
  public final LinearLayout layoutService;

  @NonNull
  public final LinearLayout layoutClearCache;

  @NonNull
  public final LinearLayout layoutLogout;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final TextView tvYysm;

  @NonNull
  public final View viewLogout;

  /**
   * Read by the subclass's executeBindings to fetch the click commands; it stays null until
   * setViewModel runs, and while null every clickable row is given a null command.
   */
  @Bindable
  protected UserDetailViewModel mViewModel;

  /**
   * Subclasses pass views already located and cast, in this parameter order, which is not the
   * order of their slots in the layout; each is stored unchanged.
   */
  protected IdphotoActivityUserDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatar, LinearLayout layoutPrivacy,
      LinearLayout llHead, LinearLayout layoutPraise, LinearLayout layoutService,
      LinearLayout layoutClearCache, LinearLayout layoutLogout, TextView tvService,
      AppCompatTextView tvNickname, TextView tvPhone, TextView tvClearCache,
      AppCompatTextView tvLogin, TextView tvYysm, View viewLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.layoutPrivacy = layoutPrivacy;
    this.llHead = llHead;
    this.layoutPraise = layoutPraise;
    this.layoutService = layoutService;
    this.layoutClearCache = layoutClearCache;
    this.layoutLogout = layoutLogout;
    this.tvService = tvService;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.tvClearCache = tvClearCache;
    this.tvLogin = tvLogin;
    this.tvYysm = tvYysm;
    this.viewLogout = viewLogout;
  }

  /**
   * The subclass stores the model in mViewModel, sets its dirty bit and requests a rebind so the
   * row commands are reapplied.
   */
  public abstract void setViewModel(@Nullable UserDetailViewModel viewModel);

  @Nullable
  public UserDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IdphotoActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IdphotoActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdphotoActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Any non-null component that is not a DataBindingComponent makes the cast throw
    // ClassCastException.
    return (IdphotoActivityUserDetailBinding)DataBindingUtil.inflate(inflater, R.layout.idphoto_activity_user_detail, root, attachToRoot, (DataBindingComponent) bindingComponent);
  }

  @NonNull
  @Deprecated
  public static IdphotoActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (IdphotoActivityUserDetailBinding)DataBindingUtil.inflate(inflater, R.layout.idphoto_activity_user_detail, null, false, (DataBindingComponent) bindingComponent);
  }

  public static IdphotoActivityUserDetailBinding bind(@NonNull View view) {
    // The view must be the root of idphoto_activity_user_detail for the cast of the result to
    // hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdphotoActivityUserDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (IdphotoActivityUserDetailBinding)bind((DataBindingComponent) bindingComponent, view, R.layout.idphoto_activity_user_detail);
  }
}
