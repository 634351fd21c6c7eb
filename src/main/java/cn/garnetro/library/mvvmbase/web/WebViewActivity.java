/*
 * ARouter route target that loads into its layout's WebView the URL passed under the extra key
 * "gongju.URL". The activity uses no data binding.
 */
package cn.garnetro.library.mvvmbase.web;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.webkit.WebView;

import cn.garnetro.library.mvvmbase.R;
import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.base.BaseViewModel;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Shows a web page under the title bar (BaseActivity puts "view.Title" there). The layout is a plain one (no binding), so binding stays null.
 */
@Route(path = "/web/webview")
public class WebViewActivity extends BaseActivity<ViewDataBinding, BaseViewModel> {
    /**
     * ARouter.inject fills this from the route's extras; it stays null when the caller passed
     * nothing under this key.
     */
    @Autowired(name = "gongju.URL")
    String url;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Injection has to happen before initData reads url; it runs here, when the layout id is
        // requested.
        ARouter.getInstance().inject(this);
        return R.layout.base_activity_web_view;
    }

    @Override
    public int initVariableId() {
        // Returns 0 because the plain layout uses no binding variable.
        return 0;
    }

    /**
     * Looks up the WebView by id and loads the injected url.
     */
    @Override
    public void initData() {
        ((WebView) findViewById(R.id.base_web_view)).loadUrl(url);
    }
}
