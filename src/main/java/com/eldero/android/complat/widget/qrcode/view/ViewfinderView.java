/*
 * Draws the scanner overlay: a square frame centred in the view, a translucent mask around it, and
 * yellow dots for candidate points. Other code adds points under the view's lock and requests a
 * redraw with postInvalidate. Each onDraw takes the whole pending list and starts an empty one, so
 * a point is drawn in one frame only.
 */
package com.eldero.android.complat.widget.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码取景框：遮罩、居中的扫描框和解码时找到的可能结果点
 */
public class ViewfinderView extends View {

    private static final int MAX_RESULT_POINTS = 20;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private List<ResultPoint> possibleResultPoints = new ArrayList<>();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (this) {
            possibleResultPoints.add(point);
            // Keeps at most 20 pending points by dropping the oldest.
            if (possibleResultPoints.size() > MAX_RESULT_POINTS) {
                possibleResultPoints.remove(0);
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The frame side is two thirds of the smaller dimension. On a 1080x1920 view, side is 720
        // and the frame is (180,600,900,1320).
        int side = Math.min(width, height) * 2 / 3;
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
        // 扫描框外的半透明遮罩
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setColor(Color.YELLOW);
        List<ResultPoint> points;
        synchronized (this) {
            points = possibleResultPoints;
            possibleResultPoints = new ArrayList<>();
        }
        for (ResultPoint point : points) {
            // Coordinates are reduced modulo side before being offset from the frame corner. For
            // non-negative values this keeps each dot inside the frame: x 1000 gives 280, which is
            // drawn at 460.
            canvas.drawCircle(frame.left + point.getX() % side, frame.top + point.getY() % side, 6.0f, paint);
        }
    }
}
