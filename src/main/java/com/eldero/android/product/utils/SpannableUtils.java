/*
 * Turns a string into a SpannableString in which each given key word becomes a clickable span. A
 * click reports the word's index in flashWords to an OnClickListener. The span's look comes from a
 * MyCharacter or, when none is given, a fixed blue colour without an underline.
 */
package com.eldero.android.product.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.util.StringUtils;

public class SpannableUtils {
    /**
     * @param content                固定文本
     * @param flashWords             重点词
     * @param listener               监听事件
     * @param character 自定义字体 可null
     */
    public static SpannableString createSpannable(String content, String[] flashWords, OnClickListener listener, MyCharacter character) {
        // Returns null when content is empty, so callers must handle a null result.
        if (StringUtils.isEmpty(content)) return null;

        SpannableString spannableString = new SpannableString(content);
        if (flashWords == null || flashWords.length == 0) return spannableString;
        // Only the first occurrence of each word is marked because indexOf searches from the
        // start, and a word that is not found gives -1 and is skipped; for example, in "a b a" the
        // word "a" marks only 0 to 1.
        for (int i = 0; i < flashWords.length; i++) {
            String word = flashWords[i];
            int start = content.indexOf(word);
            int end = start + word.length();
            if (start != -1 && end <= content.length()) {
                // The loop index i becomes the position reported on click; INCLUSIVE_INCLUSIVE
                // makes text inserted at either edge of the span join it.
                spannableString.setSpan(new MySpan(i, listener, character), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

        }
        return spannableString;
    }

    public static class MySpan extends ClickableSpan {
        /**
         * Index of the word in flashWords, passed back on click.
         */
        private final int mPostion;

        private final OnClickListener mListener;

        private final MyCharacter mCharacter;

        public MySpan(int mPostion, OnClickListener listener, MyCharacter character) {
            this.mPostion = mPostion;
            mListener = listener;
            mCharacter = character;
        }

        @Override
        public void onClick(View widget) {
            // With a null listener a click does nothing.
            if (mListener != null) {
                mListener.onSpanClick(mPostion);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // With no MyCharacter the default colour is used; otherwise the supplied paint
            // settings replace it.
            if(mCharacter == null){
                ds.setColor(Color.parseColor("#1677FF"));
                ds.setUnderlineText(false);
            }else {
                mCharacter.applyPaint(ds);
            }
        }
    }

    public interface MyCharacter {
        void applyPaint(TextPaint ds);
    }

    public interface OnClickListener {
        void onSpanClick(int pos);
    }
}
