package common;

/**
 * NFC 卡页面的运行环境："test" 用测试地址与体验版小程序，其他值用正式的
 */
public class AppConfig {
    public static String env = "pro";
}
