/*
 * Walking variant of the report screen: it names the two categories sidewalk and crossing
 * problems, gives the sidewalk option list, picks the hint and error text by questionType, and
 * tags each report as from "walk" with the coordinate held by WalkDataHolder.
 */
package com.beldatro.walking.ui.activity;

import android.widget.RadioButton;

import com.beldatro.walking.R;
import com.draronia.bjtraffic.types.CorrectParam;
import com.beldatro.walking.utils.WalkDataHolder;

public class WalkCorrectionActivity extends CorrectionBaseActivity {

    @Override
    public void setCategoryLabels(RadioButton infrastruct_btn, RadioButton street_btn) {
        infrastruct_btn.setText("人行道问题");
        street_btn.setText("过街问题");
    }

    @Override
    public void fillExtra(CorrectParam correctParam) {
        correctParam.from = "walk";
        // buildCorrectParam calls this after setting its own fields, so these values go out with
        // every report.
        correctParam.coord = WalkDataHolder.getInstance().getCoord();
    }

    @Override
    public String[] getCategoryOptions() {
        return new String[]{"人行道中断", "人行道狭窄", "人行道缺少护栏",
                "人行道障碍物", "人行道铺装损坏", "绿化环境不佳", "缺少盲道", "照明不佳", "其他"};
    }

    @Override
    public int getHintResId() {
        // Re-read on every radio change through updateCategoryHint, so the hint follows the
        // current category.
        return isInfrastructure() ? R.string.question_walk_infrastruct_hiht : R.string.question_street_hint;
    }

    @Override
    public String getErrorMessage() {
        return isInfrastructure() ? "请选择人行道问题类型" : "请选择过街问题类型";
    }
}
