/*
 * Binds SizeEntity items to the more-size item layout through data binding and reports taps on
 * each row's root view to the adapter's child-click listener.
 */
package cn.garnetro.module.identification.view.adapter;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.databinding.IdphotoLayoutItemMoreSizeBinding;
import cn.garnetro.module.identification.model.entity.SizeEntity;

public class MoreSizeAdapter extends BaseDataBindingAdapter<SizeEntity,IdphotoLayoutItemMoreSizeBinding>{

    public MoreSizeAdapter() {
        super(R.layout.idphoto_layout_item_more_size);
    }

    @Override
    protected void bind(IdphotoLayoutItemMoreSizeBinding binding, SizeEntity sizeEntity) {
        // Sets the layout's entity variable, so the XML bindings draw the size fields.
        binding.setEntity(sizeEntity);
    }

    @Override
    protected void convert(BaseBindingViewHolder<IdphotoLayoutItemMoreSizeBinding> holder, SizeEntity sizeEntity) {
        super.convert(holder,sizeEntity);
        // Registers the whole row as a child-click target, so handlers tell rows apart by
        // position.
        holder.addOnClickListener(R.id.root_view);
    }
}
