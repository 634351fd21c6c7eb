/*
 * Fills an order list item from an OrderEntity. The entity's user order id, format and add time go
 * straight into text views, and its status chooses one of three status strings. setEntity and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, computes the texts and writes them. hasPendingBindings
 * uses the same lock to report whether any bit is still waiting.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.widget.mdui.SwipeMenuLayout;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.model.entity.OrderEntity;

public class IdphotoOrderListBindingImpl extends IdphotoOrderListBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no binding expression get fixed slots 5 to 7, after the tagged
        // views in slots 0 to 4.
        sViewsWithIds.put(R.id.root_view, 5);
        sViewsWithIds.put(R.id.iv_icon, 6);
        sViewsWithIds.put(R.id.tv_delete, 7);
    }

    @NonNull
    private final SwipeMenuLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    /**
     * Bit 0x1 marks a new entity and 0x2 a full invalidate. Starting with all bits set keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public IdphotoOrderListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the five tagged views plus the three views that have only ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private IdphotoOrderListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (SwipeMenuLayout) bindings[0];
        // Each tagged view's tag is cleared once its slot has been filled.
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.formatText.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.spare is the id under which the entity is accepted here and under which setEntity
        // announces the change. Any other id returns false and sets nothing.
        if (BR.spare == variableId) {
            setEntity((OrderEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(@Nullable OrderEntity Entity) {
        // The entity is stored before the dirty bit is raised, so the pass that requestRebind
        // triggers reads it.
        this.mEntity = Entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.spare);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only setEntity, not a change inside the entity,
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one step means a setEntity that arrives during a
            // pass raises a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int entityStatus = 0;
        java.lang.String entityUserorderid = null;
        java.lang.String statusTextAndroidStringIdphotoYfkStatusTextAndroidStringIdphotoWfkString = null;
        java.lang.String statusTextAndroidStringIdphotoYfkStatusTextAndroidStringIdphotoWfkStatusTextAndroidStringIdphotoYsxEntityStatusEqualsThree = null;
        boolean entityStatusEqualsZero = false;
        java.lang.String entityFormat = null;
        boolean entityStatusEqualsThree = false;
        java.lang.String entityAddtime = null;
        OrderEntity entity = mEntity;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null entity the status stays 0 and the other three texts stay null, so the
            // item shows the idphoto_wfk string.
            if (entity != null) {
                // read entity.status
                entityStatus = entity.getStatus();
                // read entity.addtime
                entityAddtime = entity.getAddtime();
                // read entity.format
                entityFormat = entity.getFormat();
                // read entity.userorderid
                entityUserorderid = entity.getUserorderid();
            }


            // read entity.status == 3
            entityStatusEqualsThree = (entityStatus) == (3);
            if ((dirtyFlags & 0x3L) != 0) {
                if (entityStatusEqualsThree) {
                    // Bits 0x4 to 0x20 exist only in this local copy and record which branch of
                    // the status expression is needed: 0x8 for status 3, 0x4 for any other status.
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        // Reached only when the status is not 3. For status 3 this string is never looked up and
        // stays null.
        if ((dirtyFlags & 0x4L) != 0) {

            // read entity.status == 0
            entityStatusEqualsZero = (entityStatus) == (0);
            if ((dirtyFlags & 0x4L) != 0) {
                if (entityStatusEqualsZero) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read entity.status == 0 ? @string/idphoto_wfk : @string/idphoto_yfk
            statusTextAndroidStringIdphotoYfkStatusTextAndroidStringIdphotoWfkString = (entityStatusEqualsZero ? statusText.getResources().getString(R.string.idphoto_wfk) : statusText.getResources().getString(R.string.idphoto_yfk));
        }
        if (((dirtyFlags & 0x3L) != 0)) {


            // read entity.status == 3 ? @string/idphoto_ysx : entity.status == 0 ? @string/idphoto_wfk : @string/idphoto_yfk
            statusTextAndroidStringIdphotoYfkStatusTextAndroidStringIdphotoWfkStatusTextAndroidStringIdphotoYsxEntityStatusEqualsThree = ((entityStatusEqualsThree) ? (statusText.getResources().getString(R.string.idphoto_ysx)) : statusTextAndroidStringIdphotoYfkStatusTextAndroidStringIdphotoWfkString);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four texts are rewritten together whenever the entity changed or everything was
            // invalidated.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, entityUserorderid);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.formatText, entityFormat);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextAndroidStringIdphotoYfkStatusTextAndroidStringIdphotoWfkStatusTextAndroidStringIdphotoYsxEntityStatusEqualsThree);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, entityAddtime);
        }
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 0x2 alone passes the 0x3 check that
            // recomputes every text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
