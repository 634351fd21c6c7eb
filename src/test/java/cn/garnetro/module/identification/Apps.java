/*
 * Shared test helpers: one server set per test JVM, a login through the code flow, the next
 * started activity, a fixed wait that keeps draining the main looper, and a depth-first view
 * search. Most tests call servers() first and settle() after every action that reaches the
 * network.
 */
package cn.garnetro.module.identification;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import cn.garnetro.login.model.UserLoginModel;
import cn.garnetro.stubserver.StubServers;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: lets the main looper run what background threads (network, stand-ins) post to it. */
public final class Apps {
    /**
     * Static, so it survives across tests and the servers start only once.
     */
    private static StubServers servers;

    private Apps() {
    }

    /**
     * The stand-in servers, started once for the test JVM. Robolectric makes a new Application for
     * each test in a sandbox that keeps static state, so ARouter's context is pointed at this one.
     */
    public static synchronized StubServers servers() throws Exception {
        if (servers == null) {
            servers = StubServers.start();
        }
        // Runs on every call, not only the first, because each test has a new Application.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        return servers;
    }

    /** Logs the phone in with a code from the stand-in backend, as the code page does. */
    public static void login(String phone) throws Exception {
        UserLoginModel model = new UserLoginModel(RuntimeEnvironment.getApplication());
        // Errors are ignored; the code only needs to be issued so that lastCode can return it.
        model.sendVerifyCode(phone).subscribe(bean -> { }, e -> { });
        settle();
        // A one-element array lets the lambda hand back the bean.
        UserLoginEntity.LoginBean[] bean = new UserLoginEntity.LoginBean[1];
        model.codeLogin(phone, servers().lastCode(phone)).subscribe(b -> bean[0] = b, e -> { });
        settle();
        // Saving here matches what the code page does after a successful login, and saveLoginInfo
        // also posts the login event.
        UserInfoStatusConfig.saveLoginInfo(bean[0]);
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void settle() throws InterruptedException {
        // Gives background threads about 1.5 seconds of wall time to post, as 30 rounds of 50 ms;
        // the looper is drained after each nap and once more at the end.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type in the tree, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        // Pre-order search: the root itself is tested before its children.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
