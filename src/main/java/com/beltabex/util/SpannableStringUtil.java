/*
 * Builds a SpannableStringBuilder from text segments, each given its own foreground color. Callers
 * chain add() calls, then getSpannableString() joins the segments and applies one color span per
 * segment range. highlightKey() feeds add() with the text split around a keyword, so the keyword
 * gets one color and the rest another. The segment lists are never cleared, so one instance
 * accumulates every segment added to it.
 */
package com.beltabex.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.ralralia.parking.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 修改字符串字体颜色 工具类
 */

public class SpannableStringUtil {
    /**
     * Parallel lists: the text at index i is drawn with the color at the same index.
     */
    private List<String> textArr = new ArrayList<>();
    private List<Integer> colorArr = new ArrayList<>();

    public SpannableStringUtil add(String text, int color) {
        // Empty or null text is skipped, so no zero-length span is ever created and both lists
        // stay the same size.
        if (!TextUtils.isEmpty(text)){
            textArr.add(text);
            colorArr.add(color);
        }
        return this;
    }

    /**
     * 获取修改字体颜色后字符串对象
     */
    public SpannableStringBuilder getSpannableString() {
        // Returns null when nothing has been added.
        if (textArr.isEmpty() || colorArr.isEmpty() || textArr.size() != colorArr.size()) {
            return null;
        } else {
            StringBuilder strBuilder = new StringBuilder();
            for (String str : textArr) {
                strBuilder.append(str);
            }

            String sumStr = strBuilder.toString();

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sumStr);

            // Spans are laid end to end: for segments "ab" and "cde", colors cover [0,2) and
            // [2,5).
            int indexS = 0;

            for (int i = 0; i < textArr.size(); i++) {
                int length = textArr.get(i).length();
                ForegroundColorSpan span = new ForegroundColorSpan(colorArr.get(i));
                int indexE = indexS + length;
                // Exclusive on both ends, so text later inserted at a segment's edge does not take
                // its color.
                spannableStringBuilder.setSpan(span, indexS, indexE, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                indexS = indexE;
            }
            return spannableStringBuilder;
        }
    }

    /**
     * 高亮关键字
     */
    public SpannableStringBuilder highlightKey(Context context, String text, String key) {
        // Empty or null text or key gives null before anything is added.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)){
            return null;
        }
        if (text.contains(key)) {
            // When the whole text is the key, it becomes a single orange segment.
            if(text.equals(key)){
                this.add(text, context.getResources().getColor(R.color.orange));
            }else{
                // split() with a negative limit keeps trailing empty pieces, so a key is added
                // back between every pair of pieces. Empty pieces are skipped by add(). For
                // example, "abcab" with key "ab" splits to ["", "c", ""] and is rebuilt as
                // "ab" + "c" + "ab".
                String[] words = text.split(Pattern.quote(key), -1);
                for (int i = 0; i < words.length; i++) {
                    this.add(words[i], context.getResources().getColor(R.color.black_33));
                    if (i < words.length - 1) {
                        this.add(key, context.getResources().getColor(R.color.orange));
                    }
                }
            }
        } else {
            // Text without the key becomes one segment in the black_33 color.
            this.add(text, context.getResources().getColor(R.color.black_33));
        }
        // Any segments added to this instance before the call come first in the result.
        return this.getSpannableString();
    }

}
