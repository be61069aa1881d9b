package push;

import android.content.Context;
import android.text.TextUtils;

import com.ralralia.parking.utils.SpUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * Keeps the JPush registration id where the home screen reads it (SpUtils "JPUSH_RID"), so that
 * it can be posted to the parking server.
 */
public class PushRegistrar {
    private static final PushRegistrar instance = new PushRegistrar();

    public static PushRegistrar getInstance() {
        return instance;
    }

    public void register(Context context) {
        String rid = JPushInterface.getRegistrationID(context);
        if (!TextUtils.isEmpty(rid)) {
            SpUtils.setParam(context, "JPUSH_RID", rid);
        }
    }
}
