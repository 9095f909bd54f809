// Stand-in for the Weex SDK (not served): network adapter set through InitConfig (the stand-in fetches nothing).
package com.taobao.weex.adapter;

public interface IWXHttpAdapter {
}
