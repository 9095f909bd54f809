/*
 * Draws one dot that fills the smaller side of the view: a filled blue disc when the view's
 * selected state is set, otherwise a grey outline. It is driven entirely by View's selected state.
 */
package com.eldero.android.product.tianjin.login.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * LinkageGroup 缩略图里的一个点：选中时实心，否则空心圆
 */
public class LinkageView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinkageView(Context context) {
        super(context);
    }

    public LinkageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(isSelected() ? Color.rgb(0x16, 0x77, 0xFF) : Color.GRAY);
        paint.setStyle(isSelected() ? Paint.Style.FILL : Paint.Style.STROKE);
        // The radius is half the shorter side minus one pixel, which keeps the outline inside the
        // bounds; a 40×30 view gets radius 14.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - 1, paint);
    }
}
