// Stand-in for the Megvii livenesslib LivenessActivity (not served): the action-liveness engine (the Detector
// stand-in) has no licence, so its init fails and the page answers at once with that failure as its result.
package com.megvii.livenesslib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.megvii.kas.livenessdetection.Detector;

public class LivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!new Detector(this, null).B(this, null, null)) {
            setResult(RESULT_OK, new Intent().putExtra("result", "{\"result\":\"检测初始化失败\"}"));
        }
        finish();
    }
}
