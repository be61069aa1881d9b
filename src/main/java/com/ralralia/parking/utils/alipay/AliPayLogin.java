/*
 * Runs an Alipay authorization: authV2 blocks until the user finishes, so it runs on a new thread,
 * and the parsed AuthResult is posted back to the main thread, where either the callback runs or a
 * failure toast is shown.
 */
package com.ralralia.parking.utils.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.ralralia.parking.utils.alipay.imp.OnAliCallBack;

import java.util.Map;

/**
 * 支付宝授权登录：authInfo 由后台签名，授权在子线程执行，结果回到主线程；
 * resultStatus 为 9000 且 result_code 为 200 时回调 auth_code。
 */
public class AliPayLogin {

    public void startAuthorization(final Activity activity, final String authInfo, final OnAliCallBack onAliCallBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(activity);
                // true: 未安装支付宝时显示授权的网页
                Map<String, String> result = authTask.authV2(authInfo, true);
                // Passing true strips the quotes around the values inside result, so result_code
                // can be compared with the bare "200".
                final AuthResult authResult = new AuthResult(result, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both checks must pass; any other status, including a missing
                        // result_code, only shows the toast and never calls back.
                        if (TextUtils.equals(authResult.getResultStatus(), "9000")
                                && TextUtils.equals(authResult.getResultCode(), "200")) {
                            onAliCallBack.onCallBack(authResult);
                        } else {
                            Toast.makeText(activity, "支付宝授权失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }
}
