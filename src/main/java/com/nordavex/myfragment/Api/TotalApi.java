/*
 * Holds the two base URLs, static device fields, and a session store in the private
 * SharedPreferences file "userinfo". getToken joins the seven device fields and an auth string
 * with "&" and Base64-encodes the result, and SECDATA caches that value for an empty auth. Static
 * fields are set in textual order, so SECDATA is first built while uuid and network are still "".
 * Every setter writes one string key before returning, and every getter returns "" for a key that
 * was never set.
 */
package com.nordavex.myfragment.Api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;

/**
 * Hosts, device fields and the session kept in SharedPreferences. The device fields start from
 * Build only; MyApplication.onCreate fills in uuid and network and refreshes SECDATA.
 */
public class TotalApi {
    public static final String POST = "http://api.app.example/V1/";
    public static final String F_POST = "http://lt.forum-site.example/";

    public static String uuid = "";
    public static String dname = Build.MANUFACTURER;
    public static String version = Build.VERSION.RELEASE;
    public static String appversion = "2.0.1";
    public static String model = Build.MODEL;
    public static String network = "";
    public static String systemtype = "android";

    /** _secdata of a visitor (empty auth) */
    public static String SECDATA = getToken("");

    /** 帖子内容的头部样式 */
    public static String htmlDataweb = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
            + "<style>img{max-width:100%;height:auto}</style></head>";

    /** 1: the screen was entered from outside the MainTab stack */
    public static int sbjs = 0;

    /**
     * Every key used below lives in this one private preferences file.
     */
    private static final String PREFS = "userinfo";

    /**
     * getToken reads the static fields at call time, so it reflects whatever values MyApplication
     * has assigned by then. Example: auth "42" gives
     * uuid&dname&version&2.0.1&model&network&android&42 before encoding. A null auth is treated
     * like "", which leaves a trailing "&".
     */
    public static String getToken(String auth) {
        if (auth == null) {
            auth = "";
        }
        String str = uuid + "&" + dname + "&" + version + "&" + appversion + "&" + model + "&" + network
                + "&" + systemtype + "&" + auth;
        // getBytes() uses the platform default charset, and Base64.DEFAULT inserts line breaks and
        // a final newline, so the token text can end in "\n".
        return Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
    }

    private static void put(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // commit() blocks until the value is stored, so a later get sees it.
        sp.edit().putString(key, value).commit();
    }

    private static String get(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A key that was never set reads as "". Passed on to getToken, that "" is handled the same
        // as a visitor.
        return sp.getString(key, "");
    }

    /**
     * Callers such as UserInforActivity pass this value to getToken for requests made on behalf of
     * the signed-in user.
     */
    public static String getauth(Context context) {
        return get(context, "auth");
    }

    public static void setauth(Context context, String auth) {
        put(context, "auth", auth);
    }

    public static String getuname(Context context) {
        return get(context, "uname");
    }

    public static void setuname(Context context, String uname) {
        put(context, "uname", uname);
    }

    public static String getid(Context context) {
        return get(context, "id");
    }

    public static void setid(Context context, String id) {
        put(context, "id", id);
    }

    public static void setTokens(Context context, String tokens) {
        put(context, "tokens", tokens);
    }

    public static void setimg(Context context, String img) {
        put(context, "img", img);
    }

    public static void sethead(Context context, String head) {
        put(context, "head", head);
    }

    public static void setpimg(Context context, String pimg) {
        put(context, "pimg", pimg);
    }

    public static void setpsd(Context context, String psd) {
        put(context, "psd", psd);
    }

    public static void setuphone(Context context, String uphone) {
        put(context, "uphone", uphone);
    }

    public static void setopenid(Context context, String openid) {
        put(context, "openid", openid);
    }

    public static void setpid(Context context, String pid) {
        put(context, "pid", pid);
    }

    public static void setcode(Context context, String code) {
        put(context, "code", code);
    }
}
