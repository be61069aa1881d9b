/*
 * Builds the personal-center screen. It shows the saved phone number and a fixed list of five menu
 * entries, each pairing a label and an icon with the activity to open. The entries go into a
 * PersonalAdapter wrapped by an LRecyclerViewAdapter. A tap either opens the entry's activity or,
 * for the one entry without an activity, opens a web page.
 */
package com.ralralia.parking.moudle.person;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;
import com.ralralia.parking.moudle.home.bean.ItemModelBean;
import com.ralralia.parking.moudle.person.activity.AccountSetActivity;
import com.ralralia.parking.moudle.person.adapter.PersonalAdapter;
import com.ralralia.parking.moudle.rise.RiseListActivity;
import com.ralralia.parking.utils.SpUtils;
import com.ralralia.parking.utils.TextUtil;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PersonalActivity extends BaseLrecyclerActivity {

    private TextView tv_phone;
    private PersonalAdapter personalAdapter;

    /**
     * Positions in this list match adapter positions because both receive the same five entries in
     * the same order; the click handler relies on that.
     */
    private List<ItemModelBean> modelList = new ArrayList<>();

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_personal;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "个人中心", "", 0);
        // Must run before the phone text is set and before initLRecyclerPding0, since it assigns
        // tv_phone and mRecyclerView.
        findView();
        // Reads the value stored under "PHONENUMBER", falling back to "" when nothing was saved.
        tv_phone.setText(TextUtil.getString((String) SpUtils.getParam(mContext, "PHONENUMBER", "")));
        modelList.add(new ItemModelBean("账号设置", R.mipmap.grzx_ico01, "", AccountSetActivity.class));
        modelList.add(new ItemModelBean("居住认证信息", R.mipmap.grzx_ico02, "", ResideCertificationActivity.class));
        modelList.add(new ItemModelBean("票据抬头管理", R.mipmap.grzx_ico03, "", RiseListActivity.class));
        modelList.add(new ItemModelBean("执法服务地址", R.mipmap.grzx_ico04, "", ServerAddressActivity.class));
        modelList.add(new ItemModelBean("一问一答", R.mipmap.grzx_ico05, "", null));
        personalAdapter = new PersonalAdapter(mContext);
        personalAdapter.addAll(modelList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(personalAdapter);
        initLRecyclerPding0(false, false);
        mRecyclerView.setVisibility(View.VISIBLE);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Entries with a class open that activity; only the entry added at index 4 has
                // none, so reordering or adding entries means updating the position check below.
                if (modelList.get(position).getClazz() != null)
                    gotoActivity(modelList.get(position).getClazz(), false, null);
                else if (position == 4) {
                    // Q&A entry has no activity and opens a web page instead
                    gotoHtml(null, "answer");
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    private void findView() {
        mRecyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
    }

}
