/*
 * Shows a message dialog positioned near the top of the screen, with one button that closes it.
 * The Builder takes the top offset in dp and the message text. Its create method inflates
 * dialog_tj_network, sets the text and wires the button to dismissDialog. The dialog keeps the
 * offset in dp until onCreate converts it to pixels and places the window.
 */
package com.eldero.android.product.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.product.R;

import app.util.DensityUtils;
import app.util.ScreenUtils;

/**
 * 自定义的dialog
 *
 */

public class TjNetworkDialog extends Dialog {

    private View mContentView;
    /**
     * Stored in dp and converted to pixels only in onCreate.
     */
    private float marginTop;

    public TjNetworkDialog(Context context, float marginTop) {
        super(context, R.style.NetworkDialog);
        this.marginTop = marginTop;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(mContentView = view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(mContentView = view, params);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            // Sizes the window to 60% of screen width; for example, 1080 px gives 648. With TOP
            // gravity, y is the offset down from the top edge.
            wlp.width = (int) (ScreenUtils.getScreenWidth() * 0.6);
            wlp.gravity = Gravity.TOP;
            wlp.y = DensityUtils.dp2px(marginTop);
            window.setAttributes(wlp);
        }
    }

    public static class Builder {
        private Context mContext;
        private float marginTopDp;
        private CharSequence message;

        public Builder(Context context, float marginTopDp) {
            this.mContext = context;
            this.marginTopDp = marginTopDp;
        }

        /**
         * 属性id为tv_tj_network (string)
         *
         * @param message 消息
         */
        public TjNetworkDialog.Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * 生成Dialog
         */
        public TjNetworkDialog create(boolean cancel) {
            final TjNetworkDialog dialog = new TjNetworkDialog(mContext, marginTopDp);
            dialog.setCancelable(cancel);
            dialog.setContentView(R.layout.dialog_tj_network);
            // 获取自定义Dialog布局中的控件
            TextView msg = dialog.findViewById(R.id.tv_tj_network);
            Button btn_confirm = dialog.findViewById(R.id.btn_confirm);
            msg.setText(message);
            // The button is the dialog's only dismiss action shown here; back-key cancelling
            // depends on the cancel flag.
            btn_confirm.setOnClickListener(v -> dismissDialog(dialog, v));
            return dialog;
        }

        /**
         * Ignores v and closes the dialog whichever view was clicked.
         */
        public static void dismissDialog(TjNetworkDialog dialog, View v) {
            dialog.dismiss();
        }

        /**
         * Same as create(true), so the back key can cancel the dialog.
         */
        public TjNetworkDialog createDefault() {
            return this.create(true);
        }
    }
}
