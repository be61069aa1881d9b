/*
 * Static helpers send JSON POST requests to HEARD_URL plus a path, and a GET that loads a captcha
 * bitmap into an ImageView. Each POST first checks the network, then adds the stored phone number
 * and token from SpUtils to the caller's params map, and serialises it to a JSON body. It then
 * sorts the reply by its result field into the OnResult callbacks. The four POST helpers differ
 * only in feedback: postOkhttp and postOkhttpObj show toasts and an optional wait dialog,
 * postOkhttpServer shows only the offline toast, and postOkhttpNoTips shows nothing. The
 * DialogUtil singleton is shared state: a dialog opened before a request is closed by that
 * request's callback.
 */
package com.ralralia.parking.requst;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.entity.EventBusBean;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.DialogUtil;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.LogUtil;
import com.ralralia.parking.utils.NetworkUtil;
import com.ralralia.parking.utils.SpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * @Title:okhttp网络请求
 */

public class Okhttp {
    /**
     * Log tag; the Context-based helpers append a marker such as ":==postOkhttpServer==:" so log
     * lines show which helper sent the request.
     */
    private static final String TAG = "OkhttpRequst";

    /**
     * Sends params as JSON and reports the outcome through onResult, with toasts for errors. The
     * params map is changed in place (phoneNum and token may be added), so a caller reusing the
     * map will see those keys. isDiag decides both whether a wait dialog opens here and whether
     * the callbacks close it.
     */
    public static void postOkhttp(final Activity activity, final String url, Map<String, String> params, final boolean isDiag, final OnResult<OnResultBean> onResult) {
        // The offline check comes before the dialog opens, so this early return leaves nothing to
        // close; onNetwork gets a new Exception with no message.
        if (!NetworkUtil.isNetAvailable(activity)) {
            Toast.makeText(activity, "网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
            if (onResult != null)
                onResult.onNetwork(new Exception());
            return;
        }
        LogUtil.e(TAG, UrlBuild.HEARD_URL+url);
        //显示等待框
        if (isDiag) {
            DialogUtil.getInstance().createWaitDialog(activity);
        }
        // The stored number (key "PHONENUMBER", default "") fills phoneNum only when the caller
        // left it absent or empty. For example, {"phoneNum": ""} is filled, while {"phoneNum":
        // "abc"} is kept.
        String phNNumber = (String) SpUtils.getParam(activity, "PHONENUMBER", "");
        if (!TextUtils.isEmpty(phNNumber)) {
            if (TextUtils.isEmpty(params.get("phoneNum"))) {
                params.put("phoneNum", phNNumber);
            }
        }
        // A non-empty stored token (key "TONEN") always overwrites any token the caller put in
        // params. When nothing is stored, a caller-supplied token is sent unchanged.
        String tonen = (String) SpUtils.getParam(activity, "TONEN", "");
        if (!TextUtils.isEmpty(tonen)) {
            params.put("token", tonen);
        }
        // JSONObject(Map) turns the map into one flat object; since every value here is a String,
        // every field goes out as a JSON string.
        JSONObject jsonObject = new JSONObject(params);
        String biFenStr = jsonObject.toString();
        // Only the logged copy drops the token; the request body built above still carries it.
        LogUtil.e(TAG, withoutToken(params));
        // The request is sent asynchronously with two fixed headers and a JSON content type; this
        // method returns before either callback below runs.
        OkHttpUtils
                .postString()
                .addHeader("user_type", "beijing_traffic").
                addHeader("appversion", "V1.0.0")
                .url(UrlBuild.HEARD_URL + url)
                .content(biFenStr)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.e(TAG, e.toString());
                        //关闭等待框
                        Toast.makeText(activity, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
                        onResult.onError(e);
                        if (isDiag) {
                            DialogUtil.getInstance().closeWaitDialog();
                        }
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.e(TAG + url, response.toString());
                        //关闭等待框
                        if (isDiag) {
                            DialogUtil.getInstance().closeWaitDialog();
                        }
                        if (TextUtils.isEmpty(response)) {
                            LogUtil.e(TAG, "返回参数null");
                            return;
                        }
                        OnResultBean bean = JsonUtil.json2Bean(response, OnResultBean.class);
                        if (bean == null) {
                            return;
                        }
                        // The outcome is chosen by result: "SUCCESS" goes to onBackBean.
                        // "INVALID_TOKEN" shows a toast and posts a FINASH_ACTIVITY event with no
                        // callback. "ERROR" and any other value both call onFail and show msg when
                        // it is non-empty.
                        if (bean.getResult().equals("SUCCESS")) {
                            onResult.onBackBean(bean);
                        } else if (bean.getResult().equals("INVALID_TOKEN")) {
                            Toast.makeText(activity, "Token失效,请重新登录", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new EventBusBean(EventBusBean.FINASH_ACTIVITY, null));
                        } else if (bean.getResult().equals("ERROR")) {
                            onResult.onFail(bean);
                            if (!TextUtils.isEmpty(bean.getMsg()))
                                Toast.makeText(activity, "" + bean.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            onResult.onFail(bean);
                            if (!TextUtils.isEmpty(bean.getMsg()))
                                Toast.makeText(activity, "" + bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Same flow as postOkhttp, but with no toasts and no dialog, so it only needs a Context. When
     * result is "INVALID_TOKEN", no callback runs and no event is posted; the request ends
     * silently.
     */
    public static void postOkhttpNoTips(final Context context, final String url, Map<String, String> params, final OnResult<OnResultBean> onResult) {
        if (!NetworkUtil.isNetAvailable(context)) {
            if (onResult != null)
                onResult.onNetwork(new Exception());
            return;
        }
        LogUtil.e(TAG + ":==postOkhttpNoTips==:", UrlBuild.HEARD_URL+url);
        String phNNumber = (String) SpUtils.getParam(context, "PHONENUMBER", "");
        if (!TextUtils.isEmpty(phNNumber)) {
            if (TextUtils.isEmpty(params.get("phoneNum"))) {
                params.put("phoneNum", phNNumber);
            }
        }
        String tonen = (String) SpUtils.getParam(context, "TONEN", "");
        if (!TextUtils.isEmpty(tonen)) {
            params.put("token", tonen);
        }
        JSONObject jsonObject = new JSONObject(params);
        String biFenStr = jsonObject.toString();
        LogUtil.e(TAG + ":==postOkhttpNoTips==:", withoutToken(params));
        OkHttpUtils
                .postString()
                .addHeader("user_type", "beijing_traffic").
                addHeader("appversion", "V1.0.0")
                .url(UrlBuild.HEARD_URL + url)
                .content(biFenStr)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.e(TAG + ":==postOkhttpNoTips==:", e.toString());
                        // No dialog was opened by this helper, so the only action on failure is
                        // the callback.
                        onResult.onError(e);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.e(TAG + ":==postOkhttpServer==:" + url, response.toString());
                        if (TextUtils.isEmpty(response)) {
                            LogUtil.e(TAG + ":==postOkhttpNoTips==:", "postOkhttpServer:返回参数null");
                            return;
                        }
                        OnResultBean bean = JsonUtil.json2Bean(response, OnResultBean.class);
                        if (bean == null) {
                            return;
                        }
                        // "ERROR" and any other non-success result both go to onFail, with no
                        // user-visible message.
                        if (bean.getResult().equals("SUCCESS")) {
                            onResult.onBackBean(bean);
                        } else if (bean.getResult().equals("INVALID_TOKEN")) {
                            // token 失效时此处不做处理
                        } else if (bean.getResult().equals("ERROR")) {
                            onResult.onFail(bean);
                        } else {
                            onResult.onFail(bean);
                        }
                    }
                });
    }

    /**
     * Variant of postOkhttp for non-String values: JSONObject serialises numbers, booleans, lists
     * and nested maps in params as their JSON types. Any phoneNum value must be a String, because
     * it is cast before the empty check.
     */
    public static void postOkhttpObj(final Activity activity, final String url, Map<String, Object> params, final boolean isDiag, final OnResult<OnResultBean> onResult) {
        if (!NetworkUtil.isNetAvailable(activity)) {
            Toast.makeText(activity, "网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
            if (onResult != null)
                onResult.onNetwork(new Exception());
            return;
        }
        LogUtil.e(TAG, UrlBuild.HEARD_URL+url);
        //显示等待框
        if (isDiag) {
            DialogUtil.getInstance().createWaitDialog(activity);
        }
        String phNNumber = (String) SpUtils.getParam(activity, "PHONENUMBER", "");
        if (!TextUtils.isEmpty(phNNumber)) {
            // A phoneNum entry that is present but not a String would throw ClassCastException
            // here.
            if (TextUtils.isEmpty((String) params.get("phoneNum"))) {
                params.put("phoneNum", phNNumber);
            }
        }
        String tonen = (String) SpUtils.getParam(activity, "TONEN", "");
        if (!TextUtils.isEmpty(tonen)) {
            params.put("token", tonen);
        }
        JSONObject jsonObject = new JSONObject(params);
        String biFenStr = jsonObject.toString();
        LogUtil.e(TAG, withoutToken(params));
        OkHttpUtils
                .postString()
                .addHeader("user_type", "beijing_traffic").
                addHeader("appversion", "V1.0.0")
                .url(UrlBuild.HEARD_URL + url)
                .content(biFenStr)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.e(TAG, e.toString());
                        //关闭等待框
                        Toast.makeText(activity, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
                        onResult.onError(e);
                        if (isDiag) {
                            DialogUtil.getInstance().closeWaitDialog();
                        }
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.e(TAG + url, response.toString());
                        //关闭等待框
                        if (isDiag) {
                            DialogUtil.getInstance().closeWaitDialog();
                        }
                        if (TextUtils.isEmpty(response)) {
                            LogUtil.e(TAG, "返回参数null");
                            return;
                        }
                        OnResultBean bean = JsonUtil.json2Bean(response, OnResultBean.class);
                        if (bean == null) {
                            return;
                        }
                        // Result handling is the same as in postOkhttp, including the
                        // INVALID_TOKEN toast and FINASH_ACTIVITY event.
                        if (bean.getResult().equals("SUCCESS")) {
                            onResult.onBackBean(bean);
                        } else if (bean.getResult().equals("INVALID_TOKEN")) {
                            Toast.makeText(activity, "Token失效,请重新登录", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new EventBusBean(EventBusBean.FINASH_ACTIVITY, null));
                        } else if (bean.getResult().equals("ERROR")) {
                            onResult.onFail(bean);
                            if (!TextUtils.isEmpty(bean.getMsg()))
                                Toast.makeText(activity, "" + bean.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            onResult.onFail(bean);
                            if (!TextUtils.isEmpty(bean.getMsg()))
                                Toast.makeText(activity, "" + bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Context-based variant with one toast, and only when offline. On "INVALID_TOKEN" it posts the
     * FINASH_ACTIVITY event without a toast, unlike postOkhttpNoTips, which does nothing in that
     * case.
     */
    public static void postOkhttpServer(final Context context, final String url, Map<String, String> params, final OnResult<OnResultBean> onResult) {
        if (!NetworkUtil.isNetAvailable(context)) {
            Toast.makeText(context, "网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
            if (onResult != null)
                onResult.onNetwork(new Exception());
            return;
        }
        LogUtil.e(TAG + ":==postOkhttpServer==:", UrlBuild.HEARD_URL+url);
        String phNNumber = (String) SpUtils.getParam(context, "PHONENUMBER", "");
        if (!TextUtils.isEmpty(phNNumber)) {
            if (TextUtils.isEmpty(params.get("phoneNum"))) {
                params.put("phoneNum", phNNumber);
            }
        }
        String tonen = (String) SpUtils.getParam(context, "TONEN", "");
        if (!TextUtils.isEmpty(tonen)) {
            params.put("token", tonen);
        }
        JSONObject jsonObject = new JSONObject(params);
        String biFenStr = jsonObject.toString();
        LogUtil.e(TAG + ":==postOkhttpServer==:", withoutToken(params));
        OkHttpUtils
                .postString()
                .addHeader("user_type", "beijing_traffic").
                addHeader("appversion", "V1.0.0")
                .url(UrlBuild.HEARD_URL + url)
                .content(biFenStr)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.e(TAG + ":==postOkhttpServer==:", e.toString());
                        // No dialog or toast here; the failure reaches only the callback.
                        onResult.onError(e);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.e(TAG + ":==postOkhttpServer==:" + url, response.toString());
                        if (TextUtils.isEmpty(response)) {
                            LogUtil.e(TAG + ":==postOkhttpServer==:", "postOkhttpServer:返回参数null");
                            return;
                        }
                        OnResultBean bean = JsonUtil.json2Bean(response, OnResultBean.class);
                        if (bean == null) {
                            return;
                        }
                        if (bean.getResult().equals("SUCCESS")) {
                            onResult.onBackBean(bean);
                        } else if (bean.getResult().equals("INVALID_TOKEN")) {
                            EventBus.getDefault().post(new EventBusBean(EventBusBean.FINASH_ACTIVITY, null));
                        } else if (bean.getResult().equals("ERROR")) {
                            onResult.onFail(bean);
                        } else {
                            onResult.onFail(bean);
                        }
                    }
                });
    }

    //日志用的请求参数，去掉 token
    private static String withoutToken(Map<String, ?> params) {
        // The map is copied into a new JSONObject, so removing "token" affects only the log string
        // and never the caller's params.
        JSONObject logObject = new JSONObject(params);
        logObject.remove("token");
        return logObject.toString();
    }


    /**
     * Loads the image captcha (VERIFYIMAGE, 获取图形验证码) into imageView.
     */
    public static void getImageCode(Context mContext, ImageView imageView) {
        // Builds the full captcha URL from HEARD_URL and VERIFYIMAGE, then loads it as a bitmap.
        setCodeImage(mContext, UrlBuild.HEARD_URL + UrlBuild.VERIFYIMAGE, imageView);
    }

    /**
     * mContext must be an Activity, because it is cast for the wait dialog; any other Context
     * throws ClassCastException before the request is sent. The GET uses 20 000 ms read and
     * connect timeouts and is tagged with mContext.
     */
    public static void setCodeImage(final Context mContext, String url, final ImageView imageView) {
        // When offline, the method returns before the dialog opens and leaves the ImageView
        // unchanged.
        if (!NetworkUtil.isNetAvailable(mContext)) {
            Toast.makeText(mContext, "网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        DialogUtil.getInstance().createWaitDialog((Activity) mContext);
        OkHttpUtils
                .get()//
                .url(url)//
                .tag(mContext)
                .build()//
                .readTimeOut(20000L)
                .connTimeOut(20000L)
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the placeholder drawable R.mipmap.iv_code replaces whatever
                        // image was shown before, and the dialog is closed.
                        imageView.setImageResource(R.mipmap.iv_code);
                        DialogUtil.getInstance().closeWaitDialog();
                        Toast.makeText(mContext, "获取验证码失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Bitmap bitmap, int id) {
                        // On success the dialog is closed first, then the downloaded bitmap is
                        // shown.
                        DialogUtil.getInstance().closeWaitDialog();
                        imageView.setImageBitmap(bitmap);
                    }
                });
    }

}
