package com.draronia.bjtraffic.entity;

/**
 * Version check answer of the traffic server (app/v1.0.0/version): status, newest release and the
 * privacy-policy page URL.
 */
public class VersionEntity {

    private String errcode;
    /** "N" latest, "A" optional update, "O" always prompt, "E" forced update. */
    private String status;
    private NewestBean newest;
    private String privacyPolicy;

    public String getErrcode() {
        return errcode;
    }

    public String getStatus() {
        return status;
    }

    public NewestBean getNewest() {
        return newest;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    /** The newest release (the old VersionNewest: title, url, description). */
    public static class NewestBean {
        private String url;
        private String title;
        private String description;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
