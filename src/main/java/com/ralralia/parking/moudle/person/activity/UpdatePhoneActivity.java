/*
 * Changes the phone number bound to the account. sendCode checks that the typed number is present
 * and passes CheckUtils.isPhone, then opens the inherited code dialog with the REPLACE_PHONE type
 * and that number; onCodeCallBack then starts a 120-second countdown on tv_code. tv_login calls
 * updatePhone, which checks the fields and posts the new number with the code typed in
 * et_imagecode. On success startHome shows a re-login toast and posts a FINASH_ACTIVITY event.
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
import com.ralralia.parking.utils.SpUtils;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.TimeCount;
import com.ralralia.parking.utils.dialog.CodeDialog;
import com.ralralia.parking.utils.dialog.DialogImageCode;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手机号
 */
public class UpdatePhoneActivity extends BaseActivity {
    private TextView tv_login, tv_code, tv_hind;
    /**
     * et_imagecode holds the verification code that updatePhone sends as validCode.
     */
    private EditText et_user, et_imagecode;
    private DialogImageCode dialogImageCode;
    private TimeCount timeCount;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_update_phone;
    }

    @Override
    public void initListener() {
        tv_code.setOnClickListener(this);
        tv_login.setOnClickListener(this);
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "修改手机号", "", 0);

        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_code = (TextView) findViewById(R.id.tv_code);
        et_user = (EditText) findViewById(R.id.et_user);
        tv_hind = (TextView) findViewById(R.id.tv_hind);
        et_imagecode = (EditText) findViewById(R.id.et_imagecode);
        initData();
    }

    private void initData() {
        // Read once during initialized, so the text does not change while this screen is open even
        // if the stored number does.
        tv_hind.setText("提示：当前手机号为" + TextUtil.getString((String) SpUtils.getParam(mContext, "PHONENUMBER", "")) + "，修改手机号后，您当前账号中所有信息不变。");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_code) {
            sendCode();
        } else if (v.getId() == R.id.tv_login) {
            updatePhone();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 修改手机号发送验证码
     */
    private void sendCode() {
        // The number is checked here, before the dialog opens, because it is passed on to the code
        // dialog as phoneNum.
        if (TextUtils.isEmpty(et_user.getText().toString())) {
            showToast("请输入手机号");
            return;
        }
        if (!CheckUtils.isPhone(et_user.getText().toString())) {
            showToast("手机格式不正确");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNum", et_user.getText().toString());
        showCodeView(map, CodeDialog.REPLACE_PHONE);
    }

    @Override
    public void onDestroy() {
        if (timeCount != null) {
            // Stops the countdown given tv_code when the screen closes; the field itself is left
            // set.
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onCodeCallBack(OnResultBean onResultBean, Object stype) {
        super.onCodeCallBack(onResultBean, stype);
        showToast("发送验证码成功");
        // 120000 ms in 1000 ms steps: 120 one-second ticks on tv_code.
        timeCount = new TimeCount(mContext, 120000, 1000, tv_code);
        timeCount.start();
    }

    /**
     * 提示去登录
     */
    private void startHome(OnResultBean bean) {
        // Reached only from the success callback of updatePhone.
        showToast("修改成功,请重新登录");
        EventBus.getDefault().post(new EventBusBean<>(EventBusBean.FINASH_ACTIVITY, null));
    }

    /**
     * 修改手机号
     */
    private void updatePhone() {
        // Checks stop at the first failure: empty number, empty code, then a code length other
        // than six, so "12345" gets the last toast.
        if (TextUtils.isEmpty(et_user.getText().toString())) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(et_imagecode.getText().toString())) {
            showToast("请输入验证码");
            return;
        }
        if (et_imagecode.getText().toString().length() != 6) {
            showToast("请输入正确验证码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The server receives newPhoneNum and validCode. The onFail, onError and onNetwork
        // handlers are empty, so a failed request leaves the form as typed.
        map.put("newPhoneNum", et_user.getText().toString());
        map.put("validCode", et_imagecode.getText().toString());
        Okhttp.postOkhttp(mContext, UrlBuild.POSTUPDATEPHONENUMBER, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean bean) {
                startHome(bean);
            }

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
}
