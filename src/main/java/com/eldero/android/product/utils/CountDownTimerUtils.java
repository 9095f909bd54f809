/*
 * Runs a countdown on a "send code" button. Each tick disables the TextView and shows the
 * remaining whole seconds, with the first two characters colored white. When the countdown
 * finishes, the view is enabled again and the original label is restored.
 */
package com.eldero.android.product.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * The caller chooses the duration and interval; start() from CountDownTimer begins the ticks.
 */
public class CountDownTimerUtils extends CountDownTimer {
    /**
     * Used only as the Context for the color lookup in onTick.
     */
    private Activity activity;
    private TextView mTextView;

    public CountDownTimerUtils(Activity activity, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        mTextView.setText("发送验证码");
        mTextView.setEnabled(true);
        mTextView.setBackgroundResource(R.drawable.tj_login_botton_bg);
    }


    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Integer division drops the fraction, so 59500 ms left shows "59秒后获取".
        mTextView.setText(millisUntilFinished / 1000 + "秒后获取");
        mTextView.setBackgroundResource(R.drawable.tj_login_botton_bg);

        // The text is read back from the view so the span wraps exactly the string just set.
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white));
        /*
         * setSpan主要是start跟end，start是起始位置,无论中英文，都算一个。
         * 从0开始计算起。end是结束位置，所以处理的文字，包含开始位置，但不包含结束位置。
         */
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // With "59秒后获取" the white span covers "59".
        mTextView.setText(spannableString);
    }
}
