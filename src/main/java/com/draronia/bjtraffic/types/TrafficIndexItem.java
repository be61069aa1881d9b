/*
 * Plain holder for one region's traffic index row: a sequence number, a region name, an integer
 * index with a description and a time string, and a float speed. It has no @SerializedName
 * annotations, so when Gson parses it inside TrafficIndexList the JSON keys must equal the field
 * names.
 */
package com.draronia.bjtraffic.types;

public class TrafficIndexItem {

    private int seqNum;

    private String regName;
    private int index;
    private String indexDes;
    private String indexTime;

    public int getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }

    public String getRegName() {
        return regName;
    }

    public void setRegName(String regName) {
        this.regName = regName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getIndexDes() {
        return indexDes;
    }

    public void setIndexDes(String indexDes) {
        this.indexDes = indexDes;
    }

    public String getIndexTime() {
        return indexTime;
    }

    public void setIndexTime(String indexTime) {
        this.indexTime = indexTime;
    }

    private float speed;

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
