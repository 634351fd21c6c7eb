/*
 * Binds SizeEntity items to the size-list layout, loads each item's image as a resource and makes
 * the row root clickable for the adapter's child-click listener.
 */
package cn.garnetro.module.identification.view.adapter;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.databinding.IdphotoLayoutItemSizeListBinding;
import cn.garnetro.module.identification.model.entity.SizeEntity;

import com.bumptech.glide.Glide;

public class SizeImageAdapter extends BaseDataBindingAdapter<SizeEntity, IdphotoLayoutItemSizeListBinding> {

    public SizeImageAdapter() {
        super(R.layout.idphoto_layout_item_size_list);
    }

    @Override
    protected void bind(IdphotoLayoutItemSizeListBinding binding, SizeEntity sizeEntity) {
        // The entity variable feeds the XML bindings, and convert loads the image separately.
        binding.setEntity(sizeEntity);
    }

    @Override
    protected void convert(BaseBindingViewHolder<IdphotoLayoutItemSizeListBinding> holder, SizeEntity sizeEntity) {
        super.convert(holder, sizeEntity);
        // getImageUrl holds a drawable resource id, not a URL. Glide loads an Integer as a
        // resource.
        Glide.with(mContext).load(Integer.valueOf(sizeEntity.getImageUrl())).into(holder.getBinding().imageView);
        // Row taps reach the child-click listener with the item's position.
        holder.addOnClickListener(R.id.root_view);
    }
}
