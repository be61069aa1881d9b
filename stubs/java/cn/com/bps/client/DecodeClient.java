/*
 * Stand-in for cn.com.bps.client.DecodeClient, the decryption client of the nearby-stops feed
 * (a vendor library that no registry serves). Written from its callers (NearbyLineData.decode,
 * CityBikeItem.decode): only decryptMsgContent.
 *
 * Encoding used by this stand-in and by the stub server that sends the feed (a simple reversible
 * cipher keyed by the response's "msKey"):
 *   key        = SHA-256 of the UTF-8 bytes of  msKey   (32 bytes)
 *   cipher[i]  = plain[i] XOR key[i % 32]        over the UTF-8 bytes of the plain text
 *   cipherText = standard Base64 (RFC 4648, with padding, no line breaks) of cipher
 * Encrypting is the same XOR followed by Base64, so the server runs the steps the other way round.
 * The first argument, the app's key, is not part of the key: the app decodes the same bike feed
 * with two key values (the bike map with the "ask" it sends, the bike list with its own decode
 * key), and how the service pairs them is not known.
 */
package cn.com.bps.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

public class DecodeClient {

    /**
     * Decrypts one field. Throws on text that is not Base64 (callers catch Exception and keep the
     * field as it was).
     */
    public static String decryptMsgContent(String ask, String msKey, String cipherText) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(msKey.getBytes(StandardCharsets.UTF_8));
        byte[] data = Base64.getDecoder().decode(cipherText.trim());
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return new String(data, StandardCharsets.UTF_8);
    }
}
