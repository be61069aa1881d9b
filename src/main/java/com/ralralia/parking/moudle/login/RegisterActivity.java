/*
 * Collects a phone number, SMS code and password for sign-up, checks each on the client, then
 * posts them to the register endpoint. Views are looked up in initialized(), and their clicks go
 * to the shared onClick(), which dispatches by view id. Sending a code first validates the phone
 * number, then hands it to the inherited showCodeView(). When the base class reports success
 * through onCodeCallBack(), a TimeCount starts on the code button, and onDestroy() cancels it. A
 * successful registration closes this screen and opens LoginActivity.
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
 * 注册
 */

public class RegisterActivity extends BaseActivity {
    /**
     * Assigned with findViewById in initialized(); initListener() dereferences the three
     * TextViews, so it needs them set first.
     */
    private TextView tv_register,tv_goto_login,tv_code;
    private EditText et_user,et_code,et_password,et_sure_password;
    /**
     * Null until a code is sent successfully, which is why onDestroy() checks for null before
     * cancelling.
     */
    private TimeCount timeCount;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {
        tv_register.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        tv_goto_login.setOnClickListener(this);
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("","注册","",0);
        tv_register=(TextView)findViewById(R.id.tv_register);
        tv_goto_login=(TextView)findViewById(R.id.tv_goto_login);
        tv_code=(TextView)findViewById(R.id.tv_code);
        et_user=(EditText)findViewById(R.id.et_user);
        et_code=(EditText)findViewById(R.id.et_code);
        et_password=(EditText)findViewById(R.id.et_password);
        et_sure_password=(EditText)findViewById(R.id.et_sure_password);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==R.id.tv_code){
            sendCode();
        }else if(v.getId()==R.id.tv_goto_login){
            gotoActivity(LoginActivity.class,true,null);
        }else  if(v.getId()==R.id.tv_register){
            // Checks run in a fixed order and return at the first failure, so only one toast
            // shows; e.g. an empty code with an empty password reports only the missing code.
            if(TextUtils.isEmpty(et_user.getText().toString())){
                showToast("请输入手机号");
                return;
            }
            if(CheckUtils.isPhone(et_user.getText().toString())==false){
                showToast("手机格式不正确");
                return;
            }
            if(TextUtils.isEmpty(et_code.getText().toString())){
                showToast("请输入验证码");
                return;
            }
            if(TextUtils.isEmpty(et_password.getText().toString())){
                showToast("请输入密码");
                return;
            }
            // The confirmation must equal the password exactly before its strength is checked by
            // CheckUtils.checkPasswd.
            if(!et_password.getText().toString().equals(et_sure_password.getText().toString())){
                showToast("请保持两次输入密码一致");
                return;
            }
            if(!CheckUtils.checkPasswd(et_password.getText().toString())){
                showToast("密码要求8-16位，包含大小写字母、数字。");
                return;
            }

            // The code must have exactly 6 characters; a 5-digit entry passes the empty check
            // above but stops here.
            if(et_code.getText().toString().length()!=6){
                showToast("请输入正确的验证码");
                return;
            }

            register();
        }
    }

    //注册
    private void register(){
        // Values are re-read from the EditTexts at send time; the confirmation password is only
        // compared locally and is not sent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneNum",et_user.getText().toString());
        params.put("validCode",et_code.getText().toString());
        params.put("password",et_password.getText().toString());
        Okhttp.postOkhttp(mContext, UrlBuild.REGISTER, params,true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean bean) {
                showToast("注册成功");
                finishActivity();
                gotoActivity(LoginActivity.class, true, null);
            }

            // The failure, error and network callbacks do nothing, so the user stays on the form
            // with the input kept.
            @Override
            public void onFail(OnResultBean bean) {


            }

            @Override
            public void onError(Exception e) {


            }

            @Override
            public void onNetwork(Exception e) {

            }
        });
    }


    // 发送验证码
    private void sendCode() {
        if(TextUtils.isEmpty(et_user.getText().toString())){
            showToast("请输入手机号");
            return;
        }

        if(CheckUtils.isPhone(et_user.getText().toString())==false){
            showToast("手机格式不正确");
            return;
        }

        // Only the phone number goes in the map; the code request is made through the inherited
        // showCodeView with the CodeDialog.REGISTER type.
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNum",et_user.getText().toString());

        showCodeView(params, CodeDialog.REGISTER);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it no longer ticks against tv_code after the screen is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onCodeCallBack(OnResultBean bean, Object params) {
        super.onCodeCallBack(bean, params);
        showToast("发送验证码成功");
        // A new TimeCount is made on each successful send: 1000 * 120 = 120000 ms in 1000 ms
        // steps, giving 120 ticks, with tv_code passed in.
        timeCount = new TimeCount(mContext, 1000 * 120, 1000, tv_code);
        timeCount.start();
    }



}
