/*
 * Drives the login screen through three routes: a typed phone number handed on to the code-login
 * page, one-key login through the Shanyan SDK once READ_PHONE_STATE is granted, and WeChat, QQ or
 * Weibo authorization through UMShareAPI. Each social command writes loginType and then calls
 * authorize. When authorization completes, authListener reads loginType again to label the
 * platform and sends the profile to model.thirdPartyLogin. A server result of "suc" saves the
 * login and finishes the screen, and "replenish" opens the supplement page with request code 110.
 * Each network path shows the loading indicator and dismisses it in its end callbacks.
 */
package cn.garnetro.login.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.command.BindingConsumer;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.RegexUtils;
import cn.garnetro.library.mvvmbase.utils.RxPermissionUtils;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.system.NetWorkStateUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.library.mvvmbase.widget.dialog.LikeIosDialog;
import cn.garnetro.login.model.UserLoginModel;
import cn.garnetro.thirdlib.config.ThirdLibConfig;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;
import cn.garnetro.userinfo.pojo.UserShanYanentity;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UserLoginViewModel extends BaseViewModel<UserLoginModel> {
    /**
     * Updated by phoneChangedCommand and setPhone, emptied by clearPhoneCommand, and read by
     * goToYzmLogin.
     */
    public ObservableField<String> phone = new ObservableField("");
    // 0 = WeChat, 1 = QQ, 2 = Weibo
    private int loginType = 0;
    public BindingCommand<String> phoneChangedCommand = new BindingCommand(new BindingConsumer<String>() {
        @Override
        public void call(String s) {
            UserLoginViewModel.this.phone.set(s);
        }
    });
    public BindingCommand closeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            UserLoginViewModel.this.finish();
        }
    });
    public BindingCommand clearPhoneCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            UserLoginViewModel.this.phone.set("");
        }
    });
    public BindingCommand yzmLoginCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            UserLoginViewModel.this.goToYzmLogin();
        }
    });
    /**
     * loginType is state shared with authorize and authListener.onComplete, so it has to be set
     * before authorize runs.
     */
    public BindingCommand wechatLoginCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            UserLoginViewModel.this.loginType = 0;
            UserLoginViewModel.this.authorize();
        }
    });
    public BindingCommand qqLoginCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            UserLoginViewModel.this.loginType = 1;
            UserLoginViewModel.this.authorize();
        }
    });
    public BindingCommand weiboLoginCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            UserLoginViewModel.this.loginType = 2;
            UserLoginViewModel.this.authorize();
        }
    });
    public BindingCommand userAgreementCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            RouterManager.getInstance().buildPath("/web/webview", true).withString("view.Title", "用户服务协议").withString("gongju.URL", "https://users.example/about.aspx?id=241").withString("gongju.NEED_CITY", "").navigation();
        }
    });
    public BindingCommand privacyPolicyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            RouterManager.getInstance().buildPath("/web/webview", true).withString("view.Title", "隐私条款").withString("gongju.URL", "https://tools.example/html/ysqzc.html").withString("gongju.NEED_CITY", "").navigation();
        }
    });
    public BindingCommand oneKeyLoginCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // If the permission is denied, no login starts; the code falls back to
            // ThirdLibConfig.requestPhoneStateAndInit.
            RxPermissionUtils.request(Manifest.permission.READ_PHONE_STATE).subscribe(granted -> {
                if (granted) {
                    // The closing dismissLoading in getPhoneCode still runs after oneKeyLogin is
                    // called, so the indicator is hidden briefly until the oneKeyLogin subscriber
                    // shows it again in onStart.
                    UserLoginViewModel.this.showLoading();
                    OneKeyLoginManager.getInstance().LoginStart();
                    OneKeyLoginManager.getInstance().setOneKeyLoginListener(10, new OneKeyLoginListener() {
                        @Override
                        public void getPhoneCode(int code, String result) {
                            // 1000: the SDK returned the login token
                            if (code == 1000) {
                                // If the result JSON cannot be parsed into a UserShanYanentity,
                                // the user sees a retry toast and the method returns early. The
                                // early return is why it dismisses the loading indicator itself.
                                UserShanYanentity shanYan = GsonUtil.fromJson(result, UserShanYanentity.class);
                                if (shanYan == null) {
                                    ToastUtils.show("获取失败，请重试");
                                    UserLoginViewModel.this.dismissLoading();
                                    return;
                                }
                                UserLoginViewModel.this.oneKeyLogin(shanYan);
                            } else if (NetWorkStateUtils.isNetworkAvailable(UserLoginViewModel.this.getApplication())) {
                                // The two result codes are matched as raw text inside the JSON
                                // string, so the key spelling and quoting have to match exactly.
                                // Either code shows a dialog that asks for authorization on the
                                // mobile network. Any other failure shows the timeout toast,
                                // except code 1011, which shows nothing.
                                if (!result.contains("\"resultCode\":\"200023\"") && !result.contains("\"resultCode\":\"200027\"")) {
                                    if (code != 1011) {
                                        ToastUtils.show("认证超时，请重试或选择其他登录方式");
                                    }
                                } else {
                                    (new LikeIosDialog.Builder(UserLoginViewModel.this.getActivity())).setTitle("提示").setMessage("首次安装一键登录，请在移动网络模式下进行授权。").setCancelable(false).setPositiveButton("确定", (dialog, which) -> {
                                        dialog.dismiss();
                                    }).show();
                                }
                            } else if (code != 1011) {
                                ToastUtils.show("认证超时，请重试或选择其他登录方式");
                            }

                            UserLoginViewModel.this.dismissLoading();
                        }
                    });
                } else {
                    ThirdLibConfig.requestPhoneStateAndInit();
                }

            });
        }
    });
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            UserLoginViewModel.this.showLoading();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            // The label comes from loginType, for example 1 gives "qq". The commands only ever set
            // 0, 1 or 2, so the empty default is not reached through them.
            String type = "";
            switch(UserLoginViewModel.this.loginType) {
                case 0:
                    type = "微信";
                    break;
                case 1:
                    type = "qq";
                    break;
                case 2:
                    type = "微博";
            }

            // The profile values come from the keys UMShareAPI puts in the platform info map, and
            // any of them may be null.
            String uid = map.get("uid");
            String name = map.get("name");
            String gender = map.get("gender");
            String iconUrl = map.get("iconurl");
            String openId = map.get("openid");
            String unionId = map.get("unionid");
            LogUtils.log("onComplete: uid : " + uid + " name :" + name + " iconurl :" + iconUrl + " gender : " + gender + " openid : " + openId);
            // A missing or empty uid ends the flow with a failure toast, and no server request is
            // sent.
            if (uid != null && !uid.isEmpty()) {
                UserLoginViewModel.this.model.thirdPartyLogin(uid, name, iconUrl, gender, type, uid, openId, unionId).compose(RxUtils.bindToLifecycle(UserLoginViewModel.this.getActivity())).subscribe(new NetWorkSubscriber<UserLoginEntity.LoginBean>() {
                    @Override
                    public void onSuccess(UserLoginEntity.LoginBean loginBean) {
                        String result = loginBean.getResult();
                        LogUtils.log("result :" + result);
                        // For "replenish", the whole profile is forwarded to the supplement page.
                        // Request code 110 lets UserLoginActivity call loadData when that page
                        // returns RESULT_OK.
                        if (result.equals("replenish")) {
                            RouterManager.getInstance().buildPath("/login/PagerLoginSupplement", true).withString("sanfang.user_name", name).withString("sanfang.icon_url", iconUrl).withString("sanfang.gender", gender).withString("sanfang.uid", uid).withString("sanfang.openid", openId).withString("sanfang.unionid", unionId).withString("view.Title", "补充信息").navigation(UserLoginViewModel.this.getActivity(), 110);
                        } else if (result.equals("suc")) {
                            // The login info is saved before finish, so whatever reads it next
                            // already sees the logged-in state.
                            UserInfoStatusConfig.saveLoginInfo(loginBean);
                            ToastUtils.show("登录成功");
                            UserLoginViewModel.this.finish();
                        } else {
                            ToastUtils.show(loginBean.getMsg());
                        }

                    }

                    // The loading indicator is dismissed on both the completed path and the error
                    // path, so it is hidden however the request ends.
                    @Override
                    public void onCompleted() {
                        UserLoginViewModel.this.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        UserLoginViewModel.this.dismissLoading();
                    }
                });
            } else {
                ToastUtils.show("登录失败，请重新登录");
                UserLoginViewModel.this.dismissLoading();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            // Errors and cancellations both hide the loading indicator that onStart showed, then
            // log and toast.
            UserLoginViewModel.this.dismissLoading();
            LogUtils.log("onError" + throwable.getMessage());
            ToastUtils.show("授权出错");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            UserLoginViewModel.this.dismissLoading();
            LogUtils.log("onCancel");
            ToastUtils.show("授权取消");
        }
    };

    public UserLoginViewModel(@NonNull Application application) {
        super(application);
        this.init();
    }

    /**
     * Before starting, authorize checks that the chosen platform's app is installed. If it is
     * missing, only a toast is shown. If it is there, getPlatformInfo runs with authListener,
     * which handles both authorization and profile retrieval.
     */
    private void authorize() {
        UMShareAPI umShareAPI = UMShareAPI.get(this.getApplication());
        Activity activity = this.getActivity();
        switch(this.loginType) {
            case 0:
                if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.show("请先安装微信");
                } else {
                    umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, this.authListener);
                }
                break;
            case 1:
                if (!umShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
                    ToastUtils.show("请先安装QQ");
                } else {
                    umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.QQ, this.authListener);
                }
                break;
            case 2:
                if (!umShareAPI.isInstall(activity, SHARE_MEDIA.SINA)) {
                    ToastUtils.show("请先安装新浪微博");
                } else {
                    umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.SINA, this.authListener);
                }
        }

    }

    /**
     * Only a number that passes RegexUtils.isMobile is sent on, as login_phone. Request code 110
     * lets a RESULT_OK from the code-login page trigger loadData in the activity.
     */
    private void goToYzmLogin() {
        if (!RegexUtils.isMobile(this.phone.get())) {
            ToastUtils.show("请输入正确的手机号.");
        } else {
            RouterManager.getInstance().buildPath("/login/PagerYzmLogin", true).withString("login_phone", this.phone.get()).navigation(this.getActivity(), 110);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.authListener != null) {
            // The anonymous listener holds a reference to this view model, so clearing the field
            // releases that reference.
            this.authListener = null;
        }

    }

    /**
     * UserLoginActivity.initData calls this with the injected route extra, which may be null.
     */
    public void setPhone(String phone) {
        this.phone.set(phone);
    }

    /**
     * Unlike the social path, there is no "replenish" branch here. Only "suc" saves the login and
     * finishes, and any other result shows the server message.
     */
    private void oneKeyLogin(UserShanYanentity shanYan) {
        this.model.oneKeyLogin(shanYan).compose(RxUtils.bindToLifecycle(this.getActivity())).subscribe(new NetWorkSubscriber<UserLoginEntity.LoginBean>() {
            @Override
            public void onSuccess(UserLoginEntity.LoginBean loginBean) {
                if (loginBean.getResult().equals("suc")) {
                    UserInfoStatusConfig.saveLoginInfo(loginBean);
                    ToastUtils.show("登录成功");
                    UserLoginViewModel.this.finish();
                } else {
                    ToastUtils.show(loginBean.getMsg());
                }

            }

            @Override
            public void onStart() {
                super.onStart();
                // The loading indicator is shown again when the request subscribes, because
                // getPhoneCode dismisses it after calling this method.
                UserLoginViewModel.this.showLoading();
            }

            @Override
            public void onCompleted() {
                UserLoginViewModel.this.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                UserLoginViewModel.this.dismissLoading();
            }
        });
    }
}
