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
import cn.garnetro.module.identification.view.adapter.MoreSizeAdapter;
import cn.garnetro.module.identification.viewmodel.MoreSizeViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class IdphotoActivityMoreSizeBindingImpl extends IdphotoActivityMoreSizeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  @Nullable
  private static final SparseIntArray viewIdMap;
  static {
      // Slots: 0 is the root, 1 is recyclerView, and 2 is the included title bar. recyclerView has
      // no viewIdMap entry and is reached by slot alone. Its slot differs from the kefu layout,
      // where it is 2.
      INCLUDES = new ViewDataBinding.IncludedLayouts(3);
      INCLUDES.setIncludes(0, new String[] {"base_layout_app_titlebar"},
              new int[] {2},
              new int[] {R.layout.base_layout_app_titlebar});
      viewIdMap = null;
  }

  @NonNull
  private final LinearLayout root;
  @NonNull
  private final RecyclerView recyclerView;

  public IdphotoActivityMoreSizeBindingImpl(@Nullable DataBindingComponent bindingComponent
          , @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, viewIdMap));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = -1;
    // Reads and clears the flags under the lock, so a change made during this pass is kept for the
    // next one.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
      MoreSizeAdapter entityMoreSizeAdapter = null;
      MoreSizeViewModel entity = mViewModel;
  
      // Bit 0x1 means the title bar changed, 0x2 means the view model was replaced, and 0x4 is the
      // value from invalidateAll(). Mask 0x6 reloads the adapter on either of the last two. Example: after
      // setViewModel alone the flags are 0x2, so 0x2 & 0x6 = 2 reloads the adapter, while 0x2 &
      // 0x4 = 0 leaves the layout manager alone.
      if ((dirtyFlags & 0x6L) != 0) {
  
                  if (entity != null) {
                      // read entity.moreSizeAdapter
                      entityMoreSizeAdapter = entity.moreSizeAdapter;
                  }
      }
      if ((dirtyFlags & 0x4L) != 0) {
          // Runs only when 0x4 is set, so the linear layout manager is installed after invalidateAll() and not
          // on every view model change.
          BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
      }
      if ((dirtyFlags & 0x6L) != 0) {
          // With a null view model the adapter is null, so the list is left with no adapter.
          this.recyclerView.setAdapter(entityMoreSizeAdapter);
      }
      executeBindingsOn(titlebar);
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
        // 4 is the bit that installs the layout manager in executeBindings().
        synchronized (this) {
            mDirtyFlags = 4;
        }
            titlebar.invalidateAll();
        
        requestRebind();
        
    }

  private IdphotoActivityMoreSizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1, (BaseLayoutAppTitlebarBinding) bindings[2]);
      this.root = (LinearLayout) bindings[0];
      this.root.setTag(null);
      this.recyclerView = (RecyclerView) bindings[1];
      this.recyclerView.setTag(null);
      setRootTag(root);
      invalidateAll();
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
          if (BR.entity == variableId) {
              this.setViewModel((MoreSizeViewModel)variable);
              return true;
          }
      return false;
  }
  
  /**
   * Declared after the constructor but still set before invalidateAll() runs there, since field initializers
   * run after super() returns and before the rest of any constructor body.
   */
  private long mDirtyFlags = -1L;

    @Override
    public void setViewModel(@Nullable MoreSizeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The flag is set under the lock before notifyPropertyChanged() and requestRebind() are called, so the next executeBindings() sees
            // 0x2 and reloads the adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitlebar((BaseLayoutAppTitlebarBinding) object, fieldId);
            default: return false;
        }
    }
    
    private boolean onChangeTitlebar(BaseLayoutAppTitlebarBinding Titlebar, int fieldId) {
        if (fieldId == BR.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
}
