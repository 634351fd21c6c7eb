/*
 * Collects action, data and flags on one Intent through the Builder, then starts it from the
 * builder's context, optionally checking first that something can handle it. The Builder hands its
 * own Intent to IntentUtils without copying, so changing the builder after build also changes the
 * built intent, and start mutates that same object.
 */
package cn.garnetro.library.mvvmbase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intent 构建与启动
 */
public class IntentUtils {

    private final Context context;
    private final Intent intent;

    private IntentUtils(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * @param checkResolve true: start only when some activity handles the intent (returns false
     *                     otherwise); false: start directly, so a missing handler throws
     *                     ActivityNotFoundException to the caller
     * @return whether the activity was started
     */
    public boolean start(boolean checkResolve) {
        if (checkResolve && intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        // A context that is not an Activity can only start an activity in a new task.
        if (!(context instanceof Activity)) {
            // The flag is added to the stored intent, so it stays set for later start calls and in
            // what getIntent returns.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    public static class Builder {

        private final Context context;
        private final Intent intent = new Intent();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAction(String action) {
            intent.setAction(action);
            return this;
        }

        public Builder setData(Uri data) {
            intent.setData(data);
            return this;
        }

        public Builder setFlags(int flags) {
            // setFlags replaces all existing flags rather than adding, so two calls keep only the
            // last value.
            intent.setFlags(flags);
            return this;
        }

        public IntentUtils build() {
            return new IntentUtils(context, intent);
        }
    }
}
