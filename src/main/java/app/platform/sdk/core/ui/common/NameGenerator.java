/*
 * Builds a name from the current time in milliseconds, an underscore and the first 8 hex
 * characters of a random UUID.
 */
package app.platform.sdk.core.ui.common;

import java.util.UUID;

/**
 * 生成不重复的文件名（不含扩展名）
 */
public class NameGenerator {

    public static String generateName() {
        return System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }
}
