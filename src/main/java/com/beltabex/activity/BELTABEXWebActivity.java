/*
 * Hosts the app's web pages in a WebView and links them to native features: WeChat and Alipay
 * payments, Alipay Zhima links opened in outside apps, berth maps, adding a car, and taking or
 * picking a photo. Results go back to the page by loading javascript: URLs that call page
 * functions such as webGetPayResult, beltabexPushJumpBlock and beltabexGetPic. Payment outcomes
 * arrive by three routes: mHandler for the Alipay SDK thread, intent extras for WeChat, and the
 * host of a data URI for scheme callbacks. A broadcast on RECEIVER_ACTION reloads the page, and
 * the stored token and phone are written into the page's localStorage after each page load. A push
 * message type from the launching intent is held until the first page finishes loading.
 */
package com.beltabex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.PayTask;
import com.squareup.okhttp.Request;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.utils.SpUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.beltabex.bean.AddCarBean;
import com.beltabex.bean.BerthBean;
import com.beltabex.bean.BerthCoordinateBean;
import com.beltabex.bean.PayAliBean;
import com.beltabex.bean.PayAliZhiMaBean;
import com.beltabex.bean.PayWeiXinBean;
import com.beltabex.camera.BitmapUtils;
import com.beltabex.camera.FileUtils;
import com.beltabex.camera.PermissionUtils;
import com.beltabex.http.OkHttpClientManager;
import com.beltabex.http.RequestParams;
import com.beltabex.util.DialogUtil;
import com.beltabex.util.GsonUtil;
import com.ralralia.parking.utils.LogUtil;
import com.beltabex.util.SpUtil;
import com.beltabex.util.StringUtil;
import com.beltabex.web.WebActivitySmartTitle;
import com.beltabex.zfb.PayResult;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on WebActivitySmartTitle, which supplies mWebView, refreshLayout and the
 * shouldOverrideUrlLoading1 hook overridden below.
 */
public class BELTABEXWebActivity extends WebActivitySmartTitle {
    /**
     * Only action the receiver from registerBroadcastReceiver listens for; any broadcast with it
     * reloads the current page.
     */
    public static final String RECEIVER_ACTION = "com.draronia.beltabex.receiver.ACTION";
    public static final String RECEIVER_CLICK_ACTION = "com.draronia.beltabex.receiver.CLICK_ACTION";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Request code for the add-car screen; onActivityResult matches on it to tell the page a car
     * was added.
     */
    private final int ADD_CAR_ACTION = 102;
    private final String BELTABEX_SCHEME = "com.draronia.bjtraffic";
    /**
     * This host is a substring of the four longer Zhima hosts, so onNewIntent must test those with
     * equals before this contains check.
     */
    private final String BELTABEX_ALIZHIMA_SCHEME = "alizhimapay";
    private final String BELTABEX_ALIZHIMA_SCHEME_ORIGIN = "alizhimapayorigin";
    private final String BELTABEX_ALIZHIMA_SCHEME_ORIGIN_RETURN = "alizhimapayoriginreturn";
    private final String BELTABEX_ALIZHIMA_SCHEME_SIGN = "alizhimapaysign";
    private final String BELTABEX_ALIZHIMA_SCHEME_SIGN_RETURN = "alizhimapaysignreturn";
    private final String BELTABEX_ALIPAY_SCHEME = "alipay";
    private final String BELTABEX_WEIXINPAY_SCHEME = "weixinpay";
    /**
     * Marks the Alipay result message that the payment thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Path of the last compressed photo, set by both the camera and the album handlers.
     */
    private String tmpPath;
    private Context context;
    private IWXAPI api;
    private WebView contentWebView;
    private MyReceiver myReceiver;
    /**
     * Push message type taken from the launching intent, sent to the page once the first page load
     * finishes.
     */
    private String messageType;
    /**
     * True while the index page built from the app version is showing; onKeyDown then closes the
     * activity.
     */
    private boolean isLoadMainUrl = true;
    /**
     * Starts true; onCreate clears it when a messageType arrives so onPageFinished forwards it,
     * and notifyPushResult2Web sets it back so later loads do not repeat it.
     */
    private boolean isRefreshPushResult = true;

