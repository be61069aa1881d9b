package com.beldatro.citybike.entity;

/**
 * Paging state of a list request: the offset of the next page.
 */
public class PageDownloadParm {
    private int index = 0;

    public int getIndex() {
        return index;
    }

    public void setParamIndex(int index) {
        this.index = index;
    }
}
