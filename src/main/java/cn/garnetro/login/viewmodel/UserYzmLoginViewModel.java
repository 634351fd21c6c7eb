/*
 * The page sets phone and sendTip. Each text edit then goes through onCodeChanged, which trims the
 * text to four characters, mirrors it into numberAdapter for the boxes, and starts codeLogin when
 * the fourth character arrives. The loggingIn flag stops a second request while one is in flight;
 * it is cleared when the request ends either way. A non-"suc" answer or an error clears the input
 * through initCodeInput, so the user types the code again. A "suc" answer hands over to the base
 * class's loggedIn.
 */
package cn.garnetro.login.viewmodel;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.login.view.adapter.YzmNumberAdapter;
import cn.garnetro.userinfo.pojo.UserLoginEntity;

import java.util.ArrayList;

/**
 * Code-login page: sends the code, counts down the resend, shows the typed digits in four boxes
 * and logs in once four digits are typed.
 */
public class UserYzmLoginViewModel extends VerifyCodeViewModel {
    /**
     * Both the trim and the login trigger use this length.
     */
    private static final int CODE_LENGTH = 4;

    public final ObservableField<String> sendTip = new ObservableField<>("");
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

    /**
     * True from codeLogin until onCompleted or onError. While it is true, further four-character
     * edits update the boxes but start no second request.
     */
    private boolean loggingIn = false;

    public UserYzmLoginViewModel(@NonNull Application application) {
        super(application, "重新发送");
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

    private void onCodeChanged(String text) {
        // Null text is treated as empty, which clears the boxes.
        String digits = text == null ? "" : text;
        // Extra input is cut off. For example, pasting "123456" keeps "1234" and logs in with it.
        if (digits.length() > CODE_LENGTH) {
            digits = digits.substring(0, CODE_LENGTH);
        }
        code.set(digits);
        numberAdapter.setCode(digits);
        // Fewer than four characters only update the boxes. The check uses the trimmed length, so
        // a fifth character never triggers a login on its own.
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
                    loggedIn(bean);
                } else {
                    ToastUtils.show(bean.getMsg());
                    // The input is cleared so the next four digits trigger a new attempt.
                    // loggingIn is reset in onCompleted, which runs after onSuccess.
                    initCodeInput();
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
                // loggingIn is reset here as well, because onCompleted does not run after an
                // error.
                loggingIn = false;
                dismissLoading();
                initCodeInput();
            }
        });
    }
}
