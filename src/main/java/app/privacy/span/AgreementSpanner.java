/*
 * Turns plain text into a SpannableString in which the first occurrence of each agreement's name
 * becomes a tappable, recolored, non-underlined link. A tap passes that Agreement to the caller's
 * listener. For empty text it returns null; with no agreements it returns the text with no links.
 */
package app.privacy.span;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.eldero.android.privacypolicy.bean.Agreement;

import app.util.StringUtils;

import java.util.List;

public class AgreementSpanner {

    public static SpannableString spanAgreements(String source, List<Agreement> agreements, OnAgreementClickListener listener) {
        if (StringUtils.isEmpty(source)) {
            return null;
        }
        SpannableString spannable = new SpannableString(source);

        if (agreements == null || agreements.size() == 0) {
            return spannable;
        }


        for (Agreement agreement : agreements) {
            // Only the first match is linked. For source "Read Terms now" and name "Terms", start
            // is 5 and end is 10. A name that is not found is skipped.
            int start = source.indexOf(agreement.getAgreementName());
            int end = start + agreement.getAgreementName().length();
            if (start != -1 && end <= source.length()) {
                ClickableSpan click = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (listener != null) {
                            // A null listener still yields styled links; taps are then ignored.
                            listener.onAgreementClick(agreement);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Replaces the theme's link color and drops the underline after the
                        // default styling is applied.
                        ds.setColor(Color.parseColor("#1677FF"));
                        ds.setUnderlineText(false);
                    }
                };
                spannable.setSpan(click, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        return spannable;
    }

    public interface OnAgreementClickListener {
        void onAgreementClick(Agreement agreement);
    }
}
