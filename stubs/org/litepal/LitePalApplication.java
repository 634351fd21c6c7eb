// Stand-in for LitePal 2.x (org.litepal): holds the application context the ORM works on.
package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Apps may extend this class or call {@link LitePal#initialize(Context)} from their own
 * Application; either way {@link #getContext()} then returns the application context.
 */
public class LitePalApplication extends Application {

    static volatile Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        if (sContext == null) {
            LitePal.initialize(this);
        }
    }

    public static Context getContext() {
        Context context = sContext;
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        return context;
    }
}
