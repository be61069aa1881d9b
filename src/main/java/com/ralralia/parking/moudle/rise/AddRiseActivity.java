/*
 * Lets the user add a new invoice title or edit an existing one, then submit it to the server.
 * `initialized` picks the mode from the launch bundle; in edit mode it fills the fields from a
 * `RiseBean` and restores the company/personal and default flags. It then runs `updateInvoiceType`
 * and `updateDefault` so the icons and visible rows match those flags. `onClick` changes the flags
 * and re-runs the same update methods, or calls `commitInfo` from the confirm button. `commitInfo`
 * validates the fields and builds the request map, and after a successful post it broadcasts
 * `RISE_REFLASH` and closes the screen.
 */
package com.ralralia.parking.moudle.rise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;
import com.ralralia.parking.moudle.entity.EventBusBean;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.CheckUtils;
import com.ralralia.parking.utils.LogUtil;
import com.ralralia.parking.utils.TextUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AddRiseActivity extends BaseLrecyclerActivity {

    /**
     * Starts as true, so a new title opens as the company type; edit mode overwrites it from the
     * loaded record's payer type.
     */
    private boolean isCompany = true;
    private boolean isDefault = false;
    private AutoLinearLayout ll_company, ll_personal,ll_default;
    private TextView tv_add;
    private ImageView iv_personal, iv_company,iv_default;
    private ImageView iv_is_hide;

    private EditText et_rise_head;
    private EditText et_code;
    private EditText et_account;
    private EditText et_email_front, et_email_after;
    private EditText et_phone;
    private EditText et_address_phone;
    private AutoLinearLayout ll_code, ll_address_phone, ll_account;
    /**
     * Stays null in add mode, which is what keeps `invoiceTitleId` out of the request that
     * `commitInfo` builds.
     */
    private RiseBean riseBean;//编辑的实体

    private void commitInfo() {
        Map<String, Object> mMap = new HashMap<>();
        // The empty check runs on the raw text, so whitespace-only input reaches `isRiseTj`; the
        // value that is sent is trimmed.
        if (TextUtils.isEmpty(et_rise_head.getText().toString())) {
            showToast("请填写票据抬头信息");
            return;
        }

        if (!CheckUtils.isRiseTj(et_rise_head.getText().toString())) {
            showToast("请填写正确的抬头");
            return;
        }

        mMap.put("userName", et_rise_head.getText().toString().trim());

        // For a company the credit code is required, and it must pass `isCreditCode` before it is
        // added to the map.
        if (isCompany) {
            if (TextUtils.isEmpty(et_code.getText().toString()) && isCompany) {
                showToast("请填写社会统一信用代码信息");
                return;
            } else if (!TextUtils.isEmpty(et_code.getText().toString()) && !CheckUtils.isCreditCode(et_code.getText().toString())) {
                showToast("请填写正确的社会统一信用代码");
                return;
            } else if (!TextUtils.isEmpty(et_code.getText().toString())) {
                mMap.put("userTaxCode", et_code.getText().toString().trim());
            }

            mMap.put("payerType", "COMPANY");
            // The account and address fields are sent only for the company type.
            mMap.put("yhzh", TextUtil.getString(et_account.getText().toString().trim()));
            mMap.put("address", TextUtil.getString(et_address_phone.getText().toString().trim()));
        } else {
            // For a personal title the code, account and address are never sent, even if text is
            // still in those hidden fields.
            mMap.put("payerType", "PERSONAL");
        }

        // `defaultTitle` is sent on every submit, as either true or false.
        if (isDefault) {
            mMap.put("defaultTitle", true);
        } else {
            mMap.put("defaultTitle", false);
        }

        // The email is optional, but typing in either half joins both halves with "@" and
        // validates the result; for example "abc" with an empty domain is checked as "abc@".
        if (!TextUtils.isEmpty(et_email_front.getText().toString())
                || !TextUtils.isEmpty(et_email_after.getText().toString())) {
            String email = et_email_front.getText().toString().trim() + "@" + et_email_after.getText().toString().trim();

            if (!CheckUtils.isEmailTj(email)) {
                showToast("请输入正确的邮箱账号");
                return;
            }
            mMap.put("sendToEmail", email.trim());
        }

        // The phone number is optional; a non-empty value must pass `isPhone`.
        if (!TextUtils.isEmpty(et_phone.getText().toString())) {

            if (!CheckUtils.isPhone(et_phone.getText().toString())) {
                showToast("手机格式不正确");
                return;
            }

            mMap.put("userPhone", et_phone.getText().toString().trim());

        }

        if (riseBean != null) {
            mMap.put("invoiceTitleId", TextUtil.getString(riseBean.getId()));
        }

        LogUtil.e("提交结果",new JSONObject(mMap).toString());
        // On success, `RISE_REFLASH` tells the list screen to reload and this screen finishes. The
        // other callbacks are empty, so any other outcome leaves the form open and unchanged.
        Okhttp.postOkhttpObj(mContext, UrlBuild.POSTTICKETADDORINSERT, mMap, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean baseEntity) {
                showToast("提交成功");
                EventBus.getDefault().post(new EventBusBean<>(EventBusBean.RISE_REFLASH, null));
                finish();
            }

            @Override
            public void onFail(OnResultBean baseEntity) {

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
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_rise;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        findView();
        // With no bundle the screen runs in add mode and keeps the default flags, which is company
        // type and not default.
        if (bundle == null) {
            initTitle("", "添加抬头", "", 0);
            tv_add.setText("确认添加");
        } else if (bundle.getString("type").equals("edit")) {
            initTitle("", "编辑抬头", "", 0);
            tv_add.setText("确认编辑");

            riseBean = (RiseBean) bundle.getSerializable("RiseBean");
            if (riseBean == null) return;
            et_rise_head.setText(TextUtil.getString(riseBean.getUserName()));
            et_code.setText(TextUtil.getString(riseBean.getUserTaxCode()));
            et_account.setText(TextUtil.getString(riseBean.getYhzh()));
            if (!TextUtils.isEmpty(riseBean.getSendToEmail())) {
                String[] s = riseBean.getSendToEmail().split("@");
                if (s.length == 2) {
                    et_email_front.setText(s[0]);
                    et_email_after.setText(s[1]);
                } else if (s.length == 1) {
                    et_email_front.setText(s[0]);
                }
            }
            et_phone.setText(TextUtil.getString(riseBean.getUserPhone()));
            et_address_phone.setText(TextUtil.getString(riseBean.getAddress()));
            isDefault = riseBean.isDefaultX();
            // Any payer type other than exactly "COMPANY" selects the personal layout.
            isCompany = TextUtil.getString(riseBean.getPayerType()).equals("COMPANY");
        }
        // This call has to come after the flags are loaded so the icons and row visibility reflect
        // the edited record.
        updateInvoiceType();
        updateDefault();
    }

    @Override
    public void initListener() {
        // Clicks are taken on the whole rows and the confirm text, not on the icons; all of them
        // go to `onClick` below.
        ll_company.setOnClickListener(this);
        ll_personal.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        ll_default.setOnClickListener(this);
    }

    private void findView() {
        tv_add = (TextView) findViewById(R.id.tv_add);
        ll_company = (AutoLinearLayout) findViewById(R.id.ll_company);
        ll_personal = (AutoLinearLayout) findViewById(R.id.ll_personal);
        ll_default = (AutoLinearLayout) findViewById(R.id.ll_default);

        iv_personal = findViewById(R.id.iv_personal);
        iv_company = findViewById(R.id.iv_company);
        iv_default = findViewById(R.id.iv_default);

        iv_is_hide = findViewById(R.id.iv_is_hide);
        ll_code = findViewById(R.id.ll_code);
        ll_address_phone = findViewById(R.id.ll_address_phone);
        ll_account = findViewById(R.id.ll_account);

        et_rise_head = findViewById(R.id.et_rise_head);
        et_code = findViewById(R.id.et_code);
        et_account = findViewById(R.id.et_account);
        et_email_front = findViewById(R.id.et_email_front);
        et_email_after = findViewById(R.id.et_email_after);
        et_phone = findViewById(R.id.et_phone);
        et_address_phone = findViewById(R.id.et_address_phone);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_company) {
            isCompany = true;
            updateInvoiceType();
        } else if (v.getId() == R.id.ll_personal) {
            isCompany = false;
            updateInvoiceType();
        }else if (v.getId() == R.id.ll_default) {
            // Each tap on the default row flips the flag and redraws its icon.
            isDefault = !isDefault;
            updateDefault();
        } else if (v.getId() == R.id.tv_add) {
            commitInfo();
        }
    }

    /**
     * Switches the selected icon and shows or hides the company-only rows. Hiding a row does not
     * clear its text, so switching back to company shows what was typed before.
     */
    private void updateInvoiceType() {
        if (isCompany) {
            iv_company.setImageResource(R.mipmap.park_select);
            iv_personal.setImageResource(R.mipmap.iv_invoice_default);

            iv_is_hide.setVisibility(View.VISIBLE);
            ll_code.setVisibility(View.VISIBLE);
            ll_address_phone.setVisibility(View.VISIBLE);
            ll_account.setVisibility(View.VISIBLE);
        } else {
            iv_company.setImageResource(R.mipmap.iv_invoice_default);
            iv_personal.setImageResource(R.mipmap.park_select);

            iv_is_hide.setVisibility(View.GONE);
            ll_code.setVisibility(View.GONE);
            ll_address_phone.setVisibility(View.GONE);
            ll_account.setVisibility(View.GONE);
        }
    }
    private void updateDefault() {
        if (isDefault) {
            iv_default.setImageResource(R.mipmap.park_select);
        } else {
            iv_default.setImageResource(R.mipmap.iv_invoice_default);
        }
    }
}
