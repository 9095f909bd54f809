/*
 * Shows a centered dialog that cannot be canceled. It inflates a layout holding a progress text
 * and bar, and sizes the layout's root to three quarters of the screen width.
 */
package com.eldero.android.product.component.versionupdate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.support.constraint.ConstraintLayout;

import com.eldero.android.product.R;

import app.util.ScreenUtils;

public class WeexUpdateDialog extends Dialog {

    private ConstraintLayout rootView;

    /**
     * Looked up in onCreate together with the bar below, so both stay null until the dialog is
     * first created.
     */
    private TextView progressTv;

    private ProgressBar progressBar;



    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        setContentView(R.layout.weex_update_dialog);
        // Back presses and outside taps do not dismiss it, so it closes only when code dismisses
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        rootView = findViewById(R.id.root_view);
        progressTv = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progress_bar);

        // Example: a screen width of 1080 gives 810, and the int cast drops any fraction.
        rootView.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth()*0.75);
    }

    protected WeexUpdateDialog(Context context) {
        super(context);
    }




}
