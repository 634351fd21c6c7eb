/*
 * Registers Logger's Android log adapter when BaseApplication invokes onInitAhead, so Logger
 * output from then on reaches logcat.
 */
package cn.garnetro.library.mvvmbase.component.base;

import android.app.Application;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * Start-up of the base library. BaseApplication creates it by reflection (see
 * ModuleLifecycleReflect) and calls onInitAhead.
 */
public class BaseModuleInit {

    public void onInitAhead(Application application) {
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}
