/*
 * Parses the map from authV2 once, in the constructor: resultStatus and result are copied, then
 * result is split into key=value pairs and only result_code and auth_code are kept; every field
 * stays null when the map or result is missing.
 */
package com.ralralia.parking.utils.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：authV2 返回的 resultStatus / result，
 * result 为 "k=v&k=v" 形式，其中有 result_code 与 auth_code。
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int i = pair.indexOf('=');
            // Skips pairs with no '=' or with an empty key; the value keeps any later '=' because
            // only the first one splits.
            if (i <= 0) {
                continue;
            }
            String key = pair.substring(0, i);
            String value = pair.substring(i + 1);
            // With removeBrackets set, auth_code="abc" becomes abc; a lone quote is left as is.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
