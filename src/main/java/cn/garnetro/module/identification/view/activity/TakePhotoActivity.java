/*
 * Takes one photo from the camera or the gallery picker, saves it to a file and hands it to the
 * view model for face detection once for each spec id in the SizeEntity passed in. Camera shots
 * arrive in cameraListener.onPictureTaken and gallery picks in onActivityResult; both decode to a
 * Bitmap and call uploadPhoto. Button taps and detection results both come back as codes on the
 * view model's UI event stream, which initData handles in one switch. When the id holds several
 * comma-separated specs, completedCount, originalPhoto and beautifiedPhoto gather results until
 * every spec has answered, then one navigation carries them all; ACTION_RESET clears that state.
 */
package cn.garnetro.module.identification.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.file.FileUtils;
import cn.garnetro.library.mvvmbase.utils.file.filter.GifSizeFilter;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.databinding.IdphotoActivityTakePhotoBinding;
import cn.garnetro.module.identification.model.entity.SizeEntity;
import cn.garnetro.module.identification.model.entity.WatermrkedPhoto;
import cn.garnetro.module.identification.viewmodel.TakePhotoViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * description：拍照
 */
@Route(path = "/idphoto/PagerIdphotoTakePhoto")
public class TakePhotoActivity extends BaseActivity<IdphotoActivityTakePhotoBinding, TakePhotoViewModel> {

    public static final String IMAGE_PATH_KEY = "imagePath";
    /**
     * Codes compared against msg.getCode() in the UI event observer in initData; ACTION_RESULT and
     * ACTION_RESET below belong to the same set and must stay distinct from these.
     */
    public static final int ACTION_FLASH = 1;
    public static final int ACTION_SWITCH_CAMERA = 2;
    public static final int ACTION_CAPTURE = 3;

    public static final int ACTION_PICK_PHOTO = 4;
    public static final int ACTION_INTRODUCE = 5;
    public static final int ACTION_RESET = 6;

    private boolean flashOn;//闪光灯开关
    private static final int FACING_BACK_STATE = 1;//后置摄像头
    private static final int FACING_FRONT_STATE = 2;//前置摄像头
    /**
     * Stays -1 until initData sets FACING_BACK_STATE; while it is -1, switchCamera changes nothing
     * because neither of its branches matches.
     */
    private int facingState = -1;//默认-1

    /**
     * Passed to Matisse's forResult and matched in onActivityResult to recognise the gallery pick.
     */
    public static final int REQUEST_PICK_PHOTO = 11;
    public static final int ACTION_RESULT = 7;

    /**
     * Gather the key "1" and key "5" file lists across several spec results via mergeResult;
     * ACTION_RESET replaces both with fresh beans.
     */
    private WatermrkedPhoto.ResultBean originalPhoto = new WatermrkedPhoto.ResultBean();
    private WatermrkedPhoto.ResultBean beautifiedPhoto = new WatermrkedPhoto.ResultBean();
    private ArrayList<Integer> sizeList = new ArrayList<>();
    private SizeEntity sizeEntity;
    /**
     * Counts ACTION_RESULT messages for a multi-spec id; navigation happens when it equals the
     * number of specs.
     */
    private int completedCount = 0;

    CameraListener cameraListener = new CameraListener() {
        @Override
        public void onCameraError(@NonNull CameraException exception) {
            LogUtils.log("exception :" + exception.getMessage());
            ToastUtils.show("打开相机错误，请重试");
        }

        @Override
        public void onZoomChanged(float newZoomValue, float[] newFacesBounds, PointF[] newFacesPoints) {
            super.onZoomChanged(newZoomValue, newFacesBounds, newFacesPoints);
        }

        @Override
        public void onPictureTaken(byte[] png) {
            LogUtils.log("onPictureTaken");
            // Loading stays up until a result or reset message, or a failed decode, hides it.
            showLoading("照片排队处理中，请稍后。。。", false);
            Bitmap bitmap;
            // Back-camera shots are rotated 180 degrees, front ones used as decoded.
            // decodeByteArray yields null for bytes it cannot decode, and rotateBitmap passes that
            // null through, so the check below covers both branches.
            if (facingState == FACING_BACK_STATE) {
                bitmap = rotateBitmap(BitmapFactory.decodeByteArray(png, 0, png.length), 180);
            } else {
                bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
            }
            if (bitmap == null) {
                dismissLoading();
                ToastUtils.show("未识别到人脸，请重新拍摄");
                return;
            }

            // The loading dialog stays up here; it is hidden only by a later result, reset or
            // upload failure message.
            uploadPhoto(bitmap);
        }

        @Override
        public void onVideoTaken(File video) {//录像成功的回调
            LogUtils.log("onVideoTaken :" + video.getAbsolutePath());
        }
    };

