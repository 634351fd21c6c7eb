/*
 * Keeps the supplement screen's views in step with a UserSupplementViewModel. Five observable
 * fields feed the user name, the two inputs, the send control's text and its enabled state, and
 * five commands feed the click handlers and input watchers. Each field, the view model itself and
 * a full invalidation own one bit of mDirtyFlags. Notifications set bits under a lock, and
 * executeBindings later rereads and reapplies only what the set bits cover. The bit numbers, the
 * local field ids passed to updateRegistration and the shift in onFieldChange must stay aligned.
 */
package cn.garnetro.login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.login.BR;
import cn.garnetro.login.viewmodel.UserSupplementViewModel;

/**
 * Slots: 0 root, 1 ivClose, 2 tvUserName, 3 etPhone, 4 etCode, 5 tvSendCode, 6 tvBind (each found
 * by its binding_N tag).
 */
public class UserloginActivityUserSuppleBindingImpl extends UserloginActivityUserSuppleBinding {

    /**
     * Every view is found by its tag in mapBindings; nothing is included and nothing is looked up
     * by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /* dirty flags: 0x1 viewModel.userName, 0x2 viewModel.phone, 0x4 viewModel.code,
       0x8 viewModel.countdownText, 0x10 viewModel.canResend, 0x20 viewModel, 0x40 invalidate all */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * 7 is the slot count, covering slots 0 to 6.
     */
    public UserloginActivityUserSuppleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UserloginActivityUserSuppleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, numbered like the flags: userName, phone, code, countdownText, canResend.
        super(bindingComponent, root, 5
            , (EditText) bindings[4]
            , (EditText) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        // Frees the binding_N tags that mapBindings matched on; the root then carries this binding
        // through setRootTag.
        this.etCode.setTag(null);
        this.etPhone.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBind.setTag(null);
        this.tvSendCode.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // Sets 0x40 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is in every mask in executeBindings (0x60 and 0x61 through 0x70), so one full
            // pass rereads and reapplies everything.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pass is pending while any bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // viewModel is this layout's only variable; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((UserSupplementViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable UserSupplementViewModel ViewModel) {
        // Bit 0x20 is in every mask, so a new view model refreshes all five fields, re-registers
        // them and rebinds every command.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field n sets flag 1 << n; only whole-value changes (BR.all) are reported by the fields.
        if (localFieldId >= 0 && localFieldId < 5 && fieldId == BR.all) {
            // Example: a countdownText change arrives as field 3 and sets 1 << 3 = 0x8. Only the
            // 0x68 mask includes that bit, so the next pass updates just tvSendCode's text. Ids
            // outside 0 to 4, and partial changes, return false and schedule nothing.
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
        // Snapshots and clears the flags atomically; bits set while the pass runs survive and
        // trigger a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserSupplementViewModel viewModel = mViewModel;
        ObservableField<String> viewModelUserName = null;
        ObservableField<String> viewModelPhone = null;
        ObservableField<String> viewModelCode = null;
        ObservableField<String> viewModelCountdownText = null;
        ObservableBoolean viewModelCanResend = null;
        java.lang.String viewModelUserNameGet = null;
        java.lang.String viewModelPhoneGet = null;
        java.lang.String viewModelCodeGet = null;
        java.lang.String viewModelCountdownTextGet = null;
        boolean viewModelCanResendGet = false;
        BindingCommand viewModelCloseCommand = null;
        BindingCommand viewModelSendCodeCommand = null;
        BindingCommand viewModelBindCommand = null;
        BindingCommand<String> viewModelPhoneChangedCommand = null;
        BindingCommand<String> viewModelCodeChangedCommand = null;

        // Commands are read only for a new view model or a full invalidation.
        if ((dirtyFlags & 0x60L) != 0) {
            if (viewModel != null) {
                // read the view model's commands
                viewModelCloseCommand = viewModel.closeCommand;
                viewModelSendCodeCommand = viewModel.sendCodeCommand;
                viewModelBindCommand = viewModel.bindCommand;
                viewModelPhoneChangedCommand = viewModel.phoneChangedCommand;
                viewModelCodeChangedCommand = viewModel.codeChangedCommand;
            }
        }
        // 0x61 covers a full invalidation, a new view model, or a userName change (field 0).
        if ((dirtyFlags & 0x61L) != 0) {
            if (viewModel != null) {
                viewModelUserName = viewModel.userName;
            }
            // Registers field 0 even when it is null, so a field from an earlier view model stops
            // notifying. The id must equal the bit 0x1 that onFieldChange sets for it.
            updateRegistration(0, viewModelUserName);
            if (viewModelUserName != null) {
                viewModelUserNameGet = viewModelUserName.get();
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            if (viewModel != null) {
                viewModelPhone = viewModel.phone;
            }
            updateRegistration(1, viewModelPhone);
            if (viewModelPhone != null) {
                viewModelPhoneGet = viewModelPhone.get();
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            if (viewModel != null) {
                viewModelCode = viewModel.code;
            }
            updateRegistration(2, viewModelCode);
            if (viewModelCode != null) {
                viewModelCodeGet = viewModelCode.get();
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            if (viewModel != null) {
                viewModelCountdownText = viewModel.countdownText;
            }
            updateRegistration(3, viewModelCountdownText);
            if (viewModelCountdownText != null) {
                viewModelCountdownTextGet = viewModelCountdownText.get();
            }
        }
        // canResend is field 4, bit 0x10; with no view model, the enabled value stays false.
        if ((dirtyFlags & 0x70L) != 0) {
            if (viewModel != null) {
                viewModelCanResend = viewModel.canResend;
            }
            updateRegistration(4, viewModelCanResend);
            if (viewModelCanResend != null) {
                viewModelCanResendGet = viewModelCanResend.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.tvUserName, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.etCode, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.tvSendCode, viewModelCountdownTextGet);
        }
        // tvSendCode carries both the countdown text set above and this enabled state; with no
        // view model it ends up disabled.
        if ((dirtyFlags & 0x70L) != 0) {
            this.tvSendCode.setEnabled(viewModelCanResendGet);
        }
        // Skipped for field-only changes, whose command locals stay null, so the existing watchers
        // and click handlers are not replaced by null.
        if ((dirtyFlags & 0x60L) != 0) {
            cn.garnetro.library.mvvmbase.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.etPhone, viewModelPhoneChangedCommand);
            cn.garnetro.library.mvvmbase.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.etCode, viewModelCodeChangedCommand);
            ViewAdapter.onClickCommand(this.ivClose, viewModelCloseCommand, false);
            ViewAdapter.onClickCommand(this.tvSendCode, viewModelSendCodeCommand, false);
            ViewAdapter.onClickCommand(this.tvBind, viewModelBindCommand, false);
        }
    }
}
