/*
 * Shows a centered prompt after a first failed face recognition, with a title, a message, an
 * optional input field and up to two buttons, built through the nested Builder. Setters record
 * texts and listeners. create inflates the layout, binds the views, fills them and calls
 * updateButtons to choose button visibility and backgrounds from how many button setters ran. Each
 * button click runs its listener if set and then dismisses the dialog.
 */
package com.eldero.android.product.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.R;

import app.util.ScreenUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:ksFace第一次识别失败时的提示框
 */
public class KSFaceFirstErrorDialog extends Dialog {

    private View mContentView;

    public KSFaceFirstErrorDialog(@NonNull Context context) {
        this(context, R.style.BottomSheet);
    }

    public KSFaceFirstErrorDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(@NonNull View view) {
        mContentView = view;
        super.setContentView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // 80% of screen width, centered; on a 720 px screen the dialog is 576 px wide.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    /**
     * updateButtons reads the button and divider fields that only create assigns, so calling it
     * before create fails on null views.
     */
    public static class Builder {
        private CharSequence message;
        private CharSequence mPositive;
        private CharSequence mNegative;
        /**
         * Counts button setter calls, one entry per call, so updateButtons treats it as the number
         * of configured buttons.
         */
        private final List<CharSequence> list = new ArrayList<>();
        private CharSequence mTitle;
        private CharSequence mHint;
        private boolean ispassword;
        private boolean hasEditText;
        private Button negativeBtn, positiveBtn;
        private View horizontalDivier, verticalDivier;
        private Activity mContext;

        private OnNegativeListener mNegativeListener;
        private OnPositiveListener mPositiveListener;

        private boolean isCheckTip;

        public Builder(Activity context) {
            hasEditText = false;
            isCheckTip = true;
            this.mContext = context;
        }

        /**
         * which is 0 here and 1 for the negative button. The input is read even when the edit text
         * is hidden, giving an empty string unless text was typed. The dialog is dismissed whether
         * or not a listener was set.
         */
        private void onPositiveClick(EditText et, KSFaceFirstErrorDialog dialog, View v) {
            if (mPositiveListener != null) {
                mPositiveListener.onPositive(0, mPositive.toString(), et.getText().toString());
            }
            dialog.dismiss();
        }

        private void onNegativeClick(EditText et, KSFaceFirstErrorDialog dialog, View v) {
            if (mNegativeListener != null) {
                mNegativeListener.onNegative(1, mNegative.toString(), et.getText().toString());
            }
            dialog.dismiss();
        }

        public KSFaceFirstErrorDialog create(boolean cancelable) {
            final KSFaceFirstErrorDialog dialog = new KSFaceFirstErrorDialog(mContext);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setContentView(R.layout.ks_face_first_error_dialog);
            TextView tv_title = (TextView) dialog.findViewById(R.id.dialog_tilte_tv);
            TextView tv_msg = (TextView) dialog.findViewById(R.id.dialog_msg_tv);
            positiveBtn = (Button) dialog.findViewById(R.id.dialog_positive_btn);
            negativeBtn = (Button) dialog.findViewById(R.id.dialog_negative_btn);
            horizontalDivier = dialog.findViewById(R.id.dialog_horizontal_divier_view);
            verticalDivier = dialog.findViewById(R.id.dialog_vertical_divier_view);
            EditText et = (EditText) dialog.findViewById(R.id.dialog_et);
            if (ispassword) {
                et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            tv_title.setVisibility(StringUtils.isEmpty(mTitle) ? View.INVISIBLE : View.VISIBLE);
            tv_title.setText(mTitle);
            // As with the title, INVISIBLE keeps the message's space when it is empty.
            tv_msg.setVisibility(StringUtils.isEmpty(message) ? View.INVISIBLE : View.VISIBLE);
            tv_msg.setText(message);
            // The edit text appears only after setHint has set hasEditText; no setter in this
            // Builder does that, so it stays GONE.
            et.setVisibility(hasEditText ? View.VISIBLE : View.GONE);
            et.setHint(mHint);
            positiveBtn.setText(mPositive);
            negativeBtn.setText(mNegative);
            updateButtons();
            positiveBtn.setOnClickListener(v -> onPositiveClick(et, dialog, v));
            negativeBtn.setOnClickListener(v -> onNegativeClick(et, dialog, v));
            return dialog;
        }

        /**
         * The layout follows the number of button setter calls. With none, both buttons and both
         * dividers are hidden. With one, the vertical divider is hidden and only the button whose
         * text is non-empty stays, using the single-button selector. With two, both show with left
         * and right selectors and the divider between them. Calling the same setter twice also
         * counts as two.
         */
        public final void updateButtons() {
            if (list == null || list.size() == 0) {
                horizontalDivier.setVisibility(View.GONE);
                verticalDivier.setVisibility(View.GONE);
                positiveBtn.setVisibility(View.GONE);
                negativeBtn.setVisibility(View.GONE);
            } else {
                horizontalDivier.setVisibility(View.VISIBLE);
                positiveBtn.setVisibility(View.VISIBLE);
                negativeBtn.setVisibility(View.VISIBLE);
                // With one entry only one of mPositive and mNegative is set, so at most one of the
                // two branches below runs.
                if (list.size() == 1) {
                    //只有一个Button时，设置分割线不可见
                    verticalDivier.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(mPositive)) {
                        //如果只有一个positiveBtn,那么它是可见的，而negativeBtn不可见
                        negativeBtn.setVisibility(View.GONE);
                        //其一个，它背景需要变更
                        positiveBtn.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                    }
                    if (!StringUtils.isEmpty(mNegative)) {
                        //如果只有一个negativeBtn,那么它是可见的，而positiveBtn不可见
                        positiveBtn.setVisibility(View.GONE);
                        //其一个，它背景需要变更
                        negativeBtn.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                    }
                } else if (list.size() == 2) {
                    //如果有两个Button,则显示分割线，同时背景需要设置选择器
                    verticalDivier.setVisibility(View.VISIBLE);
                    positiveBtn.setBackgroundResource(R.drawable.jm_dialog_button_left_selector);
                    negativeBtn.setBackgroundResource(R.drawable.jm_dialog_button_right_selector);
                }
            }
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnNegativeListener listener) {
            this.mNegative = text;
            // Adds an entry on every call, so calling this twice moves updateButtons into its
            // two-button layout.
            this.list.add(text);
            this.mNegativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnPositiveListener listener) {
            this.mPositive = text;
            this.list.add(text);
            this.mPositiveListener = listener;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public interface OnNegativeListener {
            void onNegative(int which, String buttonText, String input);
        }

        public interface OnPositiveListener {
            void onPositive(int which, String buttonText, String input);
        }
    }
}
