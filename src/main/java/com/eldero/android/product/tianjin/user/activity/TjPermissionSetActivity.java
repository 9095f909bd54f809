/*
 * Shows whether the camera permission is granted and opens the system app-details settings page
 * when the status text is tapped. onResume reads the status again each time the screen returns to
 * the foreground, so the text reflects any change the user made in settings. The check runs
 * against a fixed package-name string, while the settings intent targets getPackageName().
 */
package com.eldero.android.product.tianjin.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;

public class TjPermissionSetActivity extends Activity {
    TextView set_tv;
    private String checkedPermission = Manifest.permission.CAMERA;

    public final Intent getAppDetailsIntent() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI opens this app's own details page, and FLAG_ACTIVITY_NEW_TASK lets the
        // intent start a new task.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        return intent;
    }

    public final void updatePermissionStatus(String permission, TextView target) {
        PackageManager pm = getPackageManager();
        //判断该权限是否已经授权
        boolean granted = pm.checkPermission(permission, "com.caldanor.icity.tianjin")
                == PackageManager.PERMISSION_GRANTED;
        // Granted shows "已开启"; any other result, including an unknown package, shows "去设置".
        if (granted) {
            target.setText("已开启");
        } else {
            target.setText("去设置");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tj_permission_set_activity);
        set_tv = findViewById(R.id.set_tv);
        set_tv.setOnClickListener(v -> openSettings(v));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just in onCreate, so the text updates after the user comes
        // back from the settings page.
        updatePermissionStatus(checkedPermission, set_tv);
    }

    private void openSettings(View view) {
        startActivity(getAppDetailsIntent());
    }


}
