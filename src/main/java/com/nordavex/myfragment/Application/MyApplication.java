/*
 * Application subclass that, at process start, stores the application context and fills TotalApi's
 * device id and network type before rebuilding the visitor token, so later token use sees those
 * values. It tracks open activities in a list that addActivity keeps free of duplicates and that
 * removeALLActivity finishes and empties. Stat_Get combines the device id, the wlan0 MAC, the
 * channel and epoch seconds into an MD5-based key and fires a GET without waiting for its result.
 * getImgDir reads the static context, so it works only after onCreate has run.
 */
package com.nordavex.myfragment.Application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nordavex.myfragment.Api.MD5;
import com.nordavex.myfragment.Api.TotalApi;

import java.io.File;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 全局Application: keeps the open activities, the device fields of TotalApi and the page-visit
 * statistics.
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs; getImgDir depends on it.
     */
    private static Context context;
    /**
     * Instance state, so callers reach it through this Application object, unlike the static
     * helpers.
     */
    private List<Activity> activities = new ArrayList<>();

    /** 页面统计接口 */
    interface StatApi {
        @GET("index.php")
        Call<String> mStatAPI(
                @Query("a") String a,
                @Query("type") String type,
                @Query("id") String id,
                @Query("imei") String imei,
                @Query("model") String model,
                @Query("mac") String mac,
                @Query("channel") String channel,
                @Query("time") long time,
                @Query("key") String key);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // getIMEI falls back to ANDROID_ID and then to "", so uuid is never null.
        TotalApi.uuid = getIMEI(this);
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // With no active network, network stays "" and the token carries an empty field.
            if (info != null) {
                // Any type other than Wi-Fi, including Ethernet, is recorded as "mobile".
                TotalApi.network = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This must come after uuid and network are set, because getToken reads them at call time.
        TotalApi.SECDATA = TotalApi.getToken("");
    }

    public void addActivity(Activity activity) {
        // The contains check keeps each activity in the list once, so a single removeActivity call
        // drops it completely.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** 结束所有Activity */
    public void removeALLActivity() {
        // Iterating over a copy keeps the loop valid even if finishing an activity leads to
        // removeActivity changing the list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // The list is cleared here as well, because finish() does not remove entries by itself.
        activities.clear();
    }

    /**
     * 页面访问统计. type: 1 推荐, 2 资讯, 4 直播, 6 论坛, 7 手机, 8 我的; id: the item or "".
     * Sent asynchronously; every error is swallowed.
     */
    public static void Stat_Get(Context ctx, String type, String id) {
        try {
            String imei = getIMEI(ctx);
            String mac = getMacAddress();
            String channel = getChannelName(ctx);
            String time = getTime();
            // key = md5(md5(imei) + md5(time) + md5(channel)). Three 32-character hex digests are
            // joined into 96 characters and hashed again. The time used here is the same value
            // sent as the time parameter.
            String key = MD5.getMD5Str(MD5.getMD5Str(imei) + MD5.getMD5Str(time) + MD5.getMD5Str(channel));
            // A new Retrofit instance is built on every call. ScalarsConverterFactory lets the
            // body be read as a plain String.
            Retrofit retrofit = new Retrofit.Builder().baseUrl("http://stats.example/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
            // Long.parseLong receives only digits here, because getTime formats a non-negative
            // long.
            Call<String> call = retrofit.create(StatApi.class).mStatAPI("stat", type, id, imei, Build.MODEL, mac,
                    channel, Long.parseLong(time), key);
            // Both callbacks are empty, so neither the server reply nor a network failure has any
            // effect.
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 加载网络或本地图片 */
    public static void LoadImgWith(Context ctx, String url, ImageView imageView) {
        // A null or empty URL leaves the ImageView's current image untouched.
        if (url == null || url.length() == 0) {
            return;
        }
        Glide.with(ctx).load(url).into(imageView);
    }

    /** 图片目录 */
    public static File getImgDir() {
        // getExternalCacheDir returns null when shared storage is unavailable, hence the fallback
        // to the internal cache.
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, "images");
        // Creates the folder on first use; an existing folder is left as it is.
        dir.mkdirs();
        return dir;
    }

    /** 手机唯一标识 */
    public static String getIMEI(Context ctx) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone permission, or on a device without telephony, this either throws
            // or returns null. Both cases lead to the ANDROID_ID branch below.
            imei = tm.getDeviceId();
        } catch (Exception e) {
            // no permission or no telephony
        }
        if (imei == null || imei.length() == 0) {
            try {
                imei = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                imei = null;
            }
        }
        return imei == null ? "" : imei;
    }

    /** 手机mac地址 */
    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Only the interface named wlan0 with a non-empty hardware address is used; all
                // other interfaces are skipped.
                if (!"wlan0".equalsIgnoreCase(ni.getName()) || mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two lower-case hex digits, joined with colons. For
                    // example, bytes 0x0a and 0xff give "0a:ff".
                    sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when no wlan0 address is found or when enumerating the interfaces throws.
        return "02:00:00:00:00:00";
    }

    /** 渠道名(多渠道打包), the manifest meta-data UMENG_CHANNEL */
    public static String getChannelName(Context ctx) {
        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            // String.valueOf turns the meta-data value into text whether it was stored as a string
            // or as a number.
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Missing meta-data or a lookup error yields "".
        return "";
    }

    /** 当前时间, epoch seconds */
    public static String getTime() {
        // Integer division drops the milliseconds, e.g. 1700000000999 ms gives "1700000000".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
