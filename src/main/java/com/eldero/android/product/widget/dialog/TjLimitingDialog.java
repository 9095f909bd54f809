/*
 * Builds a centered confirmation dialog with an optional title, a message and up to two buttons.
 * The nested Builder collects texts and listeners. Its create method inflates dialog_tj_limiting,
 * stores the button and divider views in the Builder's own fields, and calls updateButtons to
 * choose what shows. When both buttons are set, updateButtons starts a 15-second MyCountInDialog.
 * That timer keeps the positive button unclickable and shows the seconds left on it, and a
 * positive click cancels the timer and dismisses the dialog. The Builder's view fields always
 * point at the views of the dialog it created most recently.
 */
package com.eldero.android.product.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.util.ScreenUtils;
import app.util.StringUtils;

/**
 * 自定义的dialog
 *
 */

public class TjLimitingDialog extends Dialog {

    /**
     * Holds whichever view was last passed to, or inflated by, one of the setContentView
     * overloads.
     */
    private View mContentView;

    /**
     * Private, and used here only by Builder.create, so every dialog it makes gets the BottomSheet
     * theme.
     */
    private TjLimitingDialog(Context context) {
        this(context, R.style.BottomSheet);
    }

    public TjLimitingDialog(Context context, int themeResId) {
        super(context, themeResId);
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
        // Inflates with no parent and records the root in mContentView before handing it to the
        // platform's View overload.
        super.setContentView(mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        if (null != window) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            // Runs when the dialog is first created and sizes the window to 80% of screen width,
            // with the cast truncating any fraction; for example, 1080 px gives 864 px.
            wlp.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            wlp.gravity = Gravity.CENTER;
            window.setAttributes(wlp);
        }
    }

    public static class Builder {
        private Context mContext;

        private View horizontalDivier;
        private View verticalDivier;
        private Button positiveBtn;
        private Button negativeBtn;
        
        private CharSequence mTitle;
        private CharSequence message;
        private CharSequence mPositive;
        private CharSequence mNegative;
        private TjLimitingDialog.Builder.OnPositiveListener mPositiveListener;
        private TjLimitingDialog.Builder.OnNegativeListener mNegativeListener;
        /**
         * Gets one entry per call to setPositiveButton or setNegativeButton, so its size tells
         * updateButtons how many buttons were requested; calling the same setter twice counts as
         * two entries.
         */
        private List<CharSequence> list = new ArrayList<>();

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * 属性id为dialog_msg_tv (string)
         *
         * @param message 消息
         */
        public TjLimitingDialog.Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * 设置正面按钮的文字及事件
         *
         * @param text     显示文字
         * @param listener 点击事件
         */
        public TjLimitingDialog.Builder setPositiveButton(CharSequence text, TjLimitingDialog.Builder.OnPositiveListener listener) {
            mPositive = text;
            list.add(mPositive);
            mPositiveListener = listener;
            return this;
        }

        /**
         * 设置反面按钮的文字及事件
         *
         * @param text     显示文字
         * @param listener 点击事件
         */
        public TjLimitingDialog.Builder setNegativeButton(CharSequence text, TjLimitingDialog.Builder.OnNegativeListener listener) {
            mNegative = text;
            list.add(mNegative);
            mNegativeListener = listener;
            return this;
        }

        /**
         * @return 倒计时按钮
         */
        public static Button getPositiveButton(TjLimitingDialog.Builder builder) {
            // Static accessor for the timer, which holds the Builder only weakly; it returns null
            // until create has run.
            return builder.positiveBtn;
        }

        /**
         * 生成Dialog
         */
        public TjLimitingDialog create(boolean cancel) {
            final TjLimitingDialog dialog = new TjLimitingDialog(mContext);
            dialog.setCancelable(cancel);
            dialog.setContentView(R.layout.dialog_tj_limiting);
            // 获取自定义Dialog布局中的控件
            TextView title = dialog.findViewById(R.id.dialog_tilte_tv);
            TextView msg = dialog.findViewById(R.id.dialog_msg_tv);
            // These lookups replace the views from any earlier create, so later updateButtons and
            // timer calls act on this dialog.
            positiveBtn = dialog.findViewById(R.id.dialog_positive_btn);
            negativeBtn = dialog.findViewById(R.id.dialog_negative_btn);
            horizontalDivier = dialog.findViewById(R.id.dialog_horizontal_divier_view);
            verticalDivier = dialog.findViewById(R.id.dialog_vertical_divier_view);
            // No code in this class assigns mTitle, so this branch hides the title view.
            if (StringUtils.isEmpty(mTitle)) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
            }
            title.setText(mTitle);

