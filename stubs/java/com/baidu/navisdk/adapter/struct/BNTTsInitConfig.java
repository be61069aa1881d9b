package com.baidu.navisdk.adapter.struct;

import android.content.Context;

/**
 * Stand-in for the Baidu navigation SDK (not served): the voice guidance settings.
 */
public class BNTTsInitConfig {
    /**
     * The builder's settings are kept but nothing in this stub reads them, whereas the SDK hands
     * them to its voice engine in initTTS.
     */
    private final Builder builder;

    private BNTTsInitConfig(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private Context context;
        private String sdcardRootPath;
        private String appFolderName;
        private String appId;
        private String appKey;
        private String secretKey;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder sdcardRootPath(String path) {
            sdcardRootPath = path;
            return this;
        }

        public Builder appFolderName(String name) {
            appFolderName = name;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder secretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        public BNTTsInitConfig build() {
            return new BNTTsInitConfig(this);
        }
    }
}
