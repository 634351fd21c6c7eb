/*
 * Shared state for the code pages: phone, the countdownText shown on the resend button, and
 * canResend, which gates sending. sendVerifyCode starts the countdown before the request so the
 * button locks at once. It unlocks the button early if the server rejects the send or the request
 * fails. loggedIn is the common end of a successful login on both pages. The countdown is a single
 * Subscription held in countdown. startCountdown always stops any previous one first, and
 * onDestroy unsubscribes it.
 */
package cn.garnetro.login.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.login.model.UserLoginModel;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Sends a login code to {@link #phone}, counts down the resend and finishes a login; shared by the
 * code page and the supplement page.
 */
public abstract class VerifyCodeViewModel extends BaseViewModel<UserLoginModel> {
    private static final int RESEND_SECONDS = 60;

    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> countdownText;
    public final ObservableBoolean canResend = new ObservableBoolean(true);

    /**
     * Ticks of the running countdown; null when none is running.
     */
    private Subscription countdown;

    VerifyCodeViewModel(Application application, String countdownText) {
        super(application);
        this.countdownText = new ObservableField<>(countdownText);
        init();
    }

    public void sendVerifyCode() {
        startCountdown();
        // This method checks neither canResend nor the phone number; the callers decide when to
        // call it.
        model.sendVerifyCode(phone.get()).subscribe(new NetWorkSubscriber<UserLoginEntity.LoginBean>() {
            @Override
            public void onSuccess(UserLoginEntity.LoginBean bean) {
                // A "suc" answer leaves the countdown running. Any other result ends it, so the
                // user can retry at once.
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

    /**
     * Saves the login and closes the page with RESULT_OK: UserLoginActivity opened it for request
     * code 110 and waits for that.
     */
    void loggedIn(UserLoginEntity.LoginBean bean) {
        UserInfoStatusConfig.saveLoginInfo(bean);
        ToastUtils.show("登录成功");
        // setResult comes before finish so the result is delivered with the closing page.
        getActivity().setResult(Activity.RESULT_OK);
        finish();
    }

    private void startCountdown() {
        stopCountdown();
        canResend.set(false);
        // The first tick comes one second later, so the full count is shown here at once.
        countdownText.set(RESEND_SECONDS + "秒后重新发送");
        // interval(1, 1, SECONDS) emits 0, 1, 2 and so on, one second apart, and take(60) stops
        // after 60 ticks. The text shows 60 - 1 - t, so ticks 0 to 59 show 59 down to 0.
        // onCompleted then calls stopCountdown, which re-enables sending about 60 seconds after
        // the start.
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
        // canResend is set true even when no countdown was running, so a failed send always leaves
        // the button usable.
        canResend.set(true);
        countdownText.set("重新发送");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This releases the ticks so no further text updates run after the view model is
        // destroyed.
        if (countdown != null) {
            countdown.unsubscribe();
        }
    }
}
