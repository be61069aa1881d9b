/*
 * Gson helpers that return null and print the stack trace on any parse failure instead of
 * throwing. One Gson instance is shared by all callers.
 */
package com.beltabex.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * JSON 工具（Gson）：解析失败时返回 null
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T jsonToClass(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 取 JSON 对象中 key 的值（字符串形式）
     */
    public static String jsonGetString(String json, String key) {
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            JsonElement element = object.get(key);
            if (element == null || element.isJsonNull()) {
                return null;
            }
            // Primitives come back as text, and objects and arrays as JSON text: key a of
            // {"a":[1,2]} gives "[1,2]". A missing key, a JSON null or a non-object document gives
            // null.
            return element.isJsonPrimitive() ? element.getAsString() : element.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
