package cn.jpush.android.api;

/**
 * Stand-in for the JPush SDK (not served): a custom (in-app) message passed to
 * JPushMessageReceiver.onMessage.
 */
public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', extra='" + extra + "'}";
    }
}
