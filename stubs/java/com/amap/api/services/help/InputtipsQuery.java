package com.amap.api.services.help;

/**
 * Stand-in for the AMap search SDK (not served): what the user typed and the city to prefer
 * (or, with city limit, to keep to) for input tips.
 */
public class InputtipsQuery {
    final String keyword;
    final String city;
    boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword == null ? "" : keyword;
        this.city = city == null ? "" : city;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
