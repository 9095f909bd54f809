/*
 * Shows a bottom-anchored, full-width dialog for typing an article comment, opens the soft
 * keyboard, and hands the typed text to a listener when send is tapped. The Builder creates the
 * dialog, binds the edit text, send button and counter label, and attaches one TextWatcher. Within
 * each edit, beforeTextChanged snapshots the old text, onTextChanged sets a flag if the new
 * characters contain emoji, and afterTextChanged either restores the snapshot with a toast or
 * updates the remaining-character counter out of 140.
 */
package com.eldero.android.product.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.R;

import app.util.StringUtils;
import app.util.ToastUtils;

/**
 * Description:评论弹框
 */

public class ArticleCommentDialog extends Dialog {

    private Context mContext;

    /**
     * Private, so instances come only from Builder.createDialog; the BottomSheet style is applied
     * here.
     */
    private ArticleCommentDialog(@NonNull Context context) {
        super(context, R.style.BottomSheet);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.GeneralDialogAnimation);
            // Clearing this flag lets the comment field bring up and receive the soft keyboard
            // inside the dialog window.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // STATE_VISIBLE shows the keyboard when the window gets focus; ADJUST_RESIZE shrinks
            // the window so the bottom-anchored input stays above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Toggles the keyboard with no show flags and HIDE_NOT_ALWAYS as the hide flag, so
                // the result depends on whether it is already showing.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            WindowManager windowManager = window.getWindowManager();
            WindowManager.LayoutParams lp = window.getAttributes();
            Display d = windowManager.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            d.getMetrics(dm);
            // Sets the window width to the full screen width in pixels so the bottom dialog spans
            // edge to edge.
            lp.width = dm.widthPixels;
            window.setAttributes(lp);
        }
    }

    /**
     * 发布评论Dialog
     */
    public static class Builder {
        private TextView txt_send;
        /**
         * May stay null; sendComment then does nothing on tap.
         */
        private OnClickListener mListener;
        private EditText contentEdit;
        private TextView change_text_num;

        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public ArticleCommentDialog build() {
            boolean cancelable = true;
            return createDialog(cancelable);
        }

        /**
         * Each call makes a new dialog and rebinds the builder's view fields, so the shared
         * watcher and sendComment act on the views of the most recent dialog.
         */
        public ArticleCommentDialog createDialog(boolean cancelable) {
            ArticleCommentDialog dialog = new ArticleCommentDialog(mContext);
            dialog.setCancelable(cancelable);
            dialog.setContentView(R.layout.article_comment_dialog);
            // findViewById works before show because setContentView has just installed the layout.
            contentEdit = (EditText) dialog.findViewById(R.id.comment_edit);
            contentEdit.requestFocus();
            txt_send = (TextView) dialog.findViewById(R.id.txt_send);
            change_text_num = (TextView) dialog.findViewById(R.id.change_text_num);
            contentEdit.addTextChangedListener(coontentTextWatcher);
            if (txt_send != null) {
                txt_send.setOnClickListener(view -> sendComment(view));
            }
            return dialog;
        }

        public interface OnClickListener {
            void onSend(String content);
        }

        public Builder setListener(OnClickListener listener) {
            this.mListener = listener;
            return this;
        }

        /**
         * Passes the raw current text, including an empty string; the dialog is not dismissed
         * here.
         */
        private void sendComment(View view) {
            if (mListener != null) {
                mListener.onSend(contentEdit.getText().toString());
            }
        }

        /**
         * Written by onTextChanged and read by the other two callbacks; while it is true, tmp is
         * not refreshed, so the snapshot still holds the text from before the emoji.
         */
        private boolean isEmoji = false;
        private String tmp;

        private TextWatcher coontentTextWatcher = new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                if (isEmoji) {
                    // Restoring re-enters this watcher: beforeTextChanged keeps tmp because the
                    // flag is still set, and the nested onTextChanged rechecks the restored text
                    // and sets the flag from that check.
                    contentEdit.setText(tmp);
                    contentEdit.setSelection(tmp.length());
                    contentEdit.invalidate();
                    ToastUtils.showTextShort("不支持表情输入");
                } else {
                    int length = s.length();
                    // Above 140 the label keeps its last value; at 120 characters it shows
                    // 还可以输入20字.
                    if (length <= 140) {
                        change_text_num.setText("还可以输入" + (140 - length) + "字");
                        change_text_num.setTextColor(Color.BLACK);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!isEmoji)
                    tmp = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // before == 0 means a pure insertion; the check covers everything from start to
                // the end of the text, so inserting "a" in the middle also rescans the characters
                // after it.
                if (before == 0) {
                    CharSequence newCharSequence = s.subSequence(start, s.length());
                    isEmoji = StringUtils.containsEmoji(newCharSequence.toString());
                } else {
                    // A replacement checks only the count new characters; a pure deletion (count
                    // 0) clears the flag.
                    isEmoji = count > 0 && StringUtils.containsEmoji(s.subSequence(start, start + count).toString());
                }
            }
        };
    }
}
