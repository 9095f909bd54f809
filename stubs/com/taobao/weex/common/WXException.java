// Stand-in for the Weex SDK (not served): registration failure.
package com.taobao.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}
