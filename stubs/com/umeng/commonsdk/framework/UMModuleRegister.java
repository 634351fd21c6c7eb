// Stand-in for the Umeng common SDK (com.umeng.commonsdk.framework): gives the application context handed to UMConfigure.init.
package com.umeng.commonsdk.framework;

import android.content.Context;

public class UMModuleRegister {

    private static volatile Context appContext;

    /** Stand-in internal: called by UMConfigure.init. */
    public static void registerAppContext(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    /** The application context, or null before UMConfigure.init. */
    public static Context getAppContext() {
        return appContext;
    }
}
