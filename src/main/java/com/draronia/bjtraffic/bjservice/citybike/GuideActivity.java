/*
 * Shows the guide screen as an activity without a title bar, inflated from activity_guide, and
 * looks up its guide list view.
 */
package com.draronia.bjtraffic.bjservice.citybike;

import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.draronia.ablib.base.BaseActivity;
import com.draronia.bjtraffic.R;

public class GuideActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guide);
		ListView lv = (ListView) bindView(R.id.guide_lv);
		
	}
}
