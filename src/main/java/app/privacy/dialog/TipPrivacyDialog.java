/*
 * Builds a centered consent dialog with a title, subtitle, linked content and an "agree" checkbox
 * that gates the positive button. The builder stores the policy, labels and listeners, and
 * createDialog inflates the layout and wires the views. It hides the title or either button when
 * its text is empty, and shows the divider only when both buttons are visible. setPolicy builds
 * the agreements list that AgreementSpanner turns into links, which open PrivacyPolicyActivity
 * through openAgreement. A positive tap while the checkbox is unchecked is ignored and the dialog
 * stays open; otherwise the listener gets which 1 and the dialog is dismissed.
 */
package app.privacy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eldero.android.privacypolicy.PrivacyPolicyActivity;
import com.eldero.android.privacypolicy.R;
import com.eldero.android.privacypolicy.bean.Agreement;
import com.eldero.android.privacypolicy.bean.PrivacyPolicy;

import app.privacy.span.AgreementSpanner;
import app.util.ScreenUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TipPrivacyDialog extends Dialog {
    public TipPrivacyDialog(@NonNull Context context) {
        this(context, R.style.BottomSheet);
    }

    public TipPrivacyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Runs after super.onCreate so the window exists. The width is 80% of the screen,
            // truncated by the cast: a 720 px screen gives 576 px.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            lp.gravity = Gravity.CENTER;

            dialogWindow.setAttributes(lp);
        }
    }

    public static class TipPrivacyDialogBuilder {

        /**
         * openAgreement casts this to Activity, so tapping a link needs an Activity context.
         */
        public Context context;
        /**
         * 用户隐私协议
         */
        public PrivacyPolicy policy;
        /**
         * 协议列表
         */
        public List<Agreement> agreements;

        /**
         * Default title; setting it to an empty value hides the title view in createDialog.
         */
        public CharSequence title = "提示";
        /**
         * An empty label hides its button. The label is also turned into a String for the
         * listener, so it must be non-null when the listener is set.
         */
        public CharSequence positiveText;
        public CharSequence negativeText;

        public OnPositiveClickListener positiveListener;
        public OnNegativeClickListener negativeListener;

        /**
         * 打开协议
         */
        private void openAgreement(Agreement agreement) {
            PrivacyPolicyActivity.start((Activity) context, agreement);
        }


        //region 弹框事件
        private void onNegativeClick(TipPrivacyDialog dialog, View view) {
            if (negativeListener != null) {
                // which is 0 for decline. Declining always dismisses, whatever the checkbox state.
                negativeListener.onClick(0, negativeText.toString());
            }
            dialog.dismiss();
        }

        private void onPositiveClick(CheckBox checkBox, TipPrivacyDialog dialog, View view) {
            // Without consent the tap does nothing: no callback and no dismiss.
            if (!checkBox.isChecked()) {
                return;
            }
            //同意隐私协议
            if (positiveListener != null) {
                positiveListener.onClick(1, positiveText.toString());
            }
            dialog.dismiss();
        }

        //endregion

        public TipPrivacyDialogBuilder(Context context) {
            this.context = context;
        }

        public TipPrivacyDialog create() {

            // Not cancelable, so only the buttons can close it: the back key and outside touches
            // do nothing.
            return createDialog(false);
        }

        public TipPrivacyDialog createDialog(boolean cancelable) {
            final TipPrivacyDialog dialog = new TipPrivacyDialog(context);
            dialog.setCancelable(cancelable);
            // The layout must be set first so the findViewById lookups below can find these ids.
            dialog.setContentView(R.layout.dialog_privacy_policy_tip);

            TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_tilte_tv);
            TextView dialogSubtitle = dialog.findViewById(R.id.dialog_subtilte_tv);
            CheckBox dialogAgreeCheckBox = dialog.findViewById(R.id.dialog_agree_check);
            TextView dialogContent = dialog.findViewById(R.id.dialog_msg_tv);
            Button dialogNegative = dialog.findViewById(R.id.dialog_negative_btn);
            Button dialogPositive = dialog.findViewById(R.id.dialog_positive_btn);
            View divider = dialog.findViewById(R.id.dialog_vertical_divier_view);

            //标题
            dialogTitle.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            dialogTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            dialogTitle.setText(title);


            // Without a policy, only the title, checkbox and buttons remain.
            if (policy == null) {

                dialogSubtitle.setVisibility(View.GONE);
                dialogContent.setVisibility(View.GONE);

            } else {
                //副标题
                dialogSubtitle.setText(policy.getAppAgreementContent());
                //内容
                dialogContent.setMovementMethod(LinkMovementMethod.getInstance());
                // The tips text gets clickable agreement names. LinkMovementMethod, set just
                // above, makes those taps reach the spans. A null result (empty tips) keeps the
                // layout's text.
                SpannableString content = AgreementSpanner.spanAgreements(policy.getAppAgreementTips(), agreements, agreement -> openAgreement(agreement));
                if (content != null) dialogContent.setText(content);
            }

            dialogNegative.setVisibility(StringUtils.isEmpty(negativeText) ? View.GONE : View.VISIBLE);
            dialogNegative.setText(negativeText);

            dialogPositive.setVisibility(StringUtils.isEmpty(positiveText) ? View.GONE : View.VISIBLE);
            dialogPositive.setText(positiveText);
            // For example, an empty negativeText hides both the negative button and the divider,
            // leaving the positive button alone.
            divider.setVisibility(StringUtils.isEmpty(negativeText) || StringUtils.isEmpty(positiveText) ? View.GONE : View.VISIBLE);

            // The positive button's color changes only when the checkbox toggles, so its color
            // before the first toggle comes from the layout.
            dialogAgreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    dialogPositive.setTextColor(Color.parseColor("#007aff"));
                }else {
                    dialogPositive.setTextColor(Color.parseColor("#999999"));
                }
            });

            //事件
            dialogNegative.setOnClickListener(v -> onNegativeClick(dialog, v));
            // The checkbox is passed in so every click reads its current state.
            dialogPositive.setOnClickListener(v -> onPositiveClick(dialogAgreeCheckBox, dialog, v));

            return dialog;
        }

        public TipPrivacyDialogBuilder setNegativeButton(CharSequence text, OnNegativeClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public TipPrivacyDialogBuilder setPositiveButton(CharSequence text, OnPositiveClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Rebuilds the agreements list on each call, user agreement first and privacy agreement
         * second. A null policy leaves it empty.
         */
        public TipPrivacyDialogBuilder setPolicy(PrivacyPolicy policy) {
            this.policy = policy;
            agreements = new ArrayList<>();

            if (this.policy == null) {
                return this;
            }

            agreements.add(new Agreement(policy.getUserAgreementName(), policy.getUserAgreementContent()));

            agreements.add(new Agreement(policy.getSecretAgreementName(), policy.getSecretConfig()));

            return this;
        }

        //region 弹框接口
        public interface OnPositiveClickListener {
            /**
             * which is 1; text is the positive label.
             */
            void onClick(int which, String text);
        }


        public interface OnNegativeClickListener {
            /**
             * which is 0; text is the negative label.
             */
            void onClick(int which, String text);
        }


        //endregion

    }
}
