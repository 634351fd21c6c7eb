/*
 * Converts dp values to pixels using the screen density of the given context.
 */
package cn.garnetro.library.mvvmbase.utils.ui;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 is 5.0, so the result is 5 px.
        return (int) (dpValue * density + 0.5f);
    }
}
