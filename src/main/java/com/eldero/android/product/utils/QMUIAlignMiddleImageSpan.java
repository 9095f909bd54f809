/*
 * Image span for mixed text and pictures that, in ALIGN_MIDDLE mode, keeps the line at the text's
 * own height in getSize and centres the drawable on the text's midline in draw. Any other
 * alignment is handed to ImageSpan unchanged. In that mode the constructor passes a standard
 * alignment, ALIGN_BOTTOM, to the superclass and keeps the requested value in mVerticalAlignment,
 * which both overrides check first.
 */
package com.eldero.android.product.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图文混排的图片 span：verticalAlignment 为 ALIGN_MIDDLE（-100）时图片与文字行垂直居中，其余值按 ImageSpan 原样对齐
 */
public class QMUIAlignMiddleImageSpan extends ImageSpan {
    /**
     * Chosen outside ImageSpan's own alignment constants so the two overrides can tell the custom
     * mode apart.
     */
    public static final int ALIGN_MIDDLE = -100;
    private final int mVerticalAlignment;

    public QMUIAlignMiddleImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment == ALIGN_MIDDLE ? ALIGN_BOTTOM : verticalAlignment);
        mVerticalAlignment = verticalAlignment;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (mVerticalAlignment != ALIGN_MIDDLE) {
            return super.getSize(paint, text, start, end, fm);
        }
        Drawable d = getDrawable();
        if (fm != null) {
            // 行高取文字本身的高度，图片不撑高整行
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            fm.ascent = font.ascent;
            fm.descent = font.descent;
            fm.top = font.top;
            fm.bottom = font.bottom;
        }
        // The span's width is the drawable's right bound, which equals its width when the bounds
        // start at x 0.
        return d.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (mVerticalAlignment != ALIGN_MIDDLE) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable d = getDrawable();
        Paint.FontMetricsInt font = paint.getFontMetricsInt();
        // 文字中线：基线 y 加上 (ascent + descent) / 2
        int transY = y + (font.ascent + font.descent) / 2 - d.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
