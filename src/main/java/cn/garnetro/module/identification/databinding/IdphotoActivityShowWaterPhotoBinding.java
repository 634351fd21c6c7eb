/*
 * Declares the typed handle for the idphoto_activity_show_water_photo layout. It holds public
 * final references to the layout's views and to the included title bar binding. It also declares
 * two bindable variables, spare and entity, whose setters are left to a subclass. The static
 * inflate and bind methods pass the layout id to DataBindingUtil and cast the result, so callers
 * get this type without naming the concrete class. Values reach the views only after a setter
 * marks them dirty and the subclass's executeBindings runs.
 */
package cn.garnetro.module.identification.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.viewmodel.PayOrderViewModel;

public abstract class IdphotoActivityShowWaterPhotoBinding extends ViewDataBinding {
    @NonNull
    public final Button payButton;
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final RecyclerView recycler;
    /**
     * Binding object of the included title bar layout, not a view; the title bar's own views are
     * reached through it.
     */
    @NonNull
    public final BaseLayoutAppTitlebarBinding titleBar;
    @NonNull
    public final TextView tvBottom;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvTop;
    @NonNull
    public final TextView tvWidthPx;
    @NonNull
    public final TextView tvWidthMm;
    @NonNull
    public final TextView tvHeightPx;
    @NonNull
    public final TextView tvHeightMm;
    /**
     * Read by the subclass to format the pay button text; null until setSpare is called.
     */
    @Bindable
    protected String mSpare;
    /**
     * Source of the click commands and panel visibility ints; null until setEntity is called.
     */
    @Bindable
    protected PayOrderViewModel mEntity;

    /**
     * Receives views the subclass has already located. _localFieldCount sizes the table of
     * observables that the subclass can register.
     */
    protected IdphotoActivityShowWaterPhotoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button payButton, ImageView ivPhoto, LinearLayout topLayout, LinearLayout bottomLayout
        , LinearLayout rightLayout, LinearLayout leftLayout, LinearLayout bottomContainer
        , RecyclerView recycler, BaseLayoutAppTitlebarBinding titleBar, TextView tvBottom
        , TextView tvLeft, TextView tvRight, TextView tvTop
        , TextView tvWidthPx, TextView tvWidthMm, TextView tvHeightPx, TextView tvHeightMm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.payButton = payButton;
        this.ivPhoto = ivPhoto;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.rightLayout = rightLayout;
        this.leftLayout = leftLayout;
        this.bottomContainer = bottomContainer;
        this.recycler = recycler;
        this.titleBar = titleBar;
        // Marks titleBar as a child of this binding; the subclass runs the child's pending
        // bindings inside its own executeBindings pass.
        setContainedBinding(this.titleBar);
        this.tvBottom = tvBottom;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTop = tvTop;
        this.tvWidthPx = tvWidthPx;
        this.tvWidthMm = tvWidthMm;
        this.tvHeightPx = tvHeightPx;
        this.tvHeightMm = tvHeightMm;
    }

    public abstract void setSpare(@Nullable String spare);

    @Nullable
    public String getSpare() {
        return mSpare;
    }

    public abstract void setEntity(@Nullable PayOrderViewModel entity);

    @Nullable
    public PayOrderViewModel getEntity() {
        return mEntity;
    }

    /**
     * Uses the app-wide default DataBindingComponent; when attachToRoot is true the new views are
     * added to root.
     */
    @NonNull
    public static IdphotoActivityShowWaterPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IdphotoActivityShowWaterPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The Object argument is cast to DataBindingComponent, so passing any other type throws
        // ClassCastException.
        return (IdphotoActivityShowWaterPhotoBinding)DataBindingUtil.inflate(inflater, R.layout.idphoto_activity_show_water_photo, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }
    @NonNull
    public static IdphotoActivityShowWaterPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IdphotoActivityShowWaterPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so layout_ attributes on the layout's root are not applied
        // until the view is added to a container.
        return (IdphotoActivityShowWaterPhotoBinding)DataBindingUtil.inflate(inflater, R.layout.idphoto_activity_show_water_photo, null, false, (DataBindingComponent) bindingComponent);
    }
    /**
     * For a view that was already inflated from this layout; the binding is looked up by that
     * layout id.
     */
    public static IdphotoActivityShowWaterPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IdphotoActivityShowWaterPhotoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (IdphotoActivityShowWaterPhotoBinding)ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.idphoto_activity_show_water_photo);
    }
}
