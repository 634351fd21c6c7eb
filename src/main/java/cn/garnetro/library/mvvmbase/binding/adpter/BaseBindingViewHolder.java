/*
 * View holder for list rows that adds a data-binding slot to BaseViewHolder. The binding is set
 * separately after construction, so it stays null until setBinding is called.
 */
package cn.garnetro.library.mvvmbase.binding.adpter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Row holder that keeps the row's data binding (null when the row layout has none).
 */
public class BaseBindingViewHolder<B extends ViewDataBinding> extends BaseViewHolder {
    private B binding;

    public BaseBindingViewHolder(View view) {
        super(view);
    }

    public B getBinding() {
        return binding;
    }

    public void setBinding(B binding) {
        this.binding = binding;
    }
}
