/*
 * Shows a SizeEntity in an item row. The root LinearLayout at index 0 and two TextViews at 1 and 2
 * are mapped without ids. executeBindings() writes the entity's name into tvName and its size into
 * tvSize. setEntity, or setVariable with BR.spare, stores the entity, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll() sets 0x2. Each pass takes and clears the bits under the
 * lock, then refreshes both texts if either bit was set.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.model.entity.SizeEntity;

public class IdphotoLayoutItemMoreSizeBindingImpl extends IdphotoLayoutItemMoreSizeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs an id: both TextViews are found by binding index alone, so neither table
        // is built.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView tvName;
    @NonNull
    private final TextView tvSize;

    public IdphotoLayoutItemMoreSizeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 and the two bound TextViews at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IdphotoLayoutItemMoreSizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        // The TextViews live in private fields rather than on the base type; their lookup tags are
        // cleared once the array is built.
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvSize = (TextView) bindings[2];
        this.tvSize.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // rebind any notified VariableIds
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Entities arrive under BR.spare; any other id changes nothing and returns false, and a
        // value that is not a SizeEntity fails the cast.
        if (BR.spare == variableId) {
            setEntity((SizeEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the entity, sets bit 0x1, notifies BR.spare listeners and requests a rebind. Null is
     * allowed and leaves both texts null on the next pass.
     */
    @Override
    public void setEntity(@Nullable SizeEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.spare);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String entitySize = null;
        SizeEntity entity = mEntity;
        java.lang.String entityName = null;

        // Mask 0x3 joins a new entity (0x1) and a full invalidate (0x2). Example: after
        // construction followed by setEntity, dirtyFlags is 0x3, so getSize() and getName() are
        // each read once. With a null entity, both stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                // read entity != null ? entity.getSize() : null
                entitySize = ((entity) != null) ? entity.getSize() : null;
                // read entity != null ? entity.getName() : null
                entityName = ((entity) != null) ? entity.getName() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one, so a repeated pass with the same entity does not reset either view.
            TextViewBindingAdapter.setText(this.tvName, entityName);
            TextViewBindingAdapter.setText(this.tvSize, entitySize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
