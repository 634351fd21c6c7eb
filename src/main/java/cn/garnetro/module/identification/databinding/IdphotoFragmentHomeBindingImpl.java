/*
 * Concrete binding that connects the home layout to an IdPhotoHomeFragmentViewModel: three
 * clickable views receive its commands, and the RecyclerView receives its adapter and a grid
 * layout manager. The constructor sorts the six views from mapBindings into fields, four of them
 * private to this class, clears the tag-located ones and calls invalidateAll. Dirty bit 0x1 marks
 * a new view model and 0x2 a full invalidation; executeBindings reapplies commands and adapter for
 * either bit but installs the layout manager only for 0x2.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.view.adapter.SizeImageAdapter;
import cn.garnetro.module.identification.viewmodel.IdPhotoHomeFragmentViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class IdphotoFragmentHomeBindingImpl extends IdphotoFragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the view in slot 5 is located by id; slots 0 to 4 are found through the layout.
        sViewsWithIds.put(R.id.linear_search, 5);
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout searchLayout;
    @NonNull
    private final TextView tvMoreSize;
    @NonNull
    private final TextView tvSettings;

    public IdphotoFragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, search layout 1, more-size text 2, list 3, settings text 4,
        // linearLayout 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IdphotoFragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[3]
            );
        // Views in slots 0 to 4 have their tags cleared; the id-located view in slot 5 keeps its
        // tag.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchLayout = (LinearLayout) bindings[1];
        this.searchLayout.setTag(null);
        this.tvMoreSize = (TextView) bindings[2];
        this.tvMoreSize.setTag(null);
        this.tvSettings = (TextView) bindings[4];
        this.tvSettings.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets 0x2, which makes the first pass install the grid layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone still passes the 0x3 mask, so commands and
                // adapter are rebound as well.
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
        // BR.entity is the only id accepted; a value of another type makes the cast throw
        // ClassCastException.
        if (BR.entity == variableId) {
            setViewModel((IdPhotoHomeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable IdPhotoHomeFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2, so a model set before the first pass still gets the layout
            // manager installed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a change made during this pass set a new
            // bit and schedule another pass.
            mDirtyFlags = 0;
        }
        IdPhotoHomeFragmentViewModel viewModel = mViewModel;
        BindingCommand viewModelSearchSizeCommand = null;
        BindingCommand viewModelUserDetailCommand = null;
        BindingCommand viewModelMoreSizeCommand = null;
        SizeImageAdapter viewModelSizeImageAdapter = null;
        // Either bit rereads the model; with a null model all four values stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read the view model's click commands and adapter
                viewModelSearchSizeCommand = viewModel.searchSizeCommand;
                viewModelUserDetailCommand = viewModel.userDetailCommand;
                viewModelMoreSizeCommand = viewModel.moreSizeCommand;
                viewModelSizeImageAdapter = viewModel.sizeImageAdapter;
            }
        }


        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.searchLayout, viewModelSearchSizeCommand, false);
            ViewAdapter.onClickCommand(this.tvMoreSize, viewModelMoreSizeCommand, false);
            ViewAdapter.onClickCommand(this.tvSettings, viewModelUserDetailCommand, false);
            // A null model passes a null adapter, which removes any adapter the list had.
            this.recyclerView.setAdapter(viewModelSizeImageAdapter);
        }
        // Example: after only setViewModel the flags are 0x1, and 0x1 & 0x2 = 0, so the existing
        // layout manager is kept.
        if ((dirtyFlags & 0x2L) != 0) {
            // four-column grid, set once on the first binding
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.grid(4));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
