/*
 * Builds the idphoto_activity_lianxi_kefu binding from three slots: the root LinearLayout at 0,
 * the included title bar binding at 1 and the RecyclerView at 2. Its own binding passes set
 * nothing in this layout and only forward to the title bar through executeBindingsOn.
 * invalidateAll and hasPendingBindings also reach the title bar. setVariable routes BR.entity to
 * setViewModel, which stores the view model without scheduling a pass.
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

import cn.garnetro.library.mvvmbase.R;
import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.viewmodel.IdPhotoMineFragmentViewModel;

public class IdphotoActivityLianxiKefuBindingImpl extends IdphotoActivityLianxiKefuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  @Nullable
  private static final SparseIntArray viewIdMap;
  static {
      INCLUDES = new ViewDataBinding.IncludedLayouts(3);
      // Index 0 says the include sits inside the view in slot 0, and its binding is placed in slot
      // 1 using the library's base_layout_app_titlebar layout.
      INCLUDES.setIncludes(0, new String[] {"base_layout_app_titlebar"},
              new int[] {1},
              new int[] {R.layout.base_layout_app_titlebar});
      viewIdMap = new SparseIntArray();
      // Fully qualified because the imported R belongs to the library, not this module.
      viewIdMap.put(cn.garnetro.module.identification.R.id.recyclerView, 2);
  }

  /**
   * Bit 0x1 is set when the title bar reports a change. 0x4 is the value invalidateAll() writes.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final LinearLayout root;

  public IdphotoActivityLianxiKefuBindingImpl(@Nullable DataBindingComponent bindingComponent
          , @NonNull View root) {
    // Three slots: root, title bar binding and recycler view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, viewIdMap));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = -1;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // Runs the title bar's own pending pass as part of this one.
        executeBindingsOn(titlebar);
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // Any other id returns false, telling the caller this layout has no such variable.
            // A value of the wrong type throws ClassCastException here.
            if (BR.entity == variableId) {
                this.setViewModel((IdPhotoMineFragmentViewModel)variable);
                return true;
            }
        return false;
    }
    
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending title bar counts as pending here, even when this binding's flags are 0.
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
            // Also resets the title bar before requestRebind() is called.
            titlebar.invalidateAll();
        
        requestRebind();
        
    }

  private IdphotoActivityLianxiKefuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 1 reserves field 0 for the title bar, which matches the case in
      // onFieldChange.
      super(bindingComponent, root, 1, (RecyclerView) bindings[2], (BaseLayoutAppTitlebarBinding) bindings[1]);
      this.root = (LinearLayout) bindings[0];
      this.root.setTag(null);
      setRootTag(root);
      // Called last, so the first pass is scheduled only after root and both superclass fields are
      // set.
      invalidateAll();
  }
    
    @Override
    public void setViewModel(@Nullable IdPhotoMineFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the title bar, contained through setContainedBinding but never registered.
            case 0 :
                return onChangeTitlebar((BaseLayoutAppTitlebarBinding) object, fieldId);
            default: return false;
        }
    }
    
    private boolean onChangeTitlebar(BaseLayoutAppTitlebarBinding Titlebar, int fieldId) {
        // Only a BR.all change counts; any other field id leaves the flags untouched and returns
        // false.
        if (fieldId == BR.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
}
