/*
 * Hosts CityBikeListFragment in the city_bike_cantainer view and adds two title-bar buttons. The
 * guide button opens the service guide page in WebActivitySmartTitle. The switch button starts
 * CityBikeActivity and finishes this screen; the map screen's switch button does the reverse.
 */
package com.draronia.bjtraffic.bjservice.citybike;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.draronia.ablib.base.BaseActivity;
import com.draronia.ablib.utils.Utils;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.activity.base.WebActivitySmartTitle;

public class CityBikeListActivity extends BaseActivity implements View.OnClickListener{
	private final String title  ="服务指南";
	private TextView switchMapView;
    private TextView guideView;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_bike_list);
		initTitle();
    	FragmentManager fm = getSupportFragmentManager();
    	FragmentTransaction ft = fm.beginTransaction();
    	ft.replace(R.id.city_bike_cantainer, new CityBikeListFragment()).commit();
	}
    private void initTitle(){
        switchMapView = (TextView) findViewById(R.id.switch_btn);
        guideView = (TextView) findViewById(R.id.guide_btn);

        switchMapView.setVisibility(View.VISIBLE);
        guideView.setVisibility(View.VISIBLE);

        switchMapView.setOnClickListener(this);
        guideView.setOnClickListener(this);
    }
	@Override
	public void onClick(View view) {
		// The guide page opens on top of this screen, while the switch button finishes it, so the
		// map and list screens replace each other instead of stacking.
		if (view.getId() == guideView.getId()) {
			Bundle bundle = new Bundle();
			bundle.putString("web_url", "http://guide.example:8513/service/bike/service_guide.html");
			bundle.putString("title",title);
			Utils.entryActivity(this, WebActivitySmartTitle.class,bundle);
        }
        if(view.getId() == switchMapView.getId()){
            gotoCityBikeActivity();
            finish();
        }
	}
    /**
     * 跳转租车点地图
     */
    private void gotoCityBikeActivity() {
        Intent intent = new Intent(this, CityBikeActivity.class);
        startActivity(intent);
    }

}
