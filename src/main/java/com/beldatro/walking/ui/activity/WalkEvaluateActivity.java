/*
 * Walking variant of the evaluation screen: after the base setup it shows a prompt and takes the
 * coordinate from WalkDataHolder as the location sent with the evaluation.
 */
package com.beldatro.walking.ui.activity;

import android.os.Bundle;

import com.beldatro.walking.utils.WalkDataHolder;

public class WalkEvaluateActivity extends EvaluateBaseActivity {

    public String coord;

    @Override
    public void setScreenTitle() {
        setTitle("步行评价");
    }

    @Override
    public void initData() {
        coord = coord;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTip("请对您的步行环境进行评价");
        // collectFormData never touches location, so the value set here is the one submitted.
        location = coord = WalkDataHolder.getInstance().getCoord();
    }

}
