/*
 * Builds the idphoto_activity_main binding from three slots: the root FrameLayout at 0, the
 * included bottom bar binding at 1 and fl_content at 2. A binding pass clears this binding's flags
 * and runs the bottom bar's pass, and invalidateAll and hasPendingBindings reach down to the
 * bottom bar too. setVariable accepts any id, since the layout has no variables.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.R;

public class IdphotoActivityMainBindingImpl extends IdphotoActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  @Nullable
  private static final SparseIntArray viewIdMap;
  static {
      INCLUDES = new ViewDataBinding.IncludedLayouts(3);
      // The include sits inside the slot-0 view, and its binding goes to slot 1, built from
      // idphoto_activity_bottom_main.
      INCLUDES.setIncludes(0, new String[] {"idphoto_activity_bottom_main"},
              new int[] {1},
              new int[] {R.layout.idphoto_activity_bottom_main});
      viewIdMap = new SparseIntArray();
      viewIdMap.put(R.id.fl_content, 2);
  }

  /**
   * 0x1 records a change reported by layoutBottom. 0x2 is the value written by invalidateAll().
   */
  private long mDirtyFlags = -1L;

  public IdphotoActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent
          , @NonNull View root) {
    // Three slots: root, bottom bar binding and fl_content.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, viewIdMap));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = -1;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // This layout's own pass consists only of running the bottom bar's pass.
        executeBindingsOn(layoutBottom);
  }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings in the bottom bar also count as pending here.
        if (layoutBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
            // Resets the bottom bar too, before requestRebind() is called.
            layoutBottom.invalidateAll();
        
        requestRebind();
        
    }

  private IdphotoActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 2 becomes flContent, slot 0 becomes root and slot 1 becomes layoutBottom; a local
      // field count of 1 reserves field 0 for layoutBottom.
      super(bindingComponent, root, 1, (FrameLayout) bindings[2], (FrameLayout) bindings[0], (IdphotoActivityBottomMainBinding) bindings[1]);
      // this.root was assigned from slot 0 by the superclass constructor, so only its tag is cleared here.
      this.root.setTag(null);
      setRootTag(root);
      // Runs last, after the root tag is set, and also invalidates layoutBottom.
      invalidateAll();
  }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is layoutBottom, contained through setContainedBinding but never registered.
                return onChangeBottomMain((IdphotoActivityBottomMainBinding) object, fieldId);
            default: return false;
        }
    }
    
    private boolean onChangeBottomMain(IdphotoActivityBottomMainBinding BottomMain, int fieldId) {
        // Only BR.all marks this binding dirty; other field ids return false and change nothing.
        if (fieldId == BR.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // Returns true for any id without using the value.
            return true;
    }
}
