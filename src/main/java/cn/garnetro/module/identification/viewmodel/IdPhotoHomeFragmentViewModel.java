/*
 * Drives the id-photo home screen. loadSizes fills the adapter with twelve sizes fixed in code,
 * and initItemClickListener turns a row click into a camera and storage permission request and
 * then a move to the photo page with that size. The three commands open the more-size, search and
 * user-detail pages. The first two, like the row click, send a logged-out user to login instead.
 * The adapter is public so the view can bind it, and the click listener reads the same list by
 * position.
 */
package cn.garnetro.module.identification.viewmodel;

import android.Manifest;
import android.app.Application;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.utils.RxPermissionUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.model.entity.SizeEntity;
import cn.garnetro.module.identification.view.adapter.SizeImageAdapter;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import java.util.ArrayList;

public class IdPhotoHomeFragmentViewModel extends BaseViewModel {
    /**
     * Holds the rows that loadSizes adds and that the row-click listener looks up by click
     * position.
     */
    public SizeImageAdapter sizeImageAdapter = new SizeImageAdapter();

    /**
     * 点击打开更多尺寸页面
     */
    public BindingCommand moreSizeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (UserInfoStatusConfig.isLogin()) {
                // The more-size page gets its title under the key "view.Title" and opens only for
                // a logged-in user.
                RouterManager.getInstance().buildPath("/idphoto/PagerIdphotoMoreSize").withString("view.Title", "证件类型").navigation();
            } else {
                RouterManager.getInstance().navigateToLogin(true);
            }
        }
    });

    /**
     * 转跳去搜索尺寸页面
     */
    public BindingCommand searchSizeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (UserInfoStatusConfig.isLogin()) {
                RouterManager.getInstance().buildPath("/idphoto/PagerIdphotoSearchSize").navigation();
            } else {
                RouterManager.getInstance().navigateToLogin(true);
            }
        }
    });

    /**
     * 转跳去个人中心页面
     */
    public BindingCommand userDetailCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Unlike the other two commands, this one does not check login before it navigates.
            RouterManager.getInstance().buildPath("/idphoto/PagerUserDetail").navigation();
        }
    });

    public IdPhotoHomeFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    //确认点击事件
    public void initItemClickListener() {
        // Nothing in the constructor registers this listener, so the view must call this method.
        // Only clicks on the child with id root_view are handled, and other child clicks do
        // nothing.
        sizeImageAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.root_view) {
                // The callback gets one boolean for the pair of permissions. When it is false, a
                // toast asks the user to grant them and no navigation happens.
                RxPermissionUtils.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(result -> {
                    if (result) {
                        // Login is checked only after permission is granted, so a logged-out user
                        // is asked for permissions first and then sent to login.
                        if (UserInfoStatusConfig.isLogin()) {
                            // The clicked item goes to the photo page as a Parcelable under the
                            // key "SizeEntity", which that page reads.
                            RouterManager.getInstance().buildPath("/idphoto/PagerIdphotoTakePhoto").withParcelable("SizeEntity",
                                    sizeImageAdapter.getData().get(position)).navigation();
                        } else {
                            RouterManager.getInstance().navigateToLogin(true);
                        }
                    } else {
                        ToastUtils.show("请打开权限");
                    }

                });
            }
        });
    }

    /**
     * 加载尺寸
     */
    public void loadSizes() {
        // The third argument of each entry is a comma-separated string that is passed on as it
        // stands.
        ArrayList<SizeEntity> sizeEntities = new ArrayList<>();
        sizeEntities.add(new SizeEntity("小一寸", "22x32mm", "4,5,6", R.drawable.idphoto_xiaoyicun3x));
        sizeEntities.add(new SizeEntity("一寸", "25x35mm", "1,2,3", R.drawable.idphoto_yicun3x));
        sizeEntities.add(new SizeEntity("小二寸", "35x45mm", "13,14,15", R.drawable.idphoto_xiaoercun3x));
        sizeEntities.add(new SizeEntity("二寸", "35x49mm", "10,11,12", R.drawable.idphoto_ercun3x));
        sizeEntities.add(new SizeEntity("大一寸", "33x48mm", "7,8,9", R.drawable.idphoto_dayicun3x));
        sizeEntities.add(new SizeEntity("大二寸", "35x53mm", "218", R.drawable.idphoto_daercun3x));
        sizeEntities.add(new SizeEntity("三寸", "55x84mm", "16,17,18", R.drawable.idphoto_sancun3x));
        sizeEntities.add(new SizeEntity("五寸", "89x127mm", "19,20,21", R.drawable.idphoto_wucun3x));
        sizeEntities.add(new SizeEntity("身份证", "26x29mm", "184", R.drawable.idphoto_shenfenzheng3x));
        sizeEntities.add(new SizeEntity("简历照", "25x35mm", "391", R.drawable.idphoto_jianlizhao3x));
        sizeEntities.add(new SizeEntity("驾驶证照", "22x32mm", "183", R.drawable.idphoto_jiashizheng3x));
        sizeEntities.add(new SizeEntity("社保照", "26x32mm", "180", R.drawable.idphoto_shebaozhao3x));
        // addData appends and nothing clears the adapter first. Each call to loadSizes therefore
        // adds all twelve entries again.
        sizeImageAdapter.addData(sizeEntities);
        sizeImageAdapter.notifyDataSetChanged();
    }
}
