/*
 * Hosts a two-tab bottom bar that swaps a home fragment and a mine fragment inside flContent, plus
 * a centre button that starts the photo flow. initData builds both fragments but adds only the
 * home one, then wires the three bottom views to onClick and starts a one-shot update check.
 * onClick keeps the selected state of the tab views, the status bar style and currentIndex in
 * step. currentIndex is the list position of the visible fragment and must match the tag it was
 * added under. A bus message with code 3501 is routed through the same onClick, so it switches to
 * the mine tab exactly as a tap would.
 */
package cn.garnetro.module.identification.view.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.base.BaseFragment;
import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.net.RetrofitClient;
import cn.garnetro.library.mvvmbase.net.RetrofitUtils;
import cn.garnetro.library.mvvmbase.net.api.AppNetService;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.library.mvvmbase.utils.IntentUtils;
import cn.garnetro.library.mvvmbase.utils.RxPermissionUtils;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.system.VersionCompareUtils;
import cn.garnetro.library.mvvmbase.utils.ui.DialogUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.databinding.IdphotoActivityMainBinding;
import cn.garnetro.module.identification.model.entity.AppUpdateEntity;
import cn.garnetro.module.identification.view.fragment.IdPhotoHomeFragment;
import cn.garnetro.module.identification.view.fragment.IdPhotoMineFragment;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.litepal.LitePalApplication;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 目标        ：实现标签布局按钮快速切换
 * 实现        ：
 * 1.使用FragmentManager管理多个Fragment对象
 * 2.使用FragmentTransaction对Fragment切换操作
 * 3.按钮的监听事件实现统一处理，改变点击时的背景
 * 4.刷新当前页面的头部样式
 */
