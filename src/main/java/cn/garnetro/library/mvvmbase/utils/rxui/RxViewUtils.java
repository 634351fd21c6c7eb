/*
 * Attaches a throttled click handler and guards setText against a null view.
 */
package cn.garnetro.library.mvvmbase.utils.rxui;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import rx.functions.Action0;

/**
 * View 点击与文本工具
 */
public class RxViewUtils {

    /**
     * Clicks on the same view within this window after a handled click are dropped.
     */
    private static final long CLICK_WINDOW_MS = 1000;

    private RxViewUtils() {
    }

    /**
     * Runs the action on a click, at most once per second (throttle-first), replacing the view's
     * click listener.
     */
    public static void clicks(View view, final Action0 action) {
        view.setOnClickListener(new View.OnClickListener() {
            // Each clicks call gets its own timestamp. The sentinel is tested explicitly because
            // now - Long.MIN_VALUE would overflow to a negative number and drop the first click.
            private long lastClick = Long.MIN_VALUE;

            @Override
            public void onClick(View v) {
                // elapsedRealtime is monotonic, so changing the wall clock cannot unblock or stall
                // clicks.
                long now = SystemClock.elapsedRealtime();
                // For example, with a click handled at 5000 ms, one at 5600 is dropped and does
                // not move the window, and one at 6000 runs.
                if (lastClick != Long.MIN_VALUE && now - lastClick < CLICK_WINDOW_MS) {
                    return;
                }
                lastClick = now;
                action.call();
            }
        });
    }

    public static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }
}
