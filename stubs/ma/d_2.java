// Stand-in for PermissionX's forward-to-settings scope (obfuscated ma.d, not served): shows the caller's dialog;
// its positive button opens the app's system settings page, either button then ends the request as it stands.
package ma;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import f9.a_2;

import ia.b_2;

public class d_2 {
    private final b_2 request;

    public d_2(b_2 request) {
        this.request = request;
    }

    public void a(a_2 dialog) {
        dialog.show();
        dialog.c().setOnClickListener(v -> {
            dialog.dismiss();
            request.activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", request.activity.getPackageName(), null)));
            request.finish();
        });
        dialog.a().setOnClickListener(v -> {
            dialog.dismiss();
            request.finish();
        });
    }
}
