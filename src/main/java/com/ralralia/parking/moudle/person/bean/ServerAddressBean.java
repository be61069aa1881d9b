/*
 * Serializable holder for a service location's name, address, phone and latitude and longitude,
 * read by ServerAddressAdapter for display, calling and map navigation.
 */
package com.ralralia.parking.moudle.person.bean;

import java.io.Serializable;

public class ServerAddressBean implements Serializable {
    private String organizationAddress;
    private String organizationName;
    private String organizationTelphone;

    public double getAddRessLat() {
        return addRessLat;
    }

    public double getAddRessLong() {
        return addRessLong;
    }

    /**
     * These doubles stay at 0.0 until their setters are called, and ServerAddressAdapter treats
     * either one being 0.0 as having no location.
     */
    private double addRessLat;
    private double addRessLong;

    public String getOrganizationAddress() {
        return organizationAddress;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getOrganizationTelphone() {
        return organizationTelphone;
    }
    public void setAddRessLat(double addRessLat) {
        this.addRessLat = addRessLat;
    }

    public void setAddRessLong(double addRessLong) {
        this.addRessLong = addRessLong;
    }


    public void setOrganizationAddress(String organizationAddress) {
        this.organizationAddress = organizationAddress;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setOrganizationTelphone(String organizationTelphone) {
        this.organizationTelphone = organizationTelphone;
    }
}