    /**
     * Created with the no-argument constructor while the activity is built, so it is bound to the
     * main thread and lets the payment thread hand its result back for WebView calls.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string that PayTask.pay returned.
                    PayResult payResult = new PayResult((String) msg.obj);

                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if ("9000".equals(resultStatus)) {
                        notifyPayResult2Web(true);
                    } else {
                        // Every status other than 9000 reaches the page as 'false'.
                        notifyPayResult2Web(false);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so mWebView from the base class exists before it is aliased.
        super.onCreate(savedInstanceState);
        context = BELTABEXWebActivity.this;
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerBroadcastReceiver();
        registWeixinPay();
        contentWebView = mWebView;
        // From API 21, compatibility mode lets an HTTPS page load some HTTP content.
        if (Build.VERSION.SDK_INT >= 21) {
            contentWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        Bundle bundle = getIntent().getExtras();
        // Launched from a push, so the message type is kept and isRefreshPushResult cleared for
        // onPageFinished to forward it.
        if (bundle != null && bundle.getString("messageType") != null) {
            messageType = bundle.getString("messageType");
            isRefreshPushResult = false;
        }
        PermissionUtils.initPermission(this);
    }

    /**
     * Joins the base host and HTML path with the app version and the current time, e.g. version
     * 2.1 at millisecond 1000 gives ...?appversion=2.1&timestamp=1000. The timestamp makes each
     * call return a different URL; onPageFinished matches only the part up to the version.
     */
    public static String getIndexUrl(Context context) {
        String version = StringUtil.getVersionName(context);
        String indexUrl = UrlBuild.HEARD_URL + UrlBuild.HTML + "?appversion=" + version + "&timestamp=" + System.currentTimeMillis();
        return indexUrl;
    }

    // 注册微信
    private void registWeixinPay() {
        // Created with a null app id; the fixed WX_APP_ID is registered next, and wxPay sends its
        // requests through this api.
        api = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        api.registerApp(WX_APP_ID);
    }

