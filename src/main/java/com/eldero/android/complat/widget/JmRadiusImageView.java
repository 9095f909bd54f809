/*
 * Image view drawn as a circle. Each draw clips the canvas to a circle centered in the view before
 * the image paints.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角图片（头像）：按控件短边的一半裁成圆形
 */
public class JmRadiusImageView extends AppCompatImageView {
    private final Path clipPath = new Path();

    public JmRadiusImageView(Context context) {
        super(context);
    }

    public JmRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it follows size changes. Example: a 200×100 view
        // gives radius 50, centered at (100, 50).
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore limit the clip to the image's own drawing.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
