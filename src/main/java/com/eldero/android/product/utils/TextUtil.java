/*
 * Static helpers for account screens: two phone-masking variants that only change 11-character
 * strings, a fallback for empty text, mapping of realauth codes to a level label and label text,
 * and a regex-based password check.
 */
package com.eldero.android.product.utils;

import app.util.StringUtils;

/**
 * 账号页面的文字处理：手机号遮挡、实名等级文字、密码强度
 */
public class TextUtil {

    /** 11 位手机号遮挡中间四位并分段：138 **** 1234，其他原样 */
    public static String formatPhone(String phone) {
        // Example: 13812345678 keeps substring(0,3) 138 and substring(7) 5678, giving 138 ****
        // 5678; null or any other length is returned as given.
        return phone != null && phone.length() == 11 ? phone.substring(0, 3) + " **** " + phone.substring(7) : phone;
    }

    /** 11 位手机号遮挡中间四位：138****1234，其他原样 */
    public static String maskPhone(String phone) {
        return phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    public static String formatOrDefault(String text, String def) {
        return StringUtils.isEmpty(text) ? def : text;
    }

    /** 实名等级（"1" 初级，"2" 中级，"3" 高级），未实名为空 */
    public static String getAuthLevel(String realauth) {
        if ("1".equals(realauth)) {
            return "初级";
        } else if ("2".equals(realauth)) {
            return "中级";
        } else if ("3".equals(realauth)) {
            return "高级";
        }
        return "";
    }

    public static String getAuthText(String realauth) {
        String level = getAuthLevel(realauth);
        return level.isEmpty() ? "" : level + "实名认证";
    }

    /** 个人与企业用户的实名等级同取自 realauth（登录时的 REAL_AUTH） */
    public static String getAuthText(String usertype, String realauth) {
        // usertype is ignored; the result depends on realauth alone.
        return getAuthText(realauth);
    }

    /** 强密码：8 位以上，含字母、数字和符号 */
    public static boolean isStrongPassword(String password) {
        // Each matches() checks the whole string, so the leading and trailing .* let a letter, a
        // digit and another character appear anywhere; abcd1234 fails for lacking a symbol.
        return password != null && password.length() >= 8 && password.matches(".*[A-Za-z].*")
                && password.matches(".*\\d.*") && password.matches(".*[^A-Za-z0-9].*");
    }
}
