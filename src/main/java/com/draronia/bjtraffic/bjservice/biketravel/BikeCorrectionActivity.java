/*
 * Adapts the shared correction form to bike routes. It labels the two category radio buttons as
 * lane and crossing problems. It picks the hint and missing-selection messages from whichever
 * category isInfraStructureQuestion reports, supplies the lane problem list, and adds the stored
 * road ids to the submitted parameters.
 */
package com.draronia.bjtraffic.bjservice.biketravel;

import android.widget.RadioButton;

import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.types.CorrectParam;

public class BikeCorrectionActivity extends CorrectionBaseActivity {

    @Override
    protected void addExtraParam(CorrectParam param) {
        // Road ids come from the BikeDataHolder singleton, which BikeTravelActivity fills after a
        // successful route search.
        param.roadids = BikeDataHolder.getInstance().getRoadids();
    }
    @Override
    public void setRadioText(RadioButton infrastruct,RadioButton street) {
        infrastruct.setText("车道问题");
        street.setText("过街问题");
    }
    
    @Override
    public int getQuestionCategoryHint() {
        // The same flag drives both this hint and getQuestionMissInfo, so the two messages always
        // name the same category.
        boolean inrastructQuestion = isInfraStructureQuestion();
        return inrastructQuestion ? R.string.question_infrastruct_hint : R.string.question_street_hint;
    }

    @Override
    public String getQuestionMissInfo() {
        return isInfraStructureQuestion() ? "请选择车道问题类型" : "请选择过街问题类型";
    }

    @Override
    protected String[] getInfrastructQuestionsInfo() {
        // Returns a new array on each call with nine entries; the last one is the catch-all "其他".
        String[] infrastructQuestions = new String[] {"缺少自行车道", 
                                                      "自行车道中断", 
                                                      "自行车道狭窄", 
                                                      "自行车道缺少护栏",
                                                      "路侧停车干扰",
                                                      "公交进出站干扰", 
                                                      "绿化环境不佳", 
                                                      "照明不佳", 
                                                      "其他"};
        return infrastructQuestions;
    }

}
