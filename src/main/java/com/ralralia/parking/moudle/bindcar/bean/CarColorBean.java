/*
 * Describes one licence-plate colour option: plate text, a display label, large and small
 * background drawables, a text colour resource, a numeric-string colour tag and a selected flag.
 * getColorBean maps one tag to its option and can style a TextView with the plate text, text
 * colour and chosen background. getColorBeanList builds all six options for a picker and marks the
 * one whose tag matches as selected. Tags run from 0 (blue) to 5 (white), and both factories use
 * the same tag, drawable and text-colour pairings.
 */
package com.ralralia.parking.moudle.bindcar.bean;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralralia.parking.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarColorBean implements Serializable {

    /**
     * Returns an empty bean for a null or empty tag, null for a numeric tag outside 0 to 5, and
     * throws NumberFormatException for a non-numeric tag. Example: tag "1" gives the yellow option
     * with black text; with imageType "min" the TextView gets min_yellowplate as background, with
     * "max" max_yellowplate, and with any other value its background stays as it was.
     */
    public static CarColorBean getColorBean(Context context, String planteNumber, String colorTag, TextView tv, String imageType) {

        if (TextUtils.isEmpty(colorTag))
            return new CarColorBean();
        CarColorBean bean = null;
        switch (Integer.parseInt(colorTag)) {
            case 0:
                // Only the blue option is built with select true; the other five start unselected.
                bean = new CarColorBean(true, planteNumber, "蓝色车牌", R.mipmap.max_blueplate, R.mipmap.min_blueplate, R.color.white, "0");
                break;
            case 1:
                bean = new CarColorBean(false, planteNumber, "黄色车牌", R.mipmap.max_yellowplate, R.mipmap.min_yellowplate, R.color.black, "1");
                break;
            case 2:
                bean = new CarColorBean(false, planteNumber, "绿色车牌", R.mipmap.max_greenplate, R.mipmap.min_greenplate, R.color.black, "2");
                break;
            case 3:
                bean = new CarColorBean(false, planteNumber, "黄绿色车牌", R.mipmap.max_yellowgreenplate, R.mipmap.min_yellowgreenplate, R.color.black, "3");
                break;
            case 4:
                bean = new CarColorBean(false, planteNumber, "黑色车牌", R.mipmap.max_blackplate, R.mipmap.min_blackplate, R.color.white, "4");
                break;
            case 5:
                bean = new CarColorBean(false, planteNumber, "白色车牌", R.mipmap.max_whiteplate, R.mipmap.min_whiteplate, R.color.black, "5");
                break;
        }


        // An unknown numeric tag returns here, leaving the TextView untouched.
        if (bean == null) {
            return bean;
        }

        if (null != tv) {
            tv.setText(bean.getPlanteNumber());
            // textColor holds a colour resource id, so it is resolved through the context's
            // resources before being applied.
            tv.setTextColor(context.getResources().getColor(bean.getTextColor()));
            if (imageType.equals("min")) {
                tv.setBackgroundResource(bean.getMinImage());
            } else if (imageType.equals("max")) {
                tv.setBackgroundResource(bean.getMaxImage());
            }
        }
        return bean;


    }

    /**
     * Builds a new list on each call, ordered blue, green, yellow, yellow-green, black, white,
     * which is not tag order. Selection is by string equality, so "2" selects green while "02" or
     * "7" leaves every item unselected.
     */
    public static List<CarColorBean> getColorBeanList(Context context, String planteNumber, String colorTag, TextView tv, String imageType) {
        List<CarColorBean> carColorBeans = new ArrayList<>();
        CarColorBean colorBean = new CarColorBean(false, planteNumber, "蓝色车牌", R.mipmap.max_blueplate, R.mipmap.min_blueplate, R.color.white, "0");
        carColorBeans.add(colorBean);
        colorBean = new CarColorBean(false, planteNumber, "绿色车牌", R.mipmap.max_greenplate, R.mipmap.min_greenplate, R.color.black, "2");
        carColorBeans.add(colorBean);
        colorBean = new CarColorBean(false, planteNumber, "黄色车牌", R.mipmap.max_yellowplate, R.mipmap.min_yellowplate, R.color.black, "1");
        carColorBeans.add(colorBean);
        colorBean = new CarColorBean(false, planteNumber, "黄绿色车牌", R.mipmap.max_yellowgreenplate, R.mipmap.min_yellowgreenplate, R.color.black, "3");
        carColorBeans.add(colorBean);
        colorBean = new CarColorBean(false, planteNumber, "黑色车牌", R.mipmap.max_blackplate, R.mipmap.min_blackplate, R.color.white, "4");
        carColorBeans.add(colorBean);
        colorBean = new CarColorBean(false, planteNumber, "白色车牌", R.mipmap.max_whiteplate, R.mipmap.min_whiteplate, R.color.black, "5");
        carColorBeans.add(colorBean);
        for (int i = 0; i < carColorBeans.size(); i++) {
            CarColorBean bean = carColorBeans.get(i);
            if (colorTag.equals(bean.getColorTag())) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
        }

        return carColorBeans;
    }

    private boolean select;
    private String planteNumber;
    private String plateColor;
    /**
     * maxImage and minImage are drawable resource ids for the large and small plate backgrounds;
     * textColor is a colour resource id, not an ARGB value.
     */
    private int maxImage;
    private int minImage;
    private int textColor;
    private String colorTag;

    /**
     * Leaves every field empty: null strings, zero resource ids and select false; getColorBean
     * returns this for an empty tag, and its zero ids are not valid resources.
     */
    public CarColorBean() {
    }

    /**
     * Parameter order differs from field order: select comes first and colorTag last.
     */
    public CarColorBean(boolean select, String planteNumber, String plateColor, int maxImage, int minImage, int textColor, String colorTag) {
        this.planteNumber = planteNumber;
        this.plateColor = plateColor;
        this.maxImage = maxImage;
        this.minImage = minImage;
        this.textColor = textColor;
        this.colorTag = colorTag;
        this.select = select;
    }

    public String getColorTag() {
        return colorTag;
    }

    public void setColorTag(String colorTag) {
        this.colorTag = colorTag;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getMinImage() {
        return minImage;
    }

    public void setMinImage(int minImage) {
        this.minImage = minImage;
    }

    public int getMaxImage() {
        return maxImage;
    }

    public void setMaxImage(int maxImage) {
        this.maxImage = maxImage;
    }

    public String getPlanteNumber() {
        return planteNumber;
    }

    public void setPlanteNumber(String planteNumber) {
        this.planteNumber = planteNumber;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }
}
