// Stand-in for Sohu Cyan's StringUtil, which no registry serves.
package com.sohu.cyan.android.sdk.util;

public class StringUtil {

    public static boolean isNotBlank(String s) {
        return s != null && s.trim().length() > 0;
    }
}
