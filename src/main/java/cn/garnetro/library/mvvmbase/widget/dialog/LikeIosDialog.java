/*
 * Builds a single-button alert dialog entirely in code. The Builder collects a title, a message,
 * button text and a listener. create() lays them out as a white, rounded, vertical panel with a
 * one-pixel divider above a centred button. show() is the only public way to get an instance, so
 * building and showing always happen together.
 */
package cn.garnetro.library.mvvmbase.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.utils.ui.DensityUtils;

/**
 * 仿 iOS 样式的提示框：标题、内容、一个确定按钮（视图由代码构建）
 */
public class LikeIosDialog extends Dialog {

    /**
     * Private, so only the Builder makes instances; the title bar is removed before any content is
     * set, because requestWindowFeature must precede setContentView.
     */
    private LikeIosDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {

        private final Context context;
        private String title;
        private String message;
        /**
         * Defaults to true, so the back key and touches outside close the dialog unless
         * setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private String positiveText;
        /**
         * When set, this listener replaces the default close action on the button; see create.
         */
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Reads the Builder's fields once per call, so later setter calls do not change a dialog
         * that was already built.
         */
        private LikeIosDialog create() {
            final LikeIosDialog dialog = new LikeIosDialog(context);
            // One 16dp padding unit in pixels. At density 3 pad is 48 px, the message's top
            // padding pad/2 is 24 px, and the button's vertical padding pad*3/4 is 36 px.
            int pad = DensityUtils.dp2px(context, 16);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(DensityUtils.dp2px(context, 12));
            root.setBackground(background);

            // A null or empty title or message adds no view at all, so the panel only holds what
            // was set.
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = newText(Gravity.CENTER, 17, Color.BLACK);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setText(title);
                titleView.setPadding(pad, pad, pad, 0);
                root.addView(titleView);
            }
            if (!TextUtils.isEmpty(message)) {
                TextView messageView = newText(Gravity.CENTER, 14, Color.DKGRAY);
                messageView.setText(message);
                messageView.setPadding(pad, pad / 2, pad, pad);
                root.addView(messageView);
            }
            View divider = new View(context);
            divider.setBackgroundColor(Color.LTGRAY);
            // The divider is 1 pixel high, not 1 dp, so it stays a hairline on dense screens.
            root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            TextView button = newText(Gravity.CENTER, 17, Color.parseColor("#007AFF"));
            // A null text falls back to the built-in label; an empty string is kept as given.
            button.setText(positiveText == null ? "确定" : positiveText);
            button.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
            // With a listener set, the click only calls it with the dialog and BUTTON_POSITIVE and
            // does not dismiss, so the listener must call dismiss itself; without a listener the
            // click just dismisses.
            button.setOnClickListener(v -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dialog.dismiss();
                }
            });
            root.addView(button);

            dialog.setContentView(root);
            // One cancelable flag controls both back-key cancelling and cancelling on an outside
            // touch.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the panel's rounded corners show instead of
                // the default window frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The dialog is 75% of the screen width; a 1080 px wide screen gives 810 px, and
                // the height wraps the content.
                int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75f);
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        public LikeIosDialog show() {
            LikeIosDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * setTextSize with one argument takes sp, so sizeSp follows the user's font scale; each
         * text spans the panel's width so gravity can centre it.
         */
        private TextView newText(int gravity, int sizeSp, int color) {
            TextView textView = new TextView(context);
            textView.setGravity(gravity);
            textView.setTextSize(sizeSp);
            textView.setTextColor(color);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return textView;
        }
    }
}
