/*
 * Wires the login screen's views to a UserLoginViewModel. The phone text follows the view model's
 * observable phone field, and each clickable view, plus the phone input's text watcher, gets its
 * own command from the view model. Changes are recorded as bits in mDirtyFlags under a lock and
 * applied later in a single executeBindings pass. setViewModel and a phone-field change each set
 * their own bit, while invalidateAll sets one bit that satisfies every mask. The constructor must
 * finish mapping the views and clearing their tags before its invalidateAll schedules the first
 * pass.
 */
package cn.garnetro.login.databinding;

import android.databinding.DataBindingComponent;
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
import cn.garnetro.login.viewmodel.UserLoginViewModel;

/**
 * Slots: 0 root, 1 ivClose, 2 etPhone, 3 ivClear, 4 tvYzmLogin, 5 tvOneKeyLogin, 6 tvWechat,
 * 7 tvQq, 8 tvWeibo, 9 tvUserAgreement, 10 tvPrivacyPolicy (each found by its binding_N tag).
 */
public class UserloginActivityUserLoginBindingImpl extends UserloginActivityUserLoginBinding {

    /**
     * There are no included layouts and no views located by id, so mapBindings finds every view by
     * its tag alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags: 0x1 viewModel.phone, 0x2 viewModel, 0x4 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps the 11 tagged views (slots 0 to 10) under root into an array and hands it to the
     * private constructor, which casts each slot into place.
     */
    public UserloginActivityUserLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private UserloginActivityUserLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the view model's phone, watched as field 0.
        super(bindingComponent, root, 1
            , (EditText) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            );
        // Clears the binding_N tags that mapBindings used to find each view, freeing the views'
        // tags; setRootTag then attaches this binding to the root.
        this.etPhone.setTag(null);
        this.ivClear.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvOneKeyLogin.setTag(null);
        this.tvPrivacyPolicy.setTag(null);
        this.tvQq.setTag(null);
        this.tvUserAgreement.setTag(null);
        this.tvWechat.setTag(null);
        this.tvWeibo.setTag(null);
        this.tvYzmLogin.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass; until it runs, the views show only what the
        // layout itself sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing into them. 0x4 alone passes both masks in
            // executeBindings (0x7 and 0x6), so every value is reread; it also overwrites the
            // all-ones starting value.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set after the last pass began, means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // viewModel is the only variable in this layout; returning false tells the caller the id
        // is not used here.
        if (BR.viewModel == variableId) {
            setViewModel((UserLoginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable UserLoginViewModel ViewModel) {
        // Stored before the flag is set so the pass that requestRebind schedules reads the new
        // model. Bit 0x2 makes executeBindings reread the commands and the phone field and
        // re-register the new field.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, through updateRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
        // Only a whole-value change sets bit 0x1; returning true is what makes the data-binding
        // library schedule a rebind.
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change arriving during the pass sets
        // fresh bits and earns another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserLoginViewModel viewModel = mViewModel;
        ObservableField<String> viewModelPhone = null;
        java.lang.String viewModelPhoneGet = null;
        BindingCommand viewModelCloseCommand = null;
        BindingCommand<String> viewModelPhoneChangedCommand = null;
        BindingCommand viewModelClearPhoneCommand = null;
        BindingCommand viewModelYzmLoginCommand = null;
        BindingCommand viewModelOneKeyLoginCommand = null;
        BindingCommand viewModelWechatLoginCommand = null;
        BindingCommand viewModelQqLoginCommand = null;
        BindingCommand viewModelWeiboLoginCommand = null;
        BindingCommand viewModelUserAgreementCommand = null;
        BindingCommand viewModelPrivacyPolicyCommand = null;

        // Example: a typed phone sets only 0x1, so the 0x7 test passes and the text is reread. The
        // 0x6 test fails, so the command locals stay null and the command block below is skipped,
        // which leaves the existing listeners in place.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                // With a null view model every command stays null and is passed on as null to the
                // views below.
                if (viewModel != null) {
                    // read the view model's commands
                    viewModelCloseCommand = viewModel.closeCommand;
                    viewModelPhoneChangedCommand = viewModel.phoneChangedCommand;
                    viewModelClearPhoneCommand = viewModel.clearPhoneCommand;
                    viewModelYzmLoginCommand = viewModel.yzmLoginCommand;
                    viewModelOneKeyLoginCommand = viewModel.oneKeyLoginCommand;
                    viewModelWechatLoginCommand = viewModel.wechatLoginCommand;
                    viewModelQqLoginCommand = viewModel.qqLoginCommand;
                    viewModelWeiboLoginCommand = viewModel.weiboLoginCommand;
                    viewModelUserAgreementCommand = viewModel.userAgreementCommand;
                    viewModelPrivacyPolicyCommand = viewModel.privacyPolicyCommand;
                }
            }
            if (viewModel != null) {
                // read viewModel.phone
                viewModelPhone = viewModel.phone;
            }
            // Registered even when null, so a field of an earlier view model stops notifying.
            updateRegistration(0, viewModelPhone);
            if (viewModelPhone != null) {
                // read viewModel.phone.get()
                viewModelPhoneGet = viewModelPhone.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Equal text is not set again, so the phone typed into etPhone keeps its cursor.
            TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGet);
        }
        // Commands are applied only when the view model changed or everything was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
            cn.garnetro.library.mvvmbase.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.etPhone, viewModelPhoneChangedCommand);
            ViewAdapter.onClickCommand(this.ivClose, viewModelCloseCommand, false);
            ViewAdapter.onClickCommand(this.ivClear, viewModelClearPhoneCommand, false);
            ViewAdapter.onClickCommand(this.tvYzmLogin, viewModelYzmLoginCommand, false);
            ViewAdapter.onClickCommand(this.tvOneKeyLogin, viewModelOneKeyLoginCommand, false);
            ViewAdapter.onClickCommand(this.tvWechat, viewModelWechatLoginCommand, false);
            ViewAdapter.onClickCommand(this.tvQq, viewModelQqLoginCommand, false);
            ViewAdapter.onClickCommand(this.tvWeibo, viewModelWeiboLoginCommand, false);
            ViewAdapter.onClickCommand(this.tvUserAgreement, viewModelUserAgreementCommand, false);
            ViewAdapter.onClickCommand(this.tvPrivacyPolicy, viewModelPrivacyPolicyCommand, false);
        }
    }
}
