/*
 * Validates mobile numbers against one precompiled pattern; null input returns false instead of
 * throwing.
 */
package cn.garnetro.library.mvvmbase.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtils {

    /**
     * 中国大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexUtils() {
    }

    public static boolean isMobile(String text) {
        // matches() needs the whole text to fit, so leading or trailing spaces fail.
        return text != null && MOBILE.matcher(text).matches();
    }
}
