package com.beldatro.nextbus.utils;

/**
 * RC4 stream cipher, the wire encoding of the bus server's line and real-time fields (undone by
 * NextBusSecurityUtils.decry after Base64). The same call encrypts and decrypts.
 */
public class RC4 {

    /**
     * Key schedule over the bytes of key, then XOR of data with the key stream. Returns a new
     * array; data is left as it is.
     */
    public static byte[] RC4Base(byte[] data, String key) {
        byte[] k = key.getBytes();
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        int j = 0;
        for (int i = 0; i < 256; i++) {
            j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        int x = 0;
        int y = 0;
        for (int n = 0; n < data.length; n++) {
            x = (x + 1) & 0xff;
            y = (y + s[x]) & 0xff;
            int t = s[x];
            s[x] = s[y];
            s[y] = t;
            out[n] = (byte) (data[n] ^ s[(s[x] + s[y]) & 0xff]);
        }
        return out;
    }
}
