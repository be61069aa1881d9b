/*
 * Builds a dialog that looks up an organization for a district code and shows its name, address
 * and phone. create() inflates the layout, keeps the three text views in builder fields, wires the
 * click handlers, then starts a POST whose callback fills those views and stores the parsed
 * ServerAddressBean. Until that bean arrives, taps on the address and phone rows do nothing. Once
 * it arrives, the address row hands the bean to onResult and the phone row dials the number. Close
 * and back only dismiss.
 */
package com.ralralia.parking.moudle.Illegal.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.imp.OnResult;
import com.ralralia.parking.moudle.person.bean.ServerAddressBean;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.CheckUtils;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.dialog.bean.TipsDialogBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

public class AgainstFour extends Dialog {

    /**
     * This is the gate checked by the close and back buttons. It is private static and only
     * assigned here, so those buttons always dismiss.
     */
    private static boolean isDismiss = true;

    public AgainstFour(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private TextView tv_mechanism;
        private TextView tv_address;
        private TextView tv_phone;
        private OnResult onResult;
        private Context context;
        private TipsDialogBean tipsDialogBean;
        private ServerAddressBean serverAddressBean;

        public Builder(Context context, TipsDialogBean tipsDialogBean) {
            this.context = context;
            this.tipsDialogBean = tipsDialogBean;
        }

        /**
         * Expects the bean's object to be a String district code, and any other type fails the
         * cast. A null or empty code skips the request, and the text views keep their layout
         * defaults.
         */
        private void requstAreaInfo() {
            String areaCode = (String) tipsDialogBean.getObject();
            if (TextUtils.isEmpty(areaCode)) return;
            Map<String, String> param = new HashMap<>();
            param.put("districtCode", areaCode);
            // The context must be an Activity for this cast. The callback writes to tv_mechanism,
            // tv_address and tv_phone, so they must already be looked up. That is why create()
            // calls this only after findViewById.
            Okhttp.postOkhttp((Activity) context, UrlBuild.ORGANIZATION, param, true, new com.ralralia.parking.requst.OnResult<OnResultBean>() {
                @Override
                public void onBackBean(OnResultBean result) {
                    // An empty data payload leaves serverAddressBean null, which keeps both row
                    // click handlers inert.
                    if (!TextUtils.isEmpty(result.getData())) {
                        serverAddressBean = JsonUtil.json2Bean(result.getData(), ServerAddressBean.class);
                        tv_mechanism.setText(TextUtil.getString(serverAddressBean.getOrganizationName()));
                        tv_address.setText(TextUtil.getString(serverAddressBean.getOrganizationAddress()));
                        tv_phone.setText(TextUtil.getString(serverAddressBean.getOrganizationTelphone()));
                    }
                }

                // Error, network and fail callbacks change nothing, so the dialog stays open with
                // no organization shown.
                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onNetwork(Exception e) {
                }

                @Override
                public void onFail(OnResultBean result) {

                }
            });
        }

        public AgainstFour create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final AgainstFour dialog = new AgainstFour(context, R.style.DialogStyle);
            // Taps outside the dialog do not cancel it; it closes through its own buttons.
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.dialog_against_four, null);
            ImageView iv_close = layout.findViewById(R.id.iv_close);
            TextView tv_back = layout.findViewById(R.id.tv_back);
            tv_mechanism = layout.findViewById(R.id.tv_mechanism);
            tv_address = layout.findViewById(R.id.tv_address);
            tv_phone = layout.findViewById(R.id.tv_phone);
            AutoLinearLayout ll_phone = layout.findViewById(R.id.ll_phone);
            AutoLinearLayout ll_address = layout.findViewById(R.id.ll_address);
            ll_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before the response do nothing. After it, onResult must have been
                    // set through setOnResult, because it is called without a null check.
                    if (serverAddressBean != null) {
                        onResult.onBackBean(serverAddressBean);
                    }
                }
            });
            ll_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials only when the response carried a non-empty phone number.
                    if (serverAddressBean != null && !TextUtils.isEmpty(serverAddressBean.getOrganizationTelphone())) {
                        CheckUtils.callPhone(context, serverAddressBean.getOrganizationTelphone());
                    }
                }
            });
            // The request is sent while the dialog is being built, not when it is shown.
            requstAreaInfo();
            iv_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (isDismiss) {
                        dialog.dismiss();
                    }
                }
            });
            tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDismiss) {
                        dialog.dismiss();
                    }
                }
            });


            // Content spans the full display width and its height wraps the content. This also
            // requires an Activity context.
            int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            dialog.setContentView(layout, new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        /**
         * Returns the builder for chaining, and should be called before create() so the address
         * row has a listener.
         */
        public Builder setOnResult(OnResult onResult) {
            this.onResult = onResult;
            return this;
        }

    }
}
