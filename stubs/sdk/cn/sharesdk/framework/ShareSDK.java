// Stand-in for ShareSDK's entry point, which no registry serves: hands out one Platform per name
// for the life of the process, so an account signed in on one instance is seen by the others.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<String, Platform>();
    private static Context appContext;

    public static void initSDK(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static void stopSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        initSDK(context);
        return getPlatform(name);
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            if (QQ.NAME.equals(name)) {
                platform = new QQ(appContext);
            } else if (Wechat.NAME.equals(name)) {
                platform = new Wechat(appContext);
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo(appContext);
            } else {
                return null;
            }
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
