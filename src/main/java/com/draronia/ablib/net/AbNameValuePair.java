package com.draronia.ablib.net;

import org.apache.http.message.BasicNameValuePair;

/**
 * One request parameter. It is an org.apache.http NameValuePair, so lists of it go straight into
 * URLEncodedUtils and UrlEncodedFormEntity.
 */
public class AbNameValuePair extends BasicNameValuePair {

    public AbNameValuePair(String name, String value) {
        super(name, value);
    }
}
