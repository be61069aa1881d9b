/*
 * Holds six string fields about images: a cut image, a source image with its width and height, and
 * x and y positions, each behind a plain getter and setter. It implements Serializable and has no
 * other logic. Width, height and positions are kept as strings, so any caller needing numbers must
 * parse them.
 */
package com.ralralia.parking.utils.dialog.bean;

import java.io.Serializable;

/**
 * Description: <CodeBean><br>
 */
public class CodeBean implements Serializable {

    private String cutImage;
    private String srcImage;
    private String srcImageWidth;
    private String srcImageHeight;
    /**
     * Both positions are stored exactly as given, with no conversion or range check.
     */
    private String xposition;
    private String yposition;

    public String getCutImage() {
        return cutImage;
    }

    public String getSrcImage() {
        return srcImage;
    }

    public String getSrcImageHeight() {
        return srcImageHeight;
    }

    public String getSrcImageWidth() {
        return srcImageWidth;
    }

    public String getXposition() {
        return xposition;
    }

    public String getYposition() {
        return yposition;
    }

    public void setCutImage(String cutImage) {
        this.cutImage = cutImage;
    }

    public void setSrcImage(String srcImage) {
        this.srcImage = srcImage;
    }

    public void setSrcImageHeight(String srcImageHeight) {
        this.srcImageHeight = srcImageHeight;
    }

    public void setSrcImageWidth(String srcImageWidth) {
        this.srcImageWidth = srcImageWidth;
    }

    public void setXposition(String xposition) {
        this.xposition = xposition;
    }

    public void setYposition(String yposition) {
        this.yposition = yposition;
    }
}
