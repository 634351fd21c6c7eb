/*
 * Base RecyclerView adapter that gives each row a data-binding object. onCreateDefViewHolder
 * inflates the adapter's layout through DataBindingUtil and stores the binding in a
 * BaseBindingViewHolder. When the base adapter later calls convert for a position, that binding
 * and the row's item go to the subclass's bind, and the pending bindings are then flushed.
 */
package cn.garnetro.library.mvvmbase.binding.adpter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class BaseDataBindingAdapter<T, Binding extends ViewDataBinding> extends BaseQuickAdapter<T, BaseBindingViewHolder<Binding>> {

    public BaseDataBindingAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseDataBindingAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseDataBindingAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected BaseBindingViewHolder<Binding> createBaseViewHolder(View view) {
        return new BaseBindingViewHolder<>(view);
    }

    @Override
    protected BaseBindingViewHolder<Binding> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the adapter's one layout; viewType is the base adapter's row type, not
        // a layout id.
        Binding binding = DataBindingUtil.inflate(mLayoutInflater, mLayoutResId, parent, false);
        View view;
        // A null binding means the layout produced no generated binding class, so the view is
        // inflated the base adapter's usual way and the holder carries a null binding.
        if (binding == null) {
            view = getItemView(mLayoutResId, parent);
        } else {
            view = binding.getRoot();
        }
        BaseBindingViewHolder<Binding> baseBindingViewHolder = new BaseBindingViewHolder<>(view);
        baseBindingViewHolder.setBinding(binding);
        return baseBindingViewHolder;
    }

    @Override
    protected void convert(BaseBindingViewHolder<Binding> helper, T item) {
        bind(helper.getBinding(), item);
        // Applies the values bind set right away instead of on the next frame, so a recycled row
        // does not briefly show its previous item.
        helper.getBinding().executePendingBindings();
    }

    protected abstract void bind(Binding binding, T item);
}
