/*
 * Parses Alipay's raw result by splitting it on ";" and taking each part's value between "key={"
 * and the last "}". Only resultStatus and result are kept. Both stay null when the input is empty
 * or a key is absent.
 */
package com.beltabex.zfb;

import android.text.TextUtils;

/**
 * 支付宝支付结果：解析 "resultStatus={..};result={..};memo={..}"（memo 不用），resultStatus 为 9000 表示成功。
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // resultStatus is tested first because it also starts with "result".
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        int end = content.lastIndexOf("}");
        // A missing "key={" prefix, or no closing brace after it, gives "" rather than null. For
        // example, "result={}" gives "", and "resultStatus={9000}" gives "9000".
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
