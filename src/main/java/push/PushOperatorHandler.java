package push;

import android.content.Context;

import com.ralralia.parking.utils.LogUtil;

import cn.jpush.android.api.JPushMessage;

/**
 * Results of JPush tag, alias and mobile-number operations. The app sets none of them itself, so
 * a result is only logged.
 */
public class PushOperatorHandler {
    private static final String TAG = "PushOperatorHandler";
    private static final PushOperatorHandler instance = new PushOperatorHandler();

    public static PushOperatorHandler getInstance() {
        return instance;
    }

    public void handleTagResult(Context context, JPushMessage message) {
        LogUtil.e(TAG, "[tag] " + message);
    }

    public void handleCheckTagResult(Context context, JPushMessage message) {
        LogUtil.e(TAG, "[check tag] " + message);
    }

    public void handleAliasResult(Context context, JPushMessage message) {
        LogUtil.e(TAG, "[alias] " + message);
    }

    public void handleMobileNumberResult(Context context, JPushMessage message) {
        LogUtil.e(TAG, "[mobile number] " + message);
    }
}
