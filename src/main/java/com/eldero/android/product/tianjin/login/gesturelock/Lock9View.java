/*
 * Nine-dot gesture pad that records, in passed, the order of dots a finger moves through, as
 * indexes 1-9. Touch handling appends each newly hit dot, reports the first dot through
 * onGestureStart and the whole sequence through onGestureComplete on release. onDraw renders from
 * passed, error and the last touch point.
 */
package com.eldero.android.product.tianjin.login.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势密码：按下后依次划过的点（1-9，从左上按行编号）组成图案，抬起时交给回调。
 * 回调返回 true 表示这次图案有误，划过的点以红色显示到下次按下。
 * 设置模式（默认）画出连线；验证模式只点亮划过的点，不画连线。
 */
public class Lock9View extends View {

    public interface GestureCallback {
        void onGestureStart(@NonNull int[] indexes);

        boolean onGestureComplete(@NonNull int[] indexes);
    }

    /**
     * Dot indexes in the order they were hit, with no duplicates; cleared on each press, on
     * cancel, and on release unless the gesture was flagged wrong.
     */
    private final List<Integer> passed = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureCallback gestureCallback;
    private boolean settingMode = true;
    /**
     * Set from onGestureComplete; turns the active colour red and keeps passed on screen after
     * release.
     */
    private boolean error = false;
    /**
     * Last touch position for the trailing line; touchX of -1 means no finger is down.
     */
    private float touchX = -1;
    private float touchY = -1;

    public Lock9View(Context context) {
        super(context);
    }

    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureCallback(GestureCallback gestureCallback) {
        this.gestureCallback = gestureCallback;
    }

    public void setSettingMode(boolean settingMode) {
        this.settingMode = settingMode;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default edge is 300 dp, and the view is always square and sized from the width spec
        // only, so an exact 900 px width gives 900×900 whatever the height.
        int def = (int) (300 * getResources().getDisplayMetrics().density);
        int size = resolveSize(def, widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    private float cell() {
        return getWidth() / 3f;
    }

    // 触点所在的点（1-9），落在点的圆内才算，否则 0
    private int hit(float x, float y) {
        float cell = cell();
        int col = (int) (x / cell);
        int row = (int) (y / cell);
        // The int cast truncates toward zero, so x in (-cell, 0) maps to col 0; the radius test
        // below then rejects it, since dx is at least half a cell.
        if (col < 0 || col > 2 || row < 0 || row > 2) {
            return 0;
        }
        float dx = x - (col + .5f) * cell;
        float dy = y - (row + .5f) * cell;
        // A dot counts only within 0.35 cell of its centre; with cell 100, touch (160,40) gives
        // col 1, row 0, dx 10, dy -10, and 200 ≤ 1225, so index 2.
        return dx * dx + dy * dy <= (cell * .35f) * (cell * .35f) ? row * 3 + col + 1 : 0;
    }

    /**
     * Copies passed into a new array, so callbacks get a snapshot that later touches do not
     * change.
     */
    private int[] indexes() {
        int[] out = new int[passed.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = passed.get(i);
        }
        return out;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Ignores touches when disabled or before layout, since cell() would be zero there.
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press starts a new gesture and drops any red sequence left from the last one,
                // then falls through so the press point itself can hit a dot.
                passed.clear();
                error = false;
                // fall through
            case MotionEvent.ACTION_MOVE: {
                int index = hit(event.getX(), event.getY());
                if (index > 0 && !passed.contains(index)) {
                    passed.add(index);
                    // Fires once per gesture, when the first dot is added, with a one-element
                    // array.
                    if (passed.size() == 1 && gestureCallback != null) {
                        gestureCallback.onGestureStart(indexes());
                    }
                }
                touchX = event.getX();
                touchY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP:
                touchX = -1;
                if (!passed.isEmpty() && gestureCallback != null) {
                    // A gesture that touched no dot is never reported, and error stays false from
                    // the press.
                    error = gestureCallback.onGestureComplete(indexes());
                }
                // A correct or unreported gesture clears the pad at once; a wrong one stays shown
                // until the next ACTION_DOWN.
                if (!error) {
                    passed.clear();
                }
                break;
            // Cancel drops the dots without calling onGestureComplete.
            case MotionEvent.ACTION_CANCEL:
                passed.clear();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cell = cell();
        // The active colour is shared by lit dots and lines, so an error turns both red.
        int active = error ? Color.RED : Color.rgb(0x16, 0x77, 0xFF);
        paint.setStrokeWidth(cell * .04f);
        for (int i = 1; i <= 9; i++) {
            // Index i maps to column (i-1)%3 and row (i-1)/3; dot 6 is column 2, row 1, centred at
            // (2.5, 1.5) cells.
            float cx = ((i - 1) % 3 + .5f) * cell;
            float cy = ((i - 1) / 3 + .5f) * cell;
            boolean on = passed.contains(i);
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? active : Color.GRAY);
            // Lit dots are small filled discs (0.15 cell) and unlit ones larger outlines (0.3
            // cell); the 0.35 cell hit radius is wider than both.
            canvas.drawCircle(cx, cy, on ? cell * .15f : cell * .3f, paint);
        }
        if (settingMode) {
            paint.setColor(active);
            for (int i = 1; i < passed.size(); i++) {
                int a = passed.get(i - 1) - 1;
                int b = passed.get(i) - 1;
                canvas.drawLine((a % 3 + .5f) * cell, (a / 3 + .5f) * cell, (b % 3 + .5f) * cell, (b / 3 + .5f) * cell, paint);
            }
            // The trailing line from the last dot to the finger shows only while a finger is down,
            // since ACTION_UP sets touchX to -1.
            if (!passed.isEmpty() && touchX >= 0) {
                int last = passed.get(passed.size() - 1) - 1;
                canvas.drawLine((last % 3 + .5f) * cell, (last / 3 + .5f) * cell, touchX, touchY, paint);
            }
        }
    }
}
