/*
 * Holds private static strings: an app ID and the Android package names of three apps.
 */
package com.eldero.android.product.utils;

public class MiniProgramUtils {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID" ;
    private static String wechatName = "com.tencent.mm";
    private static String baiduName = "com.baidu.searchbox";
    private static String aliPayName = "com.eg.android.AlipayGphone";
}
