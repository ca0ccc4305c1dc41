// Stand-in for com.common.lib's StringUtils: the emptiness test the app calls.
package com.common.lib.util.text;

public class StringUtils {
    /** True for null or "" (whitespace counts as text). */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
