/*
 * Builds an AlertDialog that shows the given message with a single button. Builder collects the
 * content and an optional OnNegativeListener. create then makes the dialog, whose button first
 * dismisses it and then calls the listener.
 */
package com.eldero.android.product.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * 登录失败提示框：显示失败原因，只有一个“确定”按钮，点击后关闭并回调 OnNegativeListener
 */
public class LoginFailDialog {

    public interface OnNegativeListener {
        void onNegative();
    }

    public static class Builder {
        private final Context context;
        private String content;
        private OnNegativeListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setNegativeListener(OnNegativeListener listener) {
            negativeListener = listener;
            return this;
        }

        public Dialog create() {
            // Not cancelable, so back presses and outside taps do nothing and the button is the
            // only way to close it.
            return new AlertDialog.Builder(context)
                    .setMessage(content)
                    .setCancelable(false)
                    .setNegativeButton("确定", (dialog, which) -> {
                        // The dialog is dismissed before the listener runs; with a null listener
                        // the button only closes it.
                        dialog.dismiss();
                        if (negativeListener != null) {
                            negativeListener.onNegative();
                        }
                    })
                    .create();
        }
    }
}
