/*
 * Declares the binding for the thirdlib_activity_intermediate_loading layout, whose only handle is
 * the root LinearLayout. The inflate overloads chain down to DataBindingUtil.inflate with that
 * layout id, and bind wraps an existing view. The concrete binding that comes back hands the root
 * to the protected constructor.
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
import android.widget.LinearLayout;

import cn.garnetro.module.identification.R;

public abstract class ThirdlibActivityIntermediateLoadingBinding extends android.databinding.ViewDataBinding {
    protected ThirdlibActivityIntermediateLoadingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // rootLayout is the layout's root view itself, not one of its children.
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ThirdlibActivityIntermediateLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ThirdlibActivityIntermediateLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the new view is added to root. With false, root only supplies
        // layout params, and a null root leaves the view detached.
        return (ThirdlibActivityIntermediateLoadingBinding) DataBindingUtil.inflate(inflater, R.layout.thirdlib_activity_intermediate_loading, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }

    @NonNull
    public static ThirdlibActivityIntermediateLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ThirdlibActivityIntermediateLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing anything other than null or a DataBindingComponent as bindingComponent throws
        // ClassCastException at this cast.
        return (ThirdlibActivityIntermediateLoadingBinding) DataBindingUtil.inflate(inflater, R.layout.thirdlib_activity_intermediate_loading, null, false, (DataBindingComponent) bindingComponent);
    }

    public static ThirdlibActivityIntermediateLoadingBinding bind(@NonNull View view) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThirdlibActivityIntermediateLoadingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ThirdlibActivityIntermediateLoadingBinding) ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.thirdlib_activity_intermediate_loading);
    }

    @NonNull
    public final LinearLayout rootLayout;
}
