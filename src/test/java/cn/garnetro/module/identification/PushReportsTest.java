/*
 * Tests push handling: how incoming pass-through messages are stored per user, badged, shown as an
 * in-page alert and tapped, plus the start and exit reports sent to the backend. Each push goes
 * straight into a freshly built GpushIntentService, and the main looper is then idled. Results are
 * read from the payload store (ThirdLibConfig), the last badge broadcast, the decor view's last
 * child and the backend's report list. start() clears the stored payloads, closes leftover pages
 * and registers a receiver for the badge broadcast before any push is sent.
 */
package cn.garnetro.module.identification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.umeng.commonsdk.framework.UMModuleRegister;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.config.AppManager;
import cn.garnetro.module.identification.view.activity.IdPhotoMainActivity;
import cn.garnetro.thirdlib.ThirdLibModuleInit;
import cn.garnetro.thirdlib.config.ThirdLibConfig;
import cn.garnetro.thirdlib.dao.GPushPayloadBean;
import cn.garnetro.thirdlib.service.GpushIntentService;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;
import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushReportsTest {
    private Application app;

    @Before
    public void start() throws Exception {
        Apps.servers();
        app = RuntimeEnvironment.getApplication();
        // Clears stored payloads so the pid lists and badge counts reflect only this test's
        // pushes.
        LitePal.deleteAll(GPushPayloadBean.class);
        // Closes pages left open by other tests, so alerts and started intents come only from this
        // test's page.
        if (AppManager.INSTANCE.hasActivities()) {
            AppManager.INSTANCE.finishAllActivities();
        }
        // a launcher that takes ShortcutBadger's broadcast, so the badge shows in the sent broadcasts
        ComponentName launcher = new ComponentName(app.getPackageName(), "Launcher");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(launcher, new IntentFilter("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE"));
    }

    @Test
    public void startRegistersPushAndAPushIsStoredBadgedAlertedAndTapped() throws Exception {
        // App start already began the push intent service, passing the push client id as an extra.
        Intent registered = shadowOf(app).getNextStartedService();
        assertEquals(GpushIntentService.class.getName(), registered.getComponent().getClassName());
        assertEquals(PushManager.getInstance().getClientid(app), registered.getStringExtra("com.igexin.sdk.clientid"));
        assertEquals(app, UMModuleRegister.getAppContext());

        signIn("u12");
        IdPhotoMainActivity page = Robolectric.buildActivity(IdPhotoMainActivity.class).setup().get();
        Apps.settle();
        // Drains every intent started so far, so the next one read comes from the alert tap.
        while (Apps.nextStarted() != null) { }
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // A posted notification lets the test see that tapping the alert clears all notifications.
        notifications.notify(71, new Notification());
        // Code "9" stores the payload under the signed-in user, raises the badge to 1 and shows an
        // alert whose first two children hold the title and message.
        push(71, "9", "u12");
        assertEquals("u12", ThirdLibConfig.getPayloadByPid(71).getClientUserID());
        assertEquals(1, badge());
        ViewGroup alert = alertOn(page);
        assertEquals("T71", ((TextView) alert.getChildAt(0)).getText().toString());
        assertEquals("M71", ((TextView) alert.getChildAt(1)).getText().toString());

        // Tapping removes the alert, cancels notifications, stores isclick "1", drops the badge to
        // 0 and reopens the main page with the payload id.
        alert.performClick();
        Apps.settle();
        assertNull(alertOn(page));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals("1", ThirdLibConfig.getPayloadByPid(71).getIsclick());
        assertEquals(0, badge());
        Intent opened = Apps.nextStarted();
        assertEquals(IdPhotoMainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(71, opened.getIntExtra("gpush_payload_id", 0));

        // A code "5" alert is still shown 3900 ms after the push and gone 200 ms later, so it is
        // removed between 3.9 and 4.1 seconds.
        push(72, "5", "u12");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertTrue(alertOn(page) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(alertOn(page));

        List<Object> bus = new ArrayList<>();
        // Listens on bus channel 1010101, where tapping an alert posts the tapped payload bean.
        Subscription s = RxBus.getDefault().toObservable(1010101, RxBusBaseMessage.class).subscribe(m -> bus.add(m.getObject()));
        push(73, "5", "u12");
        alertOn(page).performClick();
        s.unsubscribe();
        assertEquals(73, ((GPushPayloadBean) bus.get(0)).getPid());
        // Pid 72 left by timing out stays unclicked, while tapped 73 does not, so the badge counts
        // one.
        assertEquals("[72]", pids(ThirdLibConfig.getUnclickedPayloads()));
        assertEquals(1, badge());
    }

    @Test
    public void payloadsFilterByUserAndClickedStateAndTheBadgeCountsUnclicked() throws Exception {
        signIn("u1");
        push(1, "5", "u1");
        // An empty ClientUserID is visible to every user: as u1, pids 1 and 2 count, and u2's pid
        // 3 is hidden.
        push(2, "5", "");
        push(3, "5", "u2");
        assertEquals(2, badge());
        assertEquals("[1, 2]", pids(ThirdLibConfig.getPayloads()));
        assertNull(ThirdLibConfig.getPayloadByPid(3));
        ThirdLibConfig.markClicked(1);
        // Marking pid 3 while signed in as u1 has no effect: it stays unclicked for u2 below.
        ThirdLibConfig.markClicked(3);
        assertEquals(1, badge());
        assertEquals("[2]", pids(ThirdLibConfig.getUnclickedPayloads()));
        signIn("u2");
        assertEquals("[2, 3]", pids(ThirdLibConfig.getUnclickedPayloads()));
        signIn("u1");
        ThirdLibConfig.deletePayload(3);
        // Deleting as u1 removes u2's pid 3 and the shared pid 2, so u2 is left with nothing.
        ThirdLibConfig.deletePayload(2);
        signIn("u2");
        assertEquals("[]", pids(ThirdLibConfig.getPayloads()));
    }

    @Test
    public void startAndExitReportsArePostedWithTheirFields() throws Exception {
        signIn("u9");
        // what BaseApplication does at start, now that the stand-in backend is up
        new ThirdLibModuleInit().onInitAhead(app);
        ThirdLibConfig.reportExit(app);
        Map<String, String> start = report("getcidstart");
        assertEquals(PushManager.getInstance().getClientid(app), start.get("cid"));
        assertEquals("u9", start.get("userid"));
        assertEquals(AppConfig.getUniqueId(), start.get("deviceToken"));
        assertEquals(AppConfig.getDeviceId(), start.get("shebeiid"));
        assertEquals("测试debug渠道", start.get("channel_name"));
        assertEquals(AppConfig.getAppName(), start.get("laiyuan"));
        // The start report carries an empty getui_clientid alongside the filled cid.
        assertEquals("", start.get("getui_clientid"));
        assertEquals(AppConfig.getDeviceId(), report("exit_log").get("shebeiid"));
    }

    private static void signIn(String userId) {
        // Builds a login bean holding only the user id and token "t", and saves it as the current
        // login.
        UserInfoStatusConfig.saveLoginInfo(new Gson().fromJson("{\"userid\":\"" + userId + "\",\"token\":\"t\"}", UserLoginEntity.LoginBean.class));
    }

    /** The push SDK hands a pass-through message to the registered intent service. */
    private static void push(int pid, String code, String user) throws Exception {
        GpushIntentService service = Robolectric.buildIntentService(GpushIntentService.class).create().get();
        // For pid 71, code "9" and user "u12" this gives
        // {"pid":71,"title":"T71","msg":"M71","code":"9","ClientUserID":"u12"}.
        String json = "{\"pid\":" + pid + ",\"title\":\"T" + pid + "\",\"msg\":\"M" + pid + "\",\"code\":\"" + code + "\",\"ClientUserID\":\"" + user + "\"}";
        service.onReceiveMessageData(service, new GTTransmitMessage("task", "m" + pid, json.getBytes(StandardCharsets.UTF_8)));
        // Idling runs the work the service posted to the main thread, such as the alert and the
        // badge broadcast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int badge() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Reads the latest broadcast's badge_count, or -1 if it has none. With no broadcast sent
        // this throws.
        return sent.get(sent.size() - 1).getIntExtra("badge_count", -1);
    }

    private static ViewGroup alertOn(IdPhotoMainActivity page) {
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        // The alert is taken to be the decor view's last child, told apart from page content by
        // having a click listener.
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last.hasOnClickListeners() ? (ViewGroup) last : null;
    }

    private static String pids(List<GPushPayloadBean> rows) {
        List<Integer> pids = new ArrayList<>();
        for (GPushPayloadBean row : rows) {
            pids.add(row.getPid());
        }
        // Returns the pids in list order, for example "[1, 2]", or "[]" when empty.
        return pids.toString();
    }

    private static Map<String, String> report(String type) throws Exception {
        // Polls up to 100 times, 50 ms apart, about five seconds in all, because reports arrive
        // from a background thread.
        for (int i = 0; i < 100; i++) {
            List<Map<String, String>> reports = Apps.servers().reports();
            for (int j = reports.size() - 1; j >= 0; j--) {
                // Searches newest first for a report of the type that either has no userid or has
                // "u9", skipping reports left by other users.
                if (type.equals(reports.get(j).get("type")) && (!reports.get(j).containsKey("userid") || "u9".equals(reports.get(j).get("userid")))) {
                    return reports.get(j);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type + " report");
    }
}
