/*
 * Adds no behavior to ConfirmDialog. Its Builder inherits ConfirmDialog.Builder unchanged and does
 * not override newDialog, so create returns a plain ConfirmDialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 提示对话框：标题、内容和一个确定按钮，用法同 ConfirmDialog
 */
public class TipDialog extends ConfirmDialog {

    public TipDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder extends ConfirmDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
