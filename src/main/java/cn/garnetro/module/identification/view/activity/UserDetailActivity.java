/*
 * Builds the user profile page. initData fills the header from UserInfoStatusConfig, shows or
 * hides the privacy and logout rows by channel, subscribes to the bus, shows the cache size and
 * then observes view-model UI events. The header is filled once in initData, and later the Integer
 * codes handled in subscribeRxBus update it: code 1 re-reads the user info and code 2 resets it to
 * the signed-out look. subscribeRxBus sets the subscription field and onDestroy releases it. UI
 * event codes 1 and 2 open a confirm dialog (clear cache, log out), and code 3 opens the
 * app-market page.
 */
package cn.garnetro.module.identification.view.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.utils.IntentUtils;
import cn.garnetro.library.mvvmbase.utils.SpUtils;
import cn.garnetro.library.mvvmbase.utils.file.DataCleanUtils;
import cn.garnetro.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.garnetro.library.mvvmbase.utils.ui.DensityUtils;
import cn.garnetro.library.mvvmbase.utils.ui.DialogUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.databinding.IdphotoActivityUserDetailBinding;
import cn.garnetro.module.identification.viewmodel.UserDetailViewModel;
import cn.garnetro.userinfo.config.LoginStatusCallBack;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.framework.UMModuleRegister;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;

import rx.Subscription;

/**
 * ARouter opens this page by this path, and initContentView injects routed fields before the
 * layout is inflated.
 */
@Route(path = "/idphoto/PagerUserDetail")
public class UserDetailActivity extends BaseActivity<IdphotoActivityUserDetailBinding, UserDetailViewModel> {
    /**
     * Stays null until initData calls subscribeRxBus, so onDestroy checks it before unsubscribing.
     */
    private Subscription subscription;


    @Override
    public int initVariableId() {
        // Returns the generated data-binding variable id named entity for BaseActivity to use.
        return BR.entity;
    }


