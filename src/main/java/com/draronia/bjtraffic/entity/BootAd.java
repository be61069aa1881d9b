// Boot (splash) advertisement from the traffic server: image URL and the page it links to.
package com.draronia.bjtraffic.entity;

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
