// Stand-in for the JPush Android SDK (not served): a notification as the app reads it.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    /** The extras as a JSON object string. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationTitle='" + notificationTitle + "', notificationExtras='" + notificationExtras + "'}";
    }
}
