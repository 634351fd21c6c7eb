/*
 * Concrete binding for the title bar. The constructor maps the inflated view tree into three
 * slots, keeps references to them, and schedules one rebind pass. With no variables or
 * expressions, that pass only clears the dirty flag, so the binding is just a holder for the root,
 * back icon and title views.
 */
package cn.garnetro.library.mvvmbase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.R;

public class BaseLayoutAppTitlebarBindingImpl extends BaseLayoutAppTitlebarBinding {

    /**
     * No included layouts, so mapBindings maps only views that belong directly to this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 the root, 1 base_iv_back, 2 base_tv_title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.base_iv_back, 1);
        sViewsWithIds.put(R.id.base_tv_title, 2);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    // dirty flag: 0x1 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BaseLayoutAppTitlebarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two views with ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BaseLayoutAppTitlebarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the "layout/base_layout_app_titlebar_0" tag that DataBinderMapperImpl checked,
        // now that mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a pass, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until the next executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables: every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions: a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
