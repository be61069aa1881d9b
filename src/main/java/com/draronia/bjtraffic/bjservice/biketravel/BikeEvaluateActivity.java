/*
 * Adds the route coordinates and road ids held in BikeDataHolder to the shared evaluation request
 * and logs both.
 */
package com.draronia.bjtraffic.bjservice.biketravel;

import android.util.Log;

import com.draronia.bjtraffic.task.BikeWalkEvaluateTask;

public class BikeEvaluateActivity extends EvaluateBaseActivity {

	@Override
	protected void addExtraParam(BikeWalkEvaluateTask.BikeWalkEvaluateTaskParam param) {
		param.coord = BikeDataHolder.getInstance().getRoute();
		param.roadids = BikeDataHolder.getInstance().getRoadids();
		Log.d("coord", param.coord);
		Log.d("roadids", param.roadids);
	}
}
