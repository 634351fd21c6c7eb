/*
 * Shows a SizeEntity's name in a list item. mapBindings fills three slots: the root LinearLayout
 * at 0, tvName at 1 and the id-bearing CircleImageView at 2. executeBindings() writes
 * entity.getName() into tvName. setEntity, or setVariable with BR.spare, stores the entity, sets
 * bit 0x1 and requests a rebind, while invalidateAll() sets 0x2. Each pass takes and clears the
 * bits under the lock, refreshes the name if either bit was set, and leaves the image view
 * untouched.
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
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.model.entity.SizeEntity;

import de.hdodenhof.circleimageview.CircleImageView;

public class IdphotoLayoutItemSizeListBindingImpl extends IdphotoLayoutItemSizeListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image view needs an id; tvName is reached by binding index 1 with no id entry.
        sViewsWithIds.put(R.id.imageview, 2);
    }
    // views
    @NonNull
    private final TextView tvName;

    public IdphotoLayoutItemSizeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IdphotoLayoutItemSizeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[2]
            , (LinearLayout) bindings[0]
            );
        // tvName is held in a private field, and its lookup tag is cleared like the root's once
        // the array is built.
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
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
        // Any id other than BR.spare returns false and changes nothing; a value that is not a
        // SizeEntity fails the cast.
        if (BR.spare == variableId) {
            setEntity((SizeEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted and leaves tvName without text after the next pass; the view changes only
     * then, not within this call.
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
        java.lang.String entityName = null;
        SizeEntity entity = mEntity;

        // Mask 0x3 covers a new entity (0x1) and invalidateAll (0x2). Example: right after
        // construction dirtyFlags is 0x2; with no entity set, entityName stays null, so tvName
        // gets null text.
        if ((dirtyFlags & 0x3L) != 0) {
                // read entity != null ? entity.getName() : null
                entityName = ((entity) != null) ? entity.getName() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // rebinding the same entity does no extra work.
            TextViewBindingAdapter.setText(this.tvName, entityName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
