package app.weex.image;

import com.taobao.weex.adapter.IWXHttpAdapter;

/**
 * Weex 网络请求适配器（交给 InitConfig）
 */
public class HttpAdapter implements IWXHttpAdapter {
}
