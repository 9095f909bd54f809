/*
 * Builds and shows a centred tip dialog that the back key and outside taps do not close, whose
 * body is a fixed agreement text with two tappable links that open a web page activity. Callers
 * set a title and positive or negative buttons on a Builder, then call create. create inflates
 * tip_jm_dialog, fills the views, lays out the buttons from how many were set, and wires clicks
 * that report to a listener and then dismiss. The button layout depends on the set*Button calls
 * recorded in the builder, so those calls must come before create.
 */
package com.eldero.android.product.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.socialcard.NewWebviewCountActivity;

import app.util.ScreenUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TipJmDialog extends Dialog {
    /**
     * Uses the BottomSheet style as the default theme; the two-argument constructor accepts any
     * other theme.
     */
    public TipJmDialog(@NonNull Context context) {
        this(context, R.style.BottomSheet);
    }

    /**
     * 设置协议展示SpannableString
     */
    public static SpannableString buildAgreementText(Activity activity) {
        // The spans below use fixed character offsets into this string resource, so the text must
        // be at least 85 characters long or setSpan throws; changing the resource text means
        // recalculating the offsets.
        String agreeString = activity.getResources().getString(R.string.ysty);
        SpannableString agreementText = new SpannableString(agreeString);
        // The SPAN_INCLUSIVE_INCLUSIVE and SPAN_EXCLUSIVE_EXCLUSIVE flags only matter if text is
        // later inserted at a span boundary.
        agreementText.setSpan(new UnderlineSpan(), 74, 78, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Characters 74 to 77 (the end offset is exclusive) become a link that opens the user
        // agreement page, launched from the captured activity.
        agreementText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NewWebviewCountActivity.startSimple(activity,"https://service.example/grzc/view/userAgreement.html","","","");
            }

            // The underline comes from the separate UnderlineSpan, so turning it off here leaves
            // just that span's underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);    //去掉下划线
            }
        }, 74, 78, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        agreementText.setSpan(new ForegroundColorSpan(Color.BLUE), 74, 78, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The second link covers characters 81 to 84, is styled the same way and opens the privacy
        // page.
        agreementText.setSpan(new UnderlineSpan(), 81, 85, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        agreementText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NewWebviewCountActivity.startSimple(activity,"https://service.example/grzc/view/privacyProtocol.html","","","");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);    //去掉下划线
            }
        }, 81, 85, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new ForegroundColorSpan(Color.BLUE), 81, 85, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return agreementText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            // Width is 80% of the screen width, truncated to int, e.g. 1080 px gives 864; height
            // keeps the theme's value.
            final WindowManager.LayoutParams lp = window.getAttributes();
            int screenWidth = ScreenUtils.getScreenWidth();
            lp.width = (int) (screenWidth * 0.8);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        // Neither an outside tap nor the back key closes the dialog, which leaves the builder's
        // buttons to dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent and storing the root keeps mContentView equal to the view
        // the dialog shows; the two view overloads below do the same.
        mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(mContentView);
    }


    private View mContentView;

    public TipJmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        this.mContentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(@NonNull View view) {
        this.mContentView = view;
        super.setContentView(view);
    }

    /**
     * Collects title, hint and button settings that create reads, so setters must be called before
     * create. The builder also keeps references to the buttons and dividers of the dialog it last
     * created.
     */
    public static class Builder {
        private CharSequence mTitle;
        private CharSequence mHint;
        private View horizontalDivier, verticalDivier;
        /**
         * Holds one entry per set*Button call; its size, not the texts, decides the button layout
         * in updateButtons.
         */
        private List<CharSequence> list;
        private Button positiveBtn, negativeBtn;

        private Activity mContext;
        private CharSequence mPositive;
        private OnPositiveListener mPositiveListener;
        private CharSequence mNegative;
        private OnNegativeListener mNegativeListener;
        private CharSequence message;
        private boolean hasEditText = false;

        public Builder(Activity context) {
            list = new ArrayList<>();
            this.mContext = context;
        }

        public interface OnPositiveListener {
            /**
             * which is 0 for the positive button and 1 for the negative one. input is the edit
             * text's content, passed even when the field is hidden.
             */
            void onClick(int which, String buttonText, String input);
        }

        public interface OnNegativeListener {
            void onClick(int which, String buttonText, String input);
        }


        public TipJmDialog create() {
            TipJmDialog dialog = new TipJmDialog(mContext);
            dialog.setContentView(R.layout.tip_jm_dialog);
            TextView titleTv = dialog.findViewById(R.id.dialog_tilte_tv);
            TextView msgTv = dialog.findViewById(R.id.dialog_msg_tv);
            // Buttons and dividers go into fields rather than locals because updateButtons reads
            // them.
            positiveBtn = dialog.findViewById(R.id.dialog_positive_btn);
            negativeBtn = dialog.findViewById(R.id.dialog_negative_btn);
            horizontalDivier = dialog.findViewById(R.id.dialog_horizontal_divier_view);
            verticalDivier = dialog.findViewById(R.id.dialog_vertical_divier_view);
            JmEditText et = dialog.findViewById(R.id.dialog_et);

            titleTv.setVisibility(StringUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            titleTv.setText(mTitle);
            // The message view shows the agreement text built from resources; LinkMovementMethod
            // is needed for its ClickableSpans to receive taps.
            msgTv.setText(buildAgreementText(mContext));
            msgTv.setMovementMethod(LinkMovementMethod.getInstance());


            // The hint is applied even when the field stays hidden.
            et.setVisibility(hasEditText ? View.VISIBLE : View.GONE);
            et.setHint(mHint);

            positiveBtn.setText(mPositive);
            negativeBtn.setText(mNegative);
            // Must run after the lookups above, since it works on those view fields.
            updateButtons();

            positiveBtn.setOnClickListener(v -> handlePositiveClick(et, dialog, v));

            negativeBtn.setOnClickListener(v -> handleNegativeClick(et, dialog, v));
            return dialog;
        }

        /**
         * The listener runs before dismiss, and the dialog is dismissed even when no listener was
         * set.
         */
        private void handlePositiveClick(JmEditText et, TipJmDialog dialog, View v) {
            if (mPositiveListener != null) {
                mPositiveListener.onClick(0, mPositive.toString(), et.getText().toString());

            }
            dialog.dismiss();
        }

        private void handleNegativeClick(JmEditText et, TipJmDialog dialog, View v) {
            if (mNegativeListener != null) {
                mNegativeListener.onClick(1, mNegative.toString(), et.getText().toString());
            }
            dialog.dismiss();
        }

        /**
         * With no buttons set, hides both buttons and both dividers. With one, shows only the
         * button whose text is non-empty and gives it the full-width background, e.g. calling only
         * setPositiveButton("OK") hides the negative button and the vertical divider. With two,
         * shows both separated by the vertical divider, using left and right backgrounds.
         */
        public final void updateButtons() {
            if (list == null || list.size() == 0) {
                horizontalDivier.setVisibility(View.GONE);
                verticalDivier.setVisibility(View.GONE);
                positiveBtn.setVisibility(View.GONE);
                negativeBtn.setVisibility(View.GONE);
            } else { // 创建默认的button
                horizontalDivier.setVisibility(View.VISIBLE);
                positiveBtn.setVisibility(View.VISIBLE);
                negativeBtn.setVisibility(View.VISIBLE);
                if (list.size() == 1) {
                    verticalDivier.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(mPositive)) {
                        negativeBtn.setVisibility(View.GONE);//隐藏取消按钮
                        positiveBtn.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                    }
                    if (!StringUtils.isEmpty(mNegative)) {
                        positiveBtn.setVisibility(View.GONE);//隐藏确定按钮
                        negativeBtn.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                    }
                } else if (list.size() == 2) {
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

        public Builder setNegativeButton(CharSequence content, OnNegativeListener listener) {
            this.mNegative = content;
            // Every call appends, so calling the same setter twice counts twice toward the button
            // layout.
            this.list.add(mNegative);
            this.mNegativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence content, OnPositiveListener listener) {
            this.mPositive = content;
            this.list.add(mPositive);
            this.mPositiveListener = listener;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }
    }
}
