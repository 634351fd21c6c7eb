/*
 * Fills the order detail screen from an OrderEntity and wires three clickable views to commands on
 * an OrderDetailViewModel. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and redraws only the
 * views that depend on the changed input. An entity change rewrites six text views, three of which
 * switch between two string resources depending on whether status is 0. Nothing is observed, so
 * edits made inside either object appear only after its setter is called again.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.model.entity.OrderEntity;
import cn.garnetro.module.identification.viewmodel.OrderDetailViewModel;

public class IdphotoActivityOrderDetailBindingImpl extends IdphotoActivityOrderDetailBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdMap;
  static {
    includedLayouts = null;
    // These views have ids but no bindings. mapBindings puts them in slots 8 to 11, after the root
    // in slot 0, ivBack in slot 1 and the six bound text views in slots 2 to 7.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.rl_titlebar, 8);
    viewIdMap.put(R.id.tv_titlebar_title, 9);
    viewIdMap.put(R.id.iv_icon, 10);
    viewIdMap.put(R.id.iv_icon_print, 11);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.TextView mboundView6;
  @NonNull
  private final android.widget.TextView mboundView7;

  public IdphotoActivityOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the total slot count, 0 through 11. It must cover the highest index used in viewIdMap.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
  }
  private IdphotoActivityOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because no observable object is watched. The slot index given for
    // each view must match viewIdMap and the layout's tags.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    // Clears the binding tags that mapBindings used to find these views. setRootTag then links
    // root to this binding.
    this.ivBack.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    setRootTag(root);
    // Ends construction with the whole layout dirty, so the first executeBindings fills every
    // view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. Bit 0x4 alone passes both the 0x5 and 0x6 tests in
      // executeBindings, so every view is rebound.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is queued but has not run yet.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.spare selects the order entity and BR.entity the view model. Any other id returns false,
    // telling the caller this layout has no such variable.
    if (BR.spare == variableId) {
      setOrderEntity((OrderEntity) variable);
    }
    else if (BR.entity == variableId) {
      setOrderDetailViewModel((OrderDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOrderEntity(@Nullable OrderEntity OrderEntity) {
    // The field is written before the dirty bit is set. executeBindings clears the bits first and
    // then reads the field, so it never acts on the bit without the new value.
    this.orderEntity = OrderEntity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners on this binding, then schedules executeBindings instead of
    // running it now.
    notifyPropertyChanged(BR.spare);
    super.requestRebind();
  }

  @Override
  public void setOrderDetailViewModel(@Nullable OrderDetailViewModel OrderDetailViewModel) {
    this.orderDetailViewModel = OrderDetailViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.entity);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every change reported here is ignored.
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the bits in one locked step. A setter called during this pass sets fresh
      // bits and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int spareStatus = 0;
    boolean spareStatusEqualsZero = false;
    java.lang.String spareAddtime = null;
    java.lang.String spareUserorderid = null;
    java.lang.String spareFormat = null;
    java.lang.String cancelOrDeleteText = null;
    java.lang.String payStateText = null;
    java.lang.String payOrSaveText = null;
    BindingCommand entityCloseCommand = null;
    BindingCommand entityCancelCommand = null;
    BindingCommand entityConfirmCommand = null;
    cn.garnetro.module.identification.model.entity.OrderEntity spare = orderEntity;
    cn.garnetro.module.identification.viewmodel.OrderDetailViewModel entity = orderDetailViewModel;

    // Mask 0x5 means the entity changed (0x1) or everything was invalidated (0x4). Example: status
    // 0 sets mboundView4, 6 and 7 to idphoto_wfk, idphoto_qx_order and idphoto_zf_order. Status 2,
    // or any non-zero status, sets idphoto_yfk, idphoto_delete and idphoto_save_phone.
    if ((dirtyFlags & 0x5L) != 0) {



        // With a null entity every value keeps its default: status 0 and null strings. The four
        // plain texts become empty, and the three switched labels take their status-0 resources.
        if (spare != null) {
          // read spare.status
          spareStatus = spare.getStatus();
          // read spare.addtime
          spareAddtime = spare.getAddtime();
          // read spare.userorderid
          spareUserorderid = spare.getUserorderid();
          // read spare.format
          spareFormat = spare.getFormat();
        }


        // read spare.status == 0
        spareStatusEqualsZero = (spareStatus) == (0);
      if((dirtyFlags & 0x5L) != 0) {
        if(spareStatusEqualsZero) {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
        }
      }


        // read spare.status == 0 ? @string/idphoto_qx_order : @string/idphoto_delete
        cancelOrDeleteText = ((spareStatusEqualsZero) ? (mboundView6.getResources().getString(R.string.idphoto_qx_order)) : (mboundView6.getResources().getString(R.string.idphoto_delete)));
        // read spare.status == 0 ? @string/idphoto_wfk : @string/idphoto_yfk
        payStateText = ((spareStatusEqualsZero) ? (mboundView4.getResources().getString(R.string.idphoto_wfk)) : (mboundView4.getResources().getString(R.string.idphoto_yfk)));
        // read spare.status == 0 ? @string/idphoto_zf_order : @string/idphoto_save_phone
        payOrSaveText = ((spareStatusEqualsZero) ? (mboundView7.getResources().getString(R.string.idphoto_zf_order)) : (mboundView7.getResources().getString(R.string.idphoto_save_phone)));
    }

    // Mask 0x6 means the view model changed (0x2) or everything was invalidated. If the view model
    // is null, all three commands stay null.
    if ((dirtyFlags & 0x6L) != 0) {
        if(entity != null) {
            // read entity.closeCommand
            entityCloseCommand = entity.closeCommand;
            // read entity.cancelCommand
            entityCancelCommand = entity.cancelCommand;
            // read entity.confirmCommand
            entityConfirmCommand = entity.confirmCommand;
        }
    }

    if ((dirtyFlags & 0x6L) != 0) {
        // mboundView6 and mboundView7 always run cancelCommand and confirmCommand, whatever label
        // the status gives them. The same two commands serve both cases.
        ViewAdapter.onClickCommand(this.ivBack, entityCloseCommand, false);
        ViewAdapter.onClickCommand(this.mboundView6, entityCancelCommand, false);
        ViewAdapter.onClickCommand(this.mboundView7, entityConfirmCommand, false);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // Text is written only when an entity bit is set, so a change to the view model alone
        // leaves the order texts as they are.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, spareFormat);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, spareUserorderid);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, payStateText);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, spareAddtime);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, cancelOrDeleteText);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, payOrSaveText);
    }
  }
  // dirty flags: 0x1 order entity, 0x2 view model, 0x4 invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
