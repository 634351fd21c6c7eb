package cn.garnetro.login.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.login.model.UserLoginModel;
import cn.garnetro.login.view.adapter.YzmNumberAdapter;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Code-login page: sends the code, counts down the resend, shows the typed digits in four boxes
 * and logs in once four digits are typed.
 */
public class UserYzmLoginViewModel extends BaseViewModel<UserLoginModel> {
    private static final int RESEND_SECONDS = 60;
    private static final int CODE_LENGTH = 4;

    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> sendTip = new ObservableField<>("");
    public final ObservableField<String> countdownText = new ObservableField<>("重新发送");
    public final ObservableBoolean canResend = new ObservableBoolean(true);
    /** Text of the code input; set to "" after a failed login so the input clears. */
    public final ObservableField<String> code = new ObservableField<>("");
    public final YzmNumberAdapter numberAdapter = new YzmNumberAdapter(new ArrayList<>());
    public final BindingCommand sendCodeCommand = new BindingCommand(() -> {
        if (canResend.get()) {
            sendVerifyCode();
        }
    });
    public final BindingCommand closeCommand = new BindingCommand(() -> finish());
    public final BindingCommand<String> codeChangedCommand = new BindingCommand<>(this::onCodeChanged);

    private Subscription countdown;
    private boolean loggingIn = false;

    public UserYzmLoginViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    public void setPhone(String phone) {
        this.phone.set(phone);
    }

    public void setSendTip(String sendTip) {
        this.sendTip.set(sendTip);
    }

    public void initCodeInput() {
        code.set("");
        numberAdapter.clearInput();
    }

    public void sendVerifyCode() {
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

    private void onCodeChanged(String text) {
        String digits = text == null ? "" : text;
        if (digits.length() > CODE_LENGTH) {
            digits = digits.substring(0, CODE_LENGTH);
        }
        code.set(digits);
        numberAdapter.setCode(digits);
        if (digits.length() == CODE_LENGTH && !loggingIn) {
            codeLogin(digits);
        }
    }

    private void codeLogin(String smsCode) {
        loggingIn = true;
        model.codeLogin(phone.get(), smsCode).subscribe(new NetWorkSubscriber<UserLoginEntity.LoginBean>() {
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
                    // UserLoginActivity opened this page with request code 110 and waits for RESULT_OK.
                    getActivity().setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(bean.getMsg());
                    clearCode();
                }
            }

            @Override
            public void onCompleted() {
                loggingIn = false;
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loggingIn = false;
                dismissLoading();
                clearCode();
            }
        });
    }

    private void clearCode() {
        code.set("");
        numberAdapter.clearInput();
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
