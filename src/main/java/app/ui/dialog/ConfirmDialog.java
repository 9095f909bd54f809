/*
 * Builds a centered dialog from one layout, filling in the title, message, optional input and up
 * to two buttons from the Builder's fields. Builder.create gets its dialog from newDialog, so a
 * subclass builder can change the dialog type and keep all the wiring. Each button click dismisses
 * the dialog first and then calls that button's listener with its index, its text and the input
 * text.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.complat.R;

/**
 * 确认对话框：标题、内容、可选输入框，左右两个按钮（只设一个时只显示该按钮）。
 * 左（取消）按钮报 which=0，右（确定）按钮报 which=1，value 为输入框内容。
 */
public class ConfirmDialog extends Dialog {

    /**
     * Uses the BottomSheet style; onCreate then overrides the width and gravity.
     */
    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.BottomSheet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width is 80 percent of the screen width, for example 864 px on a 1080 px wide
            // display; the cast drops any fraction.
            attributes.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * .8);
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }

    /**
     * The fields are public, so they can be set directly as well as through the chained setters.
     */
    public static class Builder {

        public Context context;
        public CharSequence title;
        public CharSequence message;
        public CharSequence leftText;
        public CharSequence rightText;
        public OnButtonClickListener leftListener;
        public OnButtonClickListener rightListener;
        public boolean inputVisible = false;
        /**
         * Cancelable by default; the no-argument create passes this value on.
         */
        public boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * 显示输入框
         */
        public Builder addInput() {
            this.inputVisible = true;
            return this;
        }

        public Builder setLeftButton(CharSequence text, OnButtonClickListener listener) {
            this.leftText = text;
            this.leftListener = listener;
            return this;
        }

        public Builder setRightButton(CharSequence text, OnButtonClickListener listener) {
            this.rightText = text;
            this.rightListener = listener;
            return this;
        }

        /**
         * Negative maps to the left button and positive to the right, so which is 0 for negative
         * and 1 for positive.
         */
        public Builder setNegativeButton(CharSequence text, OnButtonClickListener listener) {
            return setLeftButton(text, listener);
        }

        public Builder setPositiveButton(CharSequence text, OnButtonClickListener listener) {
            return setRightButton(text, listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialog create() {
            return create(cancelable);
        }

        /**
         * Subclass builders can override this to return their own dialog type, since create always
         * gets its dialog here.
         */
        public ConfirmDialog newDialog() {
            return new ConfirmDialog(context);
        }

        public ConfirmDialog create(boolean cancelable) {
            final ConfirmDialog dialog = newDialog();
            dialog.setCancelable(cancelable);
            // Must come before the findViewById calls below, which search the content set here.
            dialog.setContentView(R.layout.tj_jm_dialog);

            TextView titleTv = dialog.findViewById(R.id.dialog_tilte_tv);
            TextView msgTv = dialog.findViewById(R.id.dialog_msg_tv);
            EditText editText = dialog.findViewById(R.id.dialog_et);
            // 布局中左边是 dialog_positive_btn，右边是 dialog_negative_btn
            Button leftBtn = dialog.findViewById(R.id.dialog_positive_btn);
            Button rightBtn = dialog.findViewById(R.id.dialog_negative_btn);
            View verticalDivider = dialog.findViewById(R.id.dialog_vertical_divier_view);

            // Title and message hide on null or empty text, while the buttons below hide only on
            // null, so an empty string still shows a blank button.
            titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            titleTv.setText(title);
            msgTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            msgTv.setText(message);
            editText.setVisibility(inputVisible ? View.VISIBLE : View.GONE);

            leftBtn.setVisibility(leftText == null ? View.GONE : View.VISIBLE);
            leftBtn.setText(leftText);
            rightBtn.setVisibility(rightText == null ? View.GONE : View.VISIBLE);
            rightBtn.setText(rightText);
            // The divider between the buttons shows only when both buttons have text.
            verticalDivider.setVisibility(leftText != null && rightText != null ? View.VISIBLE : View.GONE);

            // The lambdas read the builder's listener and text fields at click time, not at create
            // time. Changing them on the builder afterwards changes what this dialog reports.
            leftBtn.setOnClickListener(v -> onButtonClick(dialog, leftListener, 0, leftText, editText));
            rightBtn.setOnClickListener(v -> onButtonClick(dialog, rightListener, 1, rightText, editText));
            return dialog;
        }

        /**
         * 创建并显示
         */
        public ConfirmDialog show() {
            ConfirmDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * Dismisses even when the listener is null. The input text is read even when the field is
         * hidden, which gives an empty string unless text was set. String.valueOf would turn a
         * null text into "null", but a button with null text is hidden and cannot be clicked.
         */
        private void onButtonClick(ConfirmDialog dialog, OnButtonClickListener listener, int which, CharSequence text, EditText editText) {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which, String.valueOf(text), editText.getText().toString());
            }
        }
    }

    public interface OnButtonClickListener {
        void onClick(int which, String buttonText, String value);
    }
}
