/*
 * Binds OrderEntity rows through data binding and adds a selected state for the status text, a
 * Glide-loaded thumbnail and two click targets. Both clicks go to the adapter's child-click
 * listener, which tells them apart by view id.
 */
package cn.garnetro.module.identification.view.adapter;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.module.identification.R;
import cn.garnetro.module.identification.databinding.IdphotoOrderListBinding;
import cn.garnetro.module.identification.model.entity.OrderEntity;

import com.bumptech.glide.Glide;

/**
 * 订单适配器
 */

public class OrderAdapter extends BaseDataBindingAdapter<OrderEntity,IdphotoOrderListBinding>{

    public OrderAdapter() {
        super(R.layout.idphoto_order_list);
    }

    @Override
    protected void bind(IdphotoOrderListBinding binding, OrderEntity bean) {
        binding.setEntity(bean);
    }

    @Override
    protected void convert(BaseBindingViewHolder<IdphotoOrderListBinding> holder, OrderEntity orderEntity) {
        super.convert(holder, orderEntity);
        // Status 0 selects the status text and any other value clears it; both branches are set
        // because recycled holders keep the old state.
        if (orderEntity.getStatus()==0){
            holder.getBinding().statusText.setSelected(true);
        }else {
            holder.getBinding().statusText.setSelected(false);
        }
        // Loads the image URL into the icon on each bind.
        Glide.with(mContext).load(orderEntity.getImgurl()).into(holder.getBinding().icon);
        // Row taps and delete taps both go to the child-click listener, which tells them apart by
        // view id.
        holder.addOnClickListener(R.id.root_view).addOnClickListener(R.id.tv_delete);
    }
}
