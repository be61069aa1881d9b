/*
 * Evaluation screen for walking routes: sets its title and description, and tags each submission
 * as from walk with the shared coordinate.
 */
package com.draronia.bjtraffic.bjservice.biketravel;

import android.os.Bundle;
import android.util.Log;

import com.draronia.bjtraffic.task.BikeWalkEvaluateTask;

public class WalkEvaluateActivity extends EvaluateBaseActivity {

    private String coord;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDescription("请对您的步行环境进行评价");
        // Read once at creation, so later changes to the holder are not sent from this screen.
        coord=WalkDataHolder.getInstance().getCoord();
        Log.d("WalkEvaluateActivity",String.valueOf(coord));
    }

    @Override
    protected void addExtraParam(BikeWalkEvaluateTask.BikeWalkEvaluateTaskParam param) {
        param.from = "walk";
        param.coord = coord;
    }

    @Override
    public void initActionBar() {
        setTitle("步行评价");
    }

}
