/*
 * Tests phone and verification code strings for emptiness; the method returns nothing.
 */
package app.utils;

import android.text.TextUtils;

public class InputValidator {


    public static void checkNotEmpty(String phone, String verificationCode) {

        if (!TextUtils.isEmpty(phone)) {
            TextUtils.isEmpty(verificationCode);
        }
    }


}
