/*
 * Draws a camera viewfinder overlay around a rectangle computed from percentages of the view size.
 * The overlay has a translucent dark mask outside the rectangle, an optional bitmap inside it, a
 * white border and green edges for the sides reported as aligned. It also draws an optional moving
 * scan line and tip text below and above the rectangle. onDraw recomputes the rectangle on every
 * pass, so a size change or a new percentage applies on the next draw. Setters that call
 * postInvalidate redraw at once; the others wait for the next draw. The scan line animates by
 * scheduling its own redraws.
 */
package com.yj.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;

/**
 * 取景框：扫描框外半透明遮罩、扫描框边线、对齐边线、扫描线、提示文字与提示图
 */
public class FinderView extends View {

    /** 对齐结果的位：1 左 2 上 4 右 8 下，15 为四边都对齐 */
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frameRect = new Rect();

    private int rectCenterXPercent = 50;
    private int rectCenterYPercent = 45;
    private int rectPortraitWidthPercent = 85;
    /**
     * Heights are percentages of the frame width, not of the view height, so the frame keeps its
     * shape on any screen.
     */
    private int rectPortraitHeightPercentByWidth = 63;
    private int rectLandscapeWidthPercent = 66;
    private int rectLandscapeHeightPercentByWidth = 63;

    /**
     * Bit set of LEFT, TOP, RIGHT and BOTTOM; for example, 5 makes the left and right edges green.
     */
    private int alignmentLine;
    private boolean mIsShowAlignmentLine = true;
    private boolean mIsShowScanLine;
    private int mScanLineColor = Color.GREEN;
    /**
     * -1 lies outside any frame, so the first scan-line draw starts at the top edge.
     */
    private int scanLineY = -1;
    private boolean versionTip;
    private boolean showAboutInfo;
    private String tipText;
    private Bitmap tipBitmap;
    private Bitmap decodeBitmap;
    private Rect scanRectInPhoto;
    private Size scanPhotoSize;
    private Size takePhotoSize;

    public FinderView(Context context) {
        super(context);
    }

