/*
 * Backs a four-slot code display in which each item is one character, or an empty string for a
 * blank slot, bound through setNumber.
 */
package cn.garnetro.login.view.adapter;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.login.R;
import cn.garnetro.login.databinding.UserloginLayoutYzmNumberItemBinding;

import java.util.List;

public class YzmNumberAdapter extends BaseDataBindingAdapter<String, UserloginLayoutYzmNumberItemBinding> {
    public YzmNumberAdapter(List<String> data) {
        super(R.layout.userlogin_layout_yzm_number_item, data);
    }

    @Override
    protected void bind(UserloginLayoutYzmNumberItemBinding binding, String number) {
        binding.setNumber(number);
    }

    /**
     * Each character of text becomes its own item, and empty strings pad the list up to four. For
     * example "37" gives ["3","7","",""]. Text longer than four characters gives one item per
     * character and no padding.
     */
    public void setCode(String text) {
        this.mData.clear();

        int i;
        for(i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            this.mData.add(String.valueOf(c));
        }

        // pad up to four digit slots
        for(i = text.length(); i < 4; ++i) {
            this.mData.add("");
        }

        this.notifyDataSetChanged();
    }

    /**
     * Resets the display to exactly four empty slots.
     */
    public void clearInput() {
        this.mData.clear();
        this.mData.add("");
        this.mData.add("");
        this.mData.add("");
        this.mData.add("");
        this.notifyDataSetChanged();
    }
}
