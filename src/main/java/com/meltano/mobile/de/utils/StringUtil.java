/*
 * Static blank-text check; trim strips every char up to U+0020, so control characters also count
 * as blank.
 */
package com.meltano.mobile.de.utils;

public class StringUtil {

    /** True for null, empty or only white space. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
