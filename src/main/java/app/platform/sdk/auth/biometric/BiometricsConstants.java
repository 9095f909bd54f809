package app.platform.sdk.auth.biometric;

/**
 * 指纹验证常量
 */
public class BiometricsConstants {
    /** 无指纹时改用锁屏密码验证，其页面结果的请求码 */
    public static final int REQUEST_CODE = 0x1b10;
}
