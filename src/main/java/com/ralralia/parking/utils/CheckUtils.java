/*
 * Input checks that each return false for null or empty text and otherwise match the whole string
 * against one regular expression, plus a helper that opens the dialer with a number filled in.
 */
package com.ralralia.parking.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、密码、邮箱、发票抬头、统一社会信用代码、发动机号；拨打电话
 */
public class CheckUtils {

    //手机号：1开头的11位数字
    public static boolean isPhone(String phone) {
        // The second digit must be 3 to 9, so "13812345678" passes and "12812345678" fails; there
        // is no trimming here, unlike the code checks below.
        return !TextUtils.isEmpty(phone) && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    //密码：8-16位，同时包含大写字母、小写字母和数字
    public static boolean checkPasswd(String passwd) {
        return !TextUtils.isEmpty(passwd)
                && Pattern.matches("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])[0-9A-Za-z]{8,16}$", passwd);
    }

    //邮箱
    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email)
                && Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email);
    }

    //邮箱（抬头的接收邮箱）
    public static boolean isEmailTj(String email) {
        return isEmail(email);
    }

    //发票抬头：中文、字母、数字、括号，1-100位
    public static boolean isRiseTj(String rise) {
        return !TextUtils.isEmpty(rise) && Pattern.matches("^[\\u4e00-\\u9fa5A-Za-z0-9（）()]{1,100}$", rise.trim());
    }

    //统一社会信用代码：18位，数字或大写字母（不含I、O、Z、S、V）
    public static boolean isCreditCode(String code) {
        // The input is matched as 2 code characters, 6 digits and 10 code characters, and spaces
        // around it are trimmed before matching.
        return !TextUtils.isEmpty(code) && Pattern.matches("^[0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}$", code.trim());
    }

    //发动机号：字母和数字，4-20位
    public static boolean isFdjCode(String code) {
        return !TextUtils.isEmpty(code) && Pattern.matches("^[A-Za-z0-9]{4,20}$", code.trim());
    }

    //拨打电话（打开拨号界面）
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the number and needs no call permission; NEW_TASK lets a
        // non-Activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