    /**
     * The internal dimension field holds a resource id, not a size, so getDimensionPixelSize turns
     * that id into pixels; any reflection or resource failure falls through to the estimate below.
     */
    private int getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Fallback is 20dp rounded up: density 2.75 gives ceil(55.0) = 55 px, and density 1.5
        // gives 30 px.
        return (int) Math.ceil(20 * getResources().getDisplayMetrics().density);
    }


    @Override
    public void onDestroy() {
        // Unsubscribing stops later bus events from writing into the binding of a destroyed page.
        super.onDestroy();
        if (subscription != null)
            subscription.unsubscribe();
    }

    @Override
    public void initData() {
        super.initData();

        int statusBarHeight = getStatusBarHeight();
        // Top padding equals the status bar height so the header sits below it; the sides
        // are a fixed 15dp.
        binding.llHead.setPadding(
                DensityUtils.dp2px(context, 15),
                statusBarHeight,
                DensityUtils.dp2px(context, 15),
                0
        );


        // Privacy and logout rows are shown only for this one channel value; every other channel
        // hides both.
        if ("huawei".equals(AppConfig.getChannel())) {
            binding.layoutPrivacy.setVisibility(View.VISIBLE);
            binding.viewLogout.setVisibility(View.VISIBLE);
        } else {
            binding.layoutPrivacy.setVisibility(View.GONE);
            binding.viewLogout.setVisibility(View.GONE);
        }

        //判断是否登录
        if (UserInfoStatusConfig.isLogin()) {
            // Signed-in branch: the button reads as logout, and the nickname and account rows are
            // hidden when their text is empty.
            binding.tvLogin.setText("退出登录");
            if (!UserInfoStatusConfig.getNickname().isEmpty()) {
                binding.tvNickname.setText(UserInfoStatusConfig.getNickname());
                binding.tvNickname.setVisibility(View.VISIBLE);
            } else {
                binding.tvNickname.setVisibility(View.GONE);
            }
            if (!UserInfoStatusConfig.getAccount().isEmpty()) {
                binding.tvPhone.setText(UserInfoStatusConfig.getAccount());
                binding.tvPhone.setVisibility(View.VISIBLE);
            } else {
                binding.tvPhone.setVisibility(View.GONE);
            }
            // A null or empty URL loads the default avatar directly, and error() shows the same
            // drawable when a real URL fails to load.
            if (UserInfoStatusConfig.getAvatarUrl() != null && !UserInfoStatusConfig.getAvatarUrl().isEmpty()) {
                Glide.with(context).load(UserInfoStatusConfig.getAvatarUrl()).error(R.drawable.idphoto_san_touxian).into(binding.avatar);
            } else {
                Glide.with(context).load(R.drawable.idphoto_san_touxian).into(binding.avatar);
            }
        } else {
            // Signed-out look: a hint in the nickname row, no phone row and the default avatar.
            binding.tvNickname.setVisibility(View.VISIBLE);
            binding.tvNickname.setText("登录显示更多");
            binding.tvLogin.setText("登录");
            binding.tvPhone.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.idphoto_san_touxian).into(binding.avatar);
        }

        // Subscribed after the first fill, so later bus codes overwrite this snapshot.
        subscribeRxBus();

        /**
         * 获取缓存大小
         */
        refreshCacheSize();

        // Observed with this activity as lifecycle owner, so events stop arriving after it is
        // destroyed; codes other than 1 to 3 do nothing.
        viewModel.getUiEvent().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                switch (((RxBusBaseMessage) o).getCode()) {
                    case 1://清除缓存
                        // On confirm it resets the stored flag to "0", clears the caches and
                        // writes the 0 KB label directly instead of measuring again; cancel does
                        // nothing.
                        DialogUtils.showDialog(context, "提示", "确认要清除图片，文件及视频等相关缓存吗？", "确定", "取消", dialogInterface -> {
                            SpUtils.putString("city.QIEHUAN_FLAG", "0");
                            DataCleanUtils.clearAllCache(context);
                            RxViewUtils.setText(binding.tvClearCache, "清除缓存( 0 KB )");
                        }, dialogInterface -> {

                        });
                        break;
                    case 2://退出登录
                        // On confirm and a successful logout it only signs off the analytics
                        // profile and clears the AppConfig cache; this handler leaves the header
                        // unchanged.
                        DialogUtils.showDialog(context, "提示", "确定退出账户吗？", "确定", "取消", dialogInterface -> {
                            UserInfoStatusConfig.logout(new LoginStatusCallBack() {
                                @Override
                                public void onSuccess() {
                                    MobclickAgent.onProfileSignOff();
                                    AppConfig.getInstance(LitePalApplication.getContext()).clearCache();
                                }
                            });
                        }, dialogInterface -> {

                        });
                        break;
                    //跳转到应用市场，进行好评
                    case 3:
                        try {
                            // Starts from the application context, so FLAG_ACTIVITY_NEW_TASK is
                            // needed; any exception, such as no app able to handle the market URI,
                            // ends in a toast and a log line.
                            new IntentUtils.Builder(UMModuleRegister.getAppContext())
                                    .setAction(Intent.ACTION_VIEW)
                                    .setData(Uri.parse("market://details?id=com.example.idphoto"))
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .build().start(false);
                        } catch (Exception e) {
                            ToastUtils.show("请先安装应用市场!");
                            Logger.e("评分出错了 :" + e.getMessage());
                        }
                        break;
                }
            }
        });

    }

    /**
     * 刷新缓存大小
     */
    private void refreshCacheSize() {
        try {
            // Any size text whose number is zero is shown as 0 KB, and other text is shown as
            // returned. On an exception the label keeps its previous text and the error is only
            // logged.
            String cacheSize = DataCleanUtils.getTotalCacheSize(UMModuleRegister.getAppContext());
            // Example: "0.00KB" matches and shows 0 KB, while for "0.5MB" the \D* cannot match
            // "5MB", so it shows "( 0.5MB )".
            if (cacheSize.matches("0(\\.0*)?\\D*")) {
                RxViewUtils.setText(binding.tvClearCache, "清除缓存( 0 KB )");
            } else {
                RxViewUtils.setText(binding.tvClearCache, "清除缓存( " + cacheSize + " )");
            }
        } catch (Exception e) {
            Logger.e("获取缓存失败 : " + e.getMessage());
        }
    }


    @Override
    protected void initStatusBar() {
        // A fully transparent status bar lets content draw under it, and this is why initData pads
        // llHead by the status bar height.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        return R.layout.idphoto_activity_user_detail;
    }


    private void subscribeRxBus() {
        // Takes Integer payloads sent on bus code 0 and updates the header by the integer value.
        subscription = RxBus.getDefault().toObservable(0, Integer.class)
                .subscribe(code -> {

                    String logoutText = "退出登录";
                    switch (code) {
                        case 1:
                            // Code 1 shows the phone row even when getPhone is empty. This path
                            // shows getPhone, while initData shows getAccount. The login label
                            // still follows isLogin.
                            String phone = UserInfoStatusConfig.getPhone();
                            RxViewUtils.setText(binding.tvPhone, phone);
                            binding.tvPhone.setVisibility(View.VISIBLE);
                            binding.tvLogin.setText(UserInfoStatusConfig.isLogin() ? logoutText : "登录");
                            String avatarUrl = UserInfoStatusConfig.getAvatarUrl();
                            // The placeholder shows the default avatar until the URL loads, and
                            // centerCrop fills the avatar view.
                            Glide.with(context).load(avatarUrl).centerCrop().placeholder(R.drawable.idphoto_san_touxian).into(binding.avatar);
                            String nickname = UserInfoStatusConfig.getNickname();

                            if (nickname != null && !nickname.isEmpty()) {
                                binding.tvNickname.setVisibility(View.VISIBLE);
                                binding.tvNickname.setText(nickname);
                            } else {
                                binding.tvNickname.setVisibility(View.GONE);
                            }
                            break;


                        // Code 2 resets the header to the signed-out look, with a different hint
                        // text from initData. Any other code changes nothing.
                        case 2:
                            binding.avatar.setImageResource(R.drawable.idphoto_san_touxian);
                            binding.tvPhone.setText("");
                            binding.tvNickname.setVisibility(View.VISIBLE);
                            binding.tvNickname.setText("登录体验更多");
                            binding.tvPhone.setVisibility(View.GONE);
                            binding.tvLogin.setText(UserInfoStatusConfig.isLogin()?logoutText:"登录");
                            break;
                    }
                });
    }
}
