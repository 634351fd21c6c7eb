/*
 * Covers the user-center page for logged-in and logged-out users: logout, cache clearing, account
 * cancellation, and the rows that open other apps or pages. It also covers the customer-service
 * list and the privacy page. Each test starts logged out and with prepared servers, builds pages
 * through start() or Robolectric directly, and finds controls by their exact shown text.
 * Installing packages through install() switches each outbound link from its "not installed" toast
 * to a started intent. Dialog checks go through ShadowDialog and confirm(), and starts are read
 * from Apps.nextStarted().
 */
package cn.garnetro.module.identification;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import cn.garnetro.login.view.activity.UserLoginActivity;
import cn.garnetro.module.identification.view.activity.ContactCustomServiceActivity;
import cn.garnetro.module.identification.view.activity.IdPhotoMainActivity;
import cn.garnetro.module.identification.view.activity.PrivatePolicyActivity;
import cn.garnetro.module.identification.view.activity.UserDetailActivity;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user center and the customer-service and privacy pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * Logging out and settling before every test keeps a login saved by an earlier test from
     * leaking into this one.
     */
    @Before
    public void loggedOut() throws Exception {
        Apps.servers();
        UserInfoStatusConfig.logout(null);
        Apps.settle();
    }

    @Test
    public void loggedInUserSeesProfileAndLogsOutAfterConfirming() throws Exception {
        Apps.login("13900000010");
        IdPhotoMainActivity main = Robolectric.buildActivity(IdPhotoMainActivity.class).setup().get();
        Apps.settle();
        shown(main, "设置").performClick();
        Apps.settle();
        Intent opened = Apps.nextStarted();
        assertEquals(UserDetailActivity.class.getName(), opened.getComponent().getClassName());
        UserDetailActivity page = Robolectric.buildActivity(UserDetailActivity.class, opened).setup().get();
        Apps.settle();
        // The nickname is built from the last four digits of the phone used to log in.
        assertEquals("用户0010", text(page, R.id.tv_nicheng));
        assertEquals("13900000010", text(page, R.id.tv_phone));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_phone).getVisibility());
        // No channel in the APK under Robolectric: the fallback label hides the privacy row and the spacer.
        assertEquals(View.GONE, ((View) page.findViewById(R.id.tv_yysm).getParent()).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.view_zhuxiao).getVisibility());
        shown(page, "退出登录").performClick();
        Apps.settle();
        // Logout happens only after the dialog's positive button. The page then swaps to the
        // logged-out nickname, hides the phone row and shows the login label.
        confirm("确定退出账户吗？");
        assertFalse(UserInfoStatusConfig.isLogin());
        assertEquals("登录体验更多", text(page, R.id.tv_nicheng));
        assertEquals(View.GONE, page.findViewById(R.id.tv_phone).getVisibility());
        shown(page, "登录");
    }

    @Test
    public void loggedOutShowsTheLoginPromptAndTheLoginRowOpensLogin() throws Exception {
        UserDetailActivity page = start(UserDetailActivity.class);
        assertEquals("登录显示更多", text(page, R.id.tv_nicheng));
        assertEquals(View.GONE, page.findViewById(R.id.tv_phone).getVisibility());
        shown(page, "登录").performClick();
        Apps.settle();
        assertEquals(UserLoginActivity.class.getName(), Apps.nextStarted().getComponent().getClassName());
    }

    @Test
    public void cacheSizeIsShownAndClearingAsksThenShowsZero() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // Writes 20 * 1024 bytes so the page reports exactly 20.0KB. After clearing, the zero case
        // uses its own format, "0 KB", with a space.
        Files.write(cached.toPath(), new byte[20 * 1024]);
        UserDetailActivity page = start(UserDetailActivity.class);
        assertEquals("清除缓存( 20.0KB )", text(page, R.id.tv_qingchu_huancun));
        ((View) page.findViewById(R.id.tv_qingchu_huancun).getParent()).performClick();
        Apps.settle();
        confirm("确认要清除图片，文件及视频等相关缓存吗？");
        assertEquals("清除缓存( 0 KB )", text(page, R.id.tv_qingchu_huancun));
        assertFalse(cached.exists());
    }

    @Test
    public void accountCancellationTellsTheServerAndLogsOut() throws Exception {
        Apps.login("13900000011");
        UserDetailActivity page = start(UserDetailActivity.class);
        // Hidden on this channel; its wiring still cancels the account.
        ((ViewGroup) page.findViewById(R.id.view_zhuxiao)).getChildAt(0).performClick();
        Apps.settle();
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // The server's user list must no longer hold the cancelled phone.
        assertFalse(Apps.servers().users().stream().anyMatch(u -> u.phone.equals("13900000011")));
        assertFalse(UserInfoStatusConfig.isLogin());
        shown(page, "登录");
    }

    @Test
    public void contactPrivacyAndRateRowsOpenTheirPagesOrToastWithoutAMarket() throws Exception {
        UserDetailActivity page = start(UserDetailActivity.class);
        row(page, "联系客服").performClick();
        assertEquals(ContactCustomServiceActivity.class.getName(), Apps.nextStarted().getComponent().getClassName());
        // Hidden on this channel; its wiring still opens the privacy page.
        ((View) page.findViewById(R.id.tv_yysm).getParent()).performClick();
        assertEquals(PrivatePolicyActivity.class.getName(), Apps.nextStarted().getComponent().getClassName());
        // From here a start with no matching activity counts as failing, so the rating row takes
        // its missing-market branch until a market package is installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(page, "给个好评").performClick();
        Apps.settle();
        assertEquals("请先安装应用市场!", ShadowToast.getTextOfLatestToast());
        assertNull(Apps.nextStarted());
        install("com.android.vending", Intent.ACTION_VIEW, "market");
        row(page, "给个好评").performClick();
        Apps.settle();
        // The market link carries the application's package id.
        assertEquals("market://details?id=com.example.idphoto", Apps.nextStarted().getDataString());
    }

    @Test
    public void customServiceListsFiveContactsAndDialsWithoutDashes() throws Exception {
        // Registers a dialer for ACTION_DIAL on tel so the dial intents resolve.
        install("com.android.dialer", Intent.ACTION_DIAL, "tel");
        ContactCustomServiceActivity page = start(ContactCustomServiceActivity.class);
        assertEquals("联系客服", text(page, R.id.base_tv_title));
        String[] labels = {"电话", "分机", "QQ客服", "QQ群", "微信公众号"};
        String[] contents = {"400-123-4567", "010-8888-6666", "800012345", "123456789", "demo_official_account"};
        int[] icons = {R.drawable.phone_3, R.drawable.phone_3, R.drawable.qq_3, R.drawable.qqq_3, R.drawable.wx_3};
        assertEquals(5, ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(labels[i], text(item(page, i), R.id.tv_miaoshu));
            assertEquals(contents[i], text(item(page, i), R.id.tv_content));
            ImageView icon = item(page, i).findViewById(R.id.iv_icon);
            // Each icon is matched by the resource id its drawable was created from.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        item(page, 0).performClick();
        // Dashes in the shown number are stripped from the tel URI.
        assertEquals("tel:4001234567", Apps.nextStarted().getDataString());
        item(page, 1).performClick();
        assertEquals("tel:01088886666", Apps.nextStarted().getDataString());
    }

    @Test
    public void qqRowsOpenQqOnlyWhenInstalled() throws Exception {
        ContactCustomServiceActivity page = start(ContactCustomServiceActivity.class);
        item(page, 2).performClick();
        item(page, 3).performClick();
        // Without the package both rows toast and start nothing, so exactly two toasts are
        // counted.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("QQ未安装,请先安装QQ", ShadowToast.getTextOfLatestToast());
        assertNull(Apps.nextStarted());
        install("com.tencent.mobileqq", Intent.ACTION_VIEW, "mqqwpa", "mqqapi");
        item(page, 2).performClick();
        // After install the rows start intents carrying the numbers from the list as uin.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", Apps.nextStarted().getDataString());
        item(page, 3).performClick();
        assertTrue(Apps.nextStarted().getDataString().startsWith("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=123456789&card_type=group"));
    }

    @Test
    public void weChatRowCopiesTheAccountAndAsksToFollowOnlyWhenInstalled() throws Exception {
        ContactCustomServiceActivity page = start(ContactCustomServiceActivity.class);
        // The dialog count is taken first, so the check below proves that clicking without the
        // package opens no dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        item(page, 4).performClick();
        assertEquals("微信未安装,请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // A null action only installs the package without any handler, which is enough for this
        // row. It then copies the account to the clipboard and shows the follow dialog.
        install("com.tencent.mm", null);
        item(page, 4).performClick();
        Apps.settle();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("demo_official_account", clipboard.getText().toString());
        Dialog follow = ShadowDialog.getLatestDialog();
        assertTrue(follow.isShowing());
        shown(follow.getWindow().getDecorView(), "立即关注");
    }

    @Test
    public void failedContactLoadToasts() throws Exception {
        Apps.servers().setCustomServiceFails(true);
        // The failure flag is reset in finally so later tests get a working contact list even when
        // an assertion here fails.
        try {
            ContactCustomServiceActivity page = start(ContactCustomServiceActivity.class);
            assertEquals("获取失败，请重试", ShadowToast.getTextOfLatestToast());
            assertNull(((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter());
        } finally {
            Apps.servers().setCustomServiceFails(false);
        }
    }

    @Test
    public void privacyPolicyLoadsTheBundledPageWithJavaScriptUnderTheTitleBar() {
        PrivatePolicyActivity page = Robolectric.buildActivity(PrivatePolicyActivity.class).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals("file:///android_asset/yszc.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        ViewGroup parent = (ViewGroup) web.getParent();
        assertEquals(R.id.titlebar, parent.getChildAt(0).getId());
        // The title bar must be the parent's first child and the web view the second.
        assertEquals(1, parent.indexOfChild(web));
    }

    /** Starts the page as the router does. */
    private static <T extends Activity> T start(Class<T> type) throws Exception {
        // Settling before the build finishes work left by the test's setup, and settling after
        // lets the page's own loads complete.
        Apps.settle();
        T activity = Robolectric.buildActivity(type).setup().get();
        Apps.settle();
        return activity;
    }

    private static String text(Object root, int id) {
        // Accepts an Activity or a View as the root. The found view is cast to TextView.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** The visible view whose text is exactly this; fails when none. */
    private static View shown(Object root, String text) {
        View top = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches substrings ignoring case and skips children that are not
        // visible, so the loop keeps only an exact match. Every match is cast to TextView.
        top.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("not shown: " + text);
    }

    private static View row(Activity page, String label) {
        // The clickable row is the label's direct parent.
        return (View) shown(page, label).getParent();
    }

    private static View item(Activity page, int position) {
        // Returns the row's view, which exists only for positions already laid out.
        return ((RecyclerView) page.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Checks the confirm dialog's message and presses its positive button. */
    private static void confirm(String message) throws Exception {
        // The latest dialog must be the support AlertDialog, or the cast fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog.getWindow().getDecorView(), android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Apps.settle();
    }

    /** Installs a package; with an action, one of its activities handles it for the schemes. */
    private static void install(String pkg, String action, String... schemes) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        pm.installPackage(info);
        if (action != null) {
            // The handler activity is named after the package, so each install adds one resolvable
            // activity per package.
            ComponentName handler = new ComponentName(pkg, pkg + ".Handler");
            pm.addActivityIfNotPresent(handler);
            IntentFilter filter = new IntentFilter(action);
            // The default category is added because implicit starts resolve only to filters that
            // declare it.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            for (String scheme : schemes) {
                filter.addDataScheme(scheme);
            }
            pm.addIntentFilterForActivity(handler, filter);
        }
    }
}
