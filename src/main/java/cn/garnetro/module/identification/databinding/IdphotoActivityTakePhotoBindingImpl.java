/*
 * Wires the camera screen's buttons to the commands of a TakePhotoViewModel. setEntity marks bit
 * 0x1 and invalidateAll marks 0x2; either one schedules executeBindings. That pass copies and
 * clears the bits under the lock, reads six commands from the model and passes each one to
 * ViewAdapter.onClickCommand for its button. No observables are registered, so replacing a command
 * field inside the model has no effect until setEntity or invalidateAll runs again.
 */
package cn.garnetro.module.identification.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.viewmodel.TakePhotoViewModel;

public class IdphotoActivityTakePhotoBindingImpl extends IdphotoActivityTakePhotoBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 to 10 are found by id and receive no bindings, while slots 0 to 6 come from view
     * tags; together they make the 11 slots passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.camera_preview_layout, 7);
        sViewsWithIds.put(R.id.camera_view, 8);
        sViewsWithIds.put(R.id.relative_layout, 9);
        sViewsWithIds.put(R.id.ll_title_bar, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public IdphotoActivityTakePhotoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private IdphotoActivityTakePhotoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. switchCameraButton is slot 4 while
        // backButton and flashButton are slots 5 and 6, so the argument order does not follow the
        // slot order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (com.otaliastudios.cameraview.CameraView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            );
        // Clears the binding tags on slots 0 to 6 once those views have been found.
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.centerButton.setTag(null);
        this.backButton.setTag(null);
        this.flashButton.setTag(null);
        this.switchCameraButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones field initialiser is replaced by 0x2 here, and that value passes the 0x3
        // mask, so the first pass wires every button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, and a value that is not a TakePhotoViewModel throws
        // ClassCastException at the cast.
        if (BR.entity == variableId) {
            setEntity((TakePhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable TakePhotoViewModel Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // ORs 0x1 so that a pending 0x2 survives; either bit leads to the same branch.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is registered in any slot.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setEntity call during this pass sets
            // fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand entityBackCommand = null;
        BindingCommand entityPickPhotoCommand = null;
        BindingCommand entityCaptureCommand = null;
        BindingCommand entityIntroduceCommand = null;
        BindingCommand entitySwitchCameraCommand = null;
        BindingCommand entityFlashCommand = null;
        cn.garnetro.module.identification.viewmodel.TakePhotoViewModel entity = mEntity;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null entity every command stays null, and all six buttons receive a null
                // command.
                if (entity != null) {
                    // read entity.backCommand
                    entityBackCommand = entity.backCommand;
                    // read entity.pickPhotoCommand
                    entityPickPhotoCommand = entity.pickPhotoCommand;
                    // read entity.captureCommand
                    entityCaptureCommand = entity.captureCommand;
                    // read entity.introduceCommand
                    entityIntroduceCommand = entity.introduceCommand;
                    // read entity.switchCameraCommand
                    entitySwitchCameraCommand = entity.switchCameraCommand;
                    // read entity.flashCommand
                    entityFlashCommand = entity.flashCommand;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The left, right and centre buttons' names do not tell which command they run; the
            // mapping is only what these lines pass.
            ViewAdapter.onClickCommand(this.leftButton, entityPickPhotoCommand, false);
            ViewAdapter.onClickCommand(this.rightButton, entityIntroduceCommand, false);
            ViewAdapter.onClickCommand(this.centerButton, entityCaptureCommand, false);
            ViewAdapter.onClickCommand(this.backButton, entityBackCommand, false);
            ViewAdapter.onClickCommand(this.flashButton, entityFlashCommand, false);
            ViewAdapter.onClickCommand(this.switchCameraButton, entitySwitchCameraCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
