/*
 * Mutable holder for one plate-colour choice: a selected flag, the colour name, a sample plate
 * number, and int values for the plate background and text colour. It has no behaviour beyond
 * getters and setters.
 */
package com.ralralia.parking.moudle.bindcar.addbindactivity.entity;

public class SelectCarColor {

    private boolean select;
    private String plateColor;
    private String plateNumber;
    private int palteBg;
    private int textcolor;

    /**
     * Argument order is select, plateColor, palteBg, plateNumber, textcolor, so the background int
     * comes before the number string, unlike the field order.
     */
    public SelectCarColor(boolean select, String plateColor, int palteBg, String plateNumber, int textcolor) {
        this.select = select;
        this.plateColor = plateColor;
        this.palteBg = palteBg;
        this.textcolor = textcolor;
        this.plateNumber = plateNumber;
    }

    public int getPalteBg() {
        return palteBg;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public int getTextcolor() {
        return textcolor;
    }

    public boolean isSelect() {
        return select;
    }

    public void setPalteBg(int palteBg) {
        this.palteBg = palteBg;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTextcolor(int textcolor) {
        this.textcolor = textcolor;
    }
}
