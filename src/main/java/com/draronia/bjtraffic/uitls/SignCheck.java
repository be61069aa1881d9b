/*
 * Reads the app's own first signing certificate from PackageManager, hashes its encoded form with
 * SHA-1 and formats the digest as colon-separated uppercase hex. Both constructors compute
 * actualSignature at once; the two-argument one also stores the expected value. verifySignature
 * compares the two after trimming, and without an expected value it logs an error and returns
 * false.
 */
package com.draronia.bjtraffic.uitls;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignCheck {

    public Context context;
    public String actualSignature = null;
    public String expectedSignature = null;

    public SignCheck(Context context) {
        this.context = context;
        actualSignature = computeSignature();
    }

    public SignCheck(Context context, String sh1) {
        this.context = context;
        this.expectedSignature = sh1;
        actualSignature = computeSignature();
    }

    /**
     * Each byte is masked with 0xFF to an unsigned 0–255 value, padded to two hex digits,
     * upper-cased and joined with ':'; for example, {0x0A, 0xFF} gives "0A:FF".
     */
    public final String bytesToHex(byte[] bytes){
        StringBuilder hexString = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            String oneByteHex = Integer.toHexString(bytes[i] & 0xFF); //0-255
            int len = oneByteHex.length();
            if (len == 1) {
                oneByteHex = "0" + oneByteHex;
            }
            if (len > 2) {
                oneByteHex = oneByteHex.substring(len - 2, len);
            }
            hexString.append(oneByteHex.toUpperCase());
            if (i < bytes.length - 1) {
                hexString.append(':');
            }

        }
        return hexString.toString();
    }

    public boolean verifySignature() {
        if (expectedSignature != null) {
            // Trimming ignores surrounding whitespace only; the comparison is case-sensitive, so
            // the expected value must use the same uppercase, colon-separated form.
            actualSignature = actualSignature.trim();
            expectedSignature = expectedSignature.trim();
            return actualSignature.equals(expectedSignature);
        }else {
            Log.e("SignCheck","未给定真实的签名 SHA-1 值");
        }
        return false;
    }

    public String computeSignature() {

        PackageManager pms = context.getPackageManager();
        String appName = context.getPackageName();

        PackageInfo packageInfo = null;
        try {
            // The GET_SIGNATURES flag makes PackageManager fill packageInfo.signatures.
            packageInfo = pms.getPackageInfo(appName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Signature[] signatures = packageInfo.signatures;
        // Only the first signature is hashed; any further signers are ignored.
        Signature signature = signatures[0];
        byte[] rawCert = signature.toByteArray();

        ByteArrayInputStream certStream = new ByteArrayInputStream(rawCert);
        CertificateFactory certificateFactory = null;
        try {
            certificateFactory = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
        }
        X509Certificate x509Cert = null;
        try {
            x509Cert = (X509Certificate) certificateFactory.generateCertificate(certStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MessageDigest sha1 = null;
        String signString = null;
        try {
            sha1 = MessageDigest.getInstance("SHA1");
            // getEncoded gives the certificate's DER bytes, so the result matches the usual SHA-1
            // certificate fingerprint that keytool prints.
            signString = bytesToHex(sha1.digest(x509Cert.getEncoded()));

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        // Stays null if the digest or encoding step throws.
        return signString;
    }
}
