/*
 * Robolectric tests of the main page and the more-sizes page against the test servers. They cover
 * the update dialog and the version rule behind it, the twelve-size grid, the
 * permission-then-login gate before photo and size pages, and the asset-backed size list. Every
 * page opened through start() is kept and destroyed in close(), which also restores the update
 * answer. The 1000 dp screen height lets every grid row be laid out, so a holder exists for each
 * position.
 */
package cn.garnetro.module.identification;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.utils.system.VersionCompareUtils;
import cn.garnetro.login.view.activity.UserLoginActivity;
import cn.garnetro.module.identification.model.entity.SizeEntity;
import cn.garnetro.module.identification.view.activity.IdPhotoMainActivity;
import cn.garnetro.module.identification.view.activity.MoreSizeActivity;
import cn.garnetro.module.identification.view.activity.SearchSizeActivity;
import cn.garnetro.module.identification.view.activity.TakePhotoActivity;
import cn.garnetro.module.identification.view.activity.UserDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Update check, home tab grid and commands, more-sizes page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class HomeSizesTest {
    /**
     * Controllers of every page this test opened; destroying them in close() keeps those pages off
     * AppManager's stack for the next test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void servers() throws Exception {
        Apps.servers();
    }

    @After
    public void close() throws Exception {
        // Restores the update answer the other tests start from, whatever a test set.
        Apps.servers().setUpdate("1.0.3", "发现新版本", "修复已知问题", "https://updates.example/idphoto/idphoto.apk");
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void updateDialogShowsOnlyForANewerServerVersion() throws Exception {
        // With the server at 1.0.2 the main page shows no dialog; at 1.0.4 it does.
        Apps.servers().setUpdate("1.0.2", "旧版本", "旧说明", "https://updates.example/old.apk");
        start(IdPhotoMainActivity.class, null);
        assertNull(ShadowDialog.getLatestDialog());
        Apps.servers().setUpdate("1.0.4", "发现新版本", "修复已知问题", "https://updates.example/idphoto/idphoto.apk");
        start(IdPhotoMainActivity.class, null);
        // Each start builds a new main page, and the dialog appears as that page opens, so the
        // latest dialog belongs to this page.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = dialog.getWindow().getDecorView();
        assertNotNull(text(shown, "发现新版本"));
        assertNotNull(text(shown, "修复已知问题"));
        // Cancel closes the dialog and starts nothing.
        text(shown, "取消").performClick();
        assertFalse(dialog.isShowing());
        assertNull(Apps.nextStarted());
        start(IdPhotoMainActivity.class, null);
        dialog = ShadowDialog.getLatestDialog();
        // The update button closes the dialog and opens the download link with ACTION_VIEW.
        text(dialog.getWindow().getDecorView(), "更新").performClick();
        assertFalse(dialog.isShowing());
        Intent view = Apps.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://updates.example/idphoto/idphoto.apk", view.getDataString());
    }

    @Test
    public void versionCompareIsOneOnlyForANewerVersion() {
        // 1.0.10 beats 1.0.9, so segments compare as numbers, not text. 1.1 beats 1.0.9 at the
        // second segment. 1.0 equals 1.0.0, so a missing segment counts as zero. Only 1, 0 and -1
        // come back.
        assertEquals(1, VersionCompareUtils.compare("1.0.4", "1.0.3"));
        assertEquals(1, VersionCompareUtils.compare("1.0.10", "1.0.9"));
        assertEquals(1, VersionCompareUtils.compare("1.1", "1.0.9"));
        assertEquals(0, VersionCompareUtils.compare("1.0.3", "1.0.3"));
        assertEquals(0, VersionCompareUtils.compare("1.0", "1.0.0"));
        assertEquals(-1, VersionCompareUtils.compare("1.0.2", "1.0.3"));
        assertEquals(-1, VersionCompareUtils.compare("0.9.9", "1.0"));
    }

    @Test
    public void homeGridShowsTwelveSizesAndATapOpensTakePhotoWithThatSize() throws Exception {
        RecyclerView grid = Apps.find(start(IdPhotoMainActivity.class, null).findViewById(R.id.fl_content), RecyclerView.class);
        // The twelve names in grid order; each row must also show an icon.
        String[] names = {"小一寸", "一寸", "小二寸", "二寸", "大一寸", "大二寸", "三寸", "五寸", "身份证", "简历照", "驾驶证照", "社保照"};
        assertEquals(12, grid.getAdapter().getItemCount());
        for (int i = 0; i < 12; i++) {
            View item = grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], Apps.find(item, TextView.class).getText().toString());
            assertNotNull(names[i], Apps.find(item, ImageView.class).getDrawable());
        }
        // Permission and login are set up first, so the tap goes straight to the photo page.
        grant();
        Apps.login("13900000071");
        // Position 7 is the eighth name; the extra carries that size's name, size and id.
        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        Apps.settle();
        assertSize(Apps.nextStarted(), "五寸 89x127mm 19,20,21");
    }

    @Test
    public void homeAsksPermissionThenLoginForPhotosAndSizePagesButNotForUserCenter() throws Exception {
        IdPhotoMainActivity main = start(IdPhotoMainActivity.class, null);
        View root = main.findViewById(R.id.fl_content);
        // The first grid row; taps on it are gated by permission and login.
        View size = Apps.find(root, RecyclerView.class).findViewHolderForAdapterPosition(0).itemView;
        size.performClick();
        Apps.settle();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // Answering with the first permission denied and the second granted leaves the request
        // incomplete.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        Apps.settle();
        assertEquals("请打开权限", ShadowToast.getTextOfLatestToast());
        // The only started intent is the permission request itself; after the partial denial
        // nothing else opens.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Apps.nextStarted().getAction());
        assertNull(Apps.nextStarted());

        grant();
        View more = text(root, "查看更多尺寸 >");
        // The hint TextView's parent is the clickable search bar.
        View search = (View) text(root, "搜索规格，如：一寸、教师资格、护照").getParent();
        // While logged out, all three taps open the login page instead of their targets.
        for (View v : new View[]{size, more, search}) {
            v.performClick();
            Apps.settle();
            assertStarted(UserLoginActivity.class);
        }
        // Settings opens the user detail page without asking for a login.
        text(root, "设置").performClick();
        assertStarted(UserDetailActivity.class);
        Apps.login("13900000072");
        search.performClick();
        assertStarted(SearchSizeActivity.class);
    }

    @Test
    public void moreSizesListsTheAssetSizesAndATapAsksPermissionThenOpensTakePhoto() throws Exception {
        Apps.login("13900000073");
        text(start(IdPhotoMainActivity.class, null).findViewById(R.id.fl_content), "查看更多尺寸 >").performClick();
        Intent intent = assertStarted(MoreSizeActivity.class);
        MoreSizeActivity page = start(MoreSizeActivity.class, intent);
        assertEquals("证件类型", ((TextView) page.findViewById(cn.garnetro.library.mvvmbase.R.id.base_tv_title)).getText().toString());
        RecyclerView list = Apps.find(page.getWindow().getDecorView(), RecyclerView.class);
        // 28 rows come from the asset list; row 12 is checked by its name and pixel size.
        assertEquals(28, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(12).itemView;
        assertNotNull(text(row, "教师资格证"));
        assertNotNull(text(row, "295x413px"));
        row.performClick();
        Apps.settle();
        String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
        // Camera is asked for before storage; the order is checked as a list.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked));
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Apps.settle();
        assertSize(Apps.nextStarted(), "教师资格证 295x413px 156");
        // A bus message with code 3501 on bus code 0 makes this page finish.
        RxBus.getDefault().post(0, new RxBusBaseMessage(3501, null));
        Apps.settle();
        assertTrue(page.isFinishing());
    }

    private static void grant() {
        // Granting at application level makes the pages' permission checks pass, so no request is
        // made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Intent assertStarted(Class<?> page) {
        // Consumes the started intent; the next call sees the one after it.
        Intent intent = Apps.nextStarted();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertSize(Intent intent, String expected) {
        assertEquals(TakePhotoActivity.class.getName(), intent.getComponent().getClassName());
        // The extra key must match the name the starting page uses.
        SizeEntity size = intent.getParcelableExtra("SizeEntity");
        assertEquals(expected, size.getName() + " " + size.getSize() + " " + size.getId());
    }

    /** The first TextView under root showing exactly s, or null. */
    private static TextView text(View root, String s) {
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // The loop condition checks for a ViewGroup on each round, so a plain view ends the search
        // at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), s);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        // A null intent lets Robolectric make a default one for the class.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        // Lets the page's network answers arrive before the test reads its views.
        Apps.settle();
        return c.get();
    }
}
