/*
 * Wraps a ConfirmDialog.Builder whose newDialog is overridden to build a PromptDialog and store it
 * in the dialog field. That lets create return the instance and lets button listeners pass it on.
 * Listeners receive the dialog, the button index and the input text; the button text is dropped.
 */
package app.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 输入对话框：标题、内容、输入框和两个按钮，按钮回调带上对话框、按钮序号（左 0，右 1）和输入内容
 */
public class PromptDialog extends ConfirmDialog {

    public PromptDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {

        public ConfirmDialog.Builder builder;
        public PromptDialog dialog;

        public Builder(Context context) {
            builder = new ConfirmDialog.Builder(context) {
                @Override
                public ConfirmDialog newDialog() {
                    // Assigns and returns in one step. The field is set only when create runs, so
                    // it is null before that.
                    return dialog = new PromptDialog(context);
                }
            };
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder enableInput() {
            builder.addInput();
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            // Positive goes to the left button, so its listener gets which 0, and negative goes
            // right and gets 1; this is the reverse of ConfirmDialog.Builder's own
            // setPositiveButton. The dialog field is read at click time, which gives the instance
            // from the latest create.
            builder.setLeftButton(text, (which, buttonText, value) -> listener.onClick(dialog, which, value));
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            builder.setRightButton(text, (which, buttonText, value) -> listener.onClick(dialog, which, value));
            return this;
        }

        public PromptDialog create() {
            // The return value is ignored, because newDialog already stored the same instance in
            // dialog.
            builder.create();
            return dialog;
        }
    }

    public interface OnClickListener {
        void onClick(PromptDialog dialog, int which, String text);
    }
}
