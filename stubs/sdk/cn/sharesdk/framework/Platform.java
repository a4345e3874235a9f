// Stand-in for ShareSDK's Platform, which no registry serves. Sign-in is simulated: showUser(null)
// signs in the account named by the system properties sharesdk.<NAME>.userId / .userName /
// .userIcon / .userGender / .token and reports onComplete on the main looper; with no userId
// property set it reports onCancel. The account is kept per platform name for the process.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 1;

    private static final Map<String, PlatformDb> DBS = new HashMap<String, PlatformDb>();

    private PlatformActionListener listener;

    protected Platform(Context context) {
    }

    public abstract String getName();

    public PlatformDb getDb() {
        synchronized (DBS) {
            PlatformDb db = DBS.get(getName());
            if (db == null) {
                db = new PlatformDb(getName());
                DBS.put(getName(), db);
            }
            return db;
        }
    }

    public boolean isValid() {
        return getDb().getUserId() != null;
    }

    public void removeAccount() {
        getDb().clear();
    }

    public boolean isClientValid() {
        return true;
    }

    public void SSOSetting(boolean disableSSO) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        final String prefix = "sharesdk." + getName() + ".";
        final String userId = System.getProperty(prefix + "userId");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (userId == null) {
                    listener.onCancel(Platform.this, ACTION_USER_INFOR);
                    return;
                }
                PlatformDb db = getDb();
                db.set(userId, System.getProperty(prefix + "userName"), System.getProperty(prefix + "userIcon"),
                        System.getProperty(prefix + "userGender"), System.getProperty(prefix + "token"));
                HashMap<String, Object> res = new HashMap<String, Object>();
                res.put("id", db.getUserId());
                res.put("nickname", db.getUserName());
                res.put("icon", db.getUserIcon());
                res.put("gender", db.getUserGender());
                listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        });
    }
}
