/*
 * Wires the private policy layout. It finds the root LinearLayout, the WebView and the included
 * title bar binding, and binds no values of its own. executeBindings and invalidateAll only pass
 * work on to the title bar binding. hasPendingBindings also asks that binding, so a change pending
 * in the title bar keeps this binding pending.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.R;
import cn.garnetro.module.identification.BR;

public class IntegralActivityPrivatePolicyBindingImpl extends IntegralActivityPrivatePolicyBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        // Root slot 0 contains the base_layout_app_titlebar include, whose binding goes into slot
        // 1. That layout id comes from the library R imported above, while the WebView id below
        // comes from the module's own R.
        sIncludes.setIncludes(0, new String[]{"base_layout_app_titlebar"}, new int[]{1}, new int[]{R.layout.base_layout_app_titlebar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.garnetro.module.identification.R.id.webView, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public IntegralActivityPrivatePolicyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the include and the WebView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IntegralActivityPrivatePolicyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the title bar binding, is handled at id 0.
        super(bindingComponent, root, 1
                , (cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding) bindings[1]
                , (android.webkit.WebView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitlebar((cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitlebar(cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding Titlebar, int fieldId) {
        // Only a change reported for the whole title bar binding marks this binding dirty. Changes
        // to single fields are ignored.
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared, but nothing here reads them afterwards.
            mDirtyFlags = 0;
        }
        // Runs the title bar's own pending bindings in the same pass as this one.
        ViewDataBinding.executeBindingsOn(titlebar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Passes the call on so that the included title bar also redoes all of its bindings.
        titlebar.invalidateAll();
        requestRebind();
    }
}
