package com.eldero.android.product.component.traffic.lbsMap;

/**
 * 坐标转换：LocationChange$1 是它的结果回调，把转换后的经纬度（x、y）存入偏好设置
 */
public class LocationChange {
}
