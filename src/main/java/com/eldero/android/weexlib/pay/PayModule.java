package com.eldero.android.weexlib.pay;

import com.taobao.weex.common.WXModule;

/**
 * 支付模块（注册名 DHPay）；页面尚未调用任何支付方法
 */
public class PayModule extends WXModule {
}
