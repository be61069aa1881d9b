/*
 * Lets the user delete the account after entering a verification code. Tapping tv_code opens the
 * code dialog through the inherited showCodeView with the DELETE_USER type. When onCodeCallBack is
 * invoked, a 120-second countdown is started on tv_code. Tapping tv_register checks the typed code
 * and posts it to the delete endpoint, and on success shows a toast and posts a FINASH_ACTIVITY
 * event. The timeCount field is shared by onCodeCallBack and onDestroy.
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
import com.ralralia.parking.utils.SpUtils;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.TimeCount;
import com.ralralia.parking.utils.dialog.CodeDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销账号
 */
public class LogOutAccountActivity extends BaseActivity {

    private TextView tv_register, tv_code, tv_hind;
    private EditText et_code;
    private TimeCount timeCount;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_logout_account;
    }

    @Override
    public void initListener() {
        tv_register.setOnClickListener(this);
        tv_code.setOnClickListener(this);
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "注销账号", "", 0);
        // Swaps the title bar's left drawable for the white back icon, leaving top, right and
        // bottom empty.
        titlebar_left_text.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.iv_back_white), null, null, null);

        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_code = (TextView) findViewById(R.id.tv_code);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_hind = (TextView) findViewById(R.id.tv_hind);

        initData();
    }

    // 提示文字，后半句高亮显示
    private void initData() {
        // The phone number comes from the PHONENUMBER preference with an empty default, passed
        // through TextUtil.getString before being joined into the sentence.
        tv_hind.setText(TextUtil.matcherSearchText(mContext, "此操作将把手机号"+TextUtil.getString((String) SpUtils.getParam(mContext, "PHONENUMBER", ""))+"所绑定的账号注销，如果您注销本账号，您在APP中留存的信息将被清空且无法找回。",
                new String[]{
                "如果您注销本账号，您在APP中留存的信息将被清空且无法找回。"}));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_code) {
            sendCode();
        } else if (v.getId() == R.id.tv_register) {
            if (TextUtils.isEmpty(et_code.getText().toString())) {
                showToast("请输入验证码");
                return;
            }
            // Only the length is checked: "12345" is rejected, but any six characters, digits or
            // not, reach deleteUser.
            if (et_code.getText().toString().length() != 6) {
                showToast("请输入正确的验证码");
                return;
            }
            deleteUser();
        }
    }

    /**
     * 注销用户
     */
    private void deleteUser(){
        Map<String, String> map = new HashMap<>();
        map.put("validCode", et_code.getText().toString());
        // Sends only validCode. onFail, onError and onNetwork are empty, so a failed request
        // leaves the screen unchanged with no toast from this class.
        Okhttp.postOkhttp(mContext, UrlBuild.POSTUPDATEDELETEUSER, map, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean bean) {
               showToast("注销账号成功");
                EventBus.getDefault().post(new EventBusBean<>(EventBusBean.FINASH_ACTIVITY, null));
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown that was given tv_code, and clears the field so no reference to the
        // finished timer is kept.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        super.onDestroy();
    }

    /**
     * 注销用户  发送验证码
     */
    private void sendCode() {
        // No parameters are added here; the DELETE_USER type is all this screen passes to the code
        // dialog.
        Map<String, Object> map = new HashMap<>();
        showCodeView(map, CodeDialog.DELETE_USER);
    }

    @Override
    public void onCodeCallBack(OnResultBean onResultBean, Object stype) {
        super.onCodeCallBack(onResultBean, stype);
        showToast("发送验证码成功");
        // Cancels any running countdown before replacing it, so a second successful send does not
        // leave two timers driving tv_code. 120000 ms with 1000 ms steps gives 120 one-second
        // ticks.
        if (timeCount != null) {
            timeCount.cancel();
        }
        timeCount = new TimeCount(mContext, 120000, 1000, tv_code);
        timeCount.start();
    }
}
