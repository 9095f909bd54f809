// Stand-in for Huawei Scan Kit (HMS) OnResultCallback: receives the codes decoded from a frame.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
