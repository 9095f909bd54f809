/*
 * Shows a plain, non-cancelable message box built in code with no layout file. The text can be set
 * before or after the dialog is first created.
 */
package app.ocr.camera.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * 识别中 / 切换中 的提示框
 */
public class TipDialog extends Dialog {

    private TextView messageView;
    private CharSequence message;

    public TipDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        messageView = new TextView(getContext());
        // Converts 24 dp to pixels; at density 3.0 this gives 72 px on every side.
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.WHITE);
        messageView.setBackgroundColor(0xCC000000);
        messageView.setText(message);
        setContentView(messageView);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // A back press does not dismiss it, so the caller must call dismiss when the work ends.
        setCancelable(false);
    }

    /**
     * Before onCreate the text is only stored and is applied when the view is built; after that it
     * updates the view at once.
     */
    public void setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }
}
