/*
 * Base screen that wires a data-bound layout to a view model and carries out the view model's
 * events. Loading requests show or hide one reusable progress dialog, and a finish request closes
 * the page. The page is pushed onto AppManager's stack when created and removed when destroyed.
 * Subclasses supply the layout and the BR id, and may hook initStatusBar, initData and loadData,
 * which run in that order once the view model is bound. bindToLifecycle lets Rx streams stop when
 * the page is destroyed.
 */
package cn.garnetro.library.mvvmbase.base;

import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.R;
import cn.garnetro.library.mvvmbase.config.AppManager;


import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Page with a data-bound layout and a view model. onCreate: layout (initContentView), title-bar
 * back button, initStatusBar, view model (the VM type argument, BaseViewModel when raw), binding
 * variable (initVariableId, 0 = none), initData, loadData.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;
    protected Context context;
    private ProgressDialog loadingDialog;
    private final PublishSubject<Object> destroyed = PublishSubject.create();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppManager.INSTANCE.pushActivity(this);
        // The title and back views are looked up only after this call, because before it the
        // layout is not in place.
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        TextView title = findViewById(R.id.base_tv_title);
        if (title != null && getIntent().getStringExtra("view.Title") != null) {
            // Pages opened with "view.Title" show it in their title bar.
            title.setText(getIntent().getStringExtra("view.Title"));
        }
        View back = findViewById(R.id.base_iv_back);
        // Layouts without the shared title bar have no base_iv_back, so the back listener is
        // optional.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initStatusBar();
        // The view model comes from ViewModelProviders, so a page recreated after a configuration
        // change gets the instance it had before.
        viewModel = createViewModel();
        int variableId = initVariableId();
        if (variableId != 0) {
            binding.setVariable(variableId, viewModel);
        }
        observeViewModel();
        initData();
        loadData();
    }

    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * BR id of the layout variable that receives the view model; 0 for none.
     */
    public abstract int initVariableId();

    public void initData() {
    }

    public void loadData() {
    }

    protected void initStatusBar() {
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        // classOfPage reads only this page's direct superclass. A page one level further down that
        // declares no type arguments gets a plain BaseViewModel.
        return (VM) ViewModelProviders.of(this).get(BaseViewModel.classOfPage(getClass()));
    }

    private void observeViewModel() {
        BaseViewModel<?> vm = viewModel;
        vm.getLoadingEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                if (Boolean.TRUE.equals(show)) {
                    showLoading();
                } else {
                    dismissLoading();
                }
            }
        });
        vm.getFinishEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                finish();
            }
        });
    }

    public void showLoading() {
        showLoading("加载中...", true);
    }

    public void showLoading(String msg, boolean cancelable) {
        // A page that is already finishing gets no new dialog.
        if (isFinishing()) {
            return;
        }
        // One dialog per page, created on first need; later calls only update its message and
        // whether it can be cancelled.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Ends the source (unsubscribes) when this page is destroyed.
     */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.takeUntil(destroyed);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so the dialog's window does not outlive the page.
        dismissLoading();
        // Ends every stream passed through bindToLifecycle. A stream subscribed after this point
        // never ends through it, because the subject keeps no past value.
        destroyed.onNext(null);
        AppManager.INSTANCE.removeActivity(this);
        super.onDestroy();
    }
}
