/*
 * Measures and empties the app's internal and external cache directories; both public methods
 * recurse through getFolderSize and deleteContents, which FileUtils also uses to clear its image
 * folder.
 */
package cn.garnetro.library.mvvmbase.utils.file;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小统计与清理（内部 cache 目录 + 外部 cache 目录）
 */
public class DataCleanUtils {

    private DataCleanUtils() {
    }

    /**
     * @return the size formatted with one decimal, e.g. "0.0KB", "1.2MB", "3.0GB"
     */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can be null when external storage is unavailable; getFolderSize then
        // counts it as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Deletes the contents of both cache directories; the directories themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or an unreadable directory, and such a folder
        // adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete fails on a non-empty directory;
                // failed deletions are ignored.
                deleteContents(child);
                child.delete();
            }
        }
    }

    private static String formatSize(long bytes) {
        // For example, 1,572,864 bytes is 1536 KB, not below 1024, so it shows as 1.5MB; 0 bytes
        // shows 0.0KB.
        double kb = bytes / 1024d;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024d);
    }
}