    public FinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按当前宽高与百分比算出的扫描框
     */
    public Rect getFrameRect() {
        int w = getWidth();
        int h = getHeight();
        boolean landscape = w > h;
        // Example, portrait 1080×1920: width 1080*85/100 = 918, height 918*63/100 = 578, centre
        // (540, 864), which gives 81,575 to 999,1153. Landscape values are used only when width
        // exceeds height, so a square view uses the portrait ones.
        int rectW = w * (landscape ? rectLandscapeWidthPercent : rectPortraitWidthPercent) / 100;
        int rectH = rectW * (landscape ? rectLandscapeHeightPercentByWidth : rectPortraitHeightPercentByWidth) / 100;
        int cx = w * rectCenterXPercent / 100;
        int cy = h * rectCenterYPercent / 100;
        frameRect.set(cx - rectW / 2, cy - rectH / 2, cx + rectW / 2, cy + rectH / 2);
        // The same Rect instance is reused and returned, so a caller that keeps it sees it change
        // on the next call.
        return frameRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect r = getFrameRect();
        // Before layout the width is 0, so the frame is empty and nothing is drawn.
        if (r.isEmpty()) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        // Four bands cover everything outside the frame without overlapping, so the translucent
        // colour is never doubled. Full-width strips lie above and below, and the side strips span
        // only from top to bottom.
        canvas.drawRect(0, 0, w, r.top, paint);
        canvas.drawRect(0, r.top, r.left, r.bottom, paint);
        canvas.drawRect(r.right, r.top, w, r.bottom, paint);
        canvas.drawRect(0, r.bottom, w, h, paint);

        // A decoded bitmap takes precedence over the tip bitmap. Either one is scaled to fill the
        // frame, and recycled bitmaps are skipped because drawing them throws.
        if (decodeBitmap != null && !decodeBitmap.isRecycled()) {
            canvas.drawBitmap(decodeBitmap, null, r, null);
        } else if (tipBitmap != null && !tipBitmap.isRecycled()) {
            canvas.drawBitmap(tipBitmap, null, r, null);
        }

        paint.setStyle(Paint.Style.STROKE);
        // 2 dp stroke; the green edges below reuse it and are drawn over the white border.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(r, paint);

        // 已对齐的边画成绿色
        if (mIsShowAlignmentLine && alignmentLine > 0) {
            paint.setColor(Color.GREEN);
            if ((alignmentLine & LEFT) != 0) canvas.drawLine(r.left, r.top, r.left, r.bottom, paint);
            if ((alignmentLine & TOP) != 0) canvas.drawLine(r.left, r.top, r.right, r.top, paint);
            if ((alignmentLine & RIGHT) != 0) canvas.drawLine(r.right, r.top, r.right, r.bottom, paint);
            if ((alignmentLine & BOTTOM) != 0) canvas.drawLine(r.left, r.bottom, r.right, r.bottom, paint);
        }

        if (mIsShowScanLine) {
            // Moves down 6 px per frame and wraps to the top once past the bottom. A 578 px frame
            // takes about 97 frames, roughly 2 s at the 20 ms delay.
            scanLineY = (scanLineY < r.top || scanLineY > r.bottom) ? r.top : scanLineY + 6;
            paint.setColor(mScanLineColor);
            canvas.drawLine(r.left, scanLineY, r.right, scanLineY, paint);
            // Each draw schedules a redraw of only the frame area, so the animation runs while the
            // flag stays true and stops at the first draw after it is turned off.
            postInvalidateDelayed(20, r.left, r.top, r.right, r.bottom);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // 16 sp, so the text follows the user's font scale.
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        if (tipText != null) {
            // Centred horizontally, with the baseline two text sizes below the frame.
            canvas.drawText(tipText, w / 2f, r.bottom + paint.getTextSize() * 2, paint);
        }
        if (versionTip) {
            // The baseline sits one text size above the frame top.
            canvas.drawText(getResources().getString(R.string.finder_version_tip), w / 2f, r.top - paint.getTextSize(), paint);
        }
    }

    public void setAlignmentLine(int alignmentLine) {
        this.alignmentLine = alignmentLine;
        postInvalidate();
    }

    public void setDecodeBitmap(Bitmap decodeBitmap) {
        this.decodeBitmap = decodeBitmap;
        postInvalidate();
    }

    public void setShowScanLine(boolean showScanLine) {
        this.mIsShowScanLine = showScanLine;
        postInvalidate();
    }

    public void setScanLineColor(int color) {
        // No redraw is requested here; the colour shows on the next draw.
        this.mScanLineColor = color;
    }

    public void setShowAlignmentLine(boolean showAlignmentLine) {
        this.mIsShowAlignmentLine = showAlignmentLine;
    }

    public void setScanRectInPhoto(Rect rect) {
        this.scanRectInPhoto = rect;
    }

    public void setScanPhotoSize(Size size) {
        this.scanPhotoSize = size;
    }

    public void setTakePhotoSize(Size size) {
        this.takePhotoSize = size;
    }

    /**
     * 非授权版本的引擎在扫描框上方显示版本提示
     */
    public void setVersionTip(boolean versionTip) {
        this.versionTip = versionTip;
        postInvalidate();
    }

    public boolean isVersionTip() {
        return versionTip;
    }

    public void setShowAboutInfo(boolean showAboutInfo) {
        this.showAboutInfo = showAboutInfo;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        postInvalidate();
    }

    public void setTipBitmapToRect(Bitmap bitmap) {
        this.tipBitmap = bitmap;
        postInvalidate();
    }

    public void setRectCenterXPercent(int percent) {
        // Like the other percentage setters, this takes effect on the next draw without requesting
        // one.
        this.rectCenterXPercent = percent;
    }

    public void setRectCenterYPercent(int percent) {
        this.rectCenterYPercent = percent;
    }

    public void setRectPortraitWidthPercent(int percent) {
        this.rectPortraitWidthPercent = percent;
    }

    public void setRectPortraitHeightPercentByWidth(int percent) {
        this.rectPortraitHeightPercentByWidth = percent;
    }

    public void setRectLandscapeWidthPercent(int percent) {
        this.rectLandscapeWidthPercent = percent;
    }

    public void setRectLandscapeHeightPercentByWidth(int percent) {
        this.rectLandscapeHeightPercentByWidth = percent;
    }
}
