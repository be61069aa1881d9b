/*
 * Activity opened when a push notification is tapped: it takes a JSON payload from the intent's
 * data URI, or from the "JMessageExtra" extra if that is empty, shows its fields in a TextView,
 * reports the open to JPush, passes n_extras to NotificationExtrasHandler and then finishes.
 * onCreate must create messageView before calling handleOpenedMessage, because that method writes
 * into it.
 */
package com.draronia.bjtraffic.jpush;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import push.NotificationExtrasHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenClickActivity extends Activity {
	public TextView messageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messageView = new TextView(this);
		setContentView(messageView);
		handleOpenedMessage();
	}

	/**
	 * 处理点击的方式打开通知
	 */
	public final void handleOpenedMessage() {
		String jpushMessageId = null;
		byte romType = 0;
		String n_title = null;
		String n_content = null;
		String n_extras = null;
		String message = null;
		if (getIntent().getData() != null) {
			message = getIntent().getData().toString();
		}
		// The data URI takes precedence, and the extras are read only when it gave nothing.
		if (TextUtils.isEmpty(message) && getIntent().getExtras() != null) {
			message = getIntent().getExtras().getString("JMessageExtra");
		}

		// With no payload from either source there is nothing to report, so the activity closes
		// right away.
		if (TextUtils.isEmpty(message)) {
			OpenClickActivity.this.finish();
			return;
		}
		try {
			JSONObject msgObject = new JSONObject(message);
			// optString and optInt return defaults for missing keys, so absent fields never throw;
			// only text that is not valid JSON reaches the catch.
			jpushMessageId = msgObject.optString("msg_id");
			// The int is narrowed to a byte to match getPlatformName and reportNotificationOpened;
			// a value such as 8 passes through unchanged.
			romType = (byte) (msgObject.optInt("rom_type"));
			n_title = msgObject.optString("n_title");
			n_content = msgObject.optString("n_content");
			n_extras = msgObject.optString("n_extras");


			final String showMsg = "msgId:" + jpushMessageId + "\ntitle:"
					+ n_title + "\ncontent:" + n_content + "\nextras:"
					+ n_extras + "\nplatform:"
					+ getPlatformName(romType);

			messageView.setText("OpenClickActivity " + showMsg);
			JPushInterface.reportNotificationOpened(this, jpushMessageId, romType, message);
			NotificationExtrasHandler.getInstance().handleExtras(this, n_extras);

			// The activity finishes on the success path and on the parse-error path, so it never
			// stays on screen.
			OpenClickActivity.this.finish();
		} catch (JSONException e) {
			OpenClickActivity.this.finish();
		}
	}

	/**
	 * 获取平台名称
	 */
	public final String getPlatformName(byte platform) {
		String platformName = "jpush";
		// Any code without a case, for example 0 or 7, keeps the default "jpush".
		switch (platform) {
			case 1:
				platformName = "xiaomi";
				break;
			case 2:
				platformName = "huawei";
				break;
			case 3:
				platformName = "meizu";
				break;
			case 4:
				platformName = "oppo";
				break;
			case 5:
				platformName = "vivo";
				break;
			case 6:
				platformName = "asus";
				break;
			case 8:
				platformName = "fcm";
				break;
		}
		return platformName;
	}
}
