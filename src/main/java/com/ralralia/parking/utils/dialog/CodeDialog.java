/*
 * Builds a slider puzzle dialog: a background image with a cut-out piece that the user drags
 * sideways, after which the drag distance is sent to the server with the request data. create
 * inflates the layout and wires the listeners. Once the big image is laid out its size is stored,
 * and then the small image's layout gives the largest drag offset and starts the fetch of both
 * images. Dragging moves a handle view and the piece together within that range, and lifting the
 * finger posts the scaled offset to an address chosen by reqType. On success the dialog closes and
 * the response goes to the CodeCallBack.
 */
package com.ralralia.parking.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.ImageUtil;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.LogUtil;
import com.ralralia.parking.utils.SpUtils;
import com.ralralia.parking.utils.dialog.bean.CodeBean;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 滑动验证框
 * @className CodeDialog
 */
public class CodeDialog extends Dialog {

    /**
     * These reqType values are compared with equals in requstPhone to pick the request address and
     * the type parameter.
     */
    public static String TEMPORARY = "TEMPORARY";// 临时付费

    public static String USER_LOGIN = "USER_LOGIN";// 用户登陆

    public static String REPLACE_PHONE = "REPLACE_PHONE";//换绑手机号
    public static String UPDATE_PASS = "UPDATE_PASS";// 修改密码
    public static String DELETE_USER = "DELETE_USER";// 注销用户
    public static String RESET_PASS = "UPDATE_PASS";// 重置密码

    public static String REGISTER = "REGISTER";// 注册

    public static String LOGIN_CODE = "LOGIN_CODE";// 验证码登陆

    public static String WEIXIN_BIND_CODE = "WEIXIN_BIND_CODE";// 绑定微信

    /**
     * Never reassigned in this class, so every dismiss check here passes.
     */
    private static boolean isDismiss = true;


    public CodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private CodeDialog dialog;
        private String reqType;
        /**
         * The caller's own map; requstPhone puts type, ee and position into it, so the caller sees
         * those entries and the same map is reused on each attempt.
         */
        private Map<String, Object> reqMap;
        private ImageView iv_min_image;
        private ImageView iv_max_image;
        private View min_view;

        private float max_image_Width;
        private float max_image_Height;

        /**
         * Touch x within min_view at ACTION_DOWN, used as the anchor for later move deltas.
         */
        private float moveX;

        private float moveY;

        /**
         * Last drag offset after scaling by 240 / max_image_Width; sent as an int position on
         * release, and 0 if there was no move.
         */
        private float reqLeftOffset;
        /**
         * Largest allowed translation, set after layout as background width minus piece width.
         */
        private float leftMaxOffset;
        private CodeCallBack codeCallBack;

        public Builder(Context context, String reqType, Map<String, Object> reqMap) {
            this.context = context;
            this.reqMap = reqMap;
            this.reqType = reqType;
        }

