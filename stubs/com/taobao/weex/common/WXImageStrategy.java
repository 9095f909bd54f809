// Stand-in for the Weex SDK (not served): options passed to the image adapter.
package com.taobao.weex.common;

public class WXImageStrategy {
}
