/*
 * Hashes a string with MD5 and turns the digest into text through the two RC4 helper conversions,
 * asString and then toHexString.
 */
package com.draronia.bjtraffic.nextbus.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要加密
 */
public class MD5Utils {
    public static String MD5(String end) {
        String sign = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform's default charset, so the same text can hash
            // differently under another default.
            md5.update(end.getBytes());
            sign = RC4.toHexString(RC4.asString(md5.digest()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sign;
    }
}
