/*
 * Runs the screen behind the "/login/PagerLogin" route and binds its layout to UserLoginViewModel
 * through the viewModel variable. An optional phone extra is injected and handed to the view model
 * when data is initialised. Activity results go to UMShareAPI first, and then the activity checks
 * whether a page it opened returned success. The view model opens both the code-login page and the
 * supplement page with request code 110, and a RESULT_OK from either makes this activity call
 * loadData.
 */
package cn.garnetro.login.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.login.BR;
import cn.garnetro.login.R;
import cn.garnetro.login.databinding.UserloginActivityUserLoginBinding;
import cn.garnetro.login.viewmodel.UserLoginViewModel;
import cn.garnetro.thirdlib.config.ThirdLibConfig;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;
import com.umeng.socialize.UMShareAPI;

@Route(path = "/login/PagerLogin")
public class UserLoginActivity extends BaseActivity<UserloginActivityUserLoginBinding, UserLoginViewModel> {
    @Autowired(
            name = "phone",
            required = false
    )
    String phone;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Fills the autowired phone field from the route extras. initData reads that field, so
        // injection has to happen before then.
        ARouter.getInstance().inject(this);
        return R.layout.userlogin_activity_user_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs this result to finish the social authorization that
        // UserLoginViewModel.authorize starts, because its auth listener is only called back after
        // the SDK sees the result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from a page opened with request code 110
        if (resultCode == RESULT_OK && requestCode == 110) {
            this.loadData();
        }

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void initData() {
        // setFlags replaces the paint's whole flag set with just the underline flag, so other
        // paint flags are dropped.
        this.binding.tvUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.binding.tvPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Because the phone extra is not required, this value can be null.
        this.viewModel.setPhone(this.phone);
        // The one-key login command in the view model falls back to this same call when
        // READ_PHONE_STATE is denied.
        ThirdLibConfig.requestPhoneStateAndInit();
    }
}
