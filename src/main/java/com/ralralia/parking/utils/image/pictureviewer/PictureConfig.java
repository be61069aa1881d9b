/*
 * Holds the settings for viewing several pictures: the image list, the starting index, whether to
 * show the "i/n" counter, whether pictures can be saved and to which folder, and a placeholder
 * resource. The nested Builder starts from defaults and only overrides what its setters are given.
 * build() then copies every value into the public fields of a new config.
 */
package com.ralralia.parking.utils.image.pictureviewer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 多图查看的参数：图片地址、首张下标、是否显示“i/n”、是否可长按保存及保存的文件夹、占位图
 */
public class PictureConfig implements Serializable {
    public ArrayList<String> list;
    public int position;
    public String downloadPath;
    public boolean isShowNumber;
    public boolean needDownload;
    public int resId;

    /**
     * Each value is copied by reference, so the config holds the same list object passed to
     * setListData; changing that list afterwards also changes the config.
     */
    private PictureConfig(Builder builder) {
        this.list = builder.list;
        this.position = builder.position;
        this.downloadPath = builder.downloadPath;
        this.isShowNumber = builder.isShowNumber;
        this.needDownload = builder.needDownload;
        this.resId = builder.resId;
    }

    public static class Builder {
        /**
         * With no setter calls, build gives an empty list, start index 0, folder "pictureviewer",
         * the counter shown and saving off.
         */
        private ArrayList<String> list = new ArrayList<>();
        private int position = 0;
        private String downloadPath = "pictureviewer";
        private boolean isShowNumber = true;
        private boolean needDownload = false;
        private int resId = 0;

        /**
         * The list is stored as given, so passing null replaces the empty default with null.
         */
        public Builder setListData(ArrayList<String> list) {
            this.list = list;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        public Builder setIsShowNumber(boolean isShowNumber) {
            this.isShowNumber = isShowNumber;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            this.needDownload = needDownload;
            return this;
        }

        public Builder setPlacrHolder(int resId) {
            this.resId = resId;
            return this;
        }

        public PictureConfig build() {
            return new PictureConfig(this);
        }
    }
}
