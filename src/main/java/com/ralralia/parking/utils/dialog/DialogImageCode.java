/*
 * Shows an image captcha dialog: the picture loads on create and again on each tap, the user types
 * the code, and confirming posts the phone number, code and device key to an address picked by
 * type. On success the dialog closes and the OnResult receives a fixed success message. On a
 * server failure a new captcha is loaded, while error and network outcomes are ignored.
 * setOnResult must be called before a send succeeds, because onResult is used without a null
 * check.
 */
package com.ralralia.parking.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.imp.OnResult;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class DialogImageCode extends Dialog {
    /**
     * 登录
     */
    public static int TYPE_LOGIN_CODE = 1000;
    /**
     * 注册
     */
    public static int TYPE_REGISTER_CODE = 1001;

    /**
     * 忘记/修改密码
     */
    public static int TYPE_FORGET_CODE = 1002;

    /**
     * Never reassigned here, so every dismiss check passes.
     */
    private static boolean isDismiss = true;

    public DialogImageCode(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context context;
        private DialogImageCode dialog;
        private ImageView iv_image_code;
        private EditText et_image_code;
        private String phone;

        private OnResult onResult;
        /**
         * One of the TYPE_ constants; any other value makes confirm do nothing after the
         * empty-input check.
         */
        private int type;

        public Builder(Context context, String phone, int type) {
            this.context = context;
            this.phone = phone;
            this.type = type;
        }

        /**
         * The dialog and iv_image_code parameters shadow the builder fields of the same names, but
         * create passes those same objects. s is the typed code and s1 is the request address.
         */
        private void sendCode(DialogImageCode dialog, String s, ImageView iv_image_code, String s1) {
            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("phoneNumber", phone);
            stringObjectMap.put("captchaValue", s);
            // ee joins the stored DEVICEID and UUID preference values, each defaulting to an empty
            // string.
            stringObjectMap.put("ee", (String) SpUtils.getParam(context, "DEVICEID", "") + (String) SpUtils.getParam(context, "UUID", ""));

            Okhttp.postOkhttpObj((Activity) context, s1, stringObjectMap, true, new com.ralralia.parking.requst.OnResult<OnResultBean>() {
                @Override
                public void onBackBean(OnResultBean bean) {
                    if (isDismiss) {
                        dialog.dismiss();
                    }
                    onResult.onBackBean("发送验证码成功");
                }

                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onNetwork(Exception e) {

                }

                @Override
                public void onFail(OnResultBean bean) {
                    // A rejected code makes the current picture useless, so a new one is fetched
                    // into the same view while the dialog stays open.
                    Okhttp.getImageCode(context, iv_image_code);
                }
            });
        }

        public DialogImageCode create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            dialog = new DialogImageCode(context, R.style.DialogStyle);
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.dialog_image_code, null);
            iv_image_code = layout.findViewById(R.id.iv_image_code);
            et_image_code = layout.findViewById(R.id.et_image_code);
            TextView tv_cancle = layout.findViewById(R.id.tv_cancle);
            TextView tv_sure = layout.findViewById(R.id.tv_sure);
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDismiss) {
                        dialog.dismiss();
                    }
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Blank input shows a toast and sends nothing.
                    if (TextUtils.isEmpty(et_image_code.getText().toString())) {
                        Toast.makeText(context, " 请输入验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Login posts to SENDDXLOGIN; the register and forget-password types both post
                    // to GETPHONEVALICODE.
                    if (type == TYPE_LOGIN_CODE) {
                        sendCode(dialog, et_image_code.getText().toString(), iv_image_code, UrlBuild.SENDDXLOGIN);
                    } else if (type == TYPE_REGISTER_CODE) {
                        sendCode(dialog, et_image_code.getText().toString(), iv_image_code, UrlBuild.GETPHONEVALICODE);
                    } else if (type == TYPE_FORGET_CODE) {
                        sendCode(dialog, et_image_code.getText().toString(), iv_image_code, UrlBuild.GETPHONEVALICODE);
                    }
                }
            });
            // The first captcha starts loading as soon as the dialog is built, before it is shown.
            Okhttp.getImageCode(context, iv_image_code);
            iv_image_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Okhttp.getImageCode(context, iv_image_code);
                }
            });

            // Content spans the full display width; the context must be an Activity for this cast.
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(layout, layoutParams);
            return dialog;
        }

        public Builder setOnResult(OnResult onResult) {
            this.onResult = onResult;
            return this;
        }
    }
}
