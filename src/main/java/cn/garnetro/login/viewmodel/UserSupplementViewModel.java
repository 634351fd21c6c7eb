package cn.garnetro.login.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.utils.RegexUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.login.model.UserLoginModel;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Supplement page after a third-party login answered "replenish": binds a phone (with its code) to
 * the third-party account and logs in.
 */
public class UserSupplementViewModel extends BaseViewModel<UserLoginModel> {
    private static final int RESEND_SECONDS = 60;

    public final ObservableField<String> userName = new ObservableField<>("");
    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> code = new ObservableField<>("");
    public final ObservableField<String> countdownText = new ObservableField<>("获取验证码");
    public final ObservableBoolean canResend = new ObservableBoolean(true);
    public final BindingCommand<String> phoneChangedCommand = new BindingCommand<>(s -> phone.set(s));
    public final BindingCommand<String> codeChangedCommand = new BindingCommand<>(s -> code.set(s));
    public final BindingCommand sendCodeCommand = new BindingCommand(() -> sendVerifyCode());
    public final BindingCommand bindCommand = new BindingCommand(() -> bindPhone());
    public final BindingCommand closeCommand = new BindingCommand(() -> finish());

    private String uid;
    private String openId;
    private String unionId;
    private Subscription countdown;

    public UserSupplementViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    public void setUserName(String userName) {
        this.userName.set(userName);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    private void sendVerifyCode() {
        if (!canResend.get()) {
            return;
        }
        if (!RegexUtils.isMobile(phone.get())) {
            ToastUtils.show("请输入正确的手机号.");
            return;
        }
        startCountdown();
        model.sendVerifyCode(phone.get()).subscribe(new NetWorkSubscriber<UserLoginEntity.LoginBean>() {
            @Override
            public void onSuccess(UserLoginEntity.LoginBean bean) {
                if (!"suc".equals(bean.getResult())) {
                    stopCountdown();
                    ToastUtils.show(bean.getMsg());
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stopCountdown();
            }
        });
    }

    private void bindPhone() {
        if (!RegexUtils.isMobile(phone.get())) {
            ToastUtils.show("请输入正确的手机号.");
            return;
        }
        if (code.get() == null || code.get().isEmpty()) {
            ToastUtils.show("请输入验证码");
            return;
        }
        // The login type is not passed to this page, so it is sent empty.
        model.bindPhone(phone.get(), code.get(), uid, userName.get(), "", openId, unionId)
                .subscribe(new NetWorkSubscriber<UserLoginEntity.LoginBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onSuccess(UserLoginEntity.LoginBean bean) {
                        if ("suc".equals(bean.getResult())) {
                            UserInfoStatusConfig.saveLoginInfo(bean);
                            ToastUtils.show("登录成功");
                            // Opened with request code 110; RESULT_OK tells UserLoginActivity.
                            getActivity().setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.show(bean.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }
                });
    }

    private void startCountdown() {
        stopCountdown();
        canResend.set(false);
        countdownText.set(RESEND_SECONDS + "秒后重新发送");
        countdown = Observable.interval(1, 1, TimeUnit.SECONDS).take(RESEND_SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> countdownText.set((RESEND_SECONDS - 1 - t) + "秒后重新发送"),
                        e -> stopCountdown(), this::stopCountdown);
    }

    private void stopCountdown() {
        if (countdown != null) {
            countdown.unsubscribe();
            countdown = null;
        }
        canResend.set(true);
        countdownText.set("重新发送");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdown != null) {
            countdown.unsubscribe();
        }
    }
}
