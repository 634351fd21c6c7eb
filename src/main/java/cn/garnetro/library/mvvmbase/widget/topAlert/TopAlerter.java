/*
 * Shows a short-lived banner over an Activity. The setters store the texts, the duration and the
 * listeners; show() builds the banner in code and adds it to the top of the window's decor view;
 * hide() removes it when a delayed task fires or when the banner is tapped. alertView is the
 * shared state: it is non-null while this instance's banner is on screen, which blocks a second
 * show and makes hide act only once.
 */
package cn.garnetro.library.mvvmbase.widget.topAlert;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.utils.ui.DensityUtils;

/**
 * 顶部横幅提醒：加在 Activity 的 DecorView 顶部，显示标题与内容，到时自动移除（视图由代码构建）
 */
public class TopAlerter {

    private final Activity activity;
    private String title;
    private String text;
    /**
     * Milliseconds before the banner removes itself; 3 seconds unless setDuration changes it.
     */
    private long duration = 3000L;
    private View.OnClickListener onClickListener;
    private OnShowListener onShowListener;
    private OnHideListener onHideListener;
    /**
     * The banner that is currently attached, or null when none is showing.
     */
    private View alertView;

    private TopAlerter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The only way to get an instance; each instance shows at most one banner at a time.
     */
    public static TopAlerter create(Activity activity) {
        return new TopAlerter(activity);
    }

    public TopAlerter setTitle(String title) {
        this.title = title;
        return this;
    }

    public TopAlerter setText(String text) {
        this.text = text;
        return this;
    }

    public TopAlerter setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public TopAlerter setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public TopAlerter setOnShowListener(OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
        return this;
    }

    public TopAlerter setOnHideListener(OnHideListener onHideListener) {
        this.onHideListener = onHideListener;
        return this;
    }

    /**
     * Adds the alert at the top of the decor view and removes it after the duration. A click runs
     * the click listener and hides the alert at once.
     */
    public TopAlerter show() {
        // A second show while a banner is up, or a show on a finishing activity, does nothing and
        // returns this.
        if (alertView != null || activity.isFinishing()) {
            return this;
        }
        Context context = activity;
        int pad = DensityUtils.dp2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#F2333333"));
        // The top padding is the status bar height plus half a pad, keeping the text below the
        // status bar; with a 72 px bar at density 3 that is 72 + 24 = 96 px.
        layout.setPadding(pad, getStatusBarHeight() + pad / 2, pad, pad);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(16);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setText(title);
            layout.addView(titleView);
        }
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);
            textView.setText(text);
            layout.addView(textView);
        }
        // A tap runs the click listener first and then hides the banner; when the timer fires
        // later, it finds alertView null and does nothing.
        layout.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            hide();
        });

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Gravity.TOP in the FrameLayout params places the banner at the top of the decor view,
        // over the activity's content.
        decorView.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // Set before the show listener and the timer run, so both see the banner as showing.
        alertView = layout;
        if (onShowListener != null) {
            onShowListener.onShow();
        }
        // The delayed hide is posted on the banner view itself, so it runs on the main thread once
        // the duration has passed.
        layout.postDelayed(this::hide, duration);
        return this;
    }

    /**
     * Removes the alert once and calls the hide listener.
     */
    private void hide() {
        // Taking alertView and clearing it first makes a second call, such as the timer after a
        // tap, return early, so the hide listener fires only once.
        View view = alertView;
        if (view == null) {
            return;
        }
        alertView = null;
        // Removes the view only if it is still attached; a view that is already detached is simply
        // forgotten.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (onHideListener != null) {
            onHideListener.onHide();
        }
    }

    private int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name; if no id is found, the
        // padding uses 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public interface OnShowListener {
        void onShow();
    }

    public interface OnHideListener {
        void onHide();
    }
}
