/*
 * Backs a user detail page whose commands post a code to the view (1 clear cache, 2 logged-in
 * check passed, 3 praise), open a routed page, or cancel the registration on the server. The
 * cancel flow changes local state only after the server answers "suc". It then logs out through
 * UserInfoStatusConfig, and on that logout's success it signs off the analytics profile and clears
 * the app cache.
 */
package cn.garnetro.module.identification.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.identification.model.IdPhotoModel;
import cn.garnetro.userinfo.config.LoginStatusCallBack;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.umeng.analytics.MobclickAgent;

import org.litepal.LitePalApplication;

import rx.Subscriber;

public class UserDetailViewModel extends BaseViewModel<IdPhotoModel> {
    public UserDetailViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    public BindingCommand clearCacheCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Posts code 1 only; this view model clears nothing itself.
            getUiEvent().postValue(new RxBusBaseMessage(1, ""));
        }
    });

    public BindingCommand contactCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            RouterManager.getInstance().buildPath("/idphoto/PagerLianxikefu").navigation();
        }
    });

    public BindingCommand privacyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            RouterManager.getInstance().buildPath("/idphoto/PrivatePolicy").navigation();
        }
    });

    public BindingCommand logoutCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Shows loading while the request runs. An error only hides it, with no message, and
            // leaves the login state unchanged.
            model.cancelRegistration().subscribe(new Subscriber<BaseEntity>() {
                @Override
                public void onCompleted() {
                    dismissLoading();
                }

                @Override
                public void onError(Throwable e) {
                    dismissLoading();
                }

                @Override
                public void onStart() {
                    super.onStart();
                    showLoading();
                }

                @Override
                public void onNext(BaseEntity baseEntity) {
                    if (baseEntity.getResult().equals("suc")){
                        ToastUtils.show("注销成功");
                        // Sign-off and cache clearing run only in this callback's onSuccess, so a
                        // logout that does not succeed leaves both untouched.
                        UserInfoStatusConfig.logout(new LoginStatusCallBack() {
                            @Override
                            public void onSuccess() {
                                MobclickAgent.onProfileSignOff();
                                AppConfig.getInstance(LitePalApplication.getContext()).clearCache();
                            }
                        });
                    } else {
                        ToastUtils.show(baseEntity.getMsg());
                    }
                }
            });
        }
    });

    public BindingCommand praiseCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getUiEvent().postValue(new RxBusBaseMessage(3, ""));
        }
    });

    /**
     * Only a logged-in user gets code 2. Otherwise the router opens login and the view receives no
     * event, so the code 2 action never runs for a guest.
     */
    public BindingCommand loginCheckCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (UserInfoStatusConfig.isLogin()) {
                getUiEvent().postValue(new RxBusBaseMessage(2, ""));
            } else {
                RouterManager.getInstance().goToLogin();
            }
        }
    });
}
