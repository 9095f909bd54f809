/*
 * Image button that can be dragged within its parent and slides to the nearer side edge when
 * released. On down, onTouchEvent records the raw touch point and the view's position. On move, it
 * switches to dragging once movement passes the touch slop and clamps the new position inside the
 * parent. On up after a drag, it animates x to 0 or the right edge and sends a cancel to the base
 * class so no click fires. Taps without a drag reach the base class as usual.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 悬浮按钮：可拖动，松手后贴到父布局较近的左边或右边；没有拖动时按普通点击处理
 */
public class AttachSideButton extends AppCompatImageView {
    /**
     * Raw screen coordinates of the down event; raw values keep the finger offset stable while the
     * view itself moves.
     */
    private float downX;
    private float downY;
    /**
     * View position at down, to which the finger offset is added while dragging.
     */
    private float startX;
    private float startY;
    private boolean dragging;

    public AttachSideButton(Context context) {
        super(context);
    }

    public AttachSideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Example: with a touch slop of 24 px, a move of dx 20 and dy 20 gives a distance
                // of about 28.3, so dragging starts.
                if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging && parent != null) {
                    // Clamped between 0 and parent width minus own width, so the button stays
                    // inside the parent.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), startX + dx)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), startY + dy)));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (parent != null) {
                        // Compares the button centre with the parent centre: in a 1080 px parent,
                        // a 100 px button at x 400 has its centre at 450 < 540 and goes to x 0.
                        boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
                        animate().x(left ? 0 : parent.getWidth() - getWidth()).setDuration(200).start();
                    }
                    // The copied event is turned into CANCEL so the base class drops its pressed
                    // state without performing a click; the copy is recycled afterwards.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
