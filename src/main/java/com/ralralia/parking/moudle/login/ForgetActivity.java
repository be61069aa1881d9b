/*
 * Resets a forgotten password from a phone number, an SMS code and a new password entered twice.
 * Tapping tv_code checks the phone and passes it to the base class's code dialog in RESET_PASS
 * mode, and the onCodeCallBack override then starts a countdown on tv_code. Tapping tv_register
 * runs the form checks and posts the three values to the password-reset URL. On success the user
 * is sent to LoginActivity, and onDestroy stops any countdown that is running.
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
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.CheckUtils;
import com.ralralia.parking.utils.TimeCount;
import com.ralralia.parking.utils.dialog.CodeDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：forget activity
 */

public class ForgetActivity extends BaseActivity {
    private TextView tv_register,tv_code;
    private EditText et_user,et_code,et_password,et_sure_password;
    /**
     * Countdown bound to tv_code; it stays null until the first code callback, and each later
     * callback replaces it with a new one.
     */
    private TimeCount time;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_forget;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "重置密码", "", 0);
        titlebar_left_text.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.iv_back_white), null, null, null);
        tv_register=findViewById(R.id.tv_register);
        tv_code=findViewById(R.id.tv_code);
        et_user=findViewById(R.id.et_user);
        et_code=findViewById(R.id.et_code);
        et_password=findViewById(R.id.et_password);
        et_sure_password=findViewById(R.id.et_sure_password);
    }

    @Override
    public void initListener() {
        tv_register.setOnClickListener(this);
        tv_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_code) {
            sendCode();
        } else if (v.getId() == R.id.tv_register) {
            // Checks run in a fixed order and stop at the first failure with one toast: phone
            // empty, phone format, code empty, password empty, passwords differ, password
            // strength, then code length. So a five-digit code such as "12345" is rejected only
            // after all the password checks pass.
            if (TextUtils.isEmpty(et_user.getText().toString())) {
                showToast("请输入手机号");
                return;
            }
            if (!CheckUtils.isPhone(et_user.getText().toString())) {
                showToast("手机格式不正确");
                return;
            }

            if (TextUtils.isEmpty(et_code.getText().toString())) {
                showToast("请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(et_password.getText().toString())) {
                showToast("请输入密码");
                return;
            }
            // The comparison is an exact String.equals, so a trailing space in one field makes the
            // two passwords differ.
            if (!et_password.getText().toString().equals(et_sure_password.getText().toString())) {
                showToast("请保持两次输入密码一致");
                return;
            }
            if (!CheckUtils.checkPasswd(et_password.getText().toString())) {
                showToast("密码要求8-16位，包含大小写字母、数字。");
                return;
            }
            // The code must be exactly six characters long; only its length is checked here, not
            // its content.
            if (et_code.getText().toString().length()!=6){
                showToast("请输入正确的验证码");
                return;
            }
            register();

        }
    }

    /**
     * resert password
     */
    private void register() {
        // phoneNum, validCode and newPassWord are the field names posted to the server; the values
        // come straight from inputs that onClick has already validated.
        Map<String, String> map = new HashMap<String, String>();
        map.put("phoneNum", et_user.getText().toString());
        map.put("validCode", et_code.getText().toString());
        map.put("newPassWord", et_password.getText().toString());
        // Success shows a toast and opens LoginActivity. The error, fail and network callbacks are
        // empty, so this screen shows nothing of its own on those outcomes.
        Okhttp.postOkhttp(mContext, UrlBuild.FORGETPWD, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean onResultBean) {
                showToast("重置密码成功");
                gotoActivity(LoginActivity.class,true,null);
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
    private void sendCode(){
        // Only the phone is validated before a code is requested. This map is built as Map<String,
        // Object> for showCodeView, while register posts a Map<String, String>.
        if (TextUtils.isEmpty(et_user.getText().toString())){
            showToast("请输入手机号");
            return;
        }
        if (!CheckUtils.isPhone(et_user.getText().toString())){
            showToast("手机格式不正确");
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phoneNum", et_user.getText().toString());
        showCodeView(map,CodeDialog.RESET_PASS);

    }


    @Override
    public void onDestroy() {
        // Cancels the countdown before super.onDestroy so it no longer updates tv_code after the
        // screen is gone; time is null if no code callback ever ran.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onCodeCallBack(OnResultBean onResultBean, Object object) {
        super.onCodeCallBack(onResultBean, object);
        // The base handling runs first. Then 120000 ms in 1000 ms steps gives a 120-second
        // countdown of 120 ticks on tv_code.
        time = new TimeCount(mContext, 120000, 1000, tv_code);
        time.start();
    }
}
