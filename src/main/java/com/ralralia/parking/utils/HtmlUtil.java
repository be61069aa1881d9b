/*
 * Rewrites one inline-style red font tag into the color-attribute form and shows the result as
 * HTML in a TextView.
 */
package com.ralralia.parking.utils;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

public class HtmlUtil {
    /***    Html转String工具类
     * Html实现文本变色有两种写法
     * 写法一:<Font Color = "#ffffff">文本</Font>
     * 写法二:<Font style="color:red">文本</Font>
     * <p>
     * Html转String后只识别写法一，所以工具类先把写法二转换成写法一*/

        /** Html显示特色代码转换成写法 */
        public static String getCssStr(String result){
            // Only the exact spelling with single quotes and a trailing semicolon is rewritten; a
            // null result throws NullPointerException.
            return result.replace("<font style='color:red;'>","<font color='red'>")
                    .replace("</font>","</font>");
        }

        public static void setCssStr(TextView textView, String result){
            String str = HtmlUtil.getCssStr(result);
            if (TextUtils.isEmpty(str)){
                textView.setText(result);
            }else {
                textView.setText(Html.fromHtml(str));
            }
        }
}
