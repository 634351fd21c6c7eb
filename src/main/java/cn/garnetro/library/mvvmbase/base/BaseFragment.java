/*
 * Base fragment that binds an inflated layout to a view model scoped to the fragment and reacts to
 * that view model's loading and finish events. Unlike BaseActivity, it has no title-bar,
 * status-bar or loadData hooks and does not join AppManager's stack. Loading requests are shown
 * only when the host is a BaseActivity. A finish request closes the host activity.
 */
package cn.garnetro.library.mvvmbase.base;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


/**
 * Fragment twin of BaseActivity: the layout from initContentView is inflated in onCreateView;
 * the view model, its binding variable and initData follow in onViewCreated. Loading requests of
 * the view model show the hosting BaseActivity's dialog.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here rather than in onCreate, because setVariable needs the binding made in
        // onCreateView.
        viewModel = createViewModel();
        int variableId = initVariableId();
        if (variableId != 0) {
            binding.setVariable(variableId, viewModel);
        }
        observeViewModel();
        initData();
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * BR id of the layout variable that receives the view model; 0 for none.
     */
    public abstract int initVariableId();

    public void initData() {
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        // Scoped to this fragment, so it is a separate instance from the host activity's view
        // model, even when both are of the same class.
        return (VM) ViewModelProviders.of(this).get(BaseViewModel.classOfPage(getClass()));
    }

    private void observeViewModel() {
        BaseViewModel<?> vm = viewModel;
        vm.getLoadingEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                Activity activity = getActivity();
                // A host that is not a BaseActivity has no loading dialog, so the event is
                // dropped.
                if (activity instanceof BaseActivity) {
                    if (Boolean.TRUE.equals(show)) {
                        ((BaseActivity<?, ?>) activity).showLoading();
                    } else {
                        ((BaseActivity<?, ?>) activity).dismissLoading();
                    }
                }
            }
        });
        vm.getFinishEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                // getActivity() is null once the fragment is detached, and the event is then
                // ignored.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }
}
