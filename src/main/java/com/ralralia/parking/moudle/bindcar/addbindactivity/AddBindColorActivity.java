/*
 * Second step of adding a bound car: it reads carBean, builds the plate colour choices for that
 * plate through CarColorBean.getColorBeanList, and shows them in the grid recycler. Tapping an
 * item records its index and marks only that item as selected. Next stores the chosen entry's
 * colour tag in the bean and sends the plate colour, the plate number and the bean on to
 * AddBindEngineActivity. The header image depends on whether the bean has no id and its plate
 * contains "京".
 */
package com.ralralia.parking.moudle.bindcar.addbindactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;
import com.ralralia.parking.moudle.bindcar.addbindactivity.adapter.AddBindColorAdapter;
import com.ralralia.parking.moudle.bindcar.bean.BindListBean;
import com.ralralia.parking.moudle.bindcar.bean.CarColorBean;
import com.ralralia.parking.utils.TextUtil;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AddBindColorActivity extends BaseLrecyclerActivity {

    private TextView tv_next;
    private ImageView iv_head;
    private AddBindColorAdapter addBindColorAdapter;
    private BindListBean bindListBean;
    private List<CarColorBean> carColorList = new ArrayList<>();

    /**
     * Index of the chosen colour in the adapter list. It starts at 0, so pressing Next without
     * tapping uses the first entry.
     */
    private int position;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_bind_color;
    }

    @Override
    public void initListener() {
        tv_next.setOnClickListener(this);
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "添加绑定车辆", "", 0);
        bindListBean = (BindListBean) bundle.getSerializable("carBean");
        position = 0;

        initView();
        initSelectColor();
        // This test (a new binding, meaning an empty id, with a plate containing 京) matches the
        // one in the engine step.
        if (TextUtils.isEmpty(bindListBean.getId()) && TextUtil.getString(bindListBean.getLicencePlate()).contains("京")) {
            iv_head.setImageResource(R.mipmap.bind_3_2);
        } else {
            iv_head.setImageResource(R.mipmap.bind_4_2);
        }
    }

    private void initView() {
        tv_next = (TextView) findViewById(R.id.tv_next);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        mGRecyclerView = (LRecyclerView) findViewById(R.id.grid_recyclerView);
    }

    private void initSelectColor() {
        // An existing plate colour is passed to preselect the list; otherwise "0" is passed.
        if (!TextUtils.isEmpty(bindListBean.getLicencePlateColor())) {
            carColorList = CarColorBean.getColorBeanList(mContext, bindListBean.getLicencePlate(), bindListBean.getLicencePlateColor(), null, "max");
        } else {
            carColorList = CarColorBean.getColorBeanList(mContext, bindListBean.getLicencePlate(), "0", null, "max");
        }

        addBindColorAdapter = new AddBindColorAdapter(mContext);
        addBindColorAdapter.addAll(carColorList);

        // The wrapped adapter goes into the base-class field before initGridLRecycler is called.
        // The click listener is attached to this wrapper, not to addBindColorAdapter.
        mGriadLRecyclerViewAdapter = new LRecyclerViewAdapter(addBindColorAdapter);
        initGridLRecycler(false, false, 2);

        mGriadLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The callback's position parameter hides the field; updateColor copies it into
                // the field.
                updateColor(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_next) {
            // The plain plate string from the first step must be present; otherwise only a toast
            // is shown.
            if (bundle != null && !TextUtils.isEmpty(bundle.getString("PLATE_NUMBER"))) {
                Bundle bd = new Bundle();
                // PLATE_COLOR carries getPlateColor, while the bean stores getColorTag; these are
                // two different values of the same selected entry.
                bd.putString("PLATE_COLOR", addBindColorAdapter.getDataList().get(position).getPlateColor());
                bd.putString("PLATE_NUMBER", bundle.getString("PLATE_NUMBER"));
                bindListBean.setLicencePlateColor(addBindColorAdapter.getDataList().get(position).getColorTag());
                bd.putSerializable("carBean", bindListBean);
                gotoActivity(AddBindEngineActivity.class, false, bd);
            } else {
                showToast("参数异常请返回首页重新录入");
            }
        }
    }

    private void updateColor(int position) {
        // Sets the select flags so that only the tapped index is true, so tapping 2 in four items
        // gives false, false, true, false.
        this.position = position;
        List<CarColorBean> colorBeans = new ArrayList<>();
        // The copy is taken before the adapter's list is cleared, so the beans survive the clear
        // and are handed back through setDataList.
        colorBeans.addAll(addBindColorAdapter.getDataList());
        for (int i = 0; i < colorBeans.size(); i++) {
            CarColorBean bean = colorBeans.get(i);
            if (position == i) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
            colorBeans.set(i, bean);
        }
        addBindColorAdapter.getDataList().clear();
        addBindColorAdapter.setDataList(colorBeans);
        addBindColorAdapter.notifyDataSetChanged();
    }
}
