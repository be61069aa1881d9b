/*
 * Holds a result code and a message as plain strings, with getters and setters that copy values
 * without checks.
 */
package com.ralralia.parking.moudle.bindcar.bean;

public class UnBindCarBean {

    private String code;
    private String resultMessage;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