        private void addMinOnGlobalLayoutListener() {
            iv_min_image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the body runs only once. It always runs after
                    // max_image_Width has been stored, because it is registered only from the big
                    // image's layout listener.
                    iv_min_image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // For example, a 600 px background and a 90 px piece allow up to 510 px of
                    // travel.
                    leftMaxOffset = max_image_Width - iv_min_image.getWidth();
                    requstCode();
                    LogUtil.e("leftMaxOffset", "" + leftMaxOffset);
                }
            });
        }


        private void requstCode() {
            Map<String, Object> stringObjectMap = new HashMap<>();
            // ee joins the stored DEVICEID and UUID preference values, each defaulting to an empty
            // string; the final request sends the same key.
            stringObjectMap.put("ee", (String) SpUtils.getParam(context, "DEVICEID", "") + (String) SpUtils.getParam(context, "UUID", ""));
            Okhttp.postOkhttpObj((Activity) context, UrlBuild.VERIFYIMAGE, stringObjectMap, true, new OnResult<OnResultBean>() {
                @Override
                public void onBackBean(OnResultBean bean) {
                    // When data is empty, neither image is set. Error, network and fail outcomes
                    // below are ignored, so the puzzle then stays blank.
                    if (!TextUtils.isEmpty(bean.getData())) {
                        CodeBean codeBean = JsonUtil.json2Bean(bean.getData(), CodeBean.class);
                        if (!TextUtils.isEmpty(codeBean.getSrcImage())) {
                            iv_max_image.setImageBitmap(ImageUtil.getImageBitmap(codeBean.getSrcImage()));
                        }
                        if (!TextUtils.isEmpty(codeBean.getCutImage())) {
                            iv_min_image.setImageBitmap(ImageUtil.getImageBitmap(codeBean.getCutImage()));
                        }
                        // The server's Yposition is scaled by view height over 170: a 340 px tall
                        // image with Yposition 50 moves the piece down 100 px. Float.parseFloat
                        // throws if the value is not numeric.
                        float minViewY = (max_image_Height / 170) * Float.parseFloat(codeBean.getYposition());
                        LogUtil.e("minViewY", "" + minViewY);
                        iv_min_image.setTranslationY(minViewY);
                    }
                }

                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onNetwork(Exception e) {

                }

                @Override
                public void onFail(OnResultBean bean) {

                }
            });
        }


        private void initCodeView() {
            // Sizes are read only after layout, because getWidth returns 0 before that. The order
            // big image, then small image, then request makes sure both sizes exist before
            // leftMaxOffset is computed.
            iv_max_image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    iv_max_image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    max_image_Width = iv_max_image.getWidth();
                    max_image_Height = iv_max_image.getHeight();
                    addMinOnGlobalLayoutListener();
                }
            });
            //按下操作
            min_view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            moveX = event.getX();
                            moveY = event.getY();
                            LogUtil.e("ACTION_DOWN", "" + moveX);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            LogUtil.e("ACTION_MOVE", "" + event.getX());

                            // New left edge is the view's current x plus how far the finger has
                            // moved from where it pressed inside the view. For example, a view at
                            // 100 pressed at 20 and now touched at 35 gives 115.
                            float left = min_view.getX() + (event.getX() - moveX);

                            LogUtil.e("ACTION_MOVELEFT", "" + left);
                            // Clamped to the range 0 to leftMaxOffset so the piece stays over the
                            // background.
                            if (left < 0) {
                                left = 0;
                            } else if (left > leftMaxOffset) {
                                left = leftMaxOffset;
                            }

                            // Handle and piece get the same translation so they move together.
                            min_view.setTranslationX(left);
                            iv_min_image.setTranslationX(left);

                            LogUtil.e("ACTION_MOVELEFT==", "" + (240 / max_image_Width) * left);

                            // For example, a 480 px wide background and a left of 120 give 60.
                            reqLeftOffset = (240 / max_image_Width) * left;

                            break;
                        case MotionEvent.ACTION_CANCEL:
                            LogUtil.e("ACTION_CANCEL", "" + event.getX());
                            break;
                        case MotionEvent.ACTION_UP:
                            LogUtil.e("ACTION_UP", "" + event.getX());
                            LogUtil.e("ACTION_UP", "" + reqLeftOffset);
                            // Every release sends a request, even when there was no move;
                            // ACTION_CANCEL sends nothing.
                            requstPhone();
                            break;
                    }
                    // Returning true consumes the gesture so that MOVE and UP events keep
                    // arriving.
                    return true;
                }
            });
        }


        private void requstPhone() {
            // Chooses the address, and for some types a type value, from reqType; the first branch
            // that matches wins.
            String reqAdr = "";
            if (reqType.equals(CodeDialog.TEMPORARY)) {
                reqAdr = UrlBuild.TEMPORARYPAY;
            } else if (reqType.equals(CodeDialog.USER_LOGIN)) {
                reqAdr = UrlBuild.WELCOME;
            } else if (reqType.equals(CodeDialog.REPLACE_PHONE)) {
                reqMap.put("type", "updatePhone");
                reqAdr = UrlBuild.GETPHONEVALICODE;
            } else if (reqType.equals(CodeDialog.UPDATE_PASS)) {
                reqMap.put("type", "forgetPwd");
                reqAdr = UrlBuild.GETPHONEVALICODE;
            } else if (reqType.equals(CodeDialog.DELETE_USER)) {
                reqMap.put("type", "deleteUser");
                reqAdr = UrlBuild.GETPHONEVALICODE;
            } else if (reqType.equals(CodeDialog.RESET_PASS)) {
                reqMap.put("type", "forgetPwd");
                reqAdr = UrlBuild.GETPHONEVALICODE;
            } else if (reqType.equals(CodeDialog.REGISTER)) {
                reqMap.put("type", "registor");
                reqAdr = UrlBuild.GETPHONEVALICODE;
            } else if (reqType.equals(CodeDialog.LOGIN_CODE)) {
                reqMap.put("type", "login");
                reqAdr = UrlBuild.GETPHONEVALICODE;
            } else if (reqType.equals(CodeDialog.WEIXIN_BIND_CODE)) {
                reqAdr = UrlBuild.SENDDXLOGIN;
            }
            reqMap.put("ee", (String) SpUtils.getParam(context, "DEVICEID", "") + (String) SpUtils.getParam(context, "UUID", ""));
            // The offset is truncated to an int, so 60.8 becomes 60.
            reqMap.put("position", (int) reqLeftOffset);
            Okhttp.postOkhttpObj((Activity) context, reqAdr, reqMap, true, new OnResult<OnResultBean>() {
                @Override
                public void onBackBean(OnResultBean bean) {
                    // On success the dialog closes, the slider returns to 0, and the callback gets
                    // the response plus the map's licencePlate entry, which is null when the map
                    // has none.
                    if (isDismiss) {
                        dialog.dismiss();
                    }
                    min_view.setTranslationX(0);
                    iv_min_image.setTranslationX(0);
                    if (codeCallBack != null) {
                        codeCallBack.onCodeCallBack(bean, reqMap.get("licencePlate"));
                    }
                }

                @Override
                public void onError(Exception e) {
                    // Each failure path only moves the slider back to 0 so the user can try again;
                    // the images are not fetched again.
                    min_view.setTranslationX(0);
                    iv_min_image.setTranslationX(0);
                }

                @Override
                public void onNetwork(Exception e) {
                    min_view.setTranslationX(0);
                    iv_min_image.setTranslationX(0);
                }

                @Override
                public void onFail(OnResultBean bean) {
                    min_view.setTranslationX(0);
                    iv_min_image.setTranslationX(0);
                }
            });
        }
        public CodeDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            dialog = new CodeDialog(context, R.style.DialogStyle);
            // Touches outside the dialog do not close it.
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.dialog_code, null);
            TextView tv_cancle = layout.findViewById(R.id.tv_cancle);
            TextView tv_sure = layout.findViewById(R.id.tv_sure);
            TextView tv_title = layout.findViewById(R.id.tv_title);

            min_view = layout.findViewById(R.id.min_view);

            iv_min_image = layout.findViewById(R.id.iv_min_image);
            iv_max_image = layout.findViewById(R.id.iv_max_image);
            // Must come after the findViewById calls, because the listeners it adds use these
            // views.
            initCodeView();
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
                    if (codeCallBack != null) {
                        // The confirm button performs no check; it passes null for both values to
                        // the callback.
                        codeCallBack.onCodeCallBack(null, null);
                    }
                }
            });

            // Content spans the full display width taken from the Activity's window manager; a
            // context that is not an Activity makes this cast throw.
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(layout, layoutParams);
            return dialog;
        }

        /**
         * Stores a raw CodeCallBack; the success path gives it an OnResultBean and the
         * licencePlate value from the map, and the confirm button gives it two nulls.
         */
        public Builder setOnResult(CodeCallBack backAmount) {
            this.codeCallBack = backAmount;
            return this;
        }
    }
}
