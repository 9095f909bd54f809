// Stand-in for the Kernal passport-reader SDK ManageIDCardRecogResult: a recognised card as the SDK's text,
// "label:value" fields joined with '#', in the order the card holds them.
package com.kernal.passportreader.sdk.utils;

import android.content.Context;

import java.util.Map;

import scan.core.result.IdCardResult;

public class ManageIDCardRecogResult {
    public static String managerSucessRecogResult(IdCardResult result, Context context) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : result.fields.entrySet()) {
            if (text.length() > 0) {
                text.append('#');
            }
            text.append(field.getKey()).append(':').append(field.getValue());
        }
        return text.toString();
    }
}
