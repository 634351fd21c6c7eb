/*
 * Binds a size-search screen to a MoreSizeViewModel. The model is kept in the inherited
 * moreSizeViewModel field and arrives under the variable id BR.entity. Setting the model marks
 * dirty bit 0x1, and invalidateAll marks 0x2; either one schedules executeBindings. That pass
 * copies and clears the bits under the lock, then wires three click commands and the list adapter
 * from the model. The linear layout manager is applied only on a 0x2 pass, so swapping in a new
 * model later keeps the existing manager. No observables are watched, so changes inside the model
 * reach the views only after the model is set again or everything is invalidated.
 */
package cn.garnetro.module.identification.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.view.adapter.MoreSizeAdapter;
import cn.garnetro.module.identification.viewmodel.MoreSizeViewModel;

import com.zhy.view.flowlayout.FlowLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class IdphotoActivitySearchSizeBindingImpl extends IdphotoActivitySearchSizeBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each untagged view id to its slot in the array that mapBindings fills; these slot
     * numbers must match the casts in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 5 to 12 hold views found by id. Slots 0 to 4 are the tagged views, which gives the
        // 13 slots passed to mapBindings below.
        sViewsWithIds.put(R.id.et_sousuo, 5);
        sViewsWithIds.put(R.id.ll_record, 6);
        sViewsWithIds.put(R.id.ll_history, 7);
        sViewsWithIds.put(R.id.flowlayout, 8);
        sViewsWithIds.put(R.id.tv_zanwu, 9);
        sViewsWithIds.put(R.id.tv_no_search, 10);
        sViewsWithIds.put(R.id.flowlayout_hot, 11);
        sViewsWithIds.put(R.id.ll_tag, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 2 text view, which runs the model's closeCommand when clicked; the base class has no
     * public field for it, so it is kept here.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * mapBindings walks the inflated tree once, filling slots from view tags and from
     * sViewsWithIds, and the private constructor unpacks the resulting array.
     */
    public IdphotoActivitySearchSizeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private IdphotoActivitySearchSizeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means this layout registers no observables. Each cast index
        // must agree with the view's tag number or its sViewsWithIds slot; a mismatch gives a
        // ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (FlowLayout) bindings[8]
            , (FlowLayout) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            );
        // The tagged views are slots 0 to 4; their binding tags are cleared once mapBindings has
        // found them.
        this.ivClear.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rvSize.setTag(null);
        this.tvClearHistory.setTag(null);
        setRootTag(root);
        // The all-ones field initialiser is replaced by 0x2 here, so the first pass runs every
        // branch, including the one-time layout manager setup.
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
        // The layout's variable is named entity, so BR.entity goes to setMoreSizeViewModel, and
        // any other id returns false. A value of another type throws ClassCastException at the
        // cast.
        if (BR.entity == variableId) {
            setMoreSizeViewModel((MoreSizeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoreSizeViewModel(@Nullable MoreSizeViewModel MoreSizeViewModel) {
        this.moreSizeViewModel = MoreSizeViewModel;
        synchronized(this) {
            // ORs 0x1 so that a pending 0x2 from invalidateAll is kept; bit 0x1 on its own skips
            // the layout manager step.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable was registered in any slot.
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
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand entityCloseCommand = null;
        MoreSizeAdapter entityMoreSizeAdapter = null;
        BindingCommand entityClearHistoryCommand = null;
        BindingCommand entityClearSearchCommand = null;
        cn.garnetro.module.identification.viewmodel.MoreSizeViewModel entity = moreSizeViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model all four values stay null, so the three clickable views get
                // null commands and the list gets a null adapter.
                if (entity != null) {
                    // read entity.closeCommand
                    entityCloseCommand = entity.closeCommand;
                    // read entity.moreSizeAdapter
                    entityMoreSizeAdapter = entity.moreSizeAdapter;
                    // read entity.clearHistoryCommand
                    entityClearHistoryCommand = entity.clearHistoryCommand;
                    // read entity.clearSearchCommand
                    entityClearSearchCommand = entity.clearSearchCommand;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.ivClear, entityClearSearchCommand, false);
            ViewAdapter.onClickCommand(this.mboundView2, entityCloseCommand, false);
            this.rvSize.setAdapter(entityMoreSizeAdapter);
            ViewAdapter.onClickCommand(this.tvClearHistory, entityClearHistoryCommand, false);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Example: the constructor's 0x2 pass sets the manager, while a later
            // setMoreSizeViewModel pass with only 0x1 set leaves it untouched.
            BindingRecyclerViewAdapters.setLayoutManager(this.rvSize, LayoutManagers.linear());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moreSizeViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
