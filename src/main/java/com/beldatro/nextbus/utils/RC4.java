package com.beldatro.nextbus.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * RC4 stream cipher, the wire encoding of the bus server's line and real-time fields (undone by
 * NextBusSecurityUtils.decry after Base64). The same call encrypts and decrypts; javax.crypto's
 * ARCFOUR does the work.
 */
public class RC4 {

    /**
     * RC4 over data, keyed by the bytes of key. Returns a new array; data is left as it is.
     */
    public static byte[] RC4Base(byte[] data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("ARCFOUR");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "ARCFOUR"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
