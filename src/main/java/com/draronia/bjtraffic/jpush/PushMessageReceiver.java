/*
 * Receives JPush SDK callbacks. Custom messages and registration IDs are re-broadcast with the
 * "com.jiguang.demo.message" action under the "msg" or "rid" extra. Opened notifications forward
 * their extras to NotificationExtrasHandler. Tag, alias and mobile-number results go to
 * PushOperatorHandler before the superclass handler runs, and the remaining callbacks only log.
 */
package com.draronia.bjtraffic.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ralralia.parking.utils.LogUtil;

import push.NotificationExtrasHandler;
import push.PushOperatorHandler;

/**
 * 自定义接收器
 */
public class PushMessageReceiver extends JPushMessageReceiver {
	private static final String TAG = "PushMessageReceiver";

	@Override
	public void onMessage(Context context, CustomMessage customMessage) {
		LogUtil.e(TAG, "[onMessage] " + customMessage);

		// Receivers of this action tell a message from a registration ID by which extra is set,
		// "msg" here or "rid" in onRegister.
		Intent msgIntent = new Intent("com.jiguang.demo.message");
		msgIntent.putExtra("msg", customMessage.message);
		context.sendBroadcast(msgIntent);
	}

	@Override
	public void onNotifyMessageArrived(Context context, NotificationMessage message) {
		LogUtil.e(TAG, "[onNotifyMessageArrived] " + message);
	}

	@Override
	public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
		LogUtil.e(TAG, "[onNotifyMessageDismiss] " + message);
	}

	@Override
	public void onNotifyMessageOpened(Context context, NotificationMessage message) {
		LogUtil.e(TAG, "[onNotifyMessageOpened] " + message);
		LogUtil.e(TAG, "[onNotifyMessageOpened] rid=" + JPushInterface.getRegistrationID(context));
		// Any Throwable from reading or handling the extras is caught and logged, so this callback
		// never throws.
		try {
			String extra = message.notificationExtras;
			// Null, empty and a bare "{}" all count as having no extras, so the handler is only
			// called when there is real content.
			if (!TextUtils.isEmpty(extra) && !"{}".equals(extra)) {
				LogUtil.e(TAG, "[onNotifyMessageOpened] " + extra);
				NotificationExtrasHandler.getInstance().handleExtras(context, extra);
			} else {
				LogUtil.e(TAG, "[onNotifyMessageOpened] 没有参数");
			}
		} catch (Throwable e) {
			Log.e(TAG, "[onNotifyMessageOpened] failed to handle extras", e);
		}
	}

	@Override
	public void onMultiActionClicked(Context context, Intent intent) {
		Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
		Bundle sBundle = intent.getExtras();
		String nActionExtra =
				sBundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

		// Without the action extra there is nothing to match, so the click is logged at debug
		// level and ignored.
		if (nActionExtra == null) {
			LogUtil.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
			return;
		}
		// Only the values "my_extra1" to "my_extra3" are recognised; any other value falls through
		// to the undefined-button log.
		if (nActionExtra.equals("my_extra1")) {
			LogUtil.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
		} else if (nActionExtra.equals("my_extra2")) {
			LogUtil.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
		} else if (nActionExtra.equals("my_extra3")) {
			LogUtil.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
		} else {
			LogUtil.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
		}
	}

	@Override
	public void onRegister(Context context, String s) {
		LogUtil.e(TAG, "[onRegister] " + s);

		// The same action as onMessage is used, so one receiver can take both kinds of broadcast.
		Intent msgIntent = new Intent("com.jiguang.demo.message");
		msgIntent.putExtra("rid", s);
		context.sendBroadcast(msgIntent);
	}

	@Override
	public void onConnected(Context context, boolean isConnected) {
		LogUtil.e(TAG, "[onConnected] " + isConnected);
	}

	@Override
	public void onCommandResult(Context context, CmdMessage cmdMessage) {
		LogUtil.e(TAG, "[onCommandResult] " + cmdMessage);
	}

	@Override
	public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
		// Here the superclass runs first, unlike the operator-result callbacks below, where the
		// app's handler runs before super.
		super.onNotificationSettingsCheck(context, isOn, source);
		LogUtil.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
	}

	@Override
	public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
		// PushOperatorHandler sees the tag result before the superclass handler is invoked.
		PushOperatorHandler.getInstance().handleTagResult(context, jPushMessage);
		super.onTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
		LogUtil.e(TAG, "[onCheckTagOperatorResult] " + jPushMessage.toString());
		PushOperatorHandler.getInstance().handleCheckTagResult(context, jPushMessage);
		super.onCheckTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
		LogUtil.e(TAG, "[onAliasOperatorResult] " + jPushMessage.toString());
		PushOperatorHandler.getInstance().handleAliasResult(context, jPushMessage);
		super.onAliasOperatorResult(context, jPushMessage);
	}

	@Override
	public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
		PushOperatorHandler.getInstance().handleMobileNumberResult(context, jPushMessage);
		super.onMobileNumberOperatorResult(context, jPushMessage);
	}
}
