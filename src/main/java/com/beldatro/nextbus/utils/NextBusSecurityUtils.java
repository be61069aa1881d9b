/*
 * Decodes Base64 text, passes the bytes and key to RC4.RC4Base, and returns the result as a string
 * in the platform's default charset.
 */
package com.beldatro.nextbus.utils;

import android.util.Base64;

public class NextBusSecurityUtils {
    /**
     * 解密
     */
    public static String decry(String enText, String key) {
        byte[] bytesentext = Base64.decode(enText, Base64.DEFAULT);
        byte[] bytderet = RC4.RC4Base(bytesentext, key);
        return new String(bytderet);
    }
}
