package com.beldatro.walking.entity;

/**
 * Reply envelope of the walking server: errcode "200" means the report was taken.
 */
public class HttpResult {
    public String errcode;
    public String errmsg;

    public boolean isSuccess() {
        return "200".equals(errcode);
    }
}
