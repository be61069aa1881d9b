/*
 * Third step of adding a bound car: it takes an engine number, checks it, and then either moves on
 * to photo upload or submits the binding directly. The field is prefilled from the bean's
 * credibility code. A hint text is built with the easily confused characters passed to
 * matcherSearchText. A direct submit posts the plate, colour, engine number and a force flag to
 * ADD_BIND_CAR. A 200 code posts a refresh event and returns to BindCarListActivity. Any other
 * code with a message opens a TipsDialog, whose result sends the bean to photo upload with force
 * set to true.
 */
package com.ralralia.parking.moudle.bindcar.addbindactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;
import com.ralralia.parking.moudle.bindcar.BindCarListActivity;
import com.ralralia.parking.moudle.bindcar.bean.BindListBean;
import com.ralralia.parking.moudle.bindcar.bean.UnBindCarBean;
import com.ralralia.parking.moudle.entity.EventBusBean;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.CheckUtils;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.TextUtil;
import com.ralralia.parking.utils.dialog.TipsDialog;
import com.ralralia.parking.utils.dialog.bean.TipsDialogBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddBindEngineActivity extends BaseLrecyclerActivity {

    private ImageView iv_head;
    private TextView tv_next;
    private TextView tv_hind;

    private BindListBean bindListBean;
    private EditText et_engine;
    /**
     * Holds the most recently created tips dialog.
     */
    private TipsDialog tipsDialog;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_bind_engine;
    }

    @Override
    public void initListener() {
        tv_next.setOnClickListener(this);
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "添加绑定车辆", "", 0);

        initView();
        if (bundle != null) {
            bindListBean = (BindListBean) bundle.getSerializable("carBean");
            et_engine.setText(TextUtil.getString(bindListBean.getCredibilityCode()));
        }

        // Same test as the colour step, used here to pick this step's header image.
        if (TextUtils.isEmpty(bindListBean.getId()) && TextUtil.getString(bindListBean.getLicencePlate()).contains("京")) {
            iv_head.setImageResource(R.mipmap.bind_3_3);
        } else {
            iv_head.setImageResource(R.mipmap.bind_4_3);
        }

        // The listed characters are passed so matcherSearchText can mark them inside the hint.
        tv_hind.setText(TextUtil.matcherSearchText(mContext, "请您注意书写规范，特别是字母“I”键和数字“1”键、字母“B”和数字“8”键、数字“0”和数字“6”键",
                new String[]{"I", "1", "B", "8", "0", "6"}));
    }

    private void initView() {
        tv_next = (TextView) findViewById(R.id.tv_next);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_hind = (TextView) findViewById(R.id.tv_hind);
        et_engine = (EditText) findViewById(R.id.et_engine);
        mGRecyclerView = (LRecyclerView) findViewById(R.id.grid_recyclerView);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_next) {
            // Checks run in order: empty, then format via isFdjCode, then bundle and bean
            // presence.
            if (TextUtils.isEmpty(et_engine.getText().toString())) {
                showToast("请输入完整的发动机号");
                return;
            }
            if (!CheckUtils.isFdjCode(et_engine.getText().toString())) {
                showToast("请输入正确的发动机号");
                return;
            }
            if (bundle == null) {
                showToast("bundle == null");
                return;
            }
            if (bindListBean == null) {
                showToast("bindListBean == null");
                return;
            }

            // New bindings of local plates are submitted directly; everything else goes through photo upload
            if (!TextUtils.isEmpty(bindListBean.getId()) || !TextUtil.getString(bindListBean.getLicencePlate()).contains("京")) {
                Bundle bd = new Bundle();
                // The engine number is written into the bean only on the paths that go to photo
                // upload; the direct request reads it from the field instead.
                bindListBean.setCredibilityCode(et_engine.getText().toString());
                bindListBean.setForce(false);
                bd.putSerializable("carBean", bindListBean);
                gotoActivity(AddBindUploadPhotoActivity.class, false, bd);
            } else
                requstBindCar(false);
        }
    }

    private void requstBindCar(final boolean isForce) {
        // Plate and colour come from the bean filled in by the earlier steps. force is false on
        // the direct path from Next.
        Map<String, Object> params = new HashMap<>();
        params.put("licencePlate", bindListBean.getLicencePlate());
        params.put("plateColor", bindListBean.getLicencePlateColor());
        params.put("credibilityCode", et_engine.getText().toString());
        params.put("force", isForce);
        Okhttp.postOkhttpObj(mContext, UrlBuild.ADD_BIND_CAR, params, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean resultBean) {
                // Empty response data gives a toast and leaves the user on this screen.
                if (TextUtils.isEmpty(resultBean.getData())) {
                    Toast.makeText(mContext, "网络请求繁忙，稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                UnBindCarBean unBindCarBean = JsonUtil.json2Bean(resultBean.getData(), UnBindCarBean.class);

                final String allMessage = TextUtil.getString(unBindCarBean.getResultMessage());

                // The code string is parsed as an int, and only 200 counts as success.
                if (Integer.parseInt(TextUtil.getString(unBindCarBean.getCode())) == 200) {
                    if (!TextUtils.isEmpty(allMessage)) {
                        Toast.makeText(mContext, unBindCarBean.getResultMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // The refresh event is posted before navigating. With FLAG_ACTIVITY_CLEAR_TOP,
                    // if BindCarListActivity is already in the task, the screens above it,
                    // including these steps, are closed.
                    EventBus.getDefault().post(new EventBusBean<>(EventBusBean.BIND_CAR_REFLASH, null));
                    Intent intent = new Intent(mContext, BindCarListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else {
                    // A failure with an empty message shows nothing.
                    if (!TextUtils.isEmpty(allMessage)) {
                        tipsView(allMessage);
                    }
                }
            }

            @Override
            public void onNetwork(Exception e) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFail(OnResultBean failBean) {

            }
        });
    }

    private void tipsView(String content) {
        TipsDialog.Builder builder = new TipsDialog.Builder(mContext, new TipsDialogBean("", content, null));
        // When the dialog reports a result, the string itself is ignored, and the flow continues
        // to photo upload with force set to true.
        builder.setOnResult(new com.ralralia.parking.moudle.imp.OnResult<String>() {
            @Override
            public void onBackBean(String result) {
                Bundle bd = new Bundle();
                bindListBean.setCredibilityCode(et_engine.getText().toString());
                bindListBean.setForce(true);
                bd.putSerializable("carBean", bindListBean);
                gotoActivity(AddBindUploadPhotoActivity.class, false, bd);
            }

            @Override
            public void onError(Exception e) {

            }
        });
        tipsDialog = builder.create();
        tipsDialog.show();
    }
}
