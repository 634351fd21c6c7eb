/*
 * Supplies an InputFilter that removes every typed or pasted character that is not a letter, digit
 * or space.
 */
package cn.garnetro.library.mvvmbase.utils.ui;

import android.text.InputFilter;

/**
 * 输入框过滤
 */
public class EdittextUtils {

    private EdittextUtils() {
    }

    /**
     * Keeps letters (including Chinese), digits and spaces; drops emoji and other symbols.
     */
    public static InputFilter getInputFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            boolean changed = false;
            // Steps by code point rather than by char, so a surrogate pair such as an emoji is
            // judged and dropped as one unit.
            for (int i = start; i < end; ) {
                int codePoint = Character.codePointAt(source, i);
                int count = Character.charCount(codePoint);
                // isSpaceChar accepts space and separator characters but not tabs or newlines, so
                // those are dropped as well.
                if (Character.isLetterOrDigit(codePoint) || Character.isSpaceChar(codePoint)) {
                    kept.appendCodePoint(codePoint);
                } else {
                    // Records that something was removed; this decides between returning the
                    // filtered text and returning null below.
                    changed = true;
                }
                i += count;
            }
            // null keeps the source as typed.
            return changed ? kept.toString() : null;
        };
    }
}
