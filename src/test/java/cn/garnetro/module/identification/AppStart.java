/*
 * Runs the app's launch with no assertions. It starts the servers, opens the main page at a fixed
 * phone-sized screen and waits for its network work. It then draws the window into a PNG and
 * prints which tab is shown and how many sizes the grid holds. Native graphics mode makes the
 * drawing produce real pixels.
 */
package cn.garnetro.module.identification;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import cn.garnetro.module.identification.view.activity.IdPhotoMainActivity;
import cn.garnetro.stubserver.StubServers;

/** The README's start: the stand-in servers, the Application and the launcher as the host makes them; saves target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        StubServers servers = StubServers.start();
        IdPhotoMainActivity activity = Robolectric.buildActivity(IdPhotoMainActivity.class).setup().get();
        Apps.settle();
        View root = activity.getWindow().getDecorView();
        // The qualifiers give 360x640 dp at xhdpi, twice the base density, so the window is about
        // 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // When no RecyclerView is under the content frame, the grid counts as zero sizes.
        RecyclerView grid = Apps.find(activity.findViewById(R.id.fl_content), RecyclerView.class);
        System.out.println("Shown: " + (activity.findViewById(R.id.ll_home).isSelected() ? "home" : "mine") + " tab with "
                + (grid == null ? 0 : grid.getAdapter().getItemCount()) + " sizes in the grid; screen saved to target/screen.png");
        servers.stop();
    }
}
