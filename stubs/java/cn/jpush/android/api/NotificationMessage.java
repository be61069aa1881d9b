package cn.jpush.android.api;

/**
 * Stand-in for the JPush SDK (not served): a notification passed to the
 * JPushMessageReceiver notification callbacks; notificationExtras is its extras JSON.
 */
public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationTitle='" + notificationTitle
                + "', notificationContent='" + notificationContent + "', notificationExtras='"
                + notificationExtras + "'}";
    }
}
