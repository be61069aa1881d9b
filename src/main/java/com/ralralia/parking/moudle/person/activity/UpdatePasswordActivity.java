/*
 * Changes the account password after verification by code. tv_code opens the inherited code dialog
 * with the UPDATE_PASS type, and onCodeCallBack starts a 120-second countdown on tv_code once it
 * is called. tv_register runs a chain of local checks and, only if all pass, posts the code and
 * new password. Success shows a toast and posts a FINASH_ACTIVITY event on the default EventBus,
 * and onDestroy cancels whatever countdown timeCount holds.
 */
package com.ralralia.parking.moudle.person.activity;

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
import com.ralralia.parking.utils.TimeCount;
import com.ralralia.parking.utils.dialog.CodeDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改密码
 */
public class UpdatePasswordActivity extends BaseActivity {
    private TextView tv_register, tv_code;
    private TimeCount timeCount;
    private EditText et_code, et_password, et_sure_password;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_update_password;
    }

    @Override
    public void initListener() {
        tv_register.setOnClickListener(this);
        tv_code.setOnClickListener(this);
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "修改密码", "", 0);
        titlebar_left_text.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.iv_back_white), null, null, null);

        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_code = (TextView) findViewById(R.id.tv_code);
        et_code = (EditText) findViewById(R.id.et_code);
        et_password = (EditText) findViewById(R.id.et_password);
        et_sure_password = (EditText) findViewById(R.id.et_sure_password);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_code) {
            sendCode();
        } else if (v.getId() == R.id.tv_register) {
            // Checks run in a fixed order and stop at the first failure: empty code, empty
            // password, mismatch, password format, then code length.
            if (TextUtils.isEmpty(et_code.getText().toString())) {
                showToast("请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(et_password.getText().toString())) {
                showToast("请输入密码");
                return;
            }
            // Compared exactly with no trimming, so a trailing space in only one field counts as a
            // mismatch.
            if (!et_password.getText().toString().equals(et_sure_password.getText().toString())) {
                showToast("请保持两次输入密码一致");
                return;
            }

            // With matching passwords "abc", this check fails and its toast shows before the code
            // length is ever looked at.
            if (!CheckUtils.checkPasswd(et_password.getText().toString())) {
                showToast("密码要求8-16位，包含大小写字母、数字。");
                return;
            }
            // Length only: six characters of any kind pass.
            if (et_code.getText().toString().length() != 6) {
                showToast("请输入正确的验证码");
                return;
            }
            updatePassword();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 修改密码发送验证码
     */
    private void sendCode() {
        Map<String, Object> map = new HashMap<>();
        // The map is sent empty; the UPDATE_PASS type is the only input given.
        showCodeView(map, CodeDialog.UPDATE_PASS);
    }

    /**
     * 修改密码
     */
    private void updatePassword() {
        Map<String, String> map = new HashMap<>();
        map.put("validCode", et_code.getText().toString());
        // et_sure_password is only compared locally and is never sent.
        map.put("newPassWord", et_password.getText().toString());
        Okhttp.postOkhttp(mContext, UrlBuild.POSTUPDATEPASSWROD, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean bean) {
               showToast("修改密码成功");
                EventBus.getDefault().post(new EventBusBean<>(EventBusBean.FINASH_ACTIVITY, null));

            }

            // Empty failure handlers: a rejected code or a network error produces no feedback from
            // this class.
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

    @Override
    public void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onCodeCallBack(OnResultBean onResultBean, Object stype) {
        super.onCodeCallBack(onResultBean, stype);
        showToast("发送验证码成功");
        // 120000 ms in 1000 ms steps, so tv_code is driven for 120 one-second ticks.
        timeCount = new TimeCount(mContext, 120000, 1000, tv_code);
        timeCount.start();
    }
}
