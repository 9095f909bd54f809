/*
 * Callback that receives the response text; NetProcessor calls it on its worker thread.
 */
package com.elvetia.comm.net;

/**
 * 请求结果，失败时为 null
 */
public interface FOSResponseListener {
    void getResult(String resultStr);
}
