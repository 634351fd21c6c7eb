/*
 * onInitAhead sets up push first, then reports the start, and returns true once both calls have
 * returned.
 */
package cn.garnetro.thirdlib;

import android.app.Application;

import cn.garnetro.thirdlib.config.ThirdLibConfig;

/**
 * Named in ModuleLifecycleReflect: starts push, analytics and one-key login, then reports the app
 * start to the server.
 */
public class ThirdLibModuleInit {

    public boolean onInitAhead(Application application) {
        ThirdLibConfig.initPush(application);
        ThirdLibConfig.reportAppStartDefault(application);
        return true;
    }
}
