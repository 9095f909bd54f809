/*
 * Shares one loading dialog through a static reference count: each show adds one, each dismiss
 * removes one, and the dialog is cancelled and dropped once the count reaches zero.
 */
package app.ui;

import android.content.Context;

import app.ui.dialog.LoadingDialogFactory;

public class LoadingDialog {
    public static int count = 0;
    public static LoadingDialogFactory dialog = null;

    public static void show(Context ctx, String message) {
        // The message and context are used only when creating; later calls reuse the existing
        // dialog as it is.
        if (dialog == null) {
            LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(ctx);
            builder.setStyle(LoadingDialogFactory.ICON_TYPE_LOADING);
            builder.setMessage(message);
            dialog = builder.create(true);
            dialog.show();
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
        count++;
    }

    public static void dismiss() {
        if (dialog == null) {
            return;
        }
        count--;
        if (count <= 0) {
            count = 0;
            dialog.cancel();
            dialog = null;
        }
    }
}
