/*
 * Parses JSON into one bean or a list of beans with fastjson, logging any parse error with its
 * input and returning null instead of throwing.
 */
package com.ralralia.parking.utils;

import java.util.List;

import com.alibaba.fastjson.JSON;

public class JsonUtil {

    public static <T> T json2Bean(String jsonData, Class<T> cls) {
        T obj = null;
        try {
            obj = JSON.parseObject(jsonData, cls);
        } catch (Exception e) {
            LogUtil.i("解析json数据时出现异常" + "json = " + jsonData, e.toString());
        }
        return obj;
    }

    public static <T> List<T> json2BeanList(String jsonData, Class<T> cls) {
        List<T> obj = null;
        try {
            // Expects a JSON array at the top level.
            obj = JSON.parseArray(jsonData, cls);
        } catch (Exception e) {
            LogUtil.i("解析json数据时出现异常" + "json = " + jsonData, e.toString());
        }
        return obj;
    }

}
