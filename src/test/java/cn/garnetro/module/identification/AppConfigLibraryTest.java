/*
 * Robolectric tests of the base library. They cover the key-value config file, the activity stack
 * kept by AppManager, and router paths, animations, navigation and extra injection. They also
 * cover the data-binding adapters for switches and pull-to-refresh, and the data-binding list
 * adapters. Each test opens real pages and checks the shared singletons those pages update.
 * start() brings up the servers, waits out the start-up work and empties the activity stack, so a
 * test never sees a page left by another test.
 */
package cn.garnetro.module.identification;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDragDataBindingAdapter;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.config.AppManager;
import cn.garnetro.login.databinding.UserloginLayoutYzmNumberItemBinding;
import cn.garnetro.login.view.activity.UserLoginActivity;
import cn.garnetro.login.view.adapter.YzmNumberAdapter;
import cn.garnetro.module.identification.view.activity.PrivatePolicyActivity;
import cn.garnetro.module.identification.view.activity.TakePhotoIntroduceActivity;
import cn.garnetro.module.identification.view.fragment.IdPhotoHomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppConfigLibraryTest {
    /**
     * Enter animation carried by paths built with animation; paths built with the false flag
     * report -1 instead.
     */
    private static final int ENTER = cn.garnetro.library.mvvmbase.R.anim.base_anim_enter;
    private Application app;

    @Before
    public void start() throws Exception {
        Apps.servers();
        // The app-start report stores the unique id in the config file on an io thread; let it
        // finish so that it does not rewrite the file under a test.
        Apps.settle();
        app = RuntimeEnvironment.getApplication();
        // AppManager.INSTANCE outlives each test, so without this currentActivity could return a
        // page from an earlier test.
        if (AppManager.INSTANCE.hasActivities()) {
            AppManager.INSTANCE.finishAllActivities();
        }
    }

    @Test
    public void configFileKeepsValuesAndTheBasePagesKeepTheActivityStack() {
        AppConfig config = AppConfig.getInstance(app);
        config.putString("plain_key", "a");
        assertEquals("a", config.getString("plain_key"));
        config.removeGlobalKeys("plain_key");
        // An absent key reads back as null here, not as the empty string UserInfoStatusConfig
        // uses.
        assertNull(config.getString("plain_key"));

        Activity intro = Robolectric.buildActivity(TakePhotoIntroduceActivity.class).setup().get();
        ActivityController<PrivatePolicyActivity> policy = Robolectric.buildActivity(PrivatePolicyActivity.class).setup();
        // Pages register themselves on setup, so the newest one is current.
        assertSame(policy.get(), AppManager.INSTANCE.currentActivity());
        policy.pause().stop().destroy();
        // Destroying the top page removes it, and the page under it becomes current again.
        assertSame(intro, AppManager.INSTANCE.currentActivity());
        Activity second = Robolectric.buildActivity(PrivatePolicyActivity.class).setup().get();
        // Finishes only pages of that class; the later PrivatePolicyActivity stays open.
        AppManager.INSTANCE.finishActivityByClass(TakePhotoIntroduceActivity.class);
        assertTrue(intro.isFinishing());
        assertFalse(second.isFinishing());
        AppManager.INSTANCE.finishAllActivities();
        assertTrue(second.isFinishing());
        assertNull(AppManager.INSTANCE.currentActivity());
    }

    @Test
    public void mergeAndClearKeepNonTempKeysTheUniqueIdAndTheChannelAndDeviceFallbacks() {
        AppConfig config = AppConfig.getInstance(app);
        String id = AppConfig.getUniqueId();
        // The unique id is stable across calls; it is compared again after clearCache.
        assertEquals(id, AppConfig.getUniqueId());
        config.putString("keep", "1");
        config.putString("temp_a", "1");
        Properties update = new Properties();
        update.setProperty("keep", "2");
        update.setProperty("temp_b", "3");
        // The merge overwrites keep, adds temp_b and leaves temp_a alone.
        config.mergeProperties(update);
        assertEquals("2", config.getString("keep"));
        assertEquals("1", config.getString("temp_a"));
        assertEquals("3", config.getString("temp_b"));
        // Both temp_ keys are removed, while keep and the unique id survive.
        config.clearCache();
        assertNull(config.getString("temp_a"));
        assertNull(config.getString("temp_b"));
        assertEquals("2", config.getString("keep"));
        assertEquals(id, AppConfig.getUniqueId());

        assertEquals("测试debug渠道", AppConfig.getChannel());
        // The test build's channel is neither of the two special kinds.
        assertFalse(AppConfig.isBaiduChannel() || AppConfig.isSpecialChannel());
        // With no IMEI the device id falls back to the unique id; once the telephony shadow
        // reports an IMEI, that IMEI is returned.
        assertEquals(id, AppConfig.getDeviceId());
        shadowOf(app.getSystemService(TelephonyManager.class)).setImei("861234567890123");
        assertEquals("861234567890123", AppConfig.getDeviceId());
    }

    @Test
    public void routerBuildsPathsAndUrisAndOpensPagesAndFragments() throws Exception {
        RouterManager router = RouterManager.getInstance();
        // buildPath defaults to the animated form; the false flag, and buildUri with false, both
        // give -1.
        assertEquals(ENTER, router.buildPath("/login/PagerLogin").getEnterAnim());
        assertEquals(-1, router.buildPath("/login/PagerLogin", false).getEnterAnim());
        assertEquals(-1, router.buildUri(Uri.parse("idphoto://app/login/PagerLogin"), false).getEnterAnim());
        // buildUri keeps only the path of the uri, dropping the scheme and host.
        assertEquals("/login/PagerLogin", router.buildUri(Uri.parse("idphoto://app/login/PagerLogin")).getPath());
        assertTrue(router.navigateToFragment("/idphotof/home") instanceof IdPhotoHomeFragment);

        Activity intro = Robolectric.buildActivity(TakePhotoIntroduceActivity.class).setup().get();
        router.buildPath("/idphoto/PrivatePolicy").navigation(intro);
        // Navigation can reach startActivity through posted work, so the main looper is drained
        // before the started intent and the pending transition are read.
        Apps.settle();
        assertEquals(PrivatePolicyActivity.class.getName(), Apps.nextStarted().getComponent().getClassName());
        assertEquals(ENTER, shadowOf(intro).getPendingTransitionEnterAnimationResourceId());

        router.goToLogin();
        Apps.settle();
        // goToLogin passes an empty phone extra rather than none.
        assertEquals("", Apps.nextStarted().getStringExtra("phone"));
        router.navigateToLoginWithPhone(false, "13900001204");
        Apps.settle();
        Intent login = Apps.nextStarted();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        UserLoginActivity page = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        Field phone = UserLoginActivity.class.getDeclaredField("phone");
        phone.setAccessible(true);
        // Clearing the field proves that inject fills it from the intent's phone extra, not from
        // what the page set on creation.
        phone.set(page, null);
        router.inject(page);
        assertEquals("13900001204", phone.get(page));
    }

    @Test
    public void switchAndRefreshAdaptersRunTheirCommands() {
        Activity page = Robolectric.buildActivity(TakePhotoIntroduceActivity.class).setup().get();
        List<Object> got = new ArrayList<>();
        Switch toggle = new Switch(page);
        cn.garnetro.library.mvvmbase.binding.viewadapter.mswitch.ViewAdapter.setOnCheckedChangeCommand(toggle, new BindingCommand<Boolean>(got::add));
        cn.garnetro.library.mvvmbase.binding.viewadapter.mswitch.ViewAdapter.setSwitchState(toggle, true);
        toggle.performClick();
        // setSwitchState fires the command with true, then the click flips the switch and fires
        // false, so the order of the two values matters.
        assertEquals(Arrays.asList(true, false), got);

        got.clear();
        SmartRefreshLayout refresh = new SmartRefreshLayout(page);
        // The layout needs a content child before it can be pulled.
        refresh.addView(new View(page));
        cn.garnetro.library.mvvmbase.binding.viewadapter.smartrefresh.ViewAdapter.bindRefreshAndLoadMore(refresh,
                new BindingCommand<RefreshLayout>(got::add), null);
        // A downward pull runs the refresh command once, with the layout itself as its argument.
        drag(refresh, 300);
        assertEquals(Arrays.asList(refresh), got);
        drag(refresh, -300);
        // An upward pull asks for load-more, whose command is null, so nothing is added.
        assertEquals(1, got.size());
    }

    @Test
    public void bindingAdaptersInflateRowsThroughDataBindingAndShowTheItemAtOnce() {
        Activity page = Robolectric.buildActivity(TakePhotoIntroduceActivity.class).setup().get();
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        BaseDragDataBindingAdapter<String, UserloginLayoutYzmNumberItemBinding> drag =
                new BaseDragDataBindingAdapter<String, UserloginLayoutYzmNumberItemBinding>(cn.garnetro.login.R.layout.userlogin_layout_yzm_number_item, Arrays.asList("7")) {
                    @Override
                    protected void bind(UserloginLayoutYzmNumberItemBinding binding, String item) {
                        binding.setNumber(item);
                    }
                };
        // Both adapters hand out BaseBindingViewHolder of the same binding, so one loop body
        // checks the hand-written adapter and the anonymous one.
        for (RecyclerView.Adapter<BaseBindingViewHolder<UserloginLayoutYzmNumberItemBinding>> adapter
                : Arrays.asList(new YzmNumberAdapter(Arrays.asList("7")), drag)) {
            list.setAdapter(adapter);
            BaseBindingViewHolder<UserloginLayoutYzmNumberItemBinding> row = adapter.createViewHolder(list, adapter.getItemViewType(0));
            // The holder's view must be the binding's root, or the binding would update a view
            // that is not shown.
            assertSame(row.itemView, row.getBinding().getRoot());
            adapter.bindViewHolder(row, 0);
            // The text is read right after bindViewHolder with no layout pass, so the adapter must
            // apply the binding at once.
            assertEquals("7", ((TextView) row.itemView.findViewById(cn.garnetro.login.R.id.tv_number)).getText().toString());
        }
    }

    /** A finger pulls the layout's content by dy pixels and lets go. */
    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // For dy 300 the finger goes 400, 430, 730, taking a small step before the full pull; for
        // -300 it goes 400, 370, 70.
        float[] ys = {400, 400 + Math.signum(dy) * 30, 400 + Math.signum(dy) * 30 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Events are 10 ms apart; the up event reuses the last y, since min(i, 2) caps the
            // index at 2.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 10, ys[Math.min(i, 2)], 0));
        }
    }
}
