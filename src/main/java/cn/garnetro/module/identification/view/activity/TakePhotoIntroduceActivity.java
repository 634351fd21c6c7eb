/*
 * Static comparison screen opened from the capture screen's ACTION_INTRODUCE event; its only
 * action is the back button, which finishes it.
 */
package cn.garnetro.module.identification.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;

/**
 * description：介绍对比
 */
@Route(path = "/idphoto/PagerIdphotoTakePhotoIntroduce")
public class TakePhotoIntroduceActivity extends BaseActivity {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        return R.layout.idphoto_activity_take_photo_introduce;
    }

    @Override
    public int initVariableId() {
        return BR.entity;
    }

    @Override
    protected void initStatusBar() {
        // From API 23 the white status bar uses light mode with alpha 0 so its icons turn dark;
        // older versions keep white with alpha 68 instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, cn.garnetro.library.mvvmbase.R.color.base_colorWhite), 0);
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, cn.garnetro.library.mvvmbase.R.color.base_colorWhite), 68);
        }
    }

    @Override
    public void initData() {
        super.initData();

        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
    }
}
