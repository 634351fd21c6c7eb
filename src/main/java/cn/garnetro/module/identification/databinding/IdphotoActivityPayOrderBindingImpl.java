/*
 * Wires the pay button and the two payment-method rows to commands on PayOrderViewModel and drives
 * the included title bar binding together with its own. Setters and title bar notifications set
 * dirty bits. executeBindings takes and clears them, rebinds click commands only when the view
 * model bits are set, and then runs the title bar's own pending bindings. invalidateAll and
 * hasPendingBindings also reach into the title bar, so both bindings behave as one unit.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.garnetro.library.mvvmbase.R;
import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.viewmodel.PayOrderViewModel;

public class IdphotoActivityPayOrderBindingImpl extends IdphotoActivityPayOrderBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdMap;
  static {
    // Size 12 matches the mapBindings count below. The title bar include sits under the root (slot
    // 0) and takes slot 4.
    includedLayouts = new ViewDataBinding.IncludedLayouts(12);
    includedLayouts.setIncludes(0,
          new String[]{"base_layout_app_titlebar"},
          new int[]{4},
          new int[]{R.layout.base_layout_app_titlebar});
    // Views with ids but no bindings take slots 5 to 11. The root, the two rows and the pay button
    // hold slots 0 to 3, and the include holds slot 4.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(cn.garnetro.module.identification.R.id.ll_fail, 5);
    viewIdMap.put(cn.garnetro.module.identification.R.id.tv_userid, 6);
    viewIdMap.put(cn.garnetro.module.identification.R.id.tv_fail, 7);
    viewIdMap.put(cn.garnetro.module.identification.R.id.tv_money, 8);
    viewIdMap.put(cn.garnetro.module.identification.R.id.checkboxzhifubao, 9);
    viewIdMap.put(cn.garnetro.module.identification.R.id.checkboxWeixin, 10);
    viewIdMap.put(cn.garnetro.module.identification.R.id.view_divider, 11);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public IdphotoActivityPayOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
  }
  private IdphotoActivityPayOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 reserves field 0 for the title bar, which onFieldChange handles.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[3]
        , (android.widget.CheckBox) bindings[10]
        , (android.widget.CheckBox) bindings[9]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding) bindings[4]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[11]
        );
    // Only the root and the three views with click bindings carry tags that need clearing.
    this.btnPay.setTag(null);
    this.llWechat.setTag(null);
    this.llAlipay.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    // Invalidates the title bar as well, so a full refresh also redraws it.
    titlebarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work even when only the title bar is dirty, so a request to run pending
    // bindings also covers the title bar.
    if (titlebarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.entity is accepted. Any other id returns false and leaves the view model unchanged.
    if (BR.entity == variableId) {
      setPayOrderViewModel((PayOrderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPayOrderViewModel(@Nullable PayOrderViewModel PayOrderViewModel) {
    this.payOrderViewModel = PayOrderViewModel;
    synchronized(this) {
      // Sets 0x2, which executeBindings tests with mask 0x6.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.entity);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is the title bar; any other local field id returns false.
        return onChangeTitlebar((cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitlebar(cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding Titlebar, int fieldId) {
        // Only a change reported with BR.all marks bit 0x1. A change to a single property of the
        // title bar returns false.
        if (fieldId == BR.all) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.garnetro.library.mvvmbase.binding.command.BindingCommand entityPayByWechat = null;
    cn.garnetro.library.mvvmbase.binding.command.BindingCommand entityPayByAlipay = null;
    cn.garnetro.module.identification.viewmodel.PayOrderViewModel entity = payOrderViewModel;
    cn.garnetro.library.mvvmbase.binding.command.BindingCommand entityPayCommand = null;

    // Reads the three commands only when the view model changed or everything was invalidated. A
    // null view model leaves them null.
    if ((dirtyFlags & 0x6L) != 0) {
        if(entity != null) {
            // read entity.payByWechat
            entityPayByWechat = entity.payByWechat;
            // read entity.payByAlipay
            entityPayByAlipay = entity.payByAlipay;
            // read entity.submitPayment
            entityPayCommand = entity.submitPayment;
        }
    }

    if ((dirtyFlags & 0x6L) != 0) {
        // btnPay gets submitPayment, llWechat gets payByWechat and llAlipay gets payByAlipay. The
        // rows receive the clicks, not the check boxes inside them.
        ViewAdapter.onClickCommand(this.btnPay, entityPayCommand, false);
        ViewAdapter.onClickCommand(this.llWechat, entityPayByWechat, false);
        ViewAdapter.onClickCommand(this.llAlipay, entityPayByAlipay, false);
    }
        // Runs on every pass, even with no local bit set, because the title bar keeps its own
        // dirty state.
        executeBindingsOn(titlebarBinding);
  }
  // dirty flags: 0x1 title bar, 0x2 view model, 0x4 invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
