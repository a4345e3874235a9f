// Stand-in for JPush's JPushInterface, which no registry serves: the names of a notification's
// intent extras.
package cn.jpush.android.api;

public class JPushInterface {

    public static final String EXTRA_NOTIFICATION_TITLE = "jpush.title";
    public static final String EXTRA_ALERT = "jpush.alert";
}
