/*
 * Takes the resultStatus, result and memo entries from a raw result map, then scans the
 * &-separated pairs in result for result_code; a null map leaves every field null, and an empty
 * result leaves resultCode null.
 */
package app.framework.core.thirdparty.auth;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus、result、memo 三项，result 为 key=value&... 形式，
 * 其中 result_code 为授权结果码
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                // If result_code appears more than once, the last pair wins. With removeBrackets,
                // result_code="200" becomes 200, and a lone quote is kept because the length must
                // be greater than one.
                resultCode = pair.substring("result_code=".length());
                // 值带引号时去掉，如 result_code="200"
                if (removeBrackets && resultCode.startsWith("\"") && resultCode.endsWith("\"") && resultCode.length() > 1) {
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }
}
