package push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.beltabex.activity.BELTABEXWebActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens a tapped notification: its extras name the page ("web_url", else the parking main page) and
 * the message type ("messageType") that the parking web screen loads or hands to the page.
 */
public class NotificationExtrasHandler {
    private static final NotificationExtrasHandler instance = new NotificationExtrasHandler();

    public static NotificationExtrasHandler getInstance() {
        return instance;
    }

    public void handleExtras(Context context, String extras) {
        try {
            JSONObject json = new JSONObject(extras);
            String url = json.optString("web_url");
            String messageType = json.optString("messageType");
            if (TextUtils.isEmpty(url) && TextUtils.isEmpty(messageType)) {
                return;
            }
            Intent intent = new Intent(context, BELTABEXWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (!TextUtils.isEmpty(url)) {
                intent.putExtra("JPUSH", "JPUSH");
                intent.putExtra("web_url", url);
            } else {
                // a message type alone is handed to the main page once that page has loaded
                intent.putExtra("web_url", BELTABEXWebActivity.getIndexUrl(context));
            }
            if (!TextUtils.isEmpty(messageType)) {
                intent.putExtra("messageType", messageType);
            }
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
