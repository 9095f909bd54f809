/*
 * Validates text entered by users. It checks email, mobile and landline numbers, and ID card
 * format and check digit. It also detects whitespace, Chinese characters, emoji and forbidden
 * punctuation, and converts HTML to plain text. Every check returns false for null input.
 */
package app.util;

import android.text.Html;

import java.util.regex.Pattern;

/**
 * 字符串校验工具
 */
public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Eleven digits: a 1, then 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Accepts a mobile number, an area code (0 plus 2 or 3 digits) with an optional dash before 7
     * or 8 digits and an optional extension such as -123, or a bare 7 to 8 digit number.
     */
    private static final Pattern PHONE = Pattern.compile("^(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}(-\\d{1,6})?|\\d{7,8})$");
    /**
     * Fifteen digits, or seventeen digits followed by a digit or X in either case.
     */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern SPACE = Pattern.compile("\\s");
    // 不允许出现在昵称、密码中的字符
    private static final String INVALID_CHARS = "<>'\"&\\/%;=`";
    /**
     * Each of the first 17 ID digits is multiplied by its weight here. The sum modulo 11 indexes
     * ID_CHECK to give the expected eighteenth character.
     */
    private static final int[] ID_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        // trim removes leading and trailing characters up to U+0020, so a string of spaces or tabs
        // counts as blank.
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isEmail(CharSequence s) {
        return !isEmpty(s) && EMAIL.matcher(s).matches();
    }

    /** 手机号 */
    public static boolean isMobile(CharSequence s) {
        return !isEmpty(s) && MOBILE.matcher(s).matches();
    }

    public static boolean isMobileNumber(CharSequence s) {
        return isMobile(s);
    }

    /** 手机号或固定电话 */
    public static boolean isPhoneNumber(CharSequence s) {
        return !isEmpty(s) && PHONE.matcher(s).matches();
    }

    /** 身份证号格式（15 位或 18 位） */
    public static boolean isIdCardFormat(CharSequence s) {
        return !isEmpty(s) && ID_CARD.matcher(s).matches();
    }

    /** 身份证号：格式正确，18 位时校验位也正确 */
    public static boolean isIdCard(CharSequence s) {
        if (!isIdCardFormat(s)) {
            return false;
        }
        // Uppercasing lets a lowercase x match the 'X' in ID_CHECK.
        String id = s.toString().toUpperCase();
        // Fifteen-digit numbers have no check character, so format alone decides.
        if (id.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHT[i];
        }
        // Example: a weighted sum of 23 gives 23 % 11 = 1, so the last character must be
        // ID_CHECK[1], which is '0'.
        return ID_CHECK[sum % 11] == id.charAt(17);
    }

    public static boolean isIdcard(CharSequence s) {
        return isIdCard(s);
    }

    public static boolean containsEmoji(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Any surrogate means a character outside the Basic Multilingual Plane, so rare CJK
            // characters also count. 0x2600 to 0x27BF covers the Miscellaneous Symbols and
            // Dingbats blocks. 0xFE0F is the emoji variation selector and 0x200D is the zero-width
            // joiner.
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsSpace(String s) {
        return s != null && SPACE.matcher(s).find();
    }

    public static boolean containsChinese(String s) {
        return s != null && CHINESE.matcher(s).find();
    }

    /** 含有特殊字符 */
    public static boolean hasInvalidChar(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            // The forbidden set is < > ' " & \ / % ; = and the backtick.
            if (INVALID_CHARS.indexOf(s.charAt(i)) >= 0) {
                return true;
            }
        }
        return false;
    }

    /** 空、含空白或表情 */
    public static boolean isInvalidInput(String s) {
        return isEmpty(s) || containsSpace(s) || containsEmoji(s);
    }

    /** 密码不符合要求（含空白、中文、表情或特殊字符）时返回 true */
    public static boolean isPasswordPattern(String s) {
        // A true result means the password is rejected. Null returns false, so callers must check
        // emptiness separately.
        return s != null && (containsSpace(s) || containsChinese(s) || containsEmoji(s) || hasInvalidChar(s));
    }

    /** 去掉 HTML 标签，得到朗读用的纯文本 */
    public static String toPlainText(String html) {
        if (isEmpty(html)) {
            return "";
        }
        // fromHtml replaces images with U+FFFC. That character is turned into a space before
        // trimming, so it is not read aloud.
        return Html.fromHtml(html).toString().replace('\uFFFC', ' ').trim();
    }
}
