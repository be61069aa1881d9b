/*
 * Specializes the correction form for walking: sidewalk and crossing categories with their labels,
 * hints, missing-item messages and sidewalk detail items, and marks reports as from walk with the
 * shared coordinate.
 */
package com.draronia.bjtraffic.bjservice.biketravel;

import android.util.Log;
import android.widget.RadioButton;

import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.types.CorrectParam;

public class WalkCorrectionActivity extends CorrectionBaseActivity {

    @Override
    protected void addExtraParam(CorrectParam param) {
        param.from = "walk";
        // The coordinate comes from the shared WalkDataHolder and is null if it was never set, in
        // which case the log prints "null".
        param.coord = WalkDataHolder.getInstance().getCoord();
        Log.d("WalkCorrectionActivity", String.valueOf(param.coord));
    }

    @Override
    public void setRadioText(RadioButton infrastructButton, RadioButton streetButton) {
        infrastructButton.setText("人行道问题");
        streetButton.setText("过街问题");
    }

    @Override
    public String getQuestionMissInfo() {
        return isInfraStructureQuestion() ? "请选择人行道问题类型" : "请选择过街问题类型";
    }

    @Override
    public int getQuestionCategoryHint() {
        return isInfraStructureQuestion() ? R.string.question_walk_infrastruct_hiht : R.string.question_street_hint;
    }

    @Override
    protected String[] getInfrastructQuestionsInfo() {
        // A new array is built on each call.
        String[] infrastructQuestions = new String[] { "人行道中断", "人行道狭窄",
                    "人行道缺少护栏", "人行道障碍物", "人行道铺装损坏", "绿化环境不佳", "缺少盲道",
                    "照明不佳", "其他" };
        return infrastructQuestions;
    }

}
