/*
 * Concrete binding that wires the user detail rows to the click commands of a UserDetailViewModel.
 * The constructor sorts the fifteen views found by mapBindings into fields, clears the tags of the
 * tag-located ones and calls invalidateAll so the first pass runs. setViewModel and invalidateAll
 * each set a bit in mDirtyFlags and request a rebind; executeBindings takes and clears those bits
 * under the lock, then hands six commands to ViewAdapter.onClickCommand, one per clickable view.
 * The view model's fields are not observed, so a command replaced inside it is applied only after
 * setViewModel or invalidateAll runs again.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.viewmodel.UserDetailViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class IdphotoActivityUserDetailBindingImpl extends IdphotoActivityUserDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 14 are located by id; the clickable views in slots 1 to 6 are not listed
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_head, 7);
        sViewsWithIds.put(R.id.iv_head, 8);
        sViewsWithIds.put(R.id.tv_nicheng, 9);
        sViewsWithIds.put(R.id.tv_phone, 10);
        sViewsWithIds.put(R.id.tv_qingchu_huancun, 11);
        sViewsWithIds.put(R.id.tv_lianxikefu, 12);
        sViewsWithIds.put(R.id.tv_yysm, 13);
        sViewsWithIds.put(R.id.view_zhuxiao, 14);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public IdphotoActivityUserDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 0 is the root, 1 to 14 are the views cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private IdphotoActivityUserDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order. For example, layoutPrivacy comes from slot 5 while
        // llHead comes from slot 7.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[8]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[12]
            , (AppCompatTextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (AppCompatTextView) bindings[6]
            , (TextView) bindings[13]
            , (View) bindings[14]
            );
        // Exactly the views in slots 0 to 6 have their tags cleared; the views found by id keep
        // theirs.
        this.layoutPrivacy.setTag(null);
        this.layoutPraise.setTag(null);
        this.layoutService.setTag(null);
        this.layoutClearCache.setTag(null);
        this.layoutLogout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLogin.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass passes null commands to every clickable view even if no view
        // model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping a pending 0x1, which is harmless because the
                // 0x3 mask in executeBindings covers both bits.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.entity is the only id accepted; a value of another type makes the cast throw
        // ClassCastException.
        if (BR.entity == variableId) {
            setViewModel((UserDetailViewModel) variable);
        }
        else {
            // Any other id leaves the binding unchanged and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserDetailViewModel ViewModel) {
        // The field is written before the flag, so the pass scheduled below reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll: before the first pass the flags become
            // 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setViewModel arriving during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserDetailViewModel viewModel = mViewModel;
        BindingCommand viewModelPrivacyCommand = null;
        BindingCommand viewModelClearCacheCommand = null;
        BindingCommand viewModelContactCommand = null;
        BindingCommand viewModelLoginCheckCommand = null;
        BindingCommand viewModelPraiseCommand = null;
        BindingCommand viewModelLogoutCommand = null;
        // Runs when either the view model or the initial flag is set. With a null view model,
        // every command stays null and is still passed to onClickCommand.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read the view model's click commands
                    viewModelPrivacyCommand = viewModel.privacyCommand;
                    viewModelClearCacheCommand = viewModel.clearCacheCommand;
                    viewModelContactCommand = viewModel.contactCommand;
                    viewModelLoginCheckCommand = viewModel.loginCheckCommand;
                    viewModelPraiseCommand = viewModel.praiseCommand;
                    viewModelLogoutCommand = viewModel.logoutCommand;
                }

                // Pairs each view with a command; the service row gets contactCommand and the
                // login text gets loginCheckCommand.
                ViewAdapter.onClickCommand(this.layoutPrivacy, viewModelPrivacyCommand, false);
                ViewAdapter.onClickCommand(this.layoutPraise, viewModelPraiseCommand, false);
                ViewAdapter.onClickCommand(this.layoutService, viewModelContactCommand, false);
                ViewAdapter.onClickCommand(this.layoutClearCache, viewModelClearCacheCommand, false);
                ViewAdapter.onClickCommand(this.layoutLogout, viewModelLogoutCommand, false);
                ViewAdapter.onClickCommand(this.tvLogin, viewModelLoginCheckCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
