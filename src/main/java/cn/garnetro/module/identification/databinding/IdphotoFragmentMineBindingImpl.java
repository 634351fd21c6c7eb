/*
 * Binds the views of a fragment layout: a RecyclerView, a SmartRefreshLayout, a root LinearLayout,
 * an included title bar and an AppCompatTextView. It feeds the view model's orderAdapter and a
 * linear layout manager into the RecyclerView. Setting the view model or invalidating sets bits in
 * mDirtyFlags and requests a rebind. executeBindings() then takes and clears those bits under the
 * lock and updates only the views those bits cover. The included title bar is invalidated, checked
 * for pending work and executed together with this binding, so the two stay in step.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.R;
import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.view.adapter.OrderAdapter;
import cn.garnetro.module.identification.viewmodel.IdPhotoMineFragmentViewModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class IdphotoFragmentMineBindingImpl extends IdphotoFragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The title bar include hangs under binding index 0, and its own binding object is stored
        // at index 2, which the constructor casts to BaseLayoutAppTitlebarBinding.
        sIncludes.setIncludes(0, new String[] {"base_layout_app_titlebar"}, new int[] {2}, new int[] {R.layout.base_layout_app_titlebar});
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions take indices 3 and 4, after the included binding;
        // together with 0 to 2 they fill the 5 slots passed to mapBindings.
        sViewsWithIds.put(cn.garnetro.module.identification.R.id.refresh_layout, 3);
        sViewsWithIds.put(cn.garnetro.module.identification.R.id.tv_zanwu, 4);
    }

    public IdphotoFragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an array of 5 entries, one per binding
        // index, and the private constructor unpacks it by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IdphotoFragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included title bar, handled as localFieldId 0 but never registered.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            , (SmartRefreshLayout) bindings[3]
            , (LinearLayout) bindings[0]
            , (BaseLayoutAppTitlebarBinding) bindings[2]
            , (AppCompatTextView) bindings[4]
            );
        // The tags used to find views by index are cleared once the array is built; setRootTag
        // then attaches this binding to the root view.
        this.recyclerView.setTag(null);
        this.linearLayout.setTag(null);
        setRootTag(root);
        // Running invalidateAll() last marks the starting state dirty, so the first pass both sets
        // the adapter and installs the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x4 rather than OR-ing it, so executeBindings() runs the one-time layout manager
                // setup and also sets the adapter. The included title bar is invalidated as well.
                mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        // rebind any notified VariableIds
        requestRebind();
    }

    /**
     * Reports pending work if any local dirty bit is set or if the included title bar has pending
     * bindings of its own; the lock covers only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the title bar, is routed; any other id returns false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((BaseLayoutAppTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(BaseLayoutAppTitlebarBinding TitleBar, int fieldId) {
        // Only BR.all marks the title bar flag. executeBindings() never tests 0x1; the flag just makes hasPendingBindings()
        // report pending until the next pass.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.entity is accepted, and it goes to setViewModel; any other id changes nothing
        // and returns false.
        if (BR.entity == variableId) {
            setViewModel((IdPhotoMineFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, sets bit 0x2, notifies listeners under BR.entity and requests a
     * rebind. The views change only when executeBindings() runs later. A null view model is
     * allowed and sets a null adapter on the next pass.
     */
    @Override
    public void setViewModel(@Nullable IdPhotoMineFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared inside the lock, so a setter called during this pass
        // sets fresh bits for the next pass and none are lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        OrderAdapter viewModelOrderAdapter = null;
        IdPhotoMineFragmentViewModel viewModel = mViewModel;

        // Mask 0x6 covers a new view model (0x2) and a full invalidate (0x4). Example: after
        // setViewModel alone, dirtyFlags is 0x2, so the adapter is replaced but the layout manager
        // is not set again.
        if ((dirtyFlags & 0x6L) != 0) {
                // read viewModel == null ? null : viewModel.orderAdapter
                viewModelOrderAdapter = (viewModel == null)? null : viewModel.orderAdapter;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.recyclerView.setAdapter(viewModelOrderAdapter);
        }
        // Only a full invalidate installs the layout manager, so it is set after construction and
        // not on each view model change.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        // The title bar's own pass runs after the local views on every call, whether or not a
        // local bit was set.
        ViewDataBinding.executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
