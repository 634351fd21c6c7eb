/*
 * Drag-enabled twin of BaseDataBindingAdapter. It extends the draggable base adapter but creates
 * holders, inflates the one layout and routes each row through bind in the same order, so a
 * subclass only maps an item onto its binding while reordering stays with the base class.
 */
package cn.garnetro.library.mvvmbase.binding.adpter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;

import java.util.List;

/**
 * Unlike BaseDataBindingAdapter, it has no layout-only constructor; both constructors take the
 * item list.
 */
public abstract class BaseDragDataBindingAdapter<T, Binding extends ViewDataBinding>
        extends BaseItemDraggableAdapter<T, BaseBindingViewHolder<Binding>> {
    public BaseDragDataBindingAdapter(List<T> data) {
        super(data);
    }

    public BaseDragDataBindingAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseBindingViewHolder<Binding> createBaseViewHolder(View view) {
        return new BaseBindingViewHolder<>(view);
    }

    @Override
    protected BaseBindingViewHolder<Binding> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates the adapter's one layout, as in BaseDataBindingAdapter.
        Binding binding = DataBindingUtil.inflate(mLayoutInflater, mLayoutResId, parent, false);
        View view;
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
        // Runs after bind so the row shows its new item at once rather than on the next frame.
        helper.getBinding().executePendingBindings();
    }

    protected abstract void bind(Binding binding, T item);
}
