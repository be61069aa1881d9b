/*
 * Lists nearby parking entries passed in as a serialized List of PositionList under
 * "listPosition". An empty-state layout is shown instead when the bundle, the extra or the list is
 * missing or empty. Tapping a row starts ParkingInfoActivity with that entry, and the search text
 * opens LocationListActivity.
 */
package com.ralralia.parking.moudle.navigation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseActivity;
import com.ralralia.parking.moudle.navigation.adapter.MapSeachAdapter;
import com.ralralia.parking.moudle.navigation.entity.PositionList;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.List;

/**
 * 附近道路列表，点击条目进入停车详情
 */
public class SeachMapActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tvSearch;
    private ListView listview;

    private AutoRelativeLayout rl_deault;



    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.layout_seachresultlist;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        tvSearch = (TextView) findViewById(R.id.tv_search);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // The back button is hidden, so the back branch in onClick runs only if the button is made
        // visible again.
        iv_back.setVisibility(View.GONE);

        rl_deault = (AutoRelativeLayout) findViewById(R.id.rl_deault);

        tvSearch.setText("附近道路");
        listview = (ListView) findViewById(R.id.listview);

        if (bundle != null) {
            if (bundle.getSerializable("listPosition") != null) {
                // Unchecked cast. The list is final so that the item listener below can read it.
                final List<PositionList> listPosition = (List<PositionList>) bundle.getSerializable("listPosition");

                if (listPosition != null && listPosition.size() != 0) {
                    listview.setVisibility(View.VISIBLE);
                    rl_deault.setVisibility(View.GONE);

                } else {
                    listview.setVisibility(View.GONE);
                    rl_deault.setVisibility(View.VISIBLE);
                }

                // The adapter is set even for an empty list. The visibility switch above decides
                // whether the list or the empty state is shown.
                MapSeachAdapter adapter = new MapSeachAdapter(SeachMapActivity.this, listPosition);
                listview.setAdapter(adapter);

                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, ParkingInfoActivity.class);
                        Bundle bundle = new Bundle();
                        // Passes the tapped row's bean under "BEAN", the key ParkingInfoActivity
                        // reads, wrapped in a bundle stored under "BUNDER".
                        bundle.putSerializable("BEAN", (Serializable) listPosition.get(position));
                        intent.putExtra("BUNDER", bundle);
                        startActivity(intent);
                    }
                });

            } else {
                listview.setVisibility(View.GONE);
                rl_deault.setVisibility(View.VISIBLE);
            }
        } else {
            listview.setVisibility(View.GONE);
            rl_deault.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public void initListener() {
        tvSearch.setOnClickListener(this);
        iv_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();

        } else if (v.getId() == R.id.tv_search) {
            // The search text opens LocationListActivity through gotoActivity with false and no
            // bundle.
            gotoActivity(LocationListActivity.class, false, null);

        }
    }


}
