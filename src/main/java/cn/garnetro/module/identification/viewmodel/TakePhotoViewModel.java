package cn.garnetro.module.identification.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.identification.model.IdPhotoModel;
import cn.garnetro.module.identification.model.entity.WatermrkedPhoto;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * Backs the photo capture flow. Buttons map to codes: 1 cancel, 2 retake, 3 next, 4 confirm, 5
 * finish. Detection posts 6 on failure and 7 on success.
 */
public class TakePhotoViewModel extends BaseViewModel<IdPhotoModel> {

    public TakePhotoViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    /**
     * params starts empty. On code 200 the result is stored under key "5" and the whole map is
     * posted with code 7. Any other code, or an error, shows a toast and posts 6 so the user can
     * retake.
     */
    public void detectFace(String path, String note) {
        Map<String, WatermrkedPhoto> params = new HashMap<>();
        model.checkAndProcessPhoto(path, note, params).subscribe(new Subscriber<WatermrkedPhoto>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show("未识别到人脸，请重新拍摄");
                unsubscribe();
                getUiEvent().postValue(new RxBusBaseMessage(6, ""));
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(WatermrkedPhoto face) {
                if (face.getCode() == 200) {
                    params.put("5", face);
                    getUiEvent().postValue(new RxBusBaseMessage(7, params));
                } else {
                    // Unsubscribing here means no later item from this request reaches onNext
                    // after a failed detection.
                    unsubscribe();
                    ToastUtils.show("未识别到人脸，请重新拍摄");
                    getUiEvent().postValue(new RxBusBaseMessage(6, ""));
                }
            }
        });
    }

    public BindingCommand takePhotoCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // This closes the screen directly instead of posting an event.
            finish();
        }
    });

    public BindingCommand retakeCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getUiEvent().postValue(new RxBusBaseMessage(2, ""));
        }
    });

    public BindingCommand confirmCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getUiEvent().postValue(new RxBusBaseMessage(4, ""));
        }
    });

    public BindingCommand cancelCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getUiEvent().postValue(new RxBusBaseMessage(1, ""));
        }
    });

    public BindingCommand nextCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getUiEvent().postValue(new RxBusBaseMessage(3, ""));
        }
    });

    public BindingCommand finishCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getUiEvent().postValue(new RxBusBaseMessage(5, ""));
        }
    });
}
