/*
 * Base RecyclerView adapter over a list owned by the caller. onCreateViewHolder inflates the
 * subclass's layout for each view type into the shared ViewHolder and wires row clicks.
 * onBindViewHolder passes each item and its position to the subclass's convert. One
 * OnItemClickListener receives clicks and long clicks for every row.
 */
package cn.garnetro.library.mvvmbase.widget.absrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cn.garnetro.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;

/**
 * RecyclerView 通用适配器基类：列表数据、条目布局与条目点击
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    /**
     * The adapter holds the caller's list itself, not a copy; after changing the list, the caller
     * must call a notify method so the RecyclerView updates.
     */
    protected List<T> mDatas;
    /**
     * The click handlers read this field when a click happens, so a listener set after rows
     * already exist still takes effect.
     */
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * @return the layout inflated for items of this view type
     */
    protected abstract int getItemLayoutId(int viewType);

    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself; parent is
        // still passed so the layout's params resolve against it.
        View itemView = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(v -> {
            // The position is read at click time, not at creation, because holders are reused for
            // other rows; NO_POSITION means the row is being removed or an update is pending, so
            // the click is dropped.
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, holder, position);
            }
        });
        itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            // Returns false when there is no listener, so the long press is not consumed;
            // otherwise the listener's result decides.
            return mOnItemClickListener != null && position != RecyclerView.NO_POSITION
                    && mOnItemClickListener.onItemLongClick(v, holder, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The RecyclerView only binds positions below getItemCount, so a null list reports 0 items
        // and never reaches get.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
