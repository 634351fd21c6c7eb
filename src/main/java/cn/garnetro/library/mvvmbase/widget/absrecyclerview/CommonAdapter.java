/*
 * Fixes a MultiItemTypeAdapter to a single item layout, so subclasses only have to fill rows in
 * convert.
 */
package cn.garnetro.library.mvvmbase.widget.absrecyclerview;

import android.content.Context;

import java.util.List;

/**
 * 单一布局的通用适配器：子类只需实现 convert
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Ignores viewType, so every row inflates the layout given to the constructor.
        return mLayoutId;
    }
}
