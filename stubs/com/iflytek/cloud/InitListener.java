// Stand-in for iFlytek's speech SDK (com.iflytek.cloud, not served): engine initialisation callback.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
