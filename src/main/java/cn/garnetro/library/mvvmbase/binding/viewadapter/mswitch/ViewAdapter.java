/*
 * Data-binding adapters for a Switch: one pushes a boolean into its checked state, the other
 * forwards every checked change to a BindingCommand as the new boolean.
 */
package cn.garnetro.library.mvvmbase.binding.viewadapter.mswitch;

import android.databinding.BindingAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;

/**
 * 分为两部分 一部分可以在xml中直接使用的“属性为前缀”进行使用
 * 一部分通过写一个供viewmodel调用的方法用于主动控制view的行为
 */
public class ViewAdapter {

    /**
     * 设置开关的状态
     *
     * @param switchView
     * @param checked
     */
    @BindingAdapter("switchState")
    public static void setSwitchState(Switch switchView, boolean checked) {
        // setChecked calls the checked-change listener only when the state actually changes, so
        // with both attributes bound, a new value also runs onCheckedChangeCommand.
        switchView.setChecked(checked);
    }

    /**
     * 开关状态点击
     *
     * @param switchView
     * @param command
     */
    @BindingAdapter("onCheckedChangeCommand")
    public static void setOnCheckedChangeCommand(Switch switchView, final BindingCommand<Boolean> command) {
        // A null command leaves any listener already on the switch in place.
        if (command != null) {
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    command.execute(isChecked);
                }
            });
        }
    }
}
