// Stand-in for Umeng push's IUmengRegisterCallback (not served): result of registering with the push service.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
