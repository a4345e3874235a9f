// Stand-in for ShareSDK's PlatformDb, which no registry serves: the signed-in account of one
// platform (all null when nobody is signed in).
package cn.sharesdk.framework;

public class PlatformDb {

    private final String platformName;
    private String userId, userName, userIcon, userGender, token;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    synchronized void set(String userId, String userName, String userIcon, String userGender, String token) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
        this.userGender = userGender;
        this.token = token;
    }

    void clear() {
        set(null, null, null, null, null);
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized String getUserName() {
        return userName;
    }

    public synchronized String getUserIcon() {
        return userIcon;
    }

    public synchronized String getUserGender() {
        return userGender;
    }

    public synchronized String getToken() {
        return token;
    }

    public String getPlatformNname() {
        return platformName;
    }
}
