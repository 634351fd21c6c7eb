/*
 * Robolectric tests of the login pages against the test backend. They cover the phone page and its
 * number check, the code page with its countdown and digit boxes, third-party and one-key login,
 * the account-binding supplement page and the terms pages. Every test starts logged out on a fresh
 * login page. The helpers type or tap and then settle, so each step's network answers have arrived
 * before the next assertion; open() builds whatever page an intent names.
 */
package cn.garnetro.module.identification;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.web.WebViewActivity;
import cn.garnetro.login.R;
import cn.garnetro.login.view.activity.UserLoginActivity;
import cn.garnetro.login.view.activity.UserSupplementActivity;
import cn.garnetro.login.view.activity.UserYzmLoginActivity;
import cn.garnetro.stubserver.Backend;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginPagesTest {
    /**
     * The login page built fresh for each test by openLoginPage.
     */
    private UserLoginActivity login;

    @Before
    public void openLoginPage() throws Exception {
        Apps.servers();
        // Clears any login a previous test saved; a null callback is allowed.
        UserInfoStatusConfig.logout(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The explicit type argument is needed because the call is chained into get(), which
        // leaves nothing to infer T from.
        login = LoginPagesTest.<UserLoginActivity>open(new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class)).get();
    }

    @Test
    public void loginPageTakesAPhoneAndOpensTheCodePageForResult() throws Exception {
        type(login, R.id.et_phone, "1390000");
        // The clear icon empties the phone field.
        tap(login, R.id.iv_clear);
        assertEquals("", text(login, R.id.et_phone));
        type(login, R.id.et_phone, "13900000011");
        tap(login, R.id.tv_yzm_login);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // The code page is opened for result with request code 110, as is the supplement page
        // below.
        assertEquals(110, started.requestCode);
        assertEquals(UserYzmLoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("13900000011", started.intent.getStringExtra("login_phone"));
        // RESULT_OK runs loadData(), which this page leaves to BaseActivity: the page stays.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertFalse(login.isFinishing());
        tap(login, R.id.iv_close);
        assertTrue(login.isFinishing());
        // A phone extra prefills the field of a new login page.
        Activity withPhone = open(new Intent(login, UserLoginActivity.class).putExtra("phone", "13900000012")).get();
        assertEquals("13900000012", text(withPhone, R.id.et_phone));
    }

    @Test
    public void onlyMainlandMobileNumbersOpenTheCodePage() throws Exception {
        // Rejected inputs: empty, ten digits, second digit 2, first digit 2, and one with a
        // letter. Each gives the error toast and starts nothing.
        for (String bad : new String[]{"", "1390000001", "12900000011", "23900000011", "1390000001a"}) {
            ShadowToast.reset();
            type(login, R.id.et_phone, bad);
            tap(login, R.id.tv_yzm_login);
            // The input is the assertion message, so a failure names it.
            assertEquals(bad, "请输入正确的手机号.", ShadowToast.getTextOfLatestToast());
            assertNull(bad, shadowOf(login).getNextStartedActivityForResult());
        }
        // An eleven-digit number starting 19 is accepted, like one starting 13.
        type(login, R.id.et_phone, "19900000011");
        tap(login, R.id.tv_yzm_login);
        assertEquals(110, shadowOf(login).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void codePageSendsACodeAndLogsInWithIt() throws Exception {
        ActivityController<UserYzmLoginActivity> page = codePage("13900000021");
        Activity yzm = page.get();
        assertEquals("验证码发送至  13900000021", text(yzm, R.id.tv_send_tip));
        // The countdown starts at 60 seconds. The pattern also allows 50 to 59 in case a second
        // ticks before the check. Resend stays disabled meanwhile.
        assertTrue(text(yzm, R.id.tv_resend), text(yzm, R.id.tv_resend).matches("(60|5\\d)秒后重新发送"));
        assertFalse(yzm.findViewById(R.id.tv_resend).isEnabled());
        List<Integer> events = new ArrayList<>();
        // Listens for Integer events on bus code 0 only while the code is typed.
        Subscription bus = RxBus.getDefault().toObservable(0, Integer.class).subscribe(events::add);
        // Filling the code field logs in with no button tap.
        type(yzm, R.id.et_code, Apps.servers().lastCode("13900000021"));
        bus.unsubscribe();
        Backend.User user = user("13900000021");
        assertEquals(user.token, UserInfoStatusConfig.getToken());
        assertEquals(user.userid, UserInfoStatusConfig.getUserId());
        assertEquals("13900000021", UserInfoStatusConfig.getPhone());
        // The nickname ends in the phone's last four digits.
        assertEquals("用户0021", UserInfoStatusConfig.getNickname());
        assertEquals(user.headimgurl, UserInfoStatusConfig.getAvatarUrl());
        // 1 is the value saveLoginInfo posts for a login.
        assertTrue(events.contains(1));
        assertEquals(Activity.RESULT_OK, shadowOf(yzm).getResultCode());
        // closed also destroys the page so it leaves AppManager's stack.
        assertTrue(closed(page));
    }

    @Test
    public void digitBoxesFollowTheTypedCodeAndAWrongCodeClearsThem() throws Exception {
        Activity yzm = codePage("13900000031").get();
        String right = Apps.servers().lastCode("13900000031");
        // A wrong code one above the right one, wrapped to four digits: right 0421 gives 0422, and
        // right 9999 gives 0000.
        String wrong = String.format("%04d", (Integer.parseInt(right) + 1) % 10000);
        // Four empty boxes before anything is typed.
        assertEquals("[, , , ]", boxes(yzm).toString());
        for (int n = 1; n <= 4; n++) {
            ((TextView) yzm.findViewById(R.id.et_code)).setText(wrong.substring(0, n));
            List<String> want = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                want.add(i < n ? wrong.substring(i, i + 1) : "");
            }
            assertEquals(want, boxes(yzm));
        }
        // Only now do the server's rejection and its effects run: the toast, the cleared field and
        // boxes, no finish and no token.
        Apps.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(yzm, R.id.et_code));
        assertEquals("[, , , ]", boxes(yzm).toString());
        assertFalse(yzm.isFinishing());
        assertEquals("", UserInfoStatusConfig.getToken());
    }

    @Test
    public void weChatUserWithoutPhoneBindsOneOnTheSupplementPageThenLogsInDirectly() throws Exception {
        // Registers the app's package, so the button gets past its installed check.
        install("com.tencent.mm");
        Map<String, String> me = new HashMap<>();
        me.put("uid", "wx-41");
        me.put("name", "小明");
        me.put("iconurl", "https://icons.example/41.png");
        me.put("openid", "open-41");
        // Preloads the profile the share SDK hands back for this platform.
        UMShareAPI.authorizeForTest(SHARE_MEDIA.WEIXIN, me);
        tap(login, R.id.tv_wechat);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(110, started.requestCode);
        // A user without a phone is sent to the supplement page, again with request code 110.
        ActivityController<UserSupplementActivity> page = open(started.intent);
        Activity supple = page.get();
        assertEquals("小明", text(supple, R.id.tv_user_name));
        type(supple, R.id.et_phone, "13900000041");
        // Sends a code for the typed phone, which lastCode then returns.
        tap(supple, R.id.tv_send_code);
        type(supple, R.id.et_code, Apps.servers().lastCode("13900000041"));
        tap(supple, R.id.tv_bind);
        assertEquals(user("13900000041").token, UserInfoStatusConfig.getToken());
        // The avatar comes from the third-party profile, not from the backend user.
        assertEquals("https://icons.example/41.png", UserInfoStatusConfig.getAvatarUrl());
        assertEquals(Activity.RESULT_OK, shadowOf(supple).getResultCode());
        assertTrue(closed(page));
        // now bound: the server answers "suc", the login is saved and the page closes
        UserInfoStatusConfig.logout(null);
        UMShareAPI.authorizeForTest(SHARE_MEDIA.WEIXIN, me);
        tap(login, R.id.tv_wechat);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000041", UserInfoStatusConfig.getPhone());
        assertTrue(login.isFinishing());
    }

    @Test
    public void thirdPartyLoginNeedsTheAppAndAUser() throws Exception {
        int[] buttons = {R.id.tv_wechat, R.id.tv_qq, R.id.tv_weibo};
        String[] toasts = {"请先安装微信", "请先安装QQ", "请先安装新浪微博"};
        for (int i = 0; i < 3; i++) {
            // With no package installed, each button only shows its install toast.
            tap(login, buttons[i]);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        install("com.sina.weibo");
        // Installed but with no profile preloaded, the authorization ends as cancelled.
        tap(login, R.id.tv_weibo);
        assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
        Map<String, String> noUid = new HashMap<>();
        noUid.put("name", "无名");
        UMShareAPI.authorizeForTest(SHARE_MEDIA.SINA, noUid);
        // A profile without a uid fails the login and leaves no loading dialog and no started
        // page, and the login page stays open.
        tap(login, R.id.tv_weibo);
        assertEquals("登录失败，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(loadingShown());
        assertNull(shadowOf(login).getNextStartedActivityForResult());
        assertFalse(login.isFinishing());
    }

    @Test
    public void oneKeyLoginHandlesTheSdkAndServerAnswers() throws Exception {
        // Each pair is the token the SDK reports and the toast expected: no token, text that is
        // not JSON, and JSON without a token field.
        String[][] answers = {{null, "认证超时，请重试或选择其他登录方式"}, {"not json", "获取失败，请重试"}, {"{}", "一键登录失败"}};
        for (String[] answer : answers) {
            OneKeyLoginManager.setTokenForTest(answer[0]);
            tap(login, R.id.tv_one_key_login);
            assertEquals(answer[1], ShadowToast.getTextOfLatestToast());
            assertFalse(answer[1], loadingShown());
            assertFalse(login.isFinishing());
        }
        // A JSON token is sent to the server, which logs in a fixed backend user; that user's
        // token is then stored.
        OneKeyLoginManager.setTokenForTest("{\"token\":\"carrier-token\"}");
        tap(login, R.id.tv_one_key_login);
        assertEquals(user("13800000000").token, UserInfoStatusConfig.getToken());
        assertTrue(login.isFinishing());
    }

    @Test
    public void termsLinksOpenTheWebPage() throws Exception {
        // Each link opens the web page with its title and address; back closes it.
        int[] links = {R.id.tv_user_agreement, R.id.tv_privacy_policy};
        String[][] pages = {{"用户服务协议", "https://users.example/about.aspx?id=241"}, {"隐私条款", "https://tools.example/html/ysqzc.html"}};
        for (int i = 0; i < 2; i++) {
            tap(login, links[i]);
            Intent started = Apps.nextStarted();
            assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
            ActivityController<WebViewActivity> page = open(started);
            assertEquals(pages[i][0], text(page.get(), R.id.base_tv_title));
            assertEquals(pages[i][1], shadowOf(Apps.find(page.get().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
            tap(page.get(), R.id.base_iv_back);
            assertTrue(closed(page));
        }
    }

    private ActivityController<UserYzmLoginActivity> codePage(String phone) throws Exception {
        type(login, R.id.et_phone, phone);
        tap(login, R.id.tv_yzm_login);
        // Enters the phone, taps the code button and opens the page that tap requested.
        return open(shadowOf(login).getNextStartedActivityForResult().intent);
    }

    private static <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> page = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        Apps.settle();
        return controller;
    }

    /** Whether the page finished; then destroys it, so the app's activity stack drops it as the system would. */
    private static boolean closed(ActivityController<?> page) {
        boolean finishing = page.get().isFinishing();
        page.destroy();
        return finishing;
    }

    /**
     * setText fires the page's text watchers; settling lets any request they start answer.
     */
    private static void type(Activity page, int id, String text) throws Exception {
        ((TextView) page.findViewById(id)).setText(text);
        Apps.settle();
    }

    private static void tap(Activity page, int id) throws Exception {
        // performClick runs the listener synchronously; settle then lets the network answers it
        // triggers arrive.
        page.findViewById(id).performClick();
        Apps.settle();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The digit boxes as drawn: lays the list out now, before any answer from the server can run. */
    private static List<String> boxes(Activity page) {
        RecyclerView list = page.findViewById(R.id.rv_number);
        // An exact 1000 by 200 pixel measure and layout creates a holder for every box without
        // waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_number)).getText().toString());
        }
        return shown;
    }

    private static Backend.User user(String phone) throws Exception {
        // Looks the user up by phone in the backend's list; a missing phone fails the test.
        for (Backend.User user : Apps.servers().users()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        throw new AssertionError("no user " + phone);
    }

    private static void install(String packageName) {
        // A PackageInfo holding only the package name is enough to count as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static boolean loadingShown() {
        // The latest dialog may be an old one, so only whether it still shows counts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }
}
