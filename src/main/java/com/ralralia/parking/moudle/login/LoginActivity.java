/*
 * Login screen offering phone-and-password, WeChat and Alipay sign-in, plus links to registration,
 * code login and password reset. Password login goes through the base class's code dialog and
 * finishes in onCodeCallBack. WeChat login sends an auth request and resumes when an EventBus
 * WX_LOGIN event arrives. Alipay login first fetches an auth string from the server, runs the
 * Alipay authorization, then posts the returned auth code. Each successful path ends in startHome,
 * which stores the token and phone number, closes the screen and posts START_HOME.
 */
package com.ralralia.parking.moudle.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseActivity;
import com.ralralia.parking.moudle.entity.EventBusBean;
import com.ralralia.parking.moudle.navigation.view.LocationUtils;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.CheckUtils;
import com.ralralia.parking.utils.DeviceIdUtil;
import com.ralralia.parking.utils.SpUtils;
import com.ralralia.parking.utils.alipay.AliPayLogin;
import com.ralralia.parking.utils.alipay.AuthResult;
import com.ralralia.parking.utils.alipay.imp.OnAliCallBack;
import com.ralralia.parking.utils.dialog.CodeDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：login activity
 */

public class LoginActivity extends BaseActivity {
    private ImageView iv_wx, iv_ali,iv_image_code;
    /**
     * Replaced with a new AliPayLogin each time startAli runs.
     */
    private AliPayLogin aliPayLogin;
    private TextView tv_login,tv_register,tv_code_login,tv_forgetpassword;
    private EditText et_user,et_password,et_imagecode;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "用户登录", "", 0);
        iv_wx=findViewById(R.id.iv_wx);
        iv_ali=findViewById(R.id.iv_ali);
        iv_image_code=findViewById(R.id.iv_image_code);
        tv_login=findViewById(R.id.tv_login);
        tv_code_login=findViewById(R.id.tv_code_login);
        tv_register=findViewById(R.id.tv_register);
        et_user=findViewById(R.id.et_user);
        et_password=findViewById(R.id.et_password);
        et_imagecode=findViewById(R.id.et_imagecode);
        tv_forgetpassword=findViewById(R.id.tv_forgetpassword);

        //shareprefence for deviceid
        SpUtils.setParam(mContext,"DEVICEID",DeviceIdUtil.getDeviceId(mContext));

        // The device ID saved just above under DEVICEID is read later by requstSing. The location
        // lookup is wrapped so that any exception is only printed and does not stop
        // initialization.
        try {
            //get location
            LocationUtils.getInstance().getLocation(mContext);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        iv_ali.setOnClickListener(this);
        iv_wx.setOnClickListener(this);
        iv_image_code.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_code_login.setOnClickListener(this);
        tv_forgetpassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Unlike the other login screens, this onClick does not call super.onClick and handles
        // titlebar_left_text itself by finishing the activity. The code-login link passes TYPE
        // "LOGIN", so LoginCodeActivity opens in plain code-login mode.
        if (v.getId() == R.id.iv_wx) {
            startwxLogin();
        } else if (v.getId() == R.id.iv_ali) {
            requstSing();//alipay request sdk
        }else if (v.getId() == R.id.iv_image_code) {
            // Reloads the image code into the same ImageView each time it is tapped.
            Okhttp.getImageCode(mContext,iv_image_code);
        }else if (v.getId() == R.id.tv_login) {
            userLogin();
        }else if (v.getId() == R.id.tv_register) {
            gotoActivity(RegisterActivity.class,false,null);
        }else if (v.getId() == R.id.tv_code_login) {
            Bundle bundle=new Bundle();
            bundle.putString("TYPE","LOGIN");
            gotoActivity(LoginCodeActivity.class,false,bundle);
        }else if (v.getId() == R.id.tv_forgetpassword) {
            gotoActivity(ForgetActivity.class,false,null);
        }else if (v.getId() == R.id.titlebar_left_text) {
            finishActivity();
        }
    }

    @Override
    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(EventBusBean object) {
        // Only WX_LOGIN events are handled. The payload is cast to BaseResp here and to
        // SendAuth.Resp in wxLogin, so the event must carry a WeChat auth response.
        if (object.getType()==EventBusBean.WX_LOGIN){
            wxLogin((BaseResp)object.getT());
        }
    }

    /**
     * user login
     */
    private void userLogin() {
        // Checks the username is not empty, then the phone format, then the password; et_imagecode
        // is not read here. The credentials are not posted directly: they go to the code dialog in
        // USER_LOGIN mode, and the result comes back through onCodeCallBack.
        if (TextUtils.isEmpty(et_user.getText().toString())){
            showToast("请输入用户名");
            return;
        }
        if (!CheckUtils.isPhone(et_user.getText().toString())){
            showToast("手机格式不正确");
            return;
        }
        if (TextUtils.isEmpty(et_password.getText().toString())){
            showToast("请输入密码");
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phoneNum", et_user.getText().toString());
        map.put("passWord", et_password.getText().toString());
        showCodeView(map,CodeDialog.USER_LOGIN);
    }

    /**
     * init weixin login
     */
    private void startwxLogin() {

        // Asks for the snsapi_userinfo scope. The reply is not returned here; it arrives later as
        // a WX_LOGIN EventBus event, which onEventMainThread passes to wxLogin.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID").sendReq(req);

    }

    /**
     * the weixin call this call back
     *
     * @param baseResp
     */
    private void wxLogin(BaseResp baseResp) {
        SendAuth.Resp sp = (SendAuth.Resp) baseResp;
        Map<String, String> map = new HashMap<String, String>();
        // sp.code + "" turns a null code into the text "null" rather than throwing.
        map.put("code", sp.code + "");
        Okhttp.postOkhttp(LoginActivity.this, UrlBuild.LOGINVALID, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean onResultBean) {
                // A response without a phone number is treated as needing a phone binding. If both
                // openId and unionId are present, the whole bean goes to LoginCodeActivity in
                // WX_BIND_LOGIN mode; otherwise a toast reports bad authorization parameters. When
                // a phone number is present, login completes through startHome.
                if (TextUtils.isEmpty(onResultBean.getPhoneNumber())) {
                    if (!TextUtils.isEmpty(onResultBean.getOpenId()) && !TextUtils.isEmpty(onResultBean.getUnionId())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("TYPE", "WX_BIND_LOGIN");
                        bundle.putSerializable("BEAN", onResultBean);
                        gotoActivity(LoginCodeActivity.class, false, bundle);//跳转绑定手机
                    } else{
                        showToast("授权参数异常");//授权参数异常
                    }
                } else {
                    startHome(onResultBean);
                }
            }

            @Override
            public void onError(Exception backBase) {

            }

            @Override
            public void onFail(OnResultBean onResultBean) {

            }

            @Override
            public void onNetwork(Exception e) {

            }
        });

    }

    /**
     * requst AliPay sign
     */
    private void requstSing() {
        Map<String, String> map = new HashMap<String, String>();
        // deviceid is the stored DEVICEID followed directly by the stored UUID, each defaulting to
        // ""; with no UUID saved, it is just the device ID.
        map.put("deviceid", (String) SpUtils.getParam(mContext,"DEVICEID","")+(String) SpUtils.getParam(mContext,"UUID",""));
        Okhttp.postOkhttp(LoginActivity.this, UrlBuild.ALISING, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean onResultBean) {
                // The server's msg field is used as the authorization string handed to the Alipay
                // SDK.
                startAli(onResultBean.getMsg());
            }

            @Override
            public void onError(Exception backBase) {

            }

            @Override
            public void onFail(OnResultBean onResultBean) {

            }

            @Override
            public void onNetwork(Exception e) {

            }
        });
    }

    /**
     * 开启支付宝登陆
     */
    private void startAli(String encryString) {
        aliPayLogin = new AliPayLogin();
        aliPayLogin.startAuthorization(LoginActivity.this, encryString, new OnAliCallBack() {
            @Override
            public void onCallBack(AuthResult result) {
                // The auth result is forwarded unchanged; requstAliInfo posts its auth code.
                requstAliInfo(result);
            }
        });
    }

    /**
     * requst ali info
     */
    private void requstAliInfo(AuthResult result) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("auth_code", result.getAuthCode());
        // deviceType is always sent as PHONE.
        map.put("deviceType", "PHONE");
        Okhttp.postOkhttp(LoginActivity.this, UrlBuild.ALiLOGIN, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean onResultBean) {
                startHome(onResultBean);
            }

            @Override
            public void onError(Exception backBase) {

            }

            @Override
            public void onFail(OnResultBean onResultBean) {

            }

            @Override
            public void onNetwork(Exception e) {

            }
        });
    }

    @Override
    public void onCodeCallBack(OnResultBean onResultBean, Object object) {
        super.onCodeCallBack(onResultBean, object);

        // After the base handling, the result of the USER_LOGIN dialog is treated as a login
        // response.
        startHome(onResultBean);

    }

    /**
     * 登录成功之后，跳转首页，结束该页面
     *
     * @param onResultBean
     */
    private void startHome(OnResultBean onResultBean) {
        // With an empty token nothing happens: no toast, nothing stored, and the screen stays
        // open. Otherwise the token is stored under the key TONEN and the phone under PHONENUMBER,
        // the same keys LoginCodeActivity uses. The screen is finished before START_HOME is
        // posted.
        if (!TextUtils.isEmpty(onResultBean.getToken())){
            showToast("登录成功");
            SpUtils.setParam(mContext,"TONEN",onResultBean.getToken());
            SpUtils.setParam(mContext,"PHONENUMBER",onResultBean.getPhoneNumber());
            finishActivity();
            EventBus.getDefault().post(new EventBusBean<>(EventBusBean.START_HOME, null));
        }

    }

}
