/*
 * Runs the supplement page behind the "/login/PagerLoginSupplement" route. UserLoginViewModel
 * opens it with request code 110 when a third-party login comes back as "replenish". It passes the
 * social profile as extras prefixed "sanfang.". ARouter injects those extras into the fields
 * below, and initData copies the name, uid, openid and unionid into UserSupplementViewModel. A
 * RESULT_OK from this page makes the login screen call loadData.
 */
package cn.garnetro.login.view.activity;

import android.os.Bundle;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.login.BR;
import cn.garnetro.login.R;
import cn.garnetro.login.databinding.UserloginActivityUserSuppleBinding;
import cn.garnetro.login.viewmodel.UserSupplementViewModel;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/login/PagerLoginSupplement")
public class UserSupplementActivity extends BaseActivity<UserloginActivityUserSuppleBinding, UserSupplementViewModel> {
    /**
     * uid, openid and unionid are optional, so any of them may be null here.
     */
    @Autowired(
            name = "sanfang.uid",
            required = false
    )
    String uid;
    /**
     * These are marked required, but the login view model forwards the social profile values as it
     * got them, so a missing one still arrives as null.
     */
    @Autowired(
            name = "sanfang.user_name"
    )
    String userName;
    @Autowired(
            name = "sanfang.icon_url"
    )
    String iconUrl;
    @Autowired(
            name = "sanfang.gender"
    )
    String gender;
    @Autowired(
            name = "sanfang.openid",
            required = false
    )
    String openId;
    @Autowired(
            name = "sanfang.unionid",
            required = false
    )
    String unionId;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Injection has to come before initData, because initData copies these fields into the
        // view model.
        ARouter.getInstance().inject(this);
        return R.layout.userlogin_activity_user_supple;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // The base initData runs first, then the injected values are copied into the view model.
        super.initData();
        this.viewModel.setUserName(this.userName);
        this.viewModel.setUid(this.uid);
        this.viewModel.setOpenId(this.openId);
        this.viewModel.setUnionId(this.unionId);
    }
}