            if (StringUtils.isEmpty(message)) msg.setVisibility(View.GONE);else msg.setVisibility(View.VISIBLE);
            
            msg.setText(message);
            positiveBtn.setText(mPositive);
            negativeBtn.setText(mNegative);

            // Must come after the lookups and setText calls, because updateButtons changes the
            // visibility of all four button and divider views.
            updateButtons();
            negativeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onNegativeClick(dialog, v);
                }
            });
            positiveBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onPositiveClick(dialog, v);
                }
            });
            return dialog;
        }


        private void onNegativeClick(TjLimitingDialog dialog, View v) {
            if (mNegativeListener != null) {
                // Reports index 0 and passes the dialog along; this path does not dismiss, so the
                // listener decides whether to close it.
                mNegativeListener.onClick(0, mNegative.toString(), dialog);
            }
        }

        /**
         * Assigned only in the two-button case of updateButtons; otherwise it stays null, which
         * onPositiveClick checks.
         */
        private TjLimitingDialog.Builder.MyCountInDialog myCount;
        private void onPositiveClick(TjLimitingDialog dialog, View v) {
            if (mPositiveListener != null) {
                // Reports index 1 without the dialog, then stops any countdown so its ticks no
                // longer rewrite the button, and always dismisses.
                mPositiveListener.onClick(1, mPositive.toString());
            }

            if (null != myCount) myCount.cancel();
            dialog.dismiss();
        }

        /**
         * Requires create to have looked up the views first. An empty list hides both dividers and
         * both buttons. One entry shows only the button with a non-empty text, using the
         * full-width background. Two entries show both buttons with left and right backgrounds and
         * start the countdown. Larger sizes match neither branch and leave both buttons visible.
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
                if (list.size() == 1) {
                    verticalDivier.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(mPositive)) {
                        negativeBtn.setVisibility(View.GONE);
                        positiveBtn.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                    }
                    if (!StringUtils.isEmpty(mNegative)) {
                        positiveBtn.setVisibility(View.GONE);
                        negativeBtn.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                    }
                } else if (list.size() == 2) {
                    verticalDivier.setVisibility(View.VISIBLE);
                    positiveBtn.setBackgroundResource(R.drawable.jm_dialog_button_left_selector);
                    negativeBtn.setBackgroundResource(R.drawable.jm_dialog_button_right_selector);
                    // Counts down 15,000 ms in 1,000 ms steps, with this Builder passed in so the
                    // timer can reach positiveBtn.
                    myCount = new MyCountInDialog(15000, 1000, this);
                    myCount.start();
                }
            }
        }

        public interface OnPositiveListener {
            void onClick(int which, String text);
        }

        public interface OnNegativeListener {
            void onClick(int which, String text, TjLimitingDialog dialog);
        }

        public static class MyCountInDialog extends CountDownTimer {
            /**
             * Weak, so a pending timer does not keep the Builder and its views reachable; each
             * callback checks it before use.
             */
            private final WeakReference<Builder> mBuilder;

            public MyCountInDialog(long millisInFuture, long countDownInterval, Builder builder) {
                super(millisInFuture, countDownInterval);
                mBuilder = new WeakReference<>(builder);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (null != mBuilder.get()) {
                    // Adds one to the whole seconds so the label never shows 0 while counting; for
                    // example, 14,998 ms left shows 14 + 1 = 15. Clicks stay disabled on every
                    // tick.
                    Builder.getPositiveButton(mBuilder.get()).setText("（" + (millisUntilFinished / 1000 + 1) + "秒）" + "刷新");
                    Builder.getPositiveButton(mBuilder.get()).setClickable(false);
                }
            }

            @Override
            public void onFinish() {
                if (null != mBuilder.get()) {
                    // Restores the plain label and re-enables clicks once the 15 seconds have run
                    // out.
                    Builder.getPositiveButton(mBuilder.get()).setText("刷新");
                    Builder.getPositiveButton(mBuilder.get()).setClickable(true);
                }
            }
        }
    }
}
