/*
 * Shows a centered dialog after a repeated face recognition failure, offering to enter an ID card,
 * register a face or close. The Builder stores a title, a message and three optional callbacks.
 * create inflates the layout, sets the title and message and links each of the three clickable
 * views to its callback. Each click runs the callback if present and then dismisses the dialog.
 */
package com.eldero.android.product.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;

import app.util.ScreenUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:ksFace再次识别失败时的提示框，可选择输入身份证或注册人脸
 */
public class KSFaceSecondErrorDialog extends Dialog {

    private View mContentView;

    public KSFaceSecondErrorDialog(@NonNull Context context) {
        this(context, R.style.BottomSheet);
    }

    public KSFaceSecondErrorDialog(@NonNull Context context, int themeResId) {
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
            // Same sizing as the other dialogs: 80% of screen width, so 1440 px gives 1152 px,
            // centered.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    public static class Builder {
        private CharSequence mFirstTxt;
        private CharSequence mSecondTxt;
        private final List<CharSequence> list = new ArrayList<>();
        private CharSequence mTitle;
        private CharSequence mMsg;
        private Activity activity;

        /**
         * Each of the three callbacks is optional; a null one still lets its view close the
         * dialog.
         */
        private InputCard inputCard;
        private RegFace regFace;
        private CloseBtn closeBtn;

        public Builder(Activity context) {
            this.activity = context;
        }

        /**
         * The callback runs before dismiss, so it can start the next screen while the dialog is
         * still showing.
         */
        private void onInputCardClick(KSFaceSecondErrorDialog dialog, View v) {
            if (inputCard != null) {
                inputCard.onInputCard();
            }
            dialog.dismiss();
        }

        private void onRegFaceClick(KSFaceSecondErrorDialog dialog, View v) {
            if (regFace != null) {
                regFace.onRegFace();
            }
            dialog.dismiss();
        }

        private void onCloseClick(KSFaceSecondErrorDialog dialog, View v) {
            if (closeBtn != null) {
                closeBtn.onClose();
            }
            dialog.dismiss();
        }

        /**
         * Only the close icon calls closeBtn. If cancelable is true, a back press or outside touch
         * closes the dialog without any callback.
         */
        public KSFaceSecondErrorDialog create(boolean cancelable) {
            final KSFaceSecondErrorDialog dialog = new KSFaceSecondErrorDialog(this.activity);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setContentView(R.layout.ks_face_second_error_dialog);
            TextView tv_title = (TextView) dialog.findViewById(R.id.dialog_tilte_tv);
            TextView error_info_tv = (TextView) dialog.findViewById(R.id.error_info_tv);
            TextView input_idcard_tv = (TextView) dialog.findViewById(R.id.input_idcard_tv);
            TextView reg_face_tv = (TextView) dialog.findViewById(R.id.reg_face_tv);
            ImageView img_close = (ImageView) dialog.findViewById(R.id.dialog_close_iv);
            // The title is hidden but keeps its space when empty. The message is set with no
            // visibility change, so an empty message leaves the view as the layout defines it.
            tv_title.setVisibility(StringUtils.isEmpty(mTitle) ? View.INVISIBLE : View.VISIBLE);
            tv_title.setText(mTitle);
            error_info_tv.setText(mMsg);
            input_idcard_tv.setOnClickListener(view -> {
                onInputCardClick(dialog, view);
            });
            reg_face_tv.setOnClickListener(view -> {
                onRegFaceClick(dialog, view);
            });
            img_close.setOnClickListener(view -> {
                onCloseClick(dialog, view);
            });

            return dialog;
        }

        public Builder setMessage(CharSequence message) {
            this.mMsg = message;
            return this;
        }

        /**
         * Stores the label and the ID card callback; each call adds another entry to list.
         */
        public Builder setFirstButton(CharSequence txt, InputCard inputCard) {
            this.mFirstTxt = txt;
            this.list.add(txt);
            this.inputCard = inputCard;
            return this;
        }

        public Builder setSecondButton(CharSequence txt, RegFace regFace) {
            this.mSecondTxt = txt;
            this.list.add(txt);
            this.regFace = regFace;
            return this;
        }

        /**
         * Runs only for the close icon, not when the dialog is cancelled another way.
         */
        public Builder setCloseListener(CloseBtn closeBtn) {
            this.closeBtn = closeBtn;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        /**
         * Run by the ID card view's click just before the dialog closes.
         */
        public interface InputCard {
            void onInputCard();
        }

        public interface RegFace {
            void onRegFace();
        }

        public interface CloseBtn {
            void onClose();
        }
    }
}
