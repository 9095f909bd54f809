// Stand-in for the Weex SDK (not served): the page-side callback a module method answers through.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