@Route(path = "/idphoto/PagerIdphotoMain")
public class IdPhotoMainActivity
        extends BaseActivity<IdphotoActivityMainBinding, BaseViewModel>
        implements View.OnClickListener {
    /**
     * Index 0 is the home fragment and index 1 the mine fragment; the index values in onClick and
     * the fragment tags "0" and "1" rely on this order.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Starts at 0 because initFragments adds and shows only the home fragment.
     */
    private int currentIndex = 0;// 当前显示页面序号
    private FragmentManager fragmentManager;
    /**
     * Kept in a field so the button listeners, which are created before the dialog is assigned,
     * can still dismiss it.
     */
    private MaterialDialog dialog;
    private Subscription subscription;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(IdPhotoMainActivity.this);
        return R.layout.idphoto_activity_main;
    }

    @Override
    public int initVariableId() {
        return BR.entity;
    }

    @Override
    public void initData() {
        // Fragments must exist before the listeners are bound, since onClick indexes mFragments
        // and uses fragmentManager.
        initFragments();
        bindClickListeners();
        checkAppUpdate();
    }

    @Override
    public void onClick(View v) {
        // The centre button does not change tabs, so it returns before the tab selection state is
        // cleared.
        if (v.getId() == R.id.iv_rec){
            requestPermissionsAndOpen();
            return;
        }
        // 将所有的按钮设为未选中状态
        binding.layoutBottom.llHome.setSelected(false);
        binding.layoutBottom.llMine.setSelected(false);

        // Defaults to the home tab, so a view id that matches neither tab leaves index 0 and both
        // tabs unselected.
        int index = 0;
        int id = v.getId();
        if (id == R.id.ll_home) {
            binding.layoutBottom.llHome.setSelected(true);
            //基础状态栏
            setTransparentStatusBar();
        } else if (id == R.id.ll_mine) {
            binding.layoutBottom.llMine.setSelected(true);
            index = 1;
            setWhiteStatusBar();
        }
        // 如果点击的现在显示的，则不切换
        if (index == currentIndex) {
            return;
        }

        // 将当前页面对象拿出
        BaseFragment fr = mFragments.get(index);
        // 开启Fragment事务
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The mine fragment is added on its first selection and afterwards only shown or hidden,
        // so each fragment keeps its view across switches. For example, the first tap on mine adds
        // it with tag "1" and hides fragment 0.
        if (fr.isAdded()) {
            ft.show(fr);
        } else {
            ft.add(binding.flContent.getId(), fr, index + "");
            ft.show(fr);
        }
        // 设置切换动画
        ft.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        // 隐藏之前的Fragment
        ft.hide(mFragments.get(currentIndex));
        // commitAllowingStateLoss lets the switch go through even after the activity state is
        // saved, such as when a bus message arrives in the background, though that transaction may
        // then be lost on restore.
        ft.commitAllowingStateLoss();
        // Updated only after the commit so that the hide above targets the fragment that was shown
        // before.
        currentIndex = index;
    }

    @Override
    protected void initStatusBar() {
        setTransparentStatusBar();
    }

    /**沉浸式状态*/
    private void setTransparentStatusBar() {
        // Alpha 0 and no offset view make the status bar fully transparent over the content.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    /**注册按钮的监听事件*/
    private void bindClickListeners() {
        binding.layoutBottom.llHome.setOnClickListener(this);
        binding.layoutBottom.llMine.setOnClickListener(this);
        binding.layoutBottom.ivRec.setOnClickListener(this);
    }

    private void initFragments() {
        // 实例化Fragment
        fragmentManager = getSupportFragmentManager();
        // The casts assume the router returns exactly these fragment types for these paths; any
        // other type fails here with a ClassCastException.
        IdPhotoHomeFragment homeFragment = (IdPhotoHomeFragment) RouterManager.getInstance().navigateToFragment("/idphotof/home");
        IdPhotoMineFragment mineFragment = (IdPhotoMineFragment) RouterManager.getInstance().navigateToFragment("/idphotof/mine");

        // 保存Fragment
        mFragments.add(homeFragment);
        mFragments.add(mineFragment);

        // 往Activity添加一个Fragment
        fragmentManager.beginTransaction()
                .add(binding.flContent.getId(), homeFragment, "0")
                .commitAllowingStateLoss();
        // Only the home fragment is added at start, with tag "0"; the mine fragment waits for
        // onClick.
        currentIndex = 0;
        // 更改按钮到选中状态
        binding.layoutBottom.llHome.setSelected(true);

        // Subscribed only after the fragments and fragmentManager exist, because the handler calls
        // onClick, which needs both.
        subscribeMessageBus();
    }

    private void subscribeMessageBus() {
        // bindToLifecycle ends the subscription with the activity; messages on channel 0 with any
        // other code are ignored.
        subscription = RxBus.getDefault().toObservable(0, RxBusBaseMessage.class).compose(bindToLifecycle()).subscribe(new Action1<RxBusBaseMessage>() {
            @Override
            public void call(RxBusBaseMessage rxBusBaseMessage) {
                // The same code 3501 also makes MoreSizeActivity and PayOrderActivity finish.
                if (rxBusBaseMessage.getCode() == 3501){
                    onClick(binding.layoutBottom.llMine);
                }
            }
        });
    }

    private void checkAppUpdate() {
        final String url = "https://updates.example/idphoto/update.html";

        // The response body is read as a string, run on the schedulers from RxUtils and tied to
        // the activity lifecycle; a failed request reaches onError and shows nothing.
        RetrofitClient.getInstance(context)
                .create(AppNetService.class)
                .requestUrl(url)
                .map(RetrofitUtils.responseToString())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(context))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        // The JSON must hold an android object; its version string is compared
                        // with the installed version name.
                        AppUpdateEntity entity = GsonUtil.fromJson(s, AppUpdateEntity.class);
                        final AppUpdateEntity.AndroidBean android = entity.getAndroid();
                        String serverVersion = android.getVersion();
                        String localVersion = VersionCompareUtils.getVersionName(LitePalApplication.getContext());
                        // Only a compare result of exactly 1 shows the dialog; any other result
                        // leaves the screen unchanged.
                        if (VersionCompareUtils.compare(serverVersion,localVersion) == 1){
                            // Both buttons dismiss through the dialog field assigned on this line,
                            // which is set before either button can be tapped.
                            dialog = DialogUtils.createDialog(context, android.getTitle(), android.getNote(), true)
                                    .setNegativeButton("取消",new View.OnClickListener(){
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("更新",new View.OnClickListener(){
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            // Opens the url from the update JSON with ACTION_VIEW,
                                            // so the download is handled by whichever app handles
                                            // that link.
                                            new IntentUtils.Builder(context)
                                                    .setAction(Intent.ACTION_VIEW)
                                                    .setData(Uri.parse(android.getUrl()))
                                                    .build()
                                                    .start(false);
                                        }
                                    });
                            dialog.show();
                        }
                    }
                });
    }

    private void requestPermissionsAndOpen(){
        RxPermissionUtils
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // One Boolean arrives for the CAMERA and WRITE_EXTERNAL_STORAGE request
                        // together.
                        if (granted){
                            // A logged-out user is sent to login instead, and this code does not
                            // open the size page afterwards.
                            if (UserInfoStatusConfig.isLogin()){
                                RouterManager.getInstance().buildPath("/idphoto/PagerIdphotoMoreSize")
                                        .withString("view.Title", "证件类型")
                                        .navigation(context);
                            }else {
                                //点击拍摄进入登录访问
                                RouterManager.getInstance().goToLogin();
                            }
                        }else {
                            ToastUtils.show("权限被拒绝了，无法打开识别页");
                        }
                    }
                });
    }

    /**
     * From API 23 the bar is opaque white with dark icons from setLightMode. Dark status bar icons
     * are not available before API 23, so older versions instead draw the white with alpha 68.
     */
    private void setWhiteStatusBar() {
        // 改变状态栏的颜色    6.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 将状态栏颜色改成白色
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.base_colorWhite), 0);
            // 设置文字和图标为灰色
            StatusBarUtil.setLightMode(this);
        } else {
            // 将状态栏设为半透明色
            StatusBarUtil.setColor(this,ContextCompat.getColor(this,R.color.base_colorWhite),68);
        }
    }
}