    // 注册广播
    private void registerBroadcastReceiver() {
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RECEIVER_ACTION);
        registerReceiver(myReceiver, intentFilter);
    }

    /**
     * Calls getGreetings() in the page and logs what it returns; evaluateJavascript exists only
     * from KitKat, so older versions do nothing.
     */
    private void testEvaluateJavascript(WebView webView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("getGreetings()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtil.i("Think", "onReceiveValue value=" + value);
                }
            });
        }
    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads whatever page is showing, whatever the intent's extras.
            contentWebView.reload();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics event is recorded on every resume, not only the first.
        JPushInterface.onResume(this);
        MobclickAgent.onEvent(this, "EVENT_ROAD_PARKING");
    }

    /**
     * 在新的intent中获取信息，保证新intent能取到最新的值
     */
    @Override
    public void onNewIntent(Intent newIntent) {
        // The blocks below run independently, so one intent can trigger a push, a WeChat and a
        // scheme notification together.
        super.onNewIntent(newIntent);
        if (newIntent != null) {
            Bundle bundle = newIntent.getExtras();
            if (bundle != null && bundle.getString("messageType") != null) {
                notifyPushResult2Web(bundle.getString("messageType"));
            }

            /**处理微信支付*/
            boolean isFromWXPay = newIntent.getBooleanExtra("isFromWXPay", false);
            if (isFromWXPay) {
                // WeChat's pay result comes back as extras on an intent that returns to this
                // activity; wxResult defaults to false when absent.
                notifyPayResult2Web(newIntent.getBooleanExtra("wxResult", false));
            }

            /**处理使用系统响应支付宝博菲回调逻辑*/
            String infosechemeHeader = newIntent.getScheme();
            String infosechemeAll = newIntent.getDataString();

            // For scheme callbacks the URI host picks the result. Exact hosts are tested before
            // the contains checks; otherwise a host such as alizhimapaysignreturn would match
            // alizhimapay and be reported as a pay success.
            Uri uri = newIntent.getData();
            if (null != uri) {
                String host = uri.getHost();
                if (host.equals(BELTABEX_ALIZHIMA_SCHEME_ORIGIN)) {    //支付宝博菲支付失败
                    notifyPayResult2Web(false);
                } else if (host.equals(BELTABEX_ALIZHIMA_SCHEME_ORIGIN_RETURN)) {  //支付宝博菲支付回调
                    notifyPayResult2Web(true);
                } else if (host.equals(BELTABEX_ALIZHIMA_SCHEME_SIGN)) {   //支付宝签约失败
                    notifyPaySignResult2Web(false);
                } else if (host.equals(BELTABEX_ALIZHIMA_SCHEME_SIGN_RETURN)) {    //支付宝签约回调
                    // The signing return counts as success unless the full data string carries
                    // is_success=F.
                    if (infosechemeAll.contains("is_success=F")) {  //支付宝签约失败
                        notifyPaySignResult2Web(false);
                    } else {
                        notifyPaySignResult2Web(true);
                    }
                } else if (host.contains(BELTABEX_ALIZHIMA_SCHEME)) {//支付宝博菲支付成功
                    notifyPayResult2Web(true);
                } else if (host.contains(BELTABEX_ALIPAY_SCHEME)) {    //支付宝支付成功
                    notifyPayResult2Web(true);
                } else if (host.contains(BELTABEX_WEIXINPAY_SCHEME)) { //微信支付成功
                    notifyPayResult2Web(true);
                }
            }
        }
        // Outside the null check: a push tap carrying JPUSH=JPUSH loads its web_url in this
        // WebView.
        String jPush = newIntent.getStringExtra("JPUSH");
        if (!TextUtils.isEmpty(jPush) && jPush.equals("JPUSH")) {
            contentWebView.loadUrl(newIntent.getStringExtra("web_url"));
        }

    }

    public void saveUserInfo(String token, String phoneNumber) {
        // Saved through SpUtil under the keys token and phoneNumber; userLogout blanks the token
        // the same way.
        SpUtil.getInstance(this).saveConfigStr("token", token);
        SpUtil.getInstance(this).saveConfigStr("phoneNumber", phoneNumber);
    }

    public void userLogout() {
        SpUtil.getInstance(this).saveConfigStr("token", "");
        // After blanking the token, the reload is posted to the WebView's thread and loads the
        // web_url extra this activity was started with.
        contentWebView.post(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = getIntent().getExtras();
                String usl = bundle.getString("web_url");
                contentWebView.loadUrl(usl);
            }
        });
    }

    /**
     * 查找车位
     */
    public void gotoFindParkingSpace(String mobile) {
        // Expects JSON with beltabexServerApi and beltabexServerApiSearch. A parse error leaves
        // the values empty; if only the search key is missing, the api is already set, so the map
        // still opens with an empty search URL.
        if (!TextUtils.isEmpty(mobile)) {
            String beltabexServerApi = "", beltabexServerApiSearch = "";
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(mobile);
                beltabexServerApi = jsonObject.getString("beltabexServerApi");
                beltabexServerApiSearch = new JSONObject(mobile).getString("beltabexServerApiSearch");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(beltabexServerApi)) startActivity(BELTABEXMapActivity.newIntent(this, beltabexServerApi, beltabexServerApiSearch));
        }
    }

    /**
     * 获取车位信息
     */
    public void gotoFindCarActivity(BerthBean berthBean) {
        // A null bean only shows a toast and makes no request.
        if (berthBean == null) {
            Toast.makeText(this, "获取泊位信息失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Asks the berth API for one berth's coordinates by its outside serial number and token,
        // then opens the walking map.
        RequestParams params = new RequestParams();
        params.put("berthOutsideSn", berthBean.getBerthOutsideSn());
        params.put("token", berthBean.getToken());
        OkHttpClientManager.getAsyn(params,
                berthBean.getBeltabexServerApi(),
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(BELTABEXWebActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String code, String message, String response) {
                        // Parsed before the code check, but used only when the code is SUCCESS.
                        BerthCoordinateBean berthCoordinateBean = GsonUtil.jsonToClass(response, BerthCoordinateBean.class);
                        if ("SUCCESS".equals(code)) {
                            if (berthCoordinateBean != null) {
                                // An empty latitude or longitude silently does nothing: no toast,
                                // no map.
                                if (TextUtils.isEmpty(berthCoordinateBean.getPositionLat()) || TextUtils.isEmpty(berthCoordinateBean.getPositionLong())) {
                                } else {
                                    // Coordinates are passed as strings, along with the berth's
                                    // address from the request bean.
                                    startActivity(new Intent(BELTABEXWebActivity.this, BELTABEXWalkMapActivity.class).putExtra("parkingLat", berthCoordinateBean.getPositionLat()).putExtra("parkingLng", berthCoordinateBean.getPositionLong()).putExtra("address", berthBean.getAddress()));
                                }
                            } else {
                                Toast.makeText(BELTABEXWebActivity.this, "获取泊位信息失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // On any code other than SUCCESS the server's message is shown.
                            Toast.makeText(BELTABEXWebActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }

    /**
     * 添加车辆
     */
    public void gotoAddCarActivity(AddCarBean addCarBean) {
        Intent intent = new Intent(BELTABEXWebActivity.this, BELTABEXCarAddActivity.class);
        intent.putExtra("addCarBean", addCarBean);
        // The result is handled in onActivityResult under ADD_CAR_ACTION.
        startActivityForResult(intent, ADD_CAR_ACTION);
    }

    /**
     * 微信支付
     */
    public void wxPay(PayWeiXinBean payWeiXinBean) {
        if (payWeiXinBean != null) {
            // Copies the order fields, signature included, as received; the outcome returns later
            // through onNewIntent's isFromWXPay extra, not here.
            PayReq req = new PayReq();
            req.appId = payWeiXinBean.getAppid();
            req.partnerId = payWeiXinBean.getPartnerid();
            req.prepayId = payWeiXinBean.getPrepayid();
            req.packageValue = payWeiXinBean.getPackageValue();
            req.nonceStr = payWeiXinBean.getNoncestr();
            req.timeStamp = payWeiXinBean.getTimestamp();
            req.sign = payWeiXinBean.getSign();
            api.sendReq(req);
        }
    }

    /**
     * 支付宝支付
     */
    public void aliPay(PayAliBean payAliBean) {
        if (payAliBean != null) {
            // Builds the order string as key="value" pairs joined by &, keys in a fixed order,
            // e.g. &body="x"&notify_url="y".
            String payInfoStr = "_input_charset=\"" + payAliBean.get_input_charset() + "\"";
            payInfoStr += "&body=\"" + payAliBean.getBody() + "\"";
            payInfoStr += ("&notify_url=\"" + payAliBean.getNotify_url() + "\"");
            payInfoStr += ("&out_trade_no=\"" + payAliBean.getOut_trade_no() + "\"");
            payInfoStr += ("&partner=\"" + payAliBean.getPartner() + "\"");
            payInfoStr += ("&payment_type=\"" + payAliBean.getPayment_type() + "\"");
            payInfoStr += ("&seller_id=\"" + payAliBean.getSeller_id() + "\"");
            payInfoStr += ("&service=\"" + payAliBean.getService() + "\"");
            payInfoStr += ("&sign=\"" + payAliBean.getSign() + "\"");
            payInfoStr += ("&sign_type=\"" + payAliBean.getSign_type() + "\"");
            payInfoStr += ("&subject=\"" + payAliBean.getSubject() + "\"");
            payInfoStr += ("&total_fee=\"" + payAliBean.getTotal_fee() + "\"");
            final String payInfo = payInfoStr;
            // PayTask.pay blocks until the user finishes paying, so it runs on a new thread; the
            // result string goes to mHandler under SDK_PAY_FLAG.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(BELTABEXWebActivity.this);
                    // 调用支付接口，获取支付结果
                    String aliPayResult = alipay.pay(payInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = aliPayResult;
                    mHandler.sendMessage(msg);
                }
            };

            // 在子线程中调用支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * 支付宝芝麻支付
     */
    public void aliZhiMaPay(PayAliZhiMaBean bean) {
        if (bean != null) {
            // The scheme field is preferred, with tradeSn as fallback; whichever is used must be a
            // URI that an outside app can open with ACTION_VIEW. The outcome comes back through
            // the hosts checked in onNewIntent.
            String tradeSn = bean.getScheme();
            if (tradeSn == null || tradeSn.length() == 0) {
                tradeSn = bean.getTradeSn();
            }
            if (tradeSn == null || tradeSn.length() == 0) {
                Log.e("AliZhiMa", "芝麻支付参数缺失...");
                return;
            }
            Uri uri = Uri.parse(tradeSn);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    public void notifyPushResult2Web(String result) {
        // Marks the pending push as delivered so onPageFinished does not send it again;
        // String.valueOf turns null into "null" before it is quoted.
        isRefreshPushResult = true;
        // 以 JS 字符串字面量传入，避免注入
        contentWebView.loadUrl("javascript:beltabexPushJumpBlock(" + JSONObject.quote(String.valueOf(result)) + ")");
    }

    /**
     * 支付宝和微信支付结果回调
     */
    private void notifyPayResult2Web(boolean success) {
        // The boolean reaches the page as the string 'true' or 'false', not a JS boolean;
        // notifyPaySignResult2Web does the same.
        contentWebView.loadUrl("javascript:webGetPayResult('" + success + "')");
    }

    /**
     * 芝麻签约结果回调
     */
    private void notifyPaySignResult2Web(boolean success) {
        contentWebView.loadUrl("javascript:webGetAliPaySignResult('" + success + "')");
    }

    /**
     * 拉起微信小程序
     */
    public void launchWXMiniPro(String wxminiid, String username, String path) {
        // Both ids are required, while path may be empty. A separate IWXAPI is made with the mini
        // program's app id instead of reusing api.
        if (TextUtils.isEmpty(wxminiid) || TextUtils.isEmpty(username)) return;

        //此处为小程序
        WXLaunchMiniProgram.Req miniProgramReq = new WXLaunchMiniProgram.Req();
        miniProgramReq.userName = username;  //原始id
        miniProgramReq.path = path;//小程序页面路径
        IWXAPI miniProgramApi = WXAPIFactory.createWXAPI(context, wxminiid);
        miniProgramApi.sendReq(miniProgramReq);
    }

    /**
     * 用系统应用打开链接
     */
    public void openUrl(String url) {
        //判断参数是否为空
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Hands the link to whichever outside app handles ACTION_VIEW for it.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public boolean shouldOverrideUrlLoading1(WebView webView, String url) {
        // The bridge handshake URL is consumed so the WebView does not try to load it.
        if ("wvjbscheme://__BRIDGE_LOADED__".equals(url)) {//判断是否是__BRIDGE_LOADED__
            return true;
        }
        // WeChat H5 pay, Alipay and upwrp schemes are sent to outside apps; anything else goes to
        // the base class.
        if (url.startsWith("weixin://wap/pay?")) {
            openUrl(url);
            return true;
        }
        if (url.startsWith("alipays://platformapi")) {
            openUrl(url);
            return true;
        }
        try {
            if (url.startsWith("upwrp://")) {
                openUrl(url);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.shouldOverrideUrlLoading1(webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String pageurl) {
        LogUtil.i("BELTABEXWebActivity", "url = " + pageurl);
        // Stops the pull-to-refresh spinner from the base class once any page finishes.
        refreshLayout.setRefreshing(false);
        // Recomputed on each finish, so only the versioned index page makes onKeyDown close the
        // activity.
        isLoadMainUrl = pageurl.contains(UrlBuild.HEARD_URL + UrlBuild.HTML + "?appversion=" + StringUtil.getVersionName(BELTABEXWebActivity.this));
        if (!isRefreshPushResult) {
            notifyPushResult2Web(messageType);
        }
        // Runs after every finished load, so each new page gets the stored token and phone.
        writeLocalStorage();
    }

    private void writeLocalStorage() {
        // Reads TONEN and PHONENUMBER through SpUtils; an empty token writes nothing, and stored
        // values in the page are not cleared.
        String token = (String) SpUtils.getParam(getApplicationContext(), "TONEN", "");
        String phoneNumber = (String) SpUtils.getParam(getApplicationContext(), "PHONENUMBER", "");
        if (TextUtils.isEmpty(token)) return;
        // 以 JS 字符串字面量传入，避免注入
        String tokenLiteral = JSONObject.quote(token);
        String phoneLiteral = JSONObject.quote(String.valueOf(phoneNumber));
        // KitKat and later use evaluateJavascript; older versions run the same script as a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (contentWebView != null) {
                contentWebView.evaluateJavascript("window.localStorage.setItem('beltabex_userid'," + tokenLiteral + ");", null);
                contentWebView.evaluateJavascript("window.localStorage.setItem('beltabex_userPhone'," + phoneLiteral + ");", null);
            }
        } else {
            if (contentWebView != null) {
                contentWebView.loadUrl("javascript:localStorage.setItem('beltabex_userid'," + tokenLiteral + ");");
                contentWebView.loadUrl("javascript:localStorage.setItem('beltabex_userPhone'," + phoneLiteral + ");");
            }
        }
    }

    //Android 与 js 交互
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case ADD_CAR_ACTION:
                    // Tells the page a car was added, then reloads it.
                    contentWebView.loadUrl("javascript:beltabexAddUserCarBlock('true')");
                    contentWebView.reload();
                    break;
                case GET_PIC_FROM_CAMERA:
                case GET_PIC_FROM_LOCAL:
                    // The photo is compressed to a file, Base64-encoded and passed inside single
                    // quotes to beltabexGetPic.
                    String imagePathUpload = getImagePathUpload(requestCode, data);
                    String encodeBase64File = StringUtil.encodeBase64File(imagePathUpload);
                    contentWebView.loadUrl("javascript:beltabexGetPic('" + encodeBase64File + "')");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the index page any key, not only back, finishes the activity; elsewhere the base
        // class decides.
        if (isLoadMainUrl) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (contentWebView != null) {
            // The WebView is detached from its parent and cleared before destroy; the receiver
            // from onCreate is unregistered before super.
            ViewGroup parent = (ViewGroup) contentWebView.getParent();
            if (parent != null) {
                parent.removeView(contentWebView);
            }
            contentWebView.removeAllViews();
            contentWebView.destroy();
        }
        unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onResult(this, requestCode, grantResults);
    }


    /**
     * Request codes for the camera and album; onActivityResult routes both to getImagePathUpload.
     */
    public final int GET_PIC_FROM_CAMERA = 1011;
    public final int GET_PIC_FROM_LOCAL = 1012;
    private String filePath;
    private String tempName;

    /**
     * 選擇圖片
     */
    public void chosePic() {
        // Position 0 opens the camera; position 1 sets tempName to the current milliseconds, used
        // as the album output file name.
        String items[] = {"拍照", "相册"};
        DialogUtil.SingleChooseDialog(context, "图片来源", items, new DialogUtil.SingleChooseDialogListener() {

            @Override
            public void selectItem(int pos) {
                switch (pos) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        tempName = String.valueOf(new Date().getTime());
                        getLocalPic(GET_PIC_FROM_LOCAL);
                        break;
                    default:
                        break;
                }

            }
        });
    }


    private void openCamera() {
        // 创建一个隐式的Intent，调用系统相机功能，启动相机。
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to the external cache under the current milliseconds;
        // filePath is kept for dealWithPicResultFromCamera.
        File imagePath = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        filePath = imagePath.getAbsolutePath();
        // From Android N a FileProvider content URI is needed, since handing a file URI to another
        // app throws there.
        Uri fileUri = Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, "com.draronia.bjtraffic.fileprovider", imagePath) : Uri.fromFile(imagePath);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(openCameraIntent, GET_PIC_FROM_CAMERA);
    }

    /**
     * 打开本地相册;
     *
     * @param requestCode
     */
    private void getLocalPic(int requestCode) {
        // Opens the gallery picker limited to images; the chosen URI comes back in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 如果朋友们要限制上传到服务器的图片类型时可以直接写如：image/jpeg 、 image/png等的类型
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    /**
     * 从摄像头获取图片之后的处理过程：按角度旋转并压缩，返回压缩后的文件路径
     */
    private String dealWithPicResultFromCamera() {
        String newFilePath = "";
        // Reads the EXIF rotation, then decodes at inSampleSize 4, so a 4000x3000 photo becomes
        // 1000x750, a sixteenth of the pixels.
        int degree = BitmapUtils.readPictureDegree(filePath);
        // 下面是防止图片太大，内存溢出;这是个压缩的图片
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inSampleSize = 4;
        Bitmap photoBmp = BitmapFactory.decodeFile(filePath, opt);
        if (degree != 0) {
            photoBmp = BitmapUtils.rotaingImageView(degree, photoBmp);
        }
        // A failed decode returns an empty string and leaves tmpPath as it was.
        if (photoBmp != null) {
            newFilePath = FileUtils.getRealPath("upload_temp");
            // Any earlier upload_temp file is deleted before the new one is written.
            if (FileUtils.isFileExists(newFilePath)) {
                FileUtils.deleteFile(newFilePath);
            }
            newFilePath = BitmapUtils.compressImage(photoBmp, newFilePath, filePath);
            tmpPath = newFilePath;
        }
        return newFilePath;
    }

    /*
     * 处理选择图库中的照片; originalPath:相册原始路径
     */
    private String dealWithPicResultFromLocal(Intent imageReturnIntent) {
        // The output is named after tempName, which chosePic must set before the picker opens.
        String filePath = FileUtils.getRealPath(tempName);
        String originalPath = getPathFromIntent(imageReturnIntent);
        int degree = BitmapUtils.readPictureDegree(originalPath);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inSampleSize = 4;
        Bitmap photoBmp = BitmapFactory.decodeFile(originalPath, opt);
        if (degree != 0) {
            photoBmp = BitmapUtils.rotaingImageView(degree, photoBmp);
        }
        if (photoBmp != null) {
            filePath = BitmapUtils.compressImage(photoBmp, filePath, originalPath);
            tmpPath = filePath;
        } else {
            // A failed decode gives an empty path to the caller.
            return "";
        }
        return tmpPath;
    }

    /**
     * 从返回的Intent中取得图片的文件路径
     */
    private String getPathFromIntent(Intent data) {
        // A URI without an authority gives its path directly; otherwise the DATA column is
        // queried. Any exception, including a null URI, leaves the empty string.
        String filePath = "";
        try {
            if (data != null) {
                Uri uri = data.getData();
                // 有authority时通过ContentResolver查询真实路径，否则直接取Uri路径
                String authority = uri.getAuthority();
                if (TextUtils.isEmpty(authority)) {
                    filePath = uri.getPath();
                } else {
                    Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                                filePath = cursor.getString(idx);
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    public String getImagePathUpload(int requestCode, Intent data) {
        // Routes by request code; any other code returns an empty string.
        String path = "";
        if (requestCode == GET_PIC_FROM_CAMERA) {// 从摄像头获取图片
            path = dealWithPicResultFromCamera();

        } else if (requestCode == GET_PIC_FROM_LOCAL) {// 从相册选择图片
            path = dealWithPicResultFromLocal(data);

        }
        return path;
    }

}
