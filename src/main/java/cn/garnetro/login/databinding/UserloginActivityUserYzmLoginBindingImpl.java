/*
 * Keeps the code-entry screen in step with a UserYzmLoginViewModel. Four observable fields drive
 * the send tip, the code input, the resend text and whether resend is enabled, while the commands
 * and a digit adapter are attached when the view model changes. Notifications set bits in
 * mDirtyFlags under a lock, and executeBindings later applies only the parts those bits cover. The
 * digit grid's four-column layout manager is installed only on a full invalidation.
 */
package cn.garnetro.login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.login.BR;
import cn.garnetro.login.view.adapter.YzmNumberAdapter;
import cn.garnetro.login.viewmodel.UserYzmLoginViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Slots: 0 root, 1 ivClose, 2 tvSendTip, 3 rvNumber, 4 etCode, 5 tvResend (each found by its
 * binding_N tag).
 */
public class UserloginActivityUserYzmLoginBindingImpl extends UserloginActivityUserYzmLoginBinding {

    /**
     * Every view is found by its tag; there are no includes and no id lookups.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /* dirty flags: 0x1 viewModel.sendTip, 0x2 viewModel.code, 0x4 viewModel.countdownText,
       0x8 viewModel.canResend, 0x10 viewModel, 0x20 invalidate all */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * 6 slots, 0 to 5, one per tagged view.
     */
    public UserloginActivityUserYzmLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserloginActivityUserYzmLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, numbered like the flags: sendTip, code, countdownText, canResend.
        super(bindingComponent, root, 4
            , (EditText) bindings[4]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        // Frees the binding_N tags used for lookup; setRootTag then links this binding to the
        // root.
        this.etCode.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvNumber.setTag(null);
        this.tvResend.setTag(null);
        this.tvSendTip.setTag(null);
        setRootTag(root);
        // Sets 0x20 and schedules the first pass, which also installs the grid layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the only bit the layout-manager mask tests, so only this path installs the
            // layout manager; the bit also passes every other mask.
            mDirtyFlags = 0x20L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((UserYzmLoginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable UserYzmLoginViewModel ViewModel) {
        // 0x10 reaches every mask except 0x20, so a new view model rebinds the fields, the
        // commands and the adapter but keeps the existing layout manager.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field n sets flag 1 << n; only whole-value changes (BR.all) are reported by the fields.
        if (localFieldId >= 0 && localFieldId < 4 && fieldId == BR.all) {
            // Example: a code change arrives as field 1 and sets 1 << 1 = 0x2. Only the 0x32 mask
            // includes that bit, so just etCode is updated. Ids outside 0 to 3, and partial
            // changes, return false.
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step; bits set during the pass schedule
        // another.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserYzmLoginViewModel viewModel = mViewModel;
        ObservableField<String> viewModelSendTip = null;
        ObservableField<String> viewModelCode = null;
        ObservableField<String> viewModelCountdownText = null;
        ObservableBoolean viewModelCanResend = null;
        java.lang.String viewModelSendTipGet = null;
        java.lang.String viewModelCodeGet = null;
        java.lang.String viewModelCountdownTextGet = null;
        boolean viewModelCanResendGet = false;
        BindingCommand viewModelCloseCommand = null;
        BindingCommand viewModelSendCodeCommand = null;
        BindingCommand<String> viewModelCodeChangedCommand = null;
        YzmNumberAdapter viewModelNumberAdapter = null;

        // 0x30: the commands and the digit adapter are reread only on a new view model or a full
        // invalidation.
        if ((dirtyFlags & 0x30L) != 0) {
            if (viewModel != null) {
                // read the view model's commands and digit adapter
                viewModelCloseCommand = viewModel.closeCommand;
                viewModelSendCodeCommand = viewModel.sendCodeCommand;
                viewModelCodeChangedCommand = viewModel.codeChangedCommand;
                viewModelNumberAdapter = viewModel.numberAdapter;
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                viewModelSendTip = viewModel.sendTip;
            }
            // Field id 0 must match bit 0x1; registering null detaches a field left over from an
            // earlier view model.
            updateRegistration(0, viewModelSendTip);
            if (viewModelSendTip != null) {
                viewModelSendTipGet = viewModelSendTip.get();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
                viewModelCode = viewModel.code;
            }
            updateRegistration(1, viewModelCode);
            if (viewModelCode != null) {
                viewModelCodeGet = viewModelCode.get();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                viewModelCountdownText = viewModel.countdownText;
            }
            updateRegistration(2, viewModelCountdownText);
            if (viewModelCountdownText != null) {
                viewModelCountdownTextGet = viewModelCountdownText.get();
            }
        }
        // canResend is field 3, bit 0x8; with no view model, resend ends up disabled.
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                viewModelCanResend = viewModel.canResend;
            }
            updateRegistration(3, viewModelCanResend);
            if (viewModelCanResend != null) {
                viewModelCanResendGet = viewModelCanResend.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.tvSendTip, viewModelSendTipGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Equal text is not set again, so typing keeps its cursor; a cleared code empties the
            // input.
            TextViewBindingAdapter.setText(this.etCode, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.tvResend, viewModelCountdownTextGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.tvResend.setEnabled(viewModelCanResendGet);
        }
        // Skipped for field-only changes, whose command locals stay null, so the watchers, the
        // handlers and the adapter are kept rather than cleared.
        if ((dirtyFlags & 0x30L) != 0) {
            cn.garnetro.library.mvvmbase.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.etCode, viewModelCodeChangedCommand);
            ViewAdapter.onClickCommand(this.ivClose, viewModelCloseCommand, false);
            ViewAdapter.onClickCommand(this.tvResend, viewModelSendCodeCommand, false);
            // The adapter comes from the view model, so replacing the view model swaps the digit
            // boxes' adapter.
            this.rvNumber.setAdapter(viewModelNumberAdapter);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // four digit boxes in one row, set once on the first binding
            BindingRecyclerViewAdapters.setLayoutManager(this.rvNumber, LayoutManagers.grid(4));
        }
    }
}
