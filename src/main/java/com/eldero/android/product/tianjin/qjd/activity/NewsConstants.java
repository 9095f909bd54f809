package com.eldero.android.product.tianjin.qjd.activity;

/**
 * 详情页用到的请求码
 */
class NewsConstants {
    /** 扫码页（HWQRActivity）的请求码 */
    static final int SCAN_REQUEST_CODE = 0x51;
}
