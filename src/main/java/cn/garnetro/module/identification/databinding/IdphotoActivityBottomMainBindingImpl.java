/*
 * Concrete binding for the bottom bar layout. viewIdMap gives each view id a slot, mapBindings
 * fills an eight-entry array from the inflated tree, and the private constructor hands slots 1 to
 * 7 to the superclass. With no variables or observed fields, a binding pass only reads and clears
 * the dirty flags.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.module.identification.R;

public class IdphotoActivityBottomMainBindingImpl extends IdphotoActivityBottomMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  @Nullable
  private static final SparseIntArray viewIdMap;
  static {
      INCLUDES = null;
      // The numbers are slot indices that the private constructor reads back; for example
      // R.id.iv_home maps to 3, and bindings[3] becomes ivHome.
      viewIdMap = new SparseIntArray();
      viewIdMap.put(R.id.iv_rec, 1);
    viewIdMap.put(R.id.ll_home, 2);
      viewIdMap.put(R.id.iv_home, 3);
      viewIdMap.put(R.id.tv_home, 4);
    viewIdMap.put(R.id.ll_mine, 5);
      viewIdMap.put(R.id.iv_shenghuo, 6);
      viewIdMap.put(R.id.tv_shenghuo, 7);
  }

  /**
   * Starts with every bit set. The constructor's call to invalidateAll() replaces it before any pass runs.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final FrameLayout root;

  public IdphotoActivityBottomMainBindingImpl(@Nullable DataBindingComponent bindingComponent
          , @NonNull View root) {
    // Eight slots: the root at 0 plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, viewIdMap));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = -1;
    synchronized (this) {
      // The flags are swapped for 0 under the lock, so a concurrent invalidateAll() either lands
      // before the read or leaves its value for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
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
            mDirtyFlags = 1;
        }
        // Schedules a pass; hasPendingBindings() then reports true until executeBindings() clears
        // the flags.
        requestRebind();
        
    }

  private IdphotoActivityBottomMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ImageView) bindings[3], (AppCompatImageView) bindings[1], (ImageView) bindings[6], (LinearLayout) bindings[2], (LinearLayout) bindings[5], (TextView) bindings[4], (TextView) bindings[7]);
      this.root = (FrameLayout) bindings[0];
      this.root.setTag(null);
      // Tags the root view with this binding so the binding can later be looked up from the view.
      setRootTag(root);
      invalidateAll();
  }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // Accepts any id and ignores the value.
            return true;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: return false;
        }
    }
}
