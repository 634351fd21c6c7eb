/*
 * Reads this app's versionName and orders dotted version strings; compare normalizes both through
 * split, then walks the segment pairs until one differs.
 */
package cn.garnetro.library.mvvmbase.utils.system;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigInteger;

/**
 * 版本名读取与比较
 */
public class VersionCompareUtils {

    private VersionCompareUtils() {
    }

    /**
     * @return the app's versionName, or "" when it cannot be read
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares dotted versions segment by segment; a missing or empty segment counts as 0. Numeric
     * segments compare as numbers, others as strings.
     *
     * @return 1 when version1 is newer, 0 when equal, -1 when older
     */
    public static int compare(String version1, String version2) {
        String[] a = split(version1);
        String[] b = split(version2);
        // 1.10 vs 1.9: the first segments tie, then 10 > 9 numerically, giving 1. 1.0 vs 1 gives 0
        // because the missing segment reads as "0", and a null version has no segments, so it
        // equals "0".
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i] : "0";
            String y = i < b.length ? b[i] : "0";
            // BigInteger avoids overflow on very long numeric segments. Mixed segments compare as
            // strings, so "0a" vs "0b" gives -1 and "10a" sorts before "9" because '1' < '9'.
            int result = x.matches("\\d+") && y.matches("\\d+")
                    ? new BigInteger(x).compareTo(new BigInteger(y))
                    : x.compareTo(y);
            if (result != 0) {
                return result > 0 ? 1 : -1;
            }
        }
        return 0;
    }

    private static String[] split(String version) {
        String[] parts = version == null ? new String[0] : version.trim().split("\\.");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim().isEmpty() ? "0" : parts[i].trim();
        }
        return parts;
    }
}
