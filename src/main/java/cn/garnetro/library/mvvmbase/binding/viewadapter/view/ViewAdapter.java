/*
 * Binding adapter for the onClickCommand and isThrottleFirst attributes; it turns clicks on a view
 * into BindingCommand runs, with optional throttling.
 */
package cn.garnetro.library.mvvmbase.binding.viewadapter.view;

import android.databinding.BindingAdapter;
import android.os.SystemClock;
import android.view.View;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;

public class ViewAdapter {
    //防重复点击间隔(毫秒)
    public static final long CLICK_INTERVAL = 1000;

    /**
     * A click runs the command. With isThrottleFirst, clicks within CLICK_INTERVAL of the last
     * accepted one are dropped.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        // Time of the last accepted click, one per listener. 0 means no click yet, so the first
        // click always passes.
        final long[] lastClick = {0};
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // Example: after a click accepted at 5000 ms, clicks at 5600 and 5900 are dropped
                // and do not move the mark. A click at 6000 passes, because a gap of 1000 is not
                // under CLICK_INTERVAL.
                if (isThrottleFirst && lastClick[0] != 0 && now - lastClick[0] < CLICK_INTERVAL) {
                    return;
                }
                lastClick[0] = now;
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            }
        });
    }
}
