/*
 * Stacks a menu container under a content container and reveals the menu by shifting the content
 * right with a translation, not by relayout. onInterceptTouchEvent records the down position and
 * decides whether to take over the gesture. onTouchEvent acts only on the final up event and opens
 * or closes at once, with no animation. touchMargin is both the width of the left edge where a
 * drag may start and the distance that drag must travel.
 */
package com.eldero.android.product.widget.slidingMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：菜单在下层，内容在上层；从左边缘向右滑（或 showMenu）把内容移开露出菜单，
 * 菜单打开时点内容收回。内容移开后仍留出 behindOffset 宽。
 */
public class SlidingMenu extends FrameLayout {
    private final FrameLayout behind;
    private final FrameLayout above;
    private boolean slidingEnabled = true;
    private boolean menuShowing = false;
    /**
     * Pixels of content left visible while the menu is open. It is zero until setBehindOffsetRes,
     * which makes showMenu shift the content by the full width.
     */
    private int behindOffset;
    private int touchMargin;
    private float downX;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 48 dp in pixels; at density 2.0 this is 96 px.
        touchMargin = Math.round(48 * context.getResources().getDisplayMetrics().density);
    }

    public void setContent(View view) {
        above.removeAllViews();
        above.addView(view);
    }

    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view);
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    public void setSecondaryMenuOffsetRes(int resId) {
    }

    public void setBehindScrollScale(float scale) {
    }

    public void setShadowWidthRes(int resId) {
    }

    public void setTouchModeAbove(int mode) {
    }

    public void setShadowDrawable(int resId) {
    }

    public void setMode(int mode) {
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        menuShowing = true;
        // Shifts the content so that behindOffset pixels of it stay on screen. Example: width 1080
        // and offset 200 give a shift of 880. The max keeps the shift from going negative when the
        // offset is larger than the width.
        above.setTranslationX(Math.max(0, getWidth() - behindOffset));
    }

    public void showContent() {
        menuShowing = false;
        above.setTranslationX(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slidingEnabled) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // While the menu is open, a down on the shifted content (x at or past its left edge)
            // is taken at once so the tap closes the menu. A down on the menu area passes through.
            return menuShowing && downX >= above.getTranslationX();
        }
        // A closed menu is taken over only by a move that started within touchMargin of the left
        // edge and has gone more than touchMargin to the right.
        return ev.getAction() == MotionEvent.ACTION_MOVE && !menuShowing && downX <= touchMargin && ev.getX() - downX > touchMargin;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slidingEnabled) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (menuShowing) {
                showContent();
            } else if (downX <= touchMargin && ev.getX() - downX > touchMargin) {
                showMenu();
            }
        }
        // Consuming every event keeps the up event coming here once the gesture is taken.
        return true;
    }
}
