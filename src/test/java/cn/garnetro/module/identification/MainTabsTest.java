/*
 * Tests the ID-photo main page under Robolectric, building it once per test after Apps.servers()
 * and then tapping views or posting bus messages. Each action is followed by Apps.settle() before
 * its checks on tab selection, fragment visibility, toasts, and the intents read in order through
 * Apps.nextStarted().
 */
package cn.garnetro.module.identification;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.login.view.activity.UserLoginActivity;
import cn.garnetro.module.identification.view.activity.IdPhotoMainActivity;
import cn.garnetro.module.identification.view.activity.MoreSizeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private IdPhotoMainActivity activity;

    @Before
    public void startApp() throws Exception {
        Apps.servers();
        // setup() takes the page through create, start and resume, so its tab views and fragments
        // exist before any test touches them.
        activity = Robolectric.buildActivity(IdPhotoMainActivity.class).setup().get();
        Apps.settle();
    }

    @Test
    public void tappingTheTabsSwitchesPagesAndSelection() throws Exception {
        View home = activity.findViewById(R.id.ll_home);
        View mine = activity.findViewById(R.id.ll_mine);
        // Home is the tab the page selects when it starts.
        assertTrue(home.isSelected());
        mine.performClick();
        Apps.settle();
        assertTrue(mine.isSelected());
        assertFalse(home.isSelected());
        // Fragments are looked up by tag. After tapping mine, "1" is visible and "0" is hidden, so
        // switching tabs hides the other fragment rather than removing it, and both tags keep
        // resolving.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("1").isVisible());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("0").isHidden());
        home.performClick();
        Apps.settle();
        assertTrue(home.isSelected());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("1").isHidden());
    }

    @Test
    public void busCode3501ShowsTheMineTab() throws Exception {
        // Posts code 3501 on bus channel 0, the same code the order pages post in OrdersTest; the
        // page reacts by selecting the mine tab.
        RxBus.getDefault().post(0, new RxBusBaseMessage(3501, null));
        Apps.settle();
        assertTrue(activity.findViewById(R.id.ll_mine).isSelected());
    }

    @Test
    public void captureOpensTheSizePageWhenLoggedInAndLoginWhenNot() throws Exception {
        // Both permissions are granted up front, so the tap goes straight to the login check
        // instead of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.iv_rec).performClick();
        Apps.settle();
        // No user has logged in yet in this test, so the first tap must open the login page
        // instead of the size page.
        assertEquals(UserLoginActivity.class.getName(), Apps.nextStarted().getComponent().getClassName());
        Apps.login("13900000001");
        activity.findViewById(R.id.iv_rec).performClick();
        Apps.settle();
        Intent started = Apps.nextStarted();
        assertEquals(MoreSizeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("证件类型", started.getStringExtra("view.Title"));
    }

    @Test
    public void captureWithDeniedPermissionShowsAToast() throws Exception {
        // No permission is granted here, so the tap can only request them; the test reads the
        // request back and answers it itself.
        activity.findViewById(R.id.iv_rec).performClick();
        Apps.settle();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        // Two DENIED results are passed, one for each permission the capture asks for.
        activity.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Apps.settle();
        assertEquals("权限被拒绝了，无法打开识别页", ShadowToast.getTextOfLatestToast());
        // The only intent started is the permission request itself. The null read next shows that
        // the denial opened no page.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Apps.nextStarted().getAction());
        assertNull(Apps.nextStarted());
    }
}
