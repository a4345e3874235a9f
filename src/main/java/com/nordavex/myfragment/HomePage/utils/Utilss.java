/*
 * Static string checks. Both accept null: isEmpty treats it as empty, and isPhone treats it as not
 * a phone number.
 */
package com.nordavex.myfragment.HomePage.utils;

public class Utilss {

    /** null or "" */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** 中国大陆手机号: 11 digits starting with 13-19 */
    public static boolean isPhone(String phone) {
        // matches() must fit the whole string, so extra digits or spaces make it fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
