/*
 * Declares the view handles and the inflate and bind entry points for the idphoto_order_list
 * layout, which holds one OrderEntity variable. Every inflate overload ends in
 * DataBindingUtil.inflate with that layout id, and bind wraps a view that is already inflated. The
 * concrete binding that comes back fills the view fields through the protected constructor and
 * supplies setEntity; getEntity only reads what that setter stored.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.model.entity.OrderEntity;

public abstract class IdphotoOrderListBinding extends android.databinding.ViewDataBinding {
    /**
     * Holds the last entity passed to setEntity, and is null until then.
     */
    @Bindable
    protected OrderEntity mEntity;

    /**
     * Receives the views already found in the layout. _localFieldCount is how many observable
     * fields the subclass watches, and the subclass passes zero for this layout.
     */
    protected IdphotoOrderListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView icon, LinearLayout rootView, TextView formatText, TextView deleteText, TextView statusText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.rootView = rootView;
        this.formatText = formatText;
        this.deleteText = deleteText;
        this.statusText = statusText;
        this.timeText = timeText;
    }

    @NonNull
    public static IdphotoOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IdphotoOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast to DataBindingComponent accepts null but throws ClassCastException for an
        // object of any other type.
        return (IdphotoOrderListBinding) DataBindingUtil.inflate(inflater, R.layout.idphoto_order_list, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }

    @NonNull
    public static IdphotoOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IdphotoOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the returned root view is not attached anywhere,
        // so the caller must add it.
        return (IdphotoOrderListBinding) DataBindingUtil.inflate(inflater, R.layout.idphoto_order_list, null, false, (DataBindingComponent) bindingComponent);
    }

    public static IdphotoOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IdphotoOrderListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds to a view already inflated from idphoto_order_list instead of inflating new views.
        return (IdphotoOrderListBinding) ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.idphoto_order_list);
    }

    /**
     * Implementations store the entity and schedule a rebind, so the views change on the next
     * executeBindings pass, not during this call.
     */
    public abstract void setEntity(@Nullable OrderEntity Entity);

    @Nullable
    public OrderEntity getEntity() {
        return mEntity;
    }

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView formatText;
    @NonNull
    public final TextView deleteText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView icon;
}
