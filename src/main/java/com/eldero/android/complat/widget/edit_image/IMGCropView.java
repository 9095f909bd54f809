/*
 * Draws a crop frame over a picture and lets one touch gesture either move the frame or drag its
 * bottom-right corner, always inside bounds. reset sets bounds and frame to the same rectangle.
 * onDraw dims the strips of bounds outside frame, then paints the corner square and the outline.
 * ACTION_DOWN picks the mode that the gesture's later moves use, and those moves change frame in
 * place.
 */
package com.eldero.android.complat.widget.edit_image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 裁剪框：拖动框内移动，拖动右下角改变大小，始终留在图片范围内
 */
public class IMGCropView extends View {
    private final RectF bounds = new RectF();
    private final RectF frame = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both the size of the corner touch zone and the minimum frame width and height: 24dp in
     * pixels. At density 3 that is 72px, which gives a 9px stroke and a 36px corner square.
     */
    private final float handle;
    private float lastX, lastY;
    private boolean resizing;

    public IMGCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handle = 24 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(handle / 8);
    }

    /** 框铺满 picture（图片在本视图中的位置），并以它为界 */
    public void reset(RectF picture) {
        bounds.set(picture);
        frame.set(picture);
        invalidate();
    }

    /** 本视图坐标中的框 */
    public RectF getFrame() {
        // Returns the live rectangle, not a copy, so a caller that changes it moves the drawn
        // frame.
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(bounds.left, bounds.top, bounds.right, frame.top, paint);
        canvas.drawRect(bounds.left, frame.bottom, bounds.right, bounds.bottom, paint);
        canvas.drawRect(bounds.left, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, bounds.right, frame.bottom, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame.right - handle / 2, frame.bottom - handle / 2, frame.right, frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(frame, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On ACTION_DOWN these deltas are measured from the previous gesture, but that branch does
        // not use them.
        float dx = event.getX() - lastX, dy = event.getY() - lastY;
        lastX = event.getX();
        lastY = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            resizing = Math.abs(lastX - frame.right) < handle && Math.abs(lastY - frame.bottom) < handle;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && resizing) {
            // The new edge is capped at the bounds, then kept at least handle past the opposite
            // edge. With left 100, handle 72 and dx -600 from 600, the result is max(172,
            // min(right bound, 0)) = 172.
            frame.right = Math.max(frame.left + handle, Math.min(bounds.right, frame.right + dx));
            frame.bottom = Math.max(frame.top + handle, Math.min(bounds.bottom, frame.bottom + dy));
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Each delta is clamped to the room left on that side. With bounds 0..1000, frame
            // 100..600 and dx -150, the move is max(-100, min(400, -150)) = -100, so the frame
            // stops at the edge.
            frame.offset(Math.max(bounds.left - frame.left, Math.min(bounds.right - frame.right, dx)),
                    Math.max(bounds.top - frame.top, Math.min(bounds.bottom - frame.bottom, dy)));
            invalidate();
        }
        return true;
    }
}
