/*
 * Runs the order flow end to end. Each test logs in a new phone number and builds an ID photo
 * through IdPhotoModel, then opens the pay page, the order detail or the main page. It checks both
 * the screen and the Backend.Order rows that Apps.servers() holds. Pages opened through open() are
 * recorded, so stop() can destroy them after the test. Robolectric does not launch started
 * activities, so tests read the next intent with Apps.nextStarted() and open it themselves. Views
 * are located by their shown text through text() and byText().
 */
package cn.garnetro.module.identification;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.config.AppManager;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.module.identification.model.IdPhotoModel;
import cn.garnetro.module.identification.model.entity.OrderEntity;
import cn.garnetro.module.identification.model.entity.SizeEntity;
import cn.garnetro.module.identification.model.entity.WatermrkedPhoto;
import cn.garnetro.module.identification.view.activity.IdPhotoMainActivity;
import cn.garnetro.module.identification.view.activity.OrderDetailActivity;
import cn.garnetro.module.identification.view.activity.PayOrderActivity;
import cn.garnetro.module.identification.wxapi.WXPayEntryActivity;
import cn.garnetro.stubserver.Backend;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay an order, the order detail and the mine tab's order list, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Codes of every message posted on bus channel 0 while the test runs, so tests can check that
     * 3501 was sent.
     */
    private final List<Integer> bus = new ArrayList<>();
    /**
     * Controllers of the pages opened through open(), torn down in stop().
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Unsubscribed in stop(), so a later test's bus list does not keep filling from this one.
     */
    private Subscription busWatch;
    /**
     * The processed photo from makePhoto(). Its plain, watermarked and print file names feed
     * payIntent() and newOrder().
     */
    private WatermrkedPhoto.ResultBean photo;

    @Before
    public void start() throws Exception {
        // Pages earlier tests left open still hear the bus (3501); closed, they show no more dialogs.
        if (AppManager.INSTANCE.hasActivities()) {
            AppManager.INSTANCE.finishAllActivities();
        }
        // The server's price must match the "9.9" that payIntent() passes and the "9.9元" the pages
        // are expected to show.
        Apps.servers().setPrice("9.9");
        // String.format with %08d pads the remainder to eight digits, so the number is always
        // eleven characters. For example, a nanoTime ending in 345 gives "13900000345". The number
        // changes from test to test, so each test works on its own user's order list.
        Apps.login("139" + String.format("%08d", System.nanoTime() % 100000000));
        // Records only the code of each channel-0 message, in posting order.
        busWatch = RxBus.getDefault().toObservable(0, RxBusBaseMessage.class).subscribe(m -> bus.add(m.getCode()));
        photo = makePhoto();
    }

    @After
    public void stop() {
        busWatch.unsubscribe();
        for (ActivityController<?> page : opened) {
            // Pages are torn down in the order they were opened, each through pause, stop and
            // destroy.
            page.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> page, Intent intent) {
        // setup() creates, starts and resumes the page before the test reads its views.
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void payingANewOrderUnpaidOpensItsDetail() throws Exception {
        PayOrderActivity pay = open(PayOrderActivity.class, payIntent());
        // The payment checkboxes are switched by tapping their parent row. The checks below show
        // that choosing one clears the other and that Alipay starts checked.
        CheckBox alipay = pay.findViewById(R.id.checkboxzhifubao);
        CheckBox wechat = pay.findViewById(R.id.checkboxWeixin);
        assertEquals("9.9元", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        assertTrue(alipay.isChecked());
        ((View) wechat.getParent()).performClick();
        Apps.settle();
        assertTrue(wechat.isChecked() && !alipay.isChecked());
        ((View) alipay.getParent()).performClick();
        Apps.settle();
        assertTrue(alipay.isChecked() && !wechat.isChecked());

        // The switch to WeChat happens after the request is already sent. The order's paytype
        // below must therefore still be the Alipay choice in force when pay was tapped.
        payThenSwitchToWechat(pay);
        Backend.Order order = lastOrder();
        assertEquals(photo.getFile_name().get(0), order.imgname_wushuiyin);
        assertEquals("支付宝_APP", order.paytype);
        // No Alipay result is set in this test, so the order stays unpaid (0) and the page shows
        // the failure toast. It still posts 3501, finishes, and opens the new order's detail by
        // its userorderid.
        assertEquals(0, order.status);
        assertTrue(bus.contains(3501));
        assertTrue(pay.isFinishing());
        Intent detail = Apps.nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.userorderid, detail.getStringExtra("userid"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidNewOrderSendsTheUnwatermarkedNamesAndOpensThePaidOrder() throws Exception {
        PayOrderActivity pay = open(PayOrderActivity.class, payIntent());
        ((View) pay.findViewById(R.id.checkboxWeixin).getParent()).performClick();
        // Sets the WeChat result that the entry page will see; a status of 1 below shows that 0
        // leads to a paid order.
        WXAPIFactory.setPayResultForTest(0);
        text(pay, "立即支付").performClick();
        Apps.settle();
        Intent wechat = Apps.nextStarted();
        assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());
        // The started entry page is opened by hand with the same intent, since nothing launches it
        // otherwise.
        open(WXPayEntryActivity.class, wechat);
        Apps.settle();

        Backend.Order order = lastOrder();
        assertEquals("微信_APP", order.paytype);
        assertEquals(1, order.status);
        // The paid order stores a URL for the unwatermarked image, ending in the plain file name
        // sent with the order.
        assertTrue(order.imgurl_wushuiyin.endsWith("/" + photo.getFile_name().get(0)));
        // The next intent carries the paid order as a parcelable "OrderEntity" whose id and status
        // match the server's row.
        OrderEntity paid = Apps.nextStarted().getParcelableExtra("OrderEntity");
        assertEquals(order.userorderid, paid.getUserorderid());
        assertEquals(1, paid.getStatus());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void orderDetailLoadedByIdPaysThroughThePayPageThenSavesThePhotos() throws Exception {
        Backend.Order order = newOrder();
        // The detail page is given only the order id under "userid" and loads the rest itself.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("userid", order.userorderid);
        OrderDetailActivity detail = open(OrderDetailActivity.class, open);
        Apps.settle();
        // Each shown text is checked by exact match on a visible view. The loop passes the text as
        // the assertion message, so a failure names which one is missing.
        for (String shown : new String[]{"一寸", order.userorderid, "未付款", order.addtime, "9.9元", "取消订单"}) {
            assertTrue(shown, text(detail, shown) != null);
        }
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_icon)).getDrawable());
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_icon_print)).getDrawable());
        text(detail, "支付订单").performClick();
        Apps.settle();
        Intent payPage = Apps.nextStarted();
        // From the detail page the pay page gets flag "1" and the existing userOrderId, instead of
        // the photo names a new order carries.
        assertEquals("1", payPage.getStringExtra("flag"));
        assertEquals(order.userorderid, payPage.getStringExtra("userOrderId"));

        PayOrderActivity pay = open(PayOrderActivity.class, payPage);
        assertEquals(order.userorderid, ((TextView) pay.findViewById(R.id.tv_userid)).getText().toString());
        // "9000" is the Alipay result this pay page treats as paid: the order becomes status 1 and
        // the page finishes with RESULT_PAID.
        PayTask.setResultForTest("9000");
        payThenSwitchToWechat(pay);
        assertEquals(1, lastOrder().status);
        assertEquals(OrderDetailActivity.RESULT_PAID, shadowOf(pay).getResultCode());
        assertTrue(pay.isFinishing());
        // The pay page's result is handed to the detail page by hand, as Robolectric does not
        // route it back. The detail page then shows the paid state.
        shadowOf(detail).receiveResult(payPage, OrderDetailActivity.RESULT_PAID, shadowOf(pay).getResultIntent());
        Apps.settle();
        assertTrue(text(detail, "已付款") != null);

        text(detail, "保存到相册").performClick();
        Apps.settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly two files must be in the public Pictures folder. Any file already there would
        // break this count.
        assertEquals(2, saved.length);
    }

    @Test
    public void mineTabListsOrdersAndOpensThemByStatus() throws Exception {
        Backend.Order first = newOrder();
        Backend.Order second = newOrder();
        IdPhotoMainActivity main = open(IdPhotoMainActivity.class, null);
        main.findViewById(R.id.ll_mine).performClick();
        Apps.settle();
        RecyclerView list = Apps.find(main.findViewById(R.id.refresh_layout), RecyclerView.class);
        // Both orders appear, and row 0 holds the second order, so the list puts the newest first.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertTrue(byText(row, second.userorderid) != null);
        assertNotNull(((ImageView) row.findViewById(R.id.iv_icon)).getDrawable());
        // An unpaid status label is drawn in its selected state.
        assertTrue(byText(row, "未付款").isSelected());
        assertEquals(View.GONE, main.findViewById(R.id.tv_zanwu).getVisibility());

        // The server marks one order expired (3) and the other unconfirmed (2, shown as unpaid); a pull reloads.
        second.status = 3;
        first.status = 2;
        // Status changes made on the server's rows only show after the pull-to-refresh reload.
        pull(main.findViewById(R.id.refresh_layout));
        Apps.settle();
        assertTrue(byText(row(list, 0), "已失效") != null);
        assertTrue(byText(row(list, 1), "未付款").isSelected());
        row(list, 0).findViewById(R.id.root_view).performClick();
        Apps.settle();
        assertEquals("订单已经失效", ShadowToast.getTextOfLatestToast());
        // An expired row only shows a toast and starts no page.
        assertNull(Apps.nextStarted());

        row(list, 1).findViewById(R.id.root_view).performClick();
        Apps.settle();
        OrderDetailActivity detail = open(OrderDetailActivity.class, Apps.nextStarted());
        assertTrue(text(detail, first.userorderid) != null && text(detail, "支付订单") != null);
        text(detail, "取消订单").performClick();
        Apps.settle();
        assertTrue(detail.isFinishing());
        // Cancelling finishes the detail page, posts 3501, and removes the order from the server.
        // The list then shows one row, so the cancel reaches the mine tab's list as well.
        assertTrue(bus.contains(3501));
        assertFalse(Apps.servers().orders().contains(first));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void swipingARowDeletesItAndTheLastOneLeavesTheEmptyView() throws Exception {
        Backend.Order order = newOrder();
        IdPhotoMainActivity main = open(IdPhotoMainActivity.class, null);
        main.findViewById(R.id.ll_mine).performClick();
        Apps.settle();
        RecyclerView list = Apps.find(main.findViewById(R.id.refresh_layout), RecyclerView.class);
        View row = row(list, 0);
        swipeLeft(row);
        // A left swipe scrolls the row open to reveal its delete button.
        assertTrue(row.getScrollX() > 0);
        row.findViewById(R.id.tv_delete).performClick();
        Apps.settle();
        assertFalse(Apps.servers().orders().contains(order));
        assertEquals(0, list.getAdapter().getItemCount());
        // With no rows left the list is hidden and the empty view is shown.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_zanwu).getVisibility());

        // Shown again the tab reloads: a new order shows the list; logged out, the empty view.
        newOrder();
        // Tapping home and then mine makes the mine tab show again, and showing it reloads the
        // list.
        main.findViewById(R.id.ll_home).performClick();
        main.findViewById(R.id.ll_mine).performClick();
        Apps.settle();
        assertEquals(View.GONE, main.findViewById(R.id.tv_zanwu).getVisibility());
        UserInfoStatusConfig.logout(null);
        main.findViewById(R.id.ll_home).performClick();
        main.findViewById(R.id.ll_mine).performClick();
        Apps.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_zanwu).getVisibility());
    }

    /** Taps pay, and picks WeChat once the request is sent (its loading shows) but not yet answered. */
    private static void payThenSwitchToWechat(Activity pay) throws Exception {
        text(pay, "立即支付").performClick();
        // Runs main-looper tasks one at a time until a dialog is showing, at most 50 tasks, so a
        // page that never shows one cannot hang the test. Stopping here leaves the pay answer not
        // yet handled.
        for (int i = 0; i < 50 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        ((View) pay.findViewById(R.id.checkboxWeixin).getParent()).performClick();
        Apps.settle();
    }

    private static View row(RecyclerView list, int position) {
        // The row must be laid out on screen. Otherwise the view holder is null and this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pull(View layout) {
        // Drags straight down at x 100, from y 10 to y 400.
        touch(layout, 100, 10, 100, 400);
    }

    private static void swipeLeft(View row) {
        // Drags at mid-height from 10 pixels inside the right edge to x 10.
        touch(row, row.getWidth() - 10, row.getHeight() / 2, 10, row.getHeight() / 2);
    }

    /** A finger put down at (x0, y0), moved in steps to (x1, y1) and lifted. */
    private static void touch(View view, float x0, float y0, float x1, float y1) {
        // All events share this down time; each later event is stamped 100 ms after the one
        // before.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // Step i puts the finger at fraction i/10 of the way. For the pull, step 5 gives y =
            // 10 + 390 * 5 / 10 = 205.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        // The finger lifts at 1100 ms, 100 ms after the last move, at the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** The shown view whose text is this, or null. */
    private static TextView text(Activity activity, String text) {
        return byText(activity.getWindow().getDecorView(), text);
    }

    private static TextView byText(View view, String text) {
        // Matches the full text exactly, and only on a view that is shown, meaning it and all its
        // ancestors are visible. Hidden copies of the same text are skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        // Searches depth first in child order and returns the first match, so with duplicates the
        // earlier one in the tree wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Backend.Order lastOrder() throws Exception {
        List<Backend.Order> orders = Apps.servers().orders();
        // Assumes the server appends new orders at the end. With no orders this throws.
        return orders.get(orders.size() - 1);
    }

    /** An unpaid order created by the app's model from the preview's names, as the pay page does. */
    private Backend.Order newOrder() throws Exception {
        // Errors are swallowed. A failed submit shows up only as lastOrder() returning an older
        // order, or throwing when none exist.
        new IdPhotoModel(RuntimeEnvironment.getApplication()).submitOrder(photo.getFile_name_wm().get(0), photo.getFile_name_print_wm().get(0),
                photo.getFile_name().get(0), "支付宝_APP", "一寸").subscribe(p -> { }, e -> { });
        Apps.settle();
        return lastOrder();
    }

    /** The pay page's intent as the preview page (ShowWaterPhotoActivity) builds it. */
    private Intent payIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)
                .putExtra("zjz", photo.getFile_name_wm().get(0))
                .putExtra("zjzPrint", photo.getFile_name_print_wm().get(0))
                .putExtra("wushuiyin", photo.getFile_name().get(0))
                .putExtra("price", "9.9")
                .putExtra("SizeEntity", new SizeEntity("一寸", "25x35mm", "1", 0))
                .putExtra("view.Title", "支付订单");
    }

    /** The preview's photo: a picture made into an ID photo by the app's model at the ID-photo stand-in. */
    private WatermrkedPhoto.ResultBean makePhoto() throws Exception {
        File file = File.createTempFile("face", ".png");
        file.deleteOnExit();
        // A black 300 by 400 RGB image is written as PNG to a temporary file that is deleted when
        // the JVM exits.
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "png", file);
        Map<String, WatermrkedPhoto> made = new HashMap<>();
        List<Object> done = new ArrayList<>();
        // Whether the model emits a result or an error, done gains an entry, which ends the
        // waiting loop below.
        new IdPhotoModel(RuntimeEnvironment.getApplication()).checkAndProcessPhoto(file.getPath(), "1", made).subscribe(done::add, done::add);
        // Up to 40 settle rounds are allowed, stopping as soon as done is not empty.
        for (int i = 0; i < 40 && done.isEmpty(); i++) {
            Apps.settle();
        }
        // The model files the processed photo under the "1" passed above. If processing failed
        // there is no entry, and this throws.
        return made.get("1").getResult();
    }
}
