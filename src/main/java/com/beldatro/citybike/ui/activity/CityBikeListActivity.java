/*
 * Station list screen that hosts CityBikeListFragment in its container and offers two buttons. One
 * opens the service guide page in a web activity, the other switches to the map screen. Both
 * screens finish themselves when switching, so the user moves between them rather than stacking
 * them.
 */
package com.beldatro.citybike.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beldatro.citybike.R;
import com.beldatro.citybike.base.BaseActivity;
import com.beldatro.citybike.ui.fragment.CityBikeListFragment;
import com.beldatro.citybike.utils.Utils;

public class CityBikeListActivity extends BaseActivity implements View.OnClickListener {

    public TextView switchBtn;
    public TextView guideBtn;


    public final void openCityBikeActivity() {
        Intent t = new Intent(CityBikeListActivity.this, CityBikeActivity.class);
        startActivity(t);
    }

    public final void initViews() {
        switchBtn = (TextView) findViewById(R.id.switch_btn);
        guideBtn = (TextView) findViewById(R.id.guide_btn);
        switchBtn.setVisibility(View.VISIBLE);
        guideBtn.setVisibility(View.VISIBLE);
        switchBtn.setOnClickListener(this);
        guideBtn.setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {
        // One listener serves both buttons by comparing view ids.
        if(v.getId()==guideBtn.getId()){
            Bundle bundle = new Bundle();
            bundle.putString("web_url", "http://bike-service.example:8512/service/bike/service_guide.html");
            bundle.putString("title", "服务指南");
            Utils.entryActivity(this,WebActivitySmartTitle.class,bundle);

        }
      if(v.getId()==switchBtn.getId()) {
          openCityBikeActivity();
          finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_bike_list);
        initViews();
        // Using replace rather than add keeps a single list fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.city_bike_cantainer, new CityBikeListFragment()).commit();

    }
}
