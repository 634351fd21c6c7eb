/*
 * Binds a list of contact strings to service rows. The row position, not the string, picks the
 * icon and label, so entries must come in the order phone, extension, QQ, QQ group, WeChat
 * official account.
 */
package cn.garnetro.module.identification.view.adapter;

import android.content.Context;

import cn.garnetro.library.mvvmbase.widget.absrecyclerview.CommonAdapter;
import cn.garnetro.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;
import cn.garnetro.module.identification.R;

import java.util.List;

public class CustomServiceAdapter extends CommonAdapter<String>
{
    public CustomServiceAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String contact, int position) {
        // Positions past 4 match no case, so only their content text is set and their icon and
        // label stay as the layout or recycled holder left them.
        switch (position) {
            case 0://电话客服
                holder.setImageResource(R.id.iv_icon, R.drawable.phone_3);
                holder.setText(R.id.tv_miaoshu, "电话");
                break;
            case 1://分机号
                holder.setImageResource(R.id.iv_icon, R.drawable.phone_3);
                holder.setText(R.id.tv_miaoshu, "分机");
                break;
            case 2://QQ客服
                holder.setImageResource(R.id.iv_icon, R.drawable.qq_3);
                holder.setText(R.id.tv_miaoshu, "QQ客服");
                break;
            case 3://QQ群聊
                holder.setImageResource(R.id.iv_icon, R.drawable.qqq_3);
                holder.setText(R.id.tv_miaoshu, "QQ群");
                break;
            case 4://微信公众号
                holder.setImageResource(R.id.iv_icon, R.drawable.wx_3);
                holder.setText(R.id.tv_miaoshu, "微信公众号");
                break;
        }
        // Runs for every position after the switch, so each row shows its contact string.
        holder.setText(R.id.tv_content, contact);
    }
}
