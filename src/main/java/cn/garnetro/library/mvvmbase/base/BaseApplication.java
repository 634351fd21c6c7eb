/*
 * Process start-up. It reads the debug flag from the app's debuggable bit, initialises LitePal,
 * hands ARouter its route groups and starts ARouter, then runs each module's start-up class by
 * reflection. Modules run last, so they find the database and the router ready. Any failure while
 * starting a module stops start-up with an IllegalStateException.
 */
package cn.garnetro.library.mvvmbase.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import cn.garnetro.library.mvvmbase.component.config.ModuleLifecycleReflect;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import org.litepal.LitePal;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Application of the app: LitePal, ARouter (routes registered here, see registerRoutes), then
 * each module's init class from ModuleLifecycleReflect, whose public onInitAhead(Application)
 * is called.
 */
public class BaseApplication extends Application {
    // ARouter roots generated for this app and the one that arouter-api ships
    private static final String[] ROUTE_ROOTS = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi"};
    private static final String MODULE_INIT_METHOD = "onInitAhead";

    /**
     * Set in onCreate; false until then.
     */
    private static boolean debug;

    public static boolean isDebug() {
        return debug;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        LitePal.initialize(this);
        registerRoutes();
        // Debug logging and debug mode are switched on only for debuggable builds, and always
        // before ARouter.init.
        if (debug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
        initModules();
    }

    /**
     * Hands every route group of the generated roots to ARouter before init; on a device the
     * ARouter Gradle plugin does this at build time. A root class that is not there is skipped.
     */
    private void registerRoutes() {
        for (String rootName : ROUTE_ROOTS) {
            try {
                // loadInto fills groups with a map from group name to group class. Each group
                // class is then instantiated and added to ARouter.
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                ((IRouteRoot) Class.forName(rootName).newInstance()).loadInto(groups);
                for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                    LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
                }
            } catch (ClassNotFoundException ignored) {
            } catch (Exception e) {
                // Any other failure, such as a group class without a public no-arg constructor,
                // stops start-up.
                throw new IllegalStateException("cannot register routes of " + rootName, e);
            }
        }
    }

    private void initModules() {
        for (String className : ModuleLifecycleReflect.moduleInitClassNames) {
            try {
                // Each class needs a public no-arg constructor and a public
                // onInitAhead(Application) method, because getMethod finds only public methods.
                Object moduleInit = Class.forName(className).getConstructor().newInstance();
                moduleInit.getClass().getMethod(MODULE_INIT_METHOD, Application.class).invoke(moduleInit, this);
            } catch (InvocationTargetException e) {
                // The module's own exception is passed on as the cause, not the reflection wrapper
                // around it.
                throw new IllegalStateException(className + " failed", e.getCause());
            } catch (Exception e) {
                throw new IllegalStateException("cannot init module " + className, e);
            }
        }
    }
}
