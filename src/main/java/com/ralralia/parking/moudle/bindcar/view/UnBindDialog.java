/*
 * Builds a confirmation dialog for unbinding a bound car. It shows the car's licence plate with
 * its colour styling, plus cancel and confirm buttons. Builder takes the car's BindListBean, and
 * create() inflates the layout and wires the buttons. Confirm closes the dialog and then passes
 * the car's id to an optional OnResult callback.
 */
package com.ralralia.parking.moudle.bindcar.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.bindcar.bean.BindListBean;
import com.ralralia.parking.moudle.bindcar.bean.CarColorBean;
import com.ralralia.parking.moudle.imp.OnResult;
import com.ralralia.parking.utils.TextUtil;

public class UnBindDialog extends Dialog {
    /**
     * Static, so it is shared by every UnBindDialog. Both buttons dismiss only while it is true,
     * and nothing here changes it.
     */
    private static boolean isDismiss = true;

    public UnBindDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        //绑定车辆的信息
        private BindListBean bindListBean;
        private Context context;
        private OnResult onResult;

        /**
         * The object must be a BindListBean, or the cast throws ClassCastException.
         */
        public Builder(Context context, Object object) {
            this.context = context;
            this.bindListBean = (BindListBean) object;
        }

        /**
         * The context must be an Activity, because the dialog width is read from its window
         * manager further down.
         */
        public UnBindDialog create() {
            // 获取LayoutInflater对象
            LayoutInflater inflater = LayoutInflater.from(context);
            // 自定义布局应用到Dialog中
            final UnBindDialog dialog = new UnBindDialog(context, R.style.DialogStyle);
            dialog.setCanceledOnTouchOutside(false);
            View view = inflater.inflate(R.layout.dialog_unbind, null);
            TextView tvCarNum = view.findViewById(R.id.tv_car_num);
            TextView tvCancle = view.findViewById(R.id.tv_cancle);
            TextView tvSure = view.findViewById(R.id.tv_sure);
            // TextUtil.getString wraps the plate number and colour before CarColorBean styles
            // tvCarNum with them.
            CarColorBean.getColorBean(context, TextUtil.getString(bindListBean.getLicencePlate()), TextUtil.getString(bindListBean.getLicencePlateColor()), tvCarNum, "max");
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDismiss)
                        dialog.dismiss();
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback runs, so the callback fires even
                    // when isDismiss keeps the dialog open.
                    if (isDismiss)
                        dialog.dismiss();
                    // onResult is read when the button is clicked, so setOnResult may also be
                    // called after create().
                    if (onResult != null)
                        onResult.onBackBean(bindListBean.getId());
                }
            });
            // 获取屏幕的宽度（以dialog的宽度一般有两种写法，一种是根据设计图的尺寸，一种则是根据屏幕尺寸，下面所用的显然是后者）
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            // 设置布局的宽高
            dialog.setContentView(view, new ViewGroup.LayoutParams(d.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        /**
         * Returns the builder so calls can be chained.
         */
        public Builder setOnResult(OnResult onResult) {
            this.onResult = onResult;
            return this;
        }

    }
}
