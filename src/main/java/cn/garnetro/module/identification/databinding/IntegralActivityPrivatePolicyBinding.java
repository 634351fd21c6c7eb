/*
 * Declares the handles for the integral_activity_private_policy layout: a WebView and the binding
 * of a title bar layout included from the base library. The inflate and bind entry points all
 * reach DataBindingUtil or ViewDataBinding with that layout id. The concrete binding they return
 * passes both handles into the protected constructor.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.module.identification.R;

public abstract class IntegralActivityPrivatePolicyBinding extends android.databinding.ViewDataBinding {
    /**
     * titlebar is a nested binding, not a view, so its pending work has to be run and invalidated
     * through this binding.
     */
    protected IntegralActivityPrivatePolicyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, BaseLayoutAppTitlebarBinding titlebar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titlebar = titlebar;
        // Makes this binding the included one's container. The subclass handles it as local field 0
        // in onFieldChange, though nothing registers it.
        setContainedBinding(this.titlebar);
        this.webView = webView;
    }

    @NonNull
    public static IntegralActivityPrivatePolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IntegralActivityPrivatePolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A bindingComponent that is neither null nor a DataBindingComponent fails this cast with
        // ClassCastException.
        return (IntegralActivityPrivatePolicyBinding) DataBindingUtil.inflate(inflater, R.layout.integral_activity_private_policy, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }

    @NonNull
    public static IntegralActivityPrivatePolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IntegralActivityPrivatePolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a parent and the
        // caller must attach it.
        return (IntegralActivityPrivatePolicyBinding) DataBindingUtil.inflate(inflater, R.layout.integral_activity_private_policy, null, false, (DataBindingComponent) bindingComponent);
    }

    public static IntegralActivityPrivatePolicyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IntegralActivityPrivatePolicyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an existing view inflated from this layout instead of creating new views.
        return (IntegralActivityPrivatePolicyBinding) ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.integral_activity_private_policy);
    }

    @NonNull
    public final BaseLayoutAppTitlebarBinding titlebar;
    @NonNull
    public final WebView webView;
}
