/*
 * Holds two integer counts, illegalNum and messageNum. Both are 0 until set.
 */
package com.ralralia.parking.moudle.home.bean;

import java.io.Serializable;

public class MessageCountBean implements Serializable {

    private int illegalNum;
    private int messageNum;


    public int getIllegalNum() {
        return illegalNum;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public void setIllegalNum(int illegalNum) {
        this.illegalNum = illegalNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }
}
