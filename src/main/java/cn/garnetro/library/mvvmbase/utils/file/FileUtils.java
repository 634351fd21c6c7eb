/*
 * Reads assets as text, decodes images at a bounded size and writes bitmaps as JPEG files. Both
 * saveBitmap overloads go through writeJpeg, which creates the target folder first. The
 * private-folder overload names files from the clock plus a counter, and deleteImageDir removes
 * that same folder through DataCleanUtils.
 */
package cn.garnetro.library.mvvmbase.utils.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;

import org.litepal.LitePalApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import cn.garnetro.library.mvvmbase.utils.LogUtils;

/**
 * 文件读写：assets 文本、图片解码与保存
 */
public class FileUtils {

    private static final int MAX_BITMAP_SIDE = 2000;
    /**
     * Appended to the millisecond timestamp so that two saves in the same millisecond still get
     * different names.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private FileUtils() {
    }

    /**
     * @return the asset's text (UTF-8), or "" when it cannot be read
     */
    public static String readAssetFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Bytes are collected first and decoded once, so a UTF-8 character split across two
            // buffer reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.error("readAssetFile error:" + e.getMessage());
            return "";
        }
    }

    /**
     * Decodes the image file, sampled down so that neither side exceeds about 2000px.
     *
     * @return the bitmap, or null when the file cannot be decoded
     */
    public static Bitmap getBitmap(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Power-of-two sampling: for 5000x3000, 5000/1 and 5000/2 exceed 2000 but 5000/4 = 1250
        // does not, so the result is about 1250x750. If the bounds pass fails, both sizes are -1
        // and the sample size stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_BITMAP_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Saves the bitmap as a JPEG under the app's images dir with a new unique name.
     *
     * @return the absolute path, or null when writing fails
     */
    public static String saveBitmap(Bitmap bitmap) {
        File dir = getImageDir();
        File file = new File(dir, System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
        return writeJpeg(bitmap, file) ? file.getAbsolutePath() : null;
    }

    /**
     * Saves the bitmap as a JPEG into the public Pictures dir and asks the media scanner to index it.
     *
     * @return the absolute path, or null when writing fails
     */
    public static String saveBitmap(Bitmap bitmap, String fileName, Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, fileName);
        if (!writeJpeg(bitmap, file)) {
            return null;
        }
        // With null MIME types the scanner infers the type from the extension; the scan runs
        // asynchronously and is not awaited.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file.getAbsolutePath();
    }

    /**
     * Deletes the images dir that saveBitmap(Bitmap) writes to, with its contents.
     */
    public static void deleteImageDir() {
        File dir = getImageDir();
        DataCleanUtils.deleteContents(dir);
        // deleteContents leaves the folder itself, so it is removed here once it is empty.
        dir.delete();
    }

    private static File getImageDir() {
        Context context = LitePalApplication.getContext();
        File dir = context.getExternalFilesDir("images");
        // getExternalFilesDir returns null when external storage is not mounted; falling back to
        // internal files keeps saving possible.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "images");
        }
        return dir;
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        File dir = file.getParentFile();
        // Returns false early on a null bitmap or on a parent folder that is missing and cannot be
        // created.
        if (bitmap == null || dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // compress returns false when encoding fails, which the callers turn into a null path.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.error("saveBitmap error:" + e.getMessage());
            return false;
        }
    }
}
