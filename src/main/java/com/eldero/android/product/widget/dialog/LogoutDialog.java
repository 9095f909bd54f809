/*
 * A confirm dialog with an optional title, message, text field and up to two buttons, shown as a
 * centred square of 80% of the screen width. The Builder gathers the texts and listeners; create()
 * inflates the layout, fills its views and uses updateButtons() to lay out the buttons and
 * dividers. A click on either button passes its id, label and the text field's contents to the
 * matching listener, then dismisses the dialog.
 */
package com.eldero.android.product.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

import app.util.ScreenUtils;
import app.util.StringUtils;

/**
 * 注销账号edittext
 */

public class LogoutDialog extends Dialog {
    private View mContentView;
    /**
     * Builder uses this constructor, so built dialogs always get the BottomSheet style.
     */
    private LogoutDialog(Context context) {
        this(context, R.style.BottomSheet);
    }

    public LogoutDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if(window != null){
            WindowManager.LayoutParams params = window.getAttributes();
            // Both sides use the screen width, so the window is square; on a 1080-pixel-wide
            // screen it is 864 by 864 pixels.
            params.width = (int) (ScreenUtils.getScreenWidth()*0.8);
            params.height = (int) (ScreenUtils.getScreenWidth()*0.8);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the layout's root layout params, so the window size
        // set in onCreate decides the dialog's size.
        mContentView = LayoutInflater.from(this.getContext()).inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.mContentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(View view) {
        mContentView = view;
        super.setContentView(view);
    }



    /**
     * Setters can be called in any order before create(); the button and divider fields are
     * overwritten by each create() call, so updateButtons() acts on the most recently built
     * dialog.
     */
    public static class Builder {
        private Context mContext;

        /**
         * 提示语
         */
        private   CharSequence mText;

        /**
         * 确定
         */
        private CharSequence mPositive;
        private  boolean ispassword;
        private OnPositiveListener mPositiveListener;

        /**
         * 取消
         */
        private   CharSequence mNegative;
        private OnNegativeListener mNegativeListener;

        /**
         * When false, create() hides the text field, but its contents are still passed to the
         * listeners.
         */
        private boolean hasEditText = false;

        private Button positiveBtn;
        private Button negativeBtn;

        private View horizontalDivier;
        private View verticalDivier;

        /**
         * 标题
         */
        private  CharSequence mTitle;

        /**
         * 内容
         */
        private  CharSequence message;

        private CharSequence mHint;
        /**
         * Gets one entry per setPositiveButton or setNegativeButton call; updateButtons() uses its
         * size to pick a one-button or two-button layout.
         */
        private List<CharSequence> list = new ArrayList<>();

        public Builder(Context context){
            mContext = context;
        }

        public Builder setMessage(CharSequence message){
            this.message = message;
            return this;
        }

        public Builder setTitle(CharSequence title){
            this.mTitle = title;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnPositiveListener listener){
            this.mPositive = text;
            list.add(mPositive);
            this.mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnNegativeListener listener){
            this.mNegative = text;
            list.add(mNegative);
            this.mNegativeListener = listener;
            return this;
        }

        /**
         * mNegative must not be null when a listener is set, since toString() is called on it. The
         * dialog is dismissed even when there is no listener.
         */
        private void onNegativeClicked(EditText editText, LogoutDialog dialog, View v){
            if (mNegativeListener != null) {
                mNegativeListener.onClick(0, mNegative.toString(),editText.getText().toString());
            }
            dialog.dismiss();

        }
        /**
         * Mirrors onNegativeClicked but reports id 1 and the positive label.
         */
        private void onPositiveClicked(EditText editText, LogoutDialog dialog, View v){
            if (mPositiveListener != null) {
                mPositiveListener.onClick(1, mPositive.toString(),editText.getText().toString());
            }
            dialog.dismiss();
        }

        public LogoutDialog create(boolean cancelableOutSide){
            LogoutDialog dialog = new LogoutDialog(mContext);
            // The flag goes straight to setCancelable, so false also stops the back key from
            // closing the dialog.
            dialog.setCancelable(cancelableOutSide);
            dialog.setContentView(R.layout.logout_dialog);

            TextView titleTv  = dialog.findViewById(R.id.dialog_tilte_tv);
            TextView messageTv = dialog.findViewById(R.id.dialog_msg_tv);

            positiveBtn = dialog.findViewById(R.id.dialog_positive_btn);
            negativeBtn = dialog.findViewById(R.id.dialog_negative_btn);

            horizontalDivier = dialog.findViewById(R.id.dialog_horizontal_divier_view);
            verticalDivier = dialog.findViewById(R.id.dialog_vertical_divier_view);

            EditText editText = dialog.findViewById(R.id.dialog_et);
            // Hides the typed characters as dots; the listeners still get the plain text.
            if(ispassword){
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // A null or empty title hides its TextView so it takes no space.
            titleTv.setVisibility(StringUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            titleTv.setText(mTitle);

            messageTv.setVisibility(StringUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            messageTv.setText(message);

            editText.setVisibility(hasEditText?View.VISIBLE:View.GONE);
            editText.setHint(mHint);
            editText.setText(mText);

            positiveBtn.setText(mPositive);
            negativeBtn.setText(mNegative);

            // Must run after the button and divider fields above are assigned, or it would touch
            // null views.
            updateButtons();



            negativeBtn.setOnClickListener(view -> onNegativeClicked(editText, dialog, view));
            positiveBtn.setOnClickListener(view -> onPositiveClicked(editText, dialog, view));

            return dialog;
        }

        public final void updateButtons(){
            // With no buttons set, both dividers and both buttons are hidden and nothing can be
            // clicked; only dismissal from outside the builder closes the dialog.
            if(list == null  || list.size() == 0){
                horizontalDivier.setVisibility(View.GONE);
                verticalDivier.setVisibility(View.GONE);
                positiveBtn.setVisibility(View.GONE);
                negativeBtn.setVisibility(View.GONE);
                return;
            }
            horizontalDivier.setVisibility(View.VISIBLE);
            positiveBtn.setVisibility(View.VISIBLE);
            negativeBtn.setVisibility(View.VISIBLE);

            // Example: only setPositiveButton was called, so the size is 1, mNegative is empty,
            // the negative button is hidden and the positive one gets the single-button
            // background.
            if(list.size() == 1) {//当且仅仅只有一个按钮
                verticalDivier.setVisibility(View.GONE);
                if(!StringUtils.isEmpty(mPositive)){
                    negativeBtn.setVisibility(View.GONE);
                    positiveBtn.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                }
                if(!StringUtils.isEmpty(mNegative)){
                    positiveBtn.setVisibility(View.GONE);
                    negativeBtn.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                }
            }else if(list.size() == 2){
                verticalDivier.setVisibility(View.VISIBLE);

                // With two buttons, the positive button takes the left-side background and the
                // negative button the right-side one.
                positiveBtn.setBackgroundResource(R.drawable.jm_dialog_button_left_selector);
                negativeBtn.setBackgroundResource(R.drawable.jm_dialog_button_right_selector);

            }
        }

        public interface OnPositiveListener{
            /**
             * id is 1 for the positive and 0 for the negative button, text is the button label,
             * and input is the text field's contents at click time.
             */
            void onClick(int id, String text,String input);
        }

        public interface OnNegativeListener{
            void onClick(int id, String text,String input);
        }
    }
}
