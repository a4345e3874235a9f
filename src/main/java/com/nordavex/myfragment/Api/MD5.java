package com.nordavex.myfragment.Api;

import java.security.MessageDigest;

public class MD5 {

    /** 32 lower-case hex digits of the MD5 of str (UTF-8); null counts as "" */
    public static String getMD5Str(String str) {
        if (str == null) {
            str = "";
        }
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
