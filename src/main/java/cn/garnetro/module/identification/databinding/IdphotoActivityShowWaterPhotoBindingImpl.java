/*
 * Keeps the pay-photo screen in step with a PayOrderViewModel and a price string. Setters and
 * observable callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock, recomputes only the groups whose bits are set, and writes
 * the results to the views. The two panel visibility ints are ObservableInt fields registered as
 * local fields 0 and 2, so a later set on either one redraws just its container. The included
 * title bar is invalidated, polled and executed together with this binding.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.ObservableInt;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.garnetro.library.mvvmbase.R;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.viewmodel.PayOrderViewModel;

/**
 * Binds spare to the pay button text and the entity's commands to clicks. It also binds the
 * entity's panel visibility fields to visibility. Local fields: 0 is entity.firstPanelVisible, 1 is
 * titleBar (handled in onFieldChange but never registered), 2 is entity.secondPanelVisible.
 */
public class IdphotoActivityShowWaterPhotoBindingImpl extends IdphotoActivityShowWaterPhotoBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 8 is the included title bar, placed inside the root view at index 0. The layout has
        // 19 slots in total.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"base_layout_app_titlebar"},
            new int[] {8},
            new int[] {R.layout.base_layout_app_titlebar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 9 to 18 are views found only by id.
        sViewsWithIds.put(cn.garnetro.module.identification.R.id.iv_image, 9);
        sViewsWithIds.put(cn.garnetro.module.identification.R.id.tv_top, 10);
        sViewsWithIds.put(cn.garnetro.module.identification.R.id.tv_bottom, 11);
        sViewsWithIds.put(cn.garnetro.module.identification.R.id.tv_left, 12);
        sViewsWithIds.put(cn.garnetro.module.identification.R.id.tv_right, 13);
        sViewsWithIds.put(cn.garnetro.module.identification.R.id.recycler, 14);
        sViewsWithIds.put(cn.garnetro.module.identification.R.id.tv_width_px, 15);
        sViewsWithIds.put(cn.garnetro.module.identification.R.id.tv_width_mm, 16);
        sViewsWithIds.put(cn.garnetro.module.identification.R.id.tv_height_px, 17);
        sViewsWithIds.put(cn.garnetro.module.identification.R.id.tv_height_mm, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 4 container, whose visibility follows entity.firstPanelVisible; the base class has no
     * public field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public IdphotoActivityShowWaterPhotoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private IdphotoActivityShowWaterPhotoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 3 reserves local field slots 0 to 2. Slots 1 to 7 are tagged views that receive
        // bindings, slot 8 is the title bar binding, and slots 9 to 18 come from sViewsWithIds.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the binding tags on slots 0 to 7 once mapBindings has found those views.
        this.payButton.setTag(null);
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.leftLayout.setTag(null);
        this.bottomContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The first pass is the full 0x20 pass, which recomputes every group and registers both
        // visibility observables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x28, 0x30, 0x31, 0x34, 0x35) contains 0x20, so
                // this single bit forces every branch.
                mDirtyFlags = 0x20L;
        }
        // The title bar is invalidated as well, so a full refresh also reaches its views.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts too, since its bindings run only during this
        // binding's pass.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, and a value of the wrong type throws ClassCastException at
        // the cast.
        if (BR.spare == variableId) {
            setSpare((String) variable);
        }
        else if (BR.entity == variableId) {
            setEntity((PayOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpare(@Nullable String Spare) {
        this.mSpare = Spare;
        synchronized(this) {
            // Bit 0x8 appears only in mask 0x28. For example, setSpare("9.9") reformats the button
            // text and leaves the commands and visibilities untouched.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.spare);
        super.requestRebind();
    }
    @Override
    public void setEntity(@Nullable PayOrderViewModel Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Bit 0x10 is in masks 0x30, 0x31 and 0x34, so a new entity rewires every click and
            // re-registers both visibility observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntityFirstPanelVisible((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeTitleBar((cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding) object, fieldId);
            case 2 :
                return onChangeEntitySecondPanelVisible((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding TitleBar, int fieldId) {
        // Only a BR.all notification marks the bit; any other field id returns false, and then no
        // rebind is requested. A pass with only 0x2 set updates none of this layout's views and
        // only runs the title bar's bindings.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEntityFirstPanelVisible(android.databinding.ObservableInt EntityFirstPanelVisible, int fieldId) {
        // Returning true makes the base class schedule a rebind. Bit 0x1 then recomputes only the
        // slot 4 container's visibility, through mask 0x31.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEntitySecondPanelVisible(android.databinding.ObservableInt EntitySecondPanelVisible, int fieldId) {
        // Same pattern for bit 0x4, which recomputes only bottomContainer's visibility, through
        // mask 0x34.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets new bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String spare = mSpare;
        cn.garnetro.module.identification.viewmodel.PayOrderViewModel entity = mEntity;
        java.lang.String payButtonText = null;
        BindingCommand entityPayClick = null;
        BindingCommand entityTopClick = null;
        BindingCommand entityBottomClick = null;
        BindingCommand entityRightClick = null;
        BindingCommand entityLeftClick = null;
        int entityFirstPanelVisibleGet = 0;
        int entitySecondPanelVisibleGet = 0;

        // Spare is the only format argument, so a resource format that expects more than one value
        // would throw MissingFormatArgumentException.
        if ((dirtyFlags & 0x28L) != 0) {
                // read String.format(@string/idphoto_pay_money, spare)
                payButtonText = java.lang.String.format(payButton.getResources().getString(cn.garnetro.module.identification.R.string.idphoto_pay_money), spare);
        }
        // 0x35 is firstPanelVisible 0x1 | secondPanelVisible 0x4 | entity 0x10 | all 0x20. The entity is
        // not read when only the spare or the title bar changed.
        if ((dirtyFlags & 0x35L) != 0) {

            // With a null entity all five commands stay null, and they are still passed to
            // onClickCommand below.
            if ((dirtyFlags & 0x30L) != 0) {
                if (entity != null) {
                    // read entity.submitPayment
                    entityPayClick = entity.submitPayment;
                    // read entity.selectBeauty
                    entityRightClick = entity.selectBeauty;
                    // read entity.showSecondPanel
                    entityBottomClick = entity.showSecondPanel;
                    // read entity.selectOriginal
                    entityLeftClick = entity.selectOriginal;
                    // read entity.showFirstPanel
                    entityTopClick = entity.showFirstPanel;
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableInt entityFirstPanelVisible = null;
                if (entity != null) {
                    // read entity.firstPanelVisible
                    entityFirstPanelVisible = entity.firstPanelVisible;
                }
                // Moves listener slot 0 to the current ObservableInt and drops the listener on the
                // previous entity's field; passing null only unregisters. Without this step, later
                // set calls on the field would not redraw the container.
                updateRegistration(0, entityFirstPanelVisible);

                if (entityFirstPanelVisible != null) {
                    // read entity.firstPanelVisible.get()
                    entityFirstPanelVisibleGet = entityFirstPanelVisible.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableInt entitySecondPanelVisible = null;
                if (entity != null) {
                    // read entity.secondPanelVisible
                    entitySecondPanelVisible = entity.secondPanelVisible;
                }
                // Same step for slot 2 and the second panel's field.
                updateRegistration(2, entitySecondPanelVisible);

                if (entitySecondPanelVisible != null) {
                    // read entity.secondPanelVisible.get()
                    entitySecondPanelVisibleGet = entitySecondPanelVisible.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.payButton, payButtonText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewAdapter.onClickCommand(this.payButton, entityPayClick, false);
            ViewAdapter.onClickCommand(this.topLayout, entityTopClick, false);
            ViewAdapter.onClickCommand(this.bottomLayout, entityBottomClick, false);
            ViewAdapter.onClickCommand(this.rightLayout, entityRightClick, false);
            ViewAdapter.onClickCommand(this.leftLayout, entityLeftClick, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The int is used as the visibility code itself, so secondPanelVisible must hold View.VISIBLE (0),
            // INVISIBLE (4) or GONE (8). A null entity or field leaves 0, which shows the
            // container.
            this.bottomContainer.setVisibility(entitySecondPanelVisibleGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The same rule applies here: firstPanelVisible holds a visibility code, and null falls back
            // to 0, which is visible.
            this.mboundView4.setVisibility(entityFirstPanelVisibleGet);
        }
        // Runs after this layout's own views on every pass, whichever bits were set.
        android.databinding.ViewDataBinding.executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity.firstPanelVisible
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): entity.secondPanelVisible
        flag 3 (0x8L): spare
        flag 4 (0x10L): entity
        flag 5 (0x20L): null
    flag mapping end*/
}