    /**
     * Keeps facingState in step with the camera facing, flipping between back and front on each
     * call.
     */
    private void switchCamera() {
        if (facingState == FACING_BACK_STATE) {
            binding.cameraView.setFacing(Facing.FRONT);
            facingState = FACING_FRONT_STATE;
        } else if (facingState == FACING_FRONT_STATE) {
            binding.cameraView.setFacing(Facing.BACK);
            facingState = FACING_BACK_STATE;
        }
    }

    /**
     * Looks up the platform's internal status_bar_height dimension id by reflection and converts
     * it to pixels; on any failure it falls back to 20dp, e.g. density 3.0 gives ceil(60.0) = 60
     * px.
     */
    private int getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
            return (int) Math.ceil(20 * getResources().getDisplayMetrics().density);
        }
    }

    private void stopCamera() {
        if (binding.cameraView != null) {
            binding.cameraView.stop();
        }
    }

    /**
     * Flips the field, the button's selected state and the camera flash mode together, so all
     * three always agree.
     */
    private void toggleFlash() {
        flashOn = !flashOn;
        binding.flashButton.setSelected(flashOn);
        binding.cameraView.setFlash(flashOn ? Flash.ON : Flash.OFF);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is only reached for an OK result that carries data.
        if (resultCode == RESULT_OK && data != null) {

            if (requestCode == REQUEST_PICK_PHOTO) {
                showLoading("照片排队处理中，请稍后。。。", false);
                final List<String> pathList = Matisse.obtainPathResult(data);

                // Takes the first picked path, decodes it on an io thread and handles the Bitmap
                // on the main thread. An empty path list throws inside map and reaches the error
                // action, which hides the loading dialog like a decode failure does.
                Observable.just(pathList)
                        .map(paths -> pathList.get(0))
                        .map(filepath -> FileUtils.getBitmap(filepath))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bitmap -> {
                            if (bitmap == null) {
                                dismissLoading();
                                ToastUtils.show("图片解析出错，请重试!");
                                return;
                            }

                            uploadPhoto(bitmap);

                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                dismissLoading();
                                Logger.e("photo cut e : " + throwable.getMessage());
                                ToastUtils.show("图片解析出错，请重试!");
                            }
                        });
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the camera after the base class has finished its own teardown.
        if (binding.cameraView != null) {
            binding.cameraView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume: the camera runs only while the screen is in the foreground and
        // restarts on return if it is not already started.
        stopCamera();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!binding.cameraView.isStarted()) {
            binding.cameraView.start();
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }


    @Override
    public int initVariableId() {
        return BR.entity;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        return R.layout.idphoto_activity_take_photo;
    }

    @Override
    public void initData() {
        super.initData();
        // The title bar gets a top margin equal to the status bar height, keeping it below the
        // translucent status bar that initStatusBar sets.
        int top = getStatusBarHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = top;
        binding.titleBar.setLayoutParams(params);

        // Every later path dereferences sizeEntity.getId() with no null check, so callers must
        // supply this extra.
        sizeEntity = getIntent().getParcelableExtra("SizeEntity");

        // The listener and the back-facing state are set before any UI event can capture or switch
        // the camera.
        binding.cameraView.addCameraListener(cameraListener);
        this.facingState = FACING_BACK_STATE;

        viewModel.getUiEvent().observe(this, msg -> {
            switch (msg.getCode()) {
                case ACTION_FLASH://开启或关闭闪光灯

                    toggleFlash();

                    break;
                case ACTION_SWITCH_CAMERA://切换摄像头前后置

                    switchCamera();
                    break;
                case ACTION_CAPTURE://点击拍照

                    binding.cameraView.capturePicture();
                    break;
                case ACTION_PICK_PHOTO://点击选图上传

                    // Opens the picker for a single portrait-locked image with GifSizeFilter
                    // limits; the pick returns to onActivityResult under REQUEST_PICK_PHOTO.
                    Matisse.from(TakePhotoActivity.this)
                            .choose(MimeType.ofImage())
                            .countable(false)
                            .capture(false)
                            .captureStrategy(new CaptureStrategy(true, "cn.garnetro.module.identification" +
                                    ".provider"))
                            .maxSelectable(1)
                            .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .originalEnable(true)
                            .maxOriginalSize(1)
                            .forResult(REQUEST_PICK_PHOTO);

                    break;
                case ACTION_INTRODUCE://点击效果对比

                    RouterManager.getInstance().buildPath("/idphoto/PagerIdphotoTakePhotoIntroduce").navigation
                            (context);
                    break;
                case ACTION_RESET:

                    // Clears the loading dialog and all gathered results, so the next capture
                    // starts counting from zero.
                    dismissLoading();
                    originalPhoto = new WatermrkedPhoto.ResultBean();
                    beautifiedPhoto = new WatermrkedPhoto.ResultBean();
                    completedCount = 0;

                    break;
                case ACTION_RESULT:

                    // The message carries detection results keyed by "1" and "5"; the size list is
                    // always read from the "1" entry.
                    Map<String, WatermrkedPhoto> results = (Map<String, WatermrkedPhoto>) msg.getObject();
                    sizeList = (ArrayList<Integer>) results.get("1").getResult().getSize();
                    // Multi-spec case: each result raises completedCount and is merged. With id
                    // "2,4,6", the first two results only merge; the third merges and navigates
                    // with the gathered beans and the most recent size list.
                    if (sizeEntity.getId().contains(",")) {
                        int length = sizeEntity.getId().split(",").length;
                        completedCount++;
                        if (completedCount == length) {

                            mergeResult(originalPhoto, "1", results);
                            mergeResult(beautifiedPhoto, "5", results);
                            dismissLoading();

                            RouterManager.getInstance().buildPath("/idphoto/PagerIdphotoWaterPhoto")
                                    .withParcelable("WaterPhoto1", originalPhoto)
                                    .withParcelable("WaterPhoto5", beautifiedPhoto)
                                    .withIntegerArrayList("size", sizeList)
                                    .withParcelable("SizeEntity", sizeEntity)
                                    .navigation(context);
                            // Closing this screen after navigating means Back from the result page
                            // does not return to the camera.
                            finish();
                        } else {
                            mergeResult(originalPhoto, "1", results);
                            mergeResult(beautifiedPhoto, "5", results);
                            sizeList = (ArrayList<Integer>) results.get("1").getResult().getSize();
                        }
                    } else {
                        // Single-spec case: the two result beans go straight to the next page
                        // without merging.
                        dismissLoading();

                        RouterManager.getInstance().buildPath("/idphoto/PagerIdphotoWaterPhoto")
                                .withParcelable("WaterPhoto1", results.get("1").getResult())
                                .withParcelable("WaterPhoto5", results.get("5").getResult())
                                .withParcelable("SizeEntity", sizeEntity)
                                .withIntegerArrayList("size", sizeList)
                                .navigation(context);
                        finish();
                    }

                    break;
            }
        });

    }

    /**
     * Appends the four file-name lists of the result under key (the fair level) onto the target.
     * The map must hold key, and the target's lists must already exist.
     */
    private void mergeResult(WatermrkedPhoto.ResultBean target, String key, Map<String, WatermrkedPhoto>
            results) {

        target.getFile_name_print_wm().addAll(results.get(key).getResult().getFile_name_print_wm());
        target.getFile_name_print().addAll(results.get(key).getResult().getFile_name_print());
        target.getFile_name().addAll(results.get(key).getResult().getFile_name());
        target.getFile_name_wm().addAll(results.get(key).getResult().getFile_name_wm());
    }

    /**
     * Observable.just(null) only moves the work onto an io thread. For a single spec id one file
     * is saved and detected; for several, each spec id gets its own saveBitmap and detectFace call
     * from the same Bitmap, and each reply later arrives as its own ACTION_RESULT.
     */
    private void uploadPhoto(Bitmap bitmap) {
        if (!sizeEntity.getId().contains(",")) {
            Observable.just(null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(o -> {
                        String path = FileUtils.saveBitmap(bitmap);
                        viewModel.detectFace(path, sizeEntity.getId());
                    });
        } else {
            String[] specIds = sizeEntity.getId().split(",");
            for (int i = 0; i < specIds.length; i++) {
                // Copied into a loop-local so the lambda captures this spec's id rather than the
                // loop index.
                String specId = specIds[i];
                Observable.just(null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(o -> {
                            String path = FileUtils.saveBitmap(bitmap);
                            viewModel.detectFace(path, specId);
                        });
            }
        }
    }

    //图片旋转
    Bitmap rotateBitmap(Bitmap origin, int degrees) {
        // Undecodable picture bytes give a null origin, which onPictureTaken treats as a failed capture.
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        // Rotates about the bitmap's centre; with 180 degrees, width and height are unchanged.
        matrix.setRotate(degrees, width / 2f, height / 2f);
        Bitmap newBM;
        // Running out of memory while building the rotated copy returns null, which onPictureTaken
        // reports the same way as a failed decode.
        try {
            newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        } catch (OutOfMemoryError e) {
            return null;
        }
        return newBM;
    }

}
