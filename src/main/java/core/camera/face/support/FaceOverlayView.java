/*
 * Transparent overlay that outlines one face rectangle in green with a 3 dp stroke. The rectangle
 * is drawn only while showFace is on and a rectangle is set, using this view's own coordinates
 * with no mapping.
 */
package core.camera.face.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 在预览上方画出检测到的人脸框
 */
public class FaceOverlayView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF faceRect;
    private boolean showFace;

    public FaceOverlayView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setShowFace(boolean showFace) {
        // Does not redraw; the change appears after the next setFaceRect, clear or refresh.
        this.showFace = showFace;
    }

    public void setFaceRect(RectF faceRect) {
        // postInvalidate schedules the redraw on the UI thread's queue, so this can be called from
        // a non-UI thread.
        this.faceRect = faceRect;
        postInvalidate();
    }

    public void clear() {
        faceRect = null;
        postInvalidate();
    }

    public void refresh() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showFace && faceRect != null) {
            canvas.drawRect(faceRect, paint);
        }
    }
}
