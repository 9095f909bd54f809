/*
 * Entry screen for a face liveness check. A button press asks for the camera permission on Android
 * 6.0 and later, then opens LivenessActivity for a result, and a successful result's extras are
 * handed to ResultActivity. The click handler, the permission callback and the pre-6.0 branch all
 * end in the same startLivenessActivity call. On each resume the screen compares the device
 * language with the one last stored through SharedUtil. If it changed, the screen switches the app
 * resources to Simplified Chinese or English, stores the new language and restarts itself in a
 * fresh task.
 */
package com.eldero.android.product.tianjin.meglive;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.eldero.android.product.R;
import com.megvii.livenesslib.LivenessActivity;

import lib.liveness.support.util.DeviceUtils;
import lib.liveness.support.util.SharedUtil;

import java.util.Locale;

/**
 * 人脸识别库使用示例Activity
 */
public class LoadingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code for the camera permission request; onRequestPermissionsResult reacts only to
     * this code.
     */
    public static final int EXTERNAL_STORAGE_REQ_CAMERA_CODE = 10;
    /**
     * Request code for the liveness screen, matched in onActivityResult.
     */
    private static final int PAGE_INTO_LIVENESS = 100;

    private Button btn;
    private LinearLayout barLinear;
    private String uuid;
    /**
     * Created in initViews, which onCreate calls before the first onResume reads it.
     */
    private SharedUtil mSharedUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.meg_loading_activity);
        initViews();
    }

    public final void initViews() {
        mSharedUtil = new SharedUtil(this);
        uuid = DeviceUtils.getUuid(this);

        barLinear = (LinearLayout) findViewById(R.id.loading_layout_barLinear);
        btn = (Button) findViewById(R.id.loading_layout_livenessBtn);
        btn.setOnClickListener(this);
        // The screen starts with the button shown and the progress bar layout hidden.
        btn.setVisibility(View.VISIBLE);
        barLinear.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.loading_layout_livenessBtn) {
            checkCameraPermission();
        }
    }

    public final void checkCameraPermission() {
        // Below API 23 permissions are granted at install time, so the liveness screen opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //校验是否已具有相机权限
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The user's answer arrives asynchronously in onRequestPermissionsResult with
                // request code 10.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        EXTERNAL_STORAGE_REQ_CAMERA_CODE);
            } else {
                startLivenessActivity();
            }
        } else {
            startLivenessActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == EXTERNAL_STORAGE_REQ_CAMERA_CODE) {
            // An empty result array means the request was interrupted, so it is treated like a
            // denial and only a toast is shown.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                DeviceUtils.showToast(LoadingActivity.this, "获取相机权限失败");
            } else {
                startLivenessActivity();
            }
        }
    }

    public final void startLivenessActivity() {
        Intent intent = new Intent(this, LivenessActivity.class);
        startActivityForResult(intent, PAGE_INTO_LIVENESS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PAGE_INTO_LIVENESS) {
            // Only RESULT_OK forwards the returned extras; a cancelled check leaves this screen as
            // it was.
            if (resultCode == RESULT_OK) {
                ResultActivity.K0(this, data.getExtras());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The current language is compared with the stored one, so changeLanguage runs only on a
        // change; changeLanguage stores the new value, which keeps later resumes from restarting
        // the screen again.
        String oldLanguage = mSharedUtil.get("language");
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (!language.equals(oldLanguage)) {
            changeLanguage(language);
        }
    }

    public void changeLanguage(String language) {
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        // Only "zh" maps to Simplified Chinese, and any other code, such as "fr", falls back to
        // English. The raw code, not the chosen locale, is what gets stored.
        if (language.equals("zh")) {
            conf.locale = Locale.SIMPLIFIED_CHINESE;
        } else {
            conf.locale = Locale.ENGLISH;
        }
        // The new locale applies to resources loaded from now on, while views already inflated
        // keep their old text; the restart below re-inflates them.
        res.updateConfiguration(conf, dm);
        mSharedUtil.put("language", language);
        restartActivity();
    }

    public final void restartActivity() {
        Intent intent = new Intent(this, LoadingActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the whole current task, so the relaunched screen
        // is the only activity and is built again with the new locale.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

}
