/*
 * Runs the verification-code login page behind the "/login/PagerYzmLogin" route.
 * UserLoginViewModel.goToYzmLogin opens it with request code 110 and passes the checked phone
 * number as login_phone. On initData the number goes to UserYzmLoginViewModel, the tip text is
 * built from it, and sending a code starts at once, before the code input is set up.
 */
package cn.garnetro.login.view.activity;

import android.os.Bundle;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.login.BR;
import cn.garnetro.login.R;
import cn.garnetro.login.databinding.UserloginActivityUserYzmLoginBinding;
import cn.garnetro.login.viewmodel.UserYzmLoginViewModel;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;

@Route(path = "/login/PagerYzmLogin")
public class UserYzmLoginActivity extends BaseActivity<UserloginActivityUserYzmLoginBinding, UserYzmLoginViewModel> {
    /**
     * Required: without login_phone, injection logs an error and loginPhone stays null.
     * UserLoginViewModel only sends a number that passed RegexUtils.isMobile.
     */
    @Autowired(
            name = "login_phone",
            required = true
    )
    String loginPhone;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The login_phone field has to be injected here, before initData reads it.
        ARouter.getInstance().inject(this);
        return R.layout.userlogin_activity_user_yzm_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initStatusBar() {
        // Draws the layout under a translucent status bar, the same as the main login screen.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void initData() {
        this.viewModel.setPhone(this.loginPhone);
        // The tip shows the phone number after the prefix text and two spaces.
        this.viewModel.setSendTip("验证码发送至  " + this.loginPhone);
        // A code is sent every time initData runs, with no tap from the user.
        this.viewModel.sendVerifyCode();
        this.viewModel.initCodeInput();
    }
}
