/*
 * Login-module start-up hook that does no work and always reports success.
 */
package cn.garnetro.login;

import android.app.Application;

/**
 * Named in ModuleLifecycleReflect; the login module needs no start-up work.
 */
public class UserLoginModuleInit {

    public boolean onInitAhead(Application application) {
        return true;
    }
}
