/*
 * Shows an HTML page bundled in the app assets inside a WebView, with JavaScript turned on.
 * initVariableId returns 0 rather than a BR id.
 */
package cn.garnetro.module.identification.view.activity;

import android.os.Bundle;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.databinding.IntegralActivityPrivatePolicyBinding;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/idphoto/PrivatePolicy")
public class PrivatePolicyActivity extends BaseActivity<IntegralActivityPrivatePolicyBinding, BaseViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.integral_activity_private_policy;
    }

    @Override
    public void initData() {
        super.initData();
        // JavaScript is enabled before loadUrl so the page's scripts can run on the first load.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl("file:///android_asset/yszc.html");
    }

    @Override
    public int initVariableId() {
        return 0;
    }
}
