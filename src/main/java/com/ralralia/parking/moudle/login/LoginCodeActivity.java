/*
 * Phone-plus-SMS-code screen with two modes chosen by the TYPE bundle value: LOGIN for code login,
 * and WX_BIND_LOGIN for binding a phone to a WeChat account, whose openId and unionId arrive in
 * the serialized BEAN. The mode decides which CodeDialog type sendCode requests, which URL and
 * field names login posts, and which links are shown. A code callback starts a 120-second
 * countdown on tv_code. A successful post ends in startHome, which saves the token and phone
 * number, closes the screen and posts START_HOME.
 */
package com.ralralia.parking.moudle.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseActivity;
import com.ralralia.parking.moudle.entity.EventBusBean;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.CheckUtils;
import com.ralralia.parking.utils.SpUtils;
import com.ralralia.parking.utils.TimeCount;
import com.ralralia.parking.utils.dialog.CodeDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginCodeActivity extends BaseActivity {
    private TextView tv_user_login, tv_forgetpassword, tv_login, tv_register, tv_code;
    private EditText et_user, et_imagecode;
    /**
     * Stays "" unless the bundle has a non-empty TYPE. Every mode check calls equals on this
     * field, so it must not be null.
     */
    private String INTENT_TYPE = "";
    /**
     * Set only in WX_BIND_LOGIN mode, from the BEAN extra; login reads its openId and unionId.
     */
    private OnResultBean onResultBean;
    private TimeCount time;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login_code;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "登录", "", 0);
        tv_user_login = findViewById(R.id.tv_user_login);
        tv_forgetpassword = findViewById(R.id.tv_forgetpassword);
        tv_login = findViewById(R.id.tv_login);
        tv_register = findViewById(R.id.tv_register);
        tv_code = findViewById(R.id.tv_code);
        et_user = findViewById(R.id.et_user);
        et_imagecode = findViewById(R.id.et_imagecode);
        // bundle is a field supplied by the base class, and only LOGIN and WX_BIND_LOGIN change
        // the screen. Bind mode retitles the screen and hides the password-login and register
        // links.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("TYPE"))) {
            INTENT_TYPE = bundle.getString("TYPE");
            if (INTENT_TYPE.equals("WX_BIND_LOGIN")) {
                initTitle("", "绑定手机号", "", 0);
                tv_user_login.setVisibility(View.GONE);
                tv_register.setVisibility(View.GONE);
                onResultBean = (OnResultBean) bundle.getSerializable("BEAN");
            } else if (INTENT_TYPE.equals("LOGIN")) {
                tv_user_login.setVisibility(View.VISIBLE);
                tv_register.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void initListener() {
        tv_user_login.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_forgetpassword.setOnClickListener(this);
        tv_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_code) {
            sendCode();
        } else if (v.getId() == R.id.tv_register) {
            gotoActivity(RegisterActivity.class, false, null);
        } else if (v.getId() == R.id.tv_user_login) {
            gotoActivity(LoginActivity.class, false, null);
        } else if (v.getId() == R.id.tv_login) {
            login();
        } else if (v.getId() == R.id.tv_forgetpassword) {
            gotoActivity(ForgetActivity.class, false, null);
        }
    }


    private void login() {
        // Unlike sendCode, login does not check the phone format. It only requires a non-empty
        // phone and a code of exactly six characters.
        if (TextUtils.isEmpty(et_user.getText().toString())) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(et_imagecode.getText().toString())) {
            showToast("请输入验证码");
            return;
        }
        if (et_imagecode.getText().toString().length() != 6) {
            showToast("请输入验证码");
            return;
        }
        // Stops bind mode when BEAN is missing, which would otherwise fail at
        // onResultBean.getOpenId below.
        if (onResultBean == null && INTENT_TYPE.equals("WX_BIND_LOGIN")) {
            showToast("绑定数据异常");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        String mUrl = "";
        // Bind mode posts openId, unionId, phoneNumber and verifyCode to WX_BINDER; login mode
        // posts phoneNum and validCode to CODELOGIN.
        if (INTENT_TYPE.equals("WX_BIND_LOGIN")) {
            mUrl = UrlBuild.WX_BINDER;
            map.put("openId", onResultBean.getOpenId());
            map.put("unionId", onResultBean.getUnionId());
            map.put("phoneNumber", et_user.getText().toString());
            map.put("verifyCode", et_imagecode.getText().toString());
        } else if (INTENT_TYPE.equals("LOGIN")) {
            map.put("phoneNum", et_user.getText().toString());
            map.put("validCode", et_imagecode.getText().toString());
            mUrl = UrlBuild.CODELOGIN;
        }
        Okhttp.postOkhttp(LoginCodeActivity.this, mUrl, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean onResultBeans) {
                // Both modes finish the same way, through startHome.
                if (INTENT_TYPE.equals("LOGIN")) {
                    startHome(onResultBeans);
                } else if (INTENT_TYPE.equals("WX_BIND_LOGIN")) {
                    startHome(onResultBeans);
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
     * send linght code
     */
    private void sendCode() {
        if (TextUtils.isEmpty(et_user.getText().toString())) {
            showToast("请输入手机号");
            return;
        }
        if (!CheckUtils.isPhone(et_user.getText().toString())) {
            showToast("手机格式不正确");
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phoneNum", et_user.getText().toString());
        // The code dialog type follows the mode: WEIXIN_BIND_CODE for binding, LOGIN_CODE for
        // plain login.
        if (INTENT_TYPE.equals("WX_BIND_LOGIN")) {
            showCodeView(map, CodeDialog.WEIXIN_BIND_CODE);
        } else if (INTENT_TYPE.equals("LOGIN")) {
            showCodeView(map, CodeDialog.LOGIN_CODE);
        }

    }

    @Override
    public void onDestroy() {
        // Stops the countdown before super.onDestroy; time is null if no code was ever sent.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onCodeCallBack(OnResultBean onResultBean, Object object) {
        super.onCodeCallBack(onResultBean, object);
        // 120000 ms with 1000 ms ticks gives 120 one-second updates on tv_code, and each callback
        // creates a new TimeCount.
        showToast("发送验证码成功");
        time = new TimeCount(mContext, 120000, 1000, tv_code);
        time.start();
    }

    /**
     * 登录成功之后，跳转首页，结束该页面
     *
     * @param onResultBean
     */
    private void startHome(OnResultBean onResultBean) {
        // With an empty token nothing is stored and the screen stays open. Otherwise the token is
        // saved under TONEN and the phone under PHONENUMBER before the screen finishes and
        // START_HOME is posted.
        if (!TextUtils.isEmpty(onResultBean.getToken())) {
            showToast("登录成功");
            SpUtils.setParam(mContext, "TONEN", onResultBean.getToken());
            SpUtils.setParam(mContext, "PHONENUMBER", onResultBean.getPhoneNumber());
            finishActivity();
            EventBus.getDefault().post(new EventBusBean<>(EventBusBean.START_HOME, null));
        }

    }

}
