/*
 * Holds one row of the map park type list: a display name, a drawable resource id for the icon, a
 * park type string and a selection flag. Every field is mutable, and MapParkTypeAdapter reads
 * name, icon and isSelect when it binds a row.
 */
package com.ralralia.parking.moudle.navigation.view.bean;

public class MapParkTypeBean {

    private String name;
    private int icon;
    private String parkType;
    private boolean isSelect;

    public MapParkTypeBean(String name, int icon, String parkType, boolean isSelect) {
        this.name = name;
        this.icon = icon;
        this.parkType = parkType;
        this.isSelect = isSelect;
    }

    public  int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParkType() {
        return parkType;
    }

    public void setParkType(String parkType) {
        this.parkType = parkType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
