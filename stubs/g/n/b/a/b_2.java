// Stand-in for the Megvii livenesslib DialogUtil (obfuscated g.n.b.a.b_2): shows the engine's error messages.
package g.n.b.a;

import android.app.Activity;
import android.app.AlertDialog;

public class b_2 {
    private final Activity activity;
    private AlertDialog dialog;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public void c(String message) {
        b();
        dialog = new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
                .setPositiveButton("确定", null).create();
        dialog.show();
    }

    public void b() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
