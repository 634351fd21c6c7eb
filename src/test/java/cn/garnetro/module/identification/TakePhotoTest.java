/*
 * Exercises the photo-taking activity, its guide page, and the watermarked preview with its
 * payment step, for a user logged in before each test. Tests build TakePhotoActivity with a
 * SizeEntity extra through open() and reach its views through the data-binding object. Pictures go
 * in either through shoot(), which points CameraView's capture at a file and taps the shutter, or
 * as a gallery pick result. Processing shows a loading dialog, so awaitUpload() keeps settling
 * until it closes. Apps.nextStarted() then gives the page that was launched, or null. The preview
 * intent is replayed into ShowWaterPhotoActivity to check colours, tabs and the pay intent.
 */
package cn.garnetro.module.identification;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;

import cn.garnetro.module.identification.databinding.IdphotoActivityTakePhotoBinding;
import cn.garnetro.module.identification.model.entity.SizeEntity;
import cn.garnetro.module.identification.model.entity.WatermrkedPhoto;
import cn.garnetro.module.identification.view.activity.PayOrderActivity;
import cn.garnetro.module.identification.view.activity.ShowWaterPhotoActivity;
import cn.garnetro.module.identification.view.activity.TakePhotoActivity;
import cn.garnetro.module.identification.view.activity.TakePhotoIntroduceActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoTest {
    /**
     * Gives each test its own folder for the generated pictures, removed after the test, so file
     * names cannot clash between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        Apps.servers();
        Apps.login("13900000008");
    }

    @Test
    public void takePhotoPageButtonsAndShutterOpenThePreview() throws Exception {
        // The controller is kept rather than only the activity, so the test can drive pause() and
        // resume() and check that the camera follows the lifecycle.
        ActivityController<TakePhotoActivity> page = open("218");
        IdphotoActivityTakePhotoBinding b = binding(page.get());
        CameraView camera = b.cameraView;
        assertTrue(camera.isStarted());
        page.pause();
        assertFalse(camera.isStarted());
        page.resume();
        assertTrue(camera.isStarted());

        // Each flash tap flips the camera between ON and OFF and mirrors the state in the button's
        // selected flag. The switch button flips between FRONT and BACK the same way.
        click(b.flashButton);
        assertEquals(Flash.ON, camera.getFlash());
        assertTrue(b.flashButton.isSelected());
        click(b.flashButton);
        assertEquals(Flash.OFF, camera.getFlash());
        assertFalse(b.flashButton.isSelected());
        click(b.switchCameraButton);
        assertEquals(Facing.FRONT, camera.getFacing());
        click(b.switchCameraButton);
        assertEquals(Facing.BACK, camera.getFacing());

        click(b.rightButton);
        assertEquals(TakePhotoIntroduceActivity.class.getName(), Apps.nextStarted().getComponent().getClassName());
        click(b.leftButton);
        assertEquals(Intent.ACTION_GET_CONTENT, Apps.nextStarted().getAction());

        // A 400 by 600 picture is accepted and opens the preview. Both result sets carry three
        // files, the plain and beauty sets have different watermarked names, and the activity
        // finishes itself.
        Intent preview = shoot(page, image(400, 600));
        assertEquals(ShowWaterPhotoActivity.class.getName(), preview.getComponent().getClassName());
        WatermrkedPhoto.ResultBean plain = preview.getParcelableExtra("WaterPhoto1");
        WatermrkedPhoto.ResultBean beauty = preview.getParcelableExtra("WaterPhoto5");
        assertEquals(3, plain.getFile_name().size());
        assertEquals(3, beauty.getFile_name_wm().size());
        assertFalse(plain.getFile_name_wm().equals(beauty.getFile_name_wm()));
        // The spec chosen by id "218" gives a pixel size of 413 by 626.
        assertEquals(Arrays.asList(413, 626), preview.getIntegerArrayListExtra("size"));
        assertEquals("218", ((SizeEntity) preview.getParcelableExtra("SizeEntity")).getId());
        assertTrue(page.get().isFinishing());

        TakePhotoActivity again = open("218").get();
        click(binding(again).backButton);
        Apps.settle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void galleryPickUploadsThePickedImageAndAnUnreadableOneShowsAToast() throws Exception {
        TakePhotoActivity page = open("218").get();
        click(binding(page).leftButton);
        Intent picker = shadowOf(page).getNextStartedActivity();
        // Delivers the picked file as if the system picker had returned it with RESULT_OK.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(400, 600))));
        awaitUpload();
        Intent preview = Apps.nextStarted();
        assertEquals(ShowWaterPhotoActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(3, ((WatermrkedPhoto.ResultBean) preview.getParcelableExtra("WaterPhoto1")).getFile_name().size());

        // From here the same pick path gets bytes that do not decode. The page must show its
        // parse-error toast, close the loading dialog and start nothing.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: undecodable bytes give null
        File broken = notAnImage();
        page = open("218").get();
        click(binding(page).leftButton);
        picker = shadowOf(page).getNextStartedActivity();
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(broken)));
        awaitUpload();
        assertEquals("图片解析出错，请重试!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(Apps.nextStarted());
    }

    @Test
    public void introducePageShowsAndItsBackCloses() throws Exception {
        click(binding(open("218").get()).rightButton);
        TakePhotoIntroduceActivity intro = Robolectric.buildActivity(TakePhotoIntroduceActivity.class, Apps.nextStarted()).setup().get();
        assertTrue(intro.getWindow().getDecorView().findViewById(R.id.iv_back).isShown());
        intro.findViewById(R.id.iv_back).performClick();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void previewPageSelectsColoursTogglesAndPays() throws Exception {
        // The price set on the servers flows through to the pay button's label and into the pay
        // intent unchanged.
        Apps.servers().setPrice("12.5");
        Intent started = shoot(open("218"), image(400, 600));
        WatermrkedPhoto.ResultBean plain = started.getParcelableExtra("WaterPhoto1");
        WatermrkedPhoto.ResultBean beauty = started.getParcelableExtra("WaterPhoto5");
        ShowWaterPhotoActivity page = Robolectric.buildActivity(ShowWaterPhotoActivity.class, started).setup().get();
        Apps.settle();
        RecyclerView list = page.findViewById(R.id.recycler);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(colour(list, 0).isSelected());
        assertEquals(url(plain.getFile_name_wm().get(0)), requested(page));
        // The same 413 by 626 pixel size is shown alongside 35 by 53 millimetres.
        assertEquals("413px 35mm 626px 53mm", text(page, R.id.tv_width_px) + " " + text(page, R.id.tv_width_mm) + " "
                + text(page, R.id.tv_height_px) + " " + text(page, R.id.tv_height_mm));
        assertEquals("¥12.5 立即支付", Apps.find(page.findViewById(android.R.id.content), Button.class).getText().toString());

        // Selecting row 1 moves the marker off row 0 and swaps the preview to the plain
        // watermarked file at index 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(colour(list, 1).isSelected());
        assertFalse(colour(list, 0).isSelected());
        assertEquals(url(plain.getFile_name_wm().get(1)), requested(page));
        list.getAdapter().notifyItemChanged(0); // the first row bound again, as after a scroll
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 stays unselected after being bound again, so the selection comes from the
        // adapter's own state rather than from a view that kept its flag.
        assertFalse(colour(list, 0).isSelected());
        assertEquals(url(plain.getFile_name_wm().get(1)), requested(page));

        View electronic = page.findViewById(R.id.tv_top);
        View print = page.findViewById(R.id.tv_bottom);
        View original = page.findViewById(R.id.tv_left);
        View beautyTab = page.findViewById(R.id.tv_right);
        // The page opens on the print and original tabs. The tabs sit in two pairs, and selecting
        // one side of a pair clears the other.
        assertTrue(print.isSelected() && original.isSelected() && !electronic.isSelected() && !beautyTab.isSelected());
        ((View) electronic.getParent()).performClick();
        assertTrue(electronic.isSelected() && !print.isSelected());
        ((View) beautyTab.getParent()).performClick();
        assertTrue(beautyTab.isSelected() && !original.isSelected());
        // After switching to the beauty tab the colour index 1 is kept and the image comes from
        // the beauty set.
        assertEquals(url(beauty.getFile_name_wm().get(1)), requested(page));

        Apps.find(page.findViewById(android.R.id.content), Button.class).performClick();
        Apps.settle();
        Intent pay = Apps.nextStarted();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent takes the beauty set at the selected index for the watermarked, plain and
        // print-watermarked names.
        assertEquals(beauty.getFile_name_wm().get(1), pay.getStringExtra("zjz"));
        assertEquals(beauty.getFile_name().get(1), pay.getStringExtra("wushuiyin"));
        assertEquals(beauty.getFile_name_print_wm().get(1), pay.getStringExtra("zjzPrint"));
        assertEquals("12.5", pay.getStringExtra("price"));
        assertEquals("218", ((SizeEntity) pay.getParcelableExtra("SizeEntity")).getId());
    }

    @Test
    public void severalSpecIdsMergeIntoOnePreviewWithSizeInMillimetres() throws Exception {
        // A comma-separated id list still yields one preview with three entries per set.
        Intent started = shoot(open("1,2,3"), image(400, 600));
        WatermrkedPhoto.ResultBean plain = started.getParcelableExtra("WaterPhoto1");
        WatermrkedPhoto.ResultBean beauty = started.getParcelableExtra("WaterPhoto5");
        assertEquals(3, plain.getFile_name().size());
        assertEquals(3, plain.getFile_name_wm().size());
        assertEquals(3, beauty.getFile_name().size());
        ShowWaterPhotoActivity page = Robolectric.buildActivity(ShowWaterPhotoActivity.class, started).setup().get();
        Apps.settle();
        RecyclerView list = page.findViewById(R.id.recycler);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            labels.append(label(list, i));
        }
        // The three labels are checked by containment on their concatenation, so their order does
        // not matter.
        for (String colour : new String[]{"蓝色", "白色", "红色"}) {
            assertTrue(labels.toString().contains(colour));
        }
        // With these ids the sizes become 295 by 413 pixels and 25 by 35 millimetres.
        assertEquals("295px 25mm 413px 35mm", text(page, R.id.tv_width_px) + " " + text(page, R.id.tv_width_mm) + " "
                + text(page, R.id.tv_height_px) + " " + text(page, R.id.tv_height_mm));
    }

    @Test
    public void colourLabelsFollowTheBackgroundInTheFileName() throws Exception {
        // Builds the preview intent by hand, with the same list in both sets, so only the file
        // names decide the labels.
        WatermrkedPhoto.ResultBean photo = new WatermrkedPhoto.ResultBean();
        List<String> names = Arrays.asList("a_blue32.png", "a_blue22.png", "a_blue42.png", "a_blue2.png", "a_white2.png", "a_red2.png", "a_grey2.png");
        photo.getFile_name().addAll(names);
        photo.getFile_name_wm().addAll(names);
        SizeEntity size = size("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowWaterPhotoActivity.class)
                .putExtra("WaterPhoto1", photo).putExtra("WaterPhoto5", photo).putExtra("SizeEntity", size)
                .putIntegerArrayListExtra("size", new ArrayList<>(Arrays.asList(295, 413)));
        ShowWaterPhotoActivity page = Robolectric.buildActivity(ShowWaterPhotoActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler);
        // The label follows the colour word in the name and the digits after it: blue32 gives the
        // first blue label, blue22 and blue42 share the second, and plain blue2 gives the third.
        String[] expected = {"浅蓝", "深蓝", "深蓝", "蓝色", "白色", "红色", "灰色"};
        for (int i = 0; i < expected.length; i++) {
            // Scrolling first and idling the looper makes the row at i get a view holder, without
            // which label() would fail on a null holder.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected[i], label(list, i));
        }
    }

    @Test
    public void aRejectedPhotoShowsTheToastAndTheNextOneGoesThrough() throws Exception {
        ActivityController<TakePhotoActivity> page = open("218");
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: undecodable bytes give null
        File broken = notAnImage();
        // Undecodable bytes start nothing, so shoot() returns null, and the loading dialog must be
        // gone.
        assertNull(shoot(page, broken));
        assertEquals("未识别到人脸，请重新拍摄", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowBitmapFactory.setAllowInvalidImageData(true);
        // Clearing the toasts keeps the next check from passing on the toast already shown.
        ShadowToast.reset();
        // A 20 by 20 picture decodes but is rejected with the same toast. The page stays open and
        // the following 400 by 600 shot is still accepted.
        assertNull(shoot(page, image(20, 20)));
        assertEquals("未识别到人脸，请重新拍摄", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.get().isFinishing());
        Intent preview = shoot(page, image(400, 600));
        assertEquals(3, ((WatermrkedPhoto.ResultBean) preview.getParcelableExtra("WaterPhoto1")).getFile_name().size());
    }

    /**
     * Idling the main looper after the click runs work the click posted, such as a started
     * activity, before the caller checks it.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SizeEntity size(String id) {
        SizeEntity size = new SizeEntity();
        size.setName("证件照");
        size.setId(id);
        return size;
    }

    /**
     * setup() takes the activity through create, start and resume, so the camera is already
     * running when the controller returns.
     */
    private static ActivityController<TakePhotoActivity> open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakePhotoActivity.class).putExtra("SizeEntity", size(id));
        return Robolectric.buildActivity(TakePhotoActivity.class, intent).setup();
    }

    private static IdphotoActivityTakePhotoBinding binding(Activity page) {
        // The first child of the content frame is the root of the layout the activity inflated
        // with data binding, and findBinding returns the binding attached to it.
        return DataBindingUtil.findBinding(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Points the camera stand-in at the picture, taps the shutter and returns what the page started. */
    private static Intent shoot(ActivityController<TakePhotoActivity> page, File picture) throws Exception {
        // The property must be set before the shutter tap, because the capture reads the picture
        // path from it.
        System.setProperty(CameraView.PICTURE_PROPERTY, picture.getAbsolutePath());
        binding(page.get()).centerButton.performClick();
        awaitUpload();
        return Apps.nextStarted();
    }

    /** Settles until the page's loading dialog (shown while the photo is processed) is gone. */
    private static void awaitUpload() throws Exception {
        Apps.settle();
        // Settles up to 40 more times while the latest dialog still shows, then returns even if it
        // is open, leaving the caller's assertions to fail. It reads the latest dialog without a
        // null check, so the page must have shown one.
        for (int i = 0; i < 40 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Apps.settle();
        }
    }

    private File notAnImage() throws Exception {
        // Fixed name, so a test may call this at most once.
        File file = tmp.newFile("broken.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not an image".getBytes("UTF-8"));
        }
        return file;
    }

    private File image(int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The picture is a single solid colour, so only its width and height differ between calls.
        bitmap.eraseColor(0xFFC08060);
        File file = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static View colour(RecyclerView list, int i) {
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_select);
    }

    private static String label(RecyclerView list, int i) {
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_select)).getText().toString();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String url(String name) {
        // Joins a file name onto the base path the preview image is expected to load watermarked
        // files from.
        return "https://apicall.id-photo-verify.com/api/take_pic_wm/" + name;
    }

    /** The model of the Glide request the activity put on the preview image. */
    private static String requested(Activity page) throws Exception {
        Object request = page.findViewById(R.id.iv_image).getTag();
        // getDeclaredField looks only at the request's own class, so a field declared higher up
        // would throw NoSuchFieldException.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(request));
    }
}
