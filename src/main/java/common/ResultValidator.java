/*
 * Accepts only non-null, even-length hex text of at least four characters: "ABCD" passes, while
 * "ABC" and "AB" fail.
 */
package common;

/**
 * 卡片应答检查：至少带两字节状态字的十六进制文本才算收到了应答
 */
public class ResultValidator {

    public static boolean isValid(String resultCode) {
        return resultCode != null && resultCode.length() >= 4 && resultCode.length() % 2 == 0
                && resultCode.matches("[0-9A-Fa-f]+");
    }
}
