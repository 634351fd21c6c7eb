/*
 * Concrete binding for the id photo layout. It maps three views, the root LinearLayout at index 0,
 * ivHead at 1 and tvFkState at 2, and binds no variables or expressions. Its dirty-flag cycle
 * still runs. Construction calls invalidateAll(), which sets flag 0x1 and requests a rebind, and
 * executeBindings() just clears the flags. After that first pass, hasPendingBindings() returns
 * false until the next invalidate.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.module.identification.R;

public class IdphotoLayoutIdMimePhotoBindingImpl extends IdphotoLayoutIdMimePhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 and 2, plus the root at 0, make up the three slots passed to mapBindings.
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.tv_fk_state, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public IdphotoLayoutIdMimePhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IdphotoLayoutIdMimePhotoBindingImpl(DataBindingComponent bindingComponent, View root,
                                                Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // The root LinearLayout is kept in a private field because the base type exposes only
        // ivHead and tvFkState.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // rebind any notified VariableIds
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable fields are registered (the local field count is 0), so every change reports
     * false and never schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    /**
     * Accepts any variable id and returns true without storing anything, since this class has no
     * variable field.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Only takes and clears the dirty bits under the lock; no view is touched, because no
     * expression reads any data.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
