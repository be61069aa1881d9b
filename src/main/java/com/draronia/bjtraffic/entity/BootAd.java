package com.draronia.bjtraffic.entity;

/**
 * Boot (splash) advertisement from the traffic server: image URL and the page it links to.
 */
public class BootAd {

    private String url;
    private String link;

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }
}
