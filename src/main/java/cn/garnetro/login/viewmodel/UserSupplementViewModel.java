/*
 * Holds the supplement page's input. The base class supplies phone; code and userName are bound
 * here; the page sets uid, openId and unionId before the user binds. Sending a code passes the
 * countdown gate and a phone check before the base class sends it. Binding checks phone and code,
 * then calls UserLoginModel.bindPhone. On "suc" the base class's loggedIn saves the login and
 * closes the page. Any other result shows the server's msg and leaves the inputs as typed, so the
 * user can retry.
 */
package cn.garnetro.login.viewmodel;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.utils.RegexUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.userinfo.pojo.UserLoginEntity;

/**
 * Supplement page after a third-party login answered "replenish": binds a phone (with its code) to
 * the third-party account and logs in.
 */
public class UserSupplementViewModel extends VerifyCodeViewModel {
    public final ObservableField<String> userName = new ObservableField<>("");
    public final ObservableField<String> code = new ObservableField<>("");
    /**
     * These commands copy each edit into the fields, so phone.get() and code.get() hold the
     * current input when the send or bind command runs.
     */
    public final BindingCommand<String> phoneChangedCommand = new BindingCommand<>(s -> phone.set(s));
    public final BindingCommand<String> codeChangedCommand = new BindingCommand<>(s -> code.set(s));
    public final BindingCommand sendCodeCommand = new BindingCommand(() -> sendCodeToValidPhone());
    public final BindingCommand bindCommand = new BindingCommand(() -> bindPhone());
    public final BindingCommand closeCommand = new BindingCommand(() -> finish());

    /**
     * Third-party account ids. They are null until their setters run, and are sent as they are.
     */
    private String uid;
    private String openId;
    private String unionId;

    public UserSupplementViewModel(@NonNull Application application) {
        // This is the button text before any code is sent. Once a countdown ends or fails,
        // stopCountdown replaces it with the base class's own text.
        super(application, "获取验证码");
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

    private void sendCodeToValidPhone() {
        // While a countdown runs, canResend is false, so a tap is ignored instead of sending a
        // second code.
        if (!canResend.get()) {
            return;
        }
        // An invalid number shows a toast, starts no countdown and sends nothing.
        if (!RegexUtils.isMobile(phone.get())) {
            ToastUtils.show("请输入正确的手机号.");
            return;
        }
        sendVerifyCode();
    }

    private void bindPhone() {
        if (!RegexUtils.isMobile(phone.get())) {
            ToastUtils.show("请输入正确的手机号.");
            return;
        }
        // The code is only checked for being non-empty; its length and digits are left to the
        // server.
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
                        // Only "suc" completes the login. For any other result the page stays open
                        // and shows the server's msg.
                        if ("suc".equals(bean.getResult())) {
                            loggedIn(bean);
                        } else {
                            ToastUtils.show(bean.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Loading is dismissed in both onCompleted and onError, because RxJava
                        // ends the stream with exactly one of them.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }
                });
    }
}
