/*
 * Registered with ARouter under its path, so it can be opened by that path string rather than by a
 * class reference. The base fragment takes the layout id and the binding variable id from the two
 * overrides. initData then loads the sizes before it sets up item clicks.
 */
package cn.garnetro.module.identification.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.base.BaseFragment;
import cn.garnetro.module.identification.BR;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.databinding.IdphotoFragmentHomeBinding;
import cn.garnetro.module.identification.viewmodel.IdPhotoHomeFragmentViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Home tab: the grid of common photo sizes.
 */
@Route(path = "/idphotof/home")
public class IdPhotoHomeFragment extends BaseFragment<IdphotoFragmentHomeBinding, IdPhotoHomeFragmentViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.idphoto_fragment_home;
    }

    @Override
    public int initVariableId() {
        return BR.entity;
    }

    @Override
    public void initData() {
        viewModel.loadSizes();
        viewModel.initItemClickListener();
    }
}
