/*
 * Builds a centered privacy-consent dialog. The builder collects a policy, two button labels and
 * their listeners, and createDialog then inflates the layout, fills the title and content, and
 * wires the buttons. setPolicy derives the agreements list from the policy; AgreementSpanner uses
 * that list to turn each agreement name in the content into a link that calls openAgreement, which
 * opens PrivacyPolicyActivity. Either button reports to its listener, with which 0 for negative or
 * 1 for positive, and then dismisses the dialog.
 */
package app.privacy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.TextView;

import com.eldero.android.privacypolicy.PrivacyPolicyActivity;
import com.eldero.android.privacypolicy.R;
import com.eldero.android.privacypolicy.bean.Agreement;
import com.eldero.android.privacypolicy.bean.PrivacyPolicy;

import app.privacy.span.AgreementSpanner;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomPrivacyDialog extends Dialog {
    public BottomPrivacyDialog(@NonNull Context context) {
        // Uses the BottomSheet style, but onCreate still centers the window and resizes it.
        this(context, R.style.BottomSheet);
    }

    public BottomPrivacyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Runs after super.onCreate so the window exists. The width is 80% of the screen,
            // truncated by the cast: a 1080 px screen gives 864 px. setAttributes is what applies
            // the change.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            lp.gravity = Gravity.CENTER;

            dialogWindow.setAttributes(lp);
        }
    }

    public static class BottomPrivacyDialogBuilder {

        /**
         * openAgreement casts this to Activity, so link taps need an Activity context.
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
         * Shown as button labels. They are also turned into Strings for the listeners, so each
         * must be non-null when its listener is set.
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
        private void onNegativeClick(BottomPrivacyDialog dialog, View view) {
            // Reports first and then dismisses, so the listener runs while the dialog is still
            // showing.
            if (negativeListener != null) {
                negativeListener.onClick(0, negativeText.toString());
            }
            dialog.dismiss();
        }

        private void onPositiveClick(BottomPrivacyDialog dialog, View view) {
            //同意隐私协议
            if (positiveListener != null) {
                // which is 1 for agreement. Unlike the tip dialog, no checkbox gates this.
                positiveListener.onClick(1, positiveText.toString());
            }
            dialog.dismiss();
        }

        //endregion

        public BottomPrivacyDialogBuilder(Context context) {
            this.context = context;
        }

        public BottomPrivacyDialog create() {

            // Not cancelable, so the back key and outside touches cannot close it; only the two
            // buttons can.
            return createDialog(false);
        }

        public BottomPrivacyDialog createDialog(boolean cancelable) {
            final BottomPrivacyDialog dialog = new BottomPrivacyDialog(context);
            dialog.setCancelable(cancelable);
            // The layout must be set before the findViewById calls below, or they return null.
            dialog.setContentView(R.layout.dialog_privacy_policy);

            TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_tilte_tv);
            TextView dialogContent = (TextView) dialog.findViewById(R.id.dialog_msg_tv);
            Button dialogPositive = (Button) dialog.findViewById(R.id.dialog_positive_btn);
            Button dialogNegative = (Button) dialog.findViewById(R.id.dialog_negative_btn);

            // With no policy, only the two buttons stay visible.
            if (policy == null) {

                dialogTitle.setVisibility(View.GONE);
                dialogContent.setVisibility(View.GONE);

            } else {
                //标题
                dialogTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                dialogTitle.setText(policy.getClientPopupTitle());

                //内容
                dialogContent.setMovementMethod(LinkMovementMethod.getInstance());
                // The LinkMovementMethod set above is needed for taps on ClickableSpans to fire. A
                // null result (empty popup content) leaves the layout's default text in place.
                SpannableString content = AgreementSpanner.spanAgreements(policy.getPopupContent(), agreements, agreement -> openAgreement(agreement));
                if (content != null) dialogContent.setText(content);
            }

            // Labels are set even if null; unlike the tip dialog, the buttons are never hidden.
            dialogPositive.setText(positiveText);
            dialogNegative.setText(negativeText);

            //事件
            dialogNegative.setOnClickListener(v -> onNegativeClick(dialog, v));
            dialogPositive.setOnClickListener(v -> onPositiveClick(dialog, v));

            return dialog;
        }

        public BottomPrivacyDialogBuilder setNegativeButton(CharSequence text, OnNegativeClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public BottomPrivacyDialogBuilder setPositiveButton(CharSequence text, OnPositiveClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Every call replaces the agreements list. A null policy leaves it empty rather than null,
         * so the spanner adds no links.
         */
        public BottomPrivacyDialogBuilder setPolicy(PrivacyPolicy policy) {
            this.policy = policy;
            agreements = new ArrayList<>();

            if (policy == null) {
                return this;
            }

            agreements.add(new Agreement(policy.getUserAgreementName(), policy.getUserAgreementContent()));

            agreements.add(new Agreement(policy.getSecretAgreementName(), policy.getSecretConfig()));

            return this;
        }

        //region 弹框接口
        public interface OnPositiveClickListener {
            /**
             * which is 0 for negative or 1 for positive; text is the button label.
             */
            void onClick(int which, String text);
        }


        public interface OnNegativeClickListener {
            void onClick(int which, String text);
        }


        //endregion

    }
}
