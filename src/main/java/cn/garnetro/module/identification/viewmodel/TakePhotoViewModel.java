/*
 * Relays capture-screen taps to the view as events keyed by TakePhotoActivity action constants and
 * runs face detection on a photo through the model. detectFace posts ACTION_RESULT with a map
 * holding the checked photo when the model reports code 200. Otherwise it toasts and posts
 * ACTION_RESET so the view can start over. backCommand instead closes the screen directly through
 * finish.
 */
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
import cn.garnetro.module.identification.view.activity.TakePhotoActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * Backs the photo capture flow. Buttons map to codes: 1 flash, 2 switch camera, 3 capture, 4 pick
 * photo, 5 introduce page. Detection posts 6 on failure and 7 on success.
 */
public class TakePhotoViewModel extends BaseViewModel<IdPhotoModel> {

    public TakePhotoViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    public void detectFace(String path, String specId) {
        // A new map is made for each call. It is passed to the model and then posted in the
        // ACTION_RESULT event, where the view finds the photo under the key "5".
        Map<String, WatermrkedPhoto> params = new HashMap<>();
        model.checkAndProcessPhoto(path, specId, params).subscribe(new Subscriber<WatermrkedPhoto>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any error, a network one included, shows the same no-face toast and resets the
                // capture.
                ToastUtils.show("未识别到人脸，请重新拍摄");
                unsubscribe();
                getUiEvent().postValue(new RxBusBaseMessage(TakePhotoActivity.ACTION_RESET, ""));
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(WatermrkedPhoto face) {
                // Only code 200 counts as a detected face; any other code is handled like an
                // error, unsubscribing first so no later emission can post a result after the
                // reset.
                if (face.getCode() == 200) {
                    params.put("5", face);
                    getUiEvent().postValue(new RxBusBaseMessage(TakePhotoActivity.ACTION_RESULT, params));
                } else {
                    unsubscribe();
                    ToastUtils.show("未识别到人脸，请重新拍摄");
                    getUiEvent().postValue(new RxBusBaseMessage(TakePhotoActivity.ACTION_RESET, ""));
                }
            }
        });
    }

    /**
     * Closes the screen through finish without posting an event, unlike the other commands here.
     */
    public BindingCommand backCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    /**
     * This and the commands below only post their action code with an empty payload and do no
     * other work in the view model.
     */
    public BindingCommand switchCameraCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getUiEvent().postValue(new RxBusBaseMessage(TakePhotoActivity.ACTION_SWITCH_CAMERA, ""));
        }
    });

    public BindingCommand pickPhotoCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getUiEvent().postValue(new RxBusBaseMessage(TakePhotoActivity.ACTION_PICK_PHOTO, ""));
        }
    });

    public BindingCommand flashCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getUiEvent().postValue(new RxBusBaseMessage(TakePhotoActivity.ACTION_FLASH, ""));
        }
    });

    public BindingCommand captureCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getUiEvent().postValue(new RxBusBaseMessage(TakePhotoActivity.ACTION_CAPTURE, ""));
        }
    });

    public BindingCommand introduceCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getUiEvent().postValue(new RxBusBaseMessage(TakePhotoActivity.ACTION_INTRODUCE, ""));
        }
    });
}
