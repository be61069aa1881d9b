/*
 * Small string helpers: splitting comma-separated text, mapping null or empty strings to "", and
 * styling every match of several patterns in a text.
 */
package com.ralralia.parking.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import com.ralralia.parking.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {

    /**
     * 转化带，分割String 为 String[]
     *
     * @param str
     */
    public static String[] convertStrToArray( String str ) {
        String[] strArray = null;
        strArray = str.split(",");
        return strArray;
    }

    public static String getString(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Each key is compiled as a regular expression, not as a literal, so a key of "." matches
     * every character. Every match gets the style_color_FA9A3A text appearance, and the matches of
     * different keys may overlap.
     */
    public static SpannableString matcherSearchText( Context context, String text, String[] key ) {
        SpannableString spannableString = new SpannableString(text);
        Pattern p;
        Matcher m;
        for (int i = 0; i < key.length; i++) {
            p = Pattern.compile(key[i]);
            m = p.matcher(spannableString);
            while (m.find()) {
                final int start = m.start();
                final int end = m.end();
                //高亮匹配到的关键字
                spannableString.setSpan(new TextAppearanceSpan(context, R.style.style_color_FA9A3A), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
