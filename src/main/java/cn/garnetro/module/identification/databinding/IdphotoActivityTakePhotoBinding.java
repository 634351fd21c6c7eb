/*
 * Declares the typed handle for the idphoto_activity_take_photo camera layout. It holds public
 * final references to the camera view, its frame, six image buttons and two containers. It also
 * declares one bindable TakePhotoViewModel, whose setter is left to a subclass. The inflate and
 * bind factories pass that layout id to DataBindingUtil and cast the result to this type.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.viewmodel.TakePhotoViewModel;

import com.otaliastudios.cameraview.CameraView;

public abstract class IdphotoActivityTakePhotoBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout cameraPreviewLayout;
    /**
     * No binding writes to the camera view, so callers configure it directly through this field.
     */
    @NonNull
    public final CameraView cameraView;
    @NonNull
    public final ImageView leftButton;
    @NonNull
    public final ImageView rightButton;
    @NonNull
    public final ImageView centerButton;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView flashButton;
    @NonNull
    public final ImageView switchCameraButton;
    @NonNull
    public final LinearLayout titleBar;
    @NonNull
    public final RelativeLayout contentLayout;
    /**
     * Holds the click commands that the subclass wires to the buttons; null until setEntity is
     * called.
     */
    @Bindable
    protected TakePhotoViewModel mEntity;

    /**
     * Views arrive already located by the subclass. Several parameters share the ImageView type,
     * so swapping two arguments would still compile but would bind the wrong button.
     */
    protected IdphotoActivityTakePhotoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout cameraPreviewLayout, CameraView cameraView, ImageView leftButton
        , ImageView rightButton, ImageView centerButton, ImageView backButton, ImageView flashButton
        , ImageView switchCameraButton, LinearLayout titleBar, RelativeLayout contentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraPreviewLayout = cameraPreviewLayout;
        this.cameraView = cameraView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.centerButton = centerButton;
        this.backButton = backButton;
        this.flashButton = flashButton;
        this.switchCameraButton = switchCameraButton;
        this.titleBar = titleBar;
        this.contentLayout = contentLayout;
    }

    public abstract void setEntity(@Nullable TakePhotoViewModel entity);

    @Nullable
    public TakePhotoViewModel getEntity() {
        return mEntity;
    }

    @NonNull
    public static IdphotoActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IdphotoActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Casting the Object argument throws ClassCastException for anything that is not a
        // DataBindingComponent.
        return (IdphotoActivityTakePhotoBinding)DataBindingUtil.inflate(inflater, R.layout.idphoto_activity_take_photo, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }
    @NonNull
    public static IdphotoActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IdphotoActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes wait until the view is added
        // to a container.
        return (IdphotoActivityTakePhotoBinding)DataBindingUtil.inflate(inflater, R.layout.idphoto_activity_take_photo, null, false, (DataBindingComponent) bindingComponent);
    }
    public static IdphotoActivityTakePhotoBinding bind(@NonNull View view) {
        // For a view that was already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IdphotoActivityTakePhotoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (IdphotoActivityTakePhotoBinding)ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.idphoto_activity_take_photo);
    }
}
