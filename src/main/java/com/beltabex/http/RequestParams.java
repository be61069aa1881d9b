/*
 * Keeps query parameters in insertion order. Putting an existing key again replaces its value but
 * keeps its first position.
 */
package com.beltabex.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数（按加入顺序）
 */
public class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
