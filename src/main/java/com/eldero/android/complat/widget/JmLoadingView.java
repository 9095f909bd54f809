/*
 * A spinner view that draws twelve spokes in a ring with rising opacity and rotates the ring in
 * 30-degree steps. A ValueAnimator counts from 0 to 12 every 600 ms. The shared update listener
 * stores that count modulo 12 in currentFrame and invalidates, and onDraw turns the frame into a
 * rotation. The animation starts when the view is attached or becomes visible, and is torn down
 * when it is detached or hidden. The view measures itself as a size-by-size square, and all
 * drawing geometry is derived from size.
 */
package com.eldero.android.complat.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.eldero.android.complat.R;

import app.util.DensityUtils;

public class JmLoadingView extends View {
    public Paint paint; //绘制画笔
    public int size; //视图大小
    public int color; //颜色
    public int currentFrame = 0;  //动画当前帧
    public ValueAnimator animator; //动画控制器
    /**
     * The value 12 at the end of a cycle maps to frame 0, the same rotation as the cycle's start.
     */
    public ValueAnimator.AnimatorUpdateListener updateListener=animation -> {
        currentFrame = (int) animation.getAnimatedValue() % 12;
        invalidate();
    };
    public JmLoadingView(Context context ) {
        this(context, null);
    }
    public JmLoadingView(Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public JmLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取XML属性
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.JmLoadingView);
        // Size defaults to 32 dp; color defaults to opaque white.
        size = a.getDimensionPixelSize(R.styleable.JmLoadingView_loading_view_size, DensityUtils.dp2px(context,32));
        color = a.getInt(R.styleable.JmLoadingView_android_color, Color.WHITE);
        a.recycle();
        initPaint();
    }
    // 初始化绘制画笔
    public final void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 开始加载动画
     */
    public void startAnimation() {
        // The animator is created lazily. After stopAnimation nulls it, the next call builds a
        // fresh one and adds the listener again.
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 12);
            animator.addUpdateListener(updateListener);
            animator.setDuration(600);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    /**
     * 停止加载动画
     */
    public void stopAnimation() {
        // Listeners are removed and the animator cancelled before the reference is dropped, so no
        // more frames invalidate a hidden or detached view.
        if (animator != null) {
            animator.removeUpdateListener(updateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    // 开始动画
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    // 停止动画
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    // 在画布上绘制加载视图
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All drawing happens inside a saved layer. Restoring to saveCount undoes every rotation
        // and translation that drawSpokes applies.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // Each frame adds 30 degrees; frame 5, for example, rotates the whole ring by 150 degrees.
        drawSpokes(canvas, 30 * currentFrame);
        canvas.restoreToCount(saveCount);
    }

    // 修改视图观测大小
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs. setSize changes the result by requesting a new
        // layout.
        setMeasuredDimension(size, size);
    }

    // 绘制辐条
    public final void drawSpokes(Canvas canvas, int rotate) {
        // 计算线条的长度、宽度
        int lineLength = (int) (size / 6f);
        // Example: size 96 gives spokes 16 px long and 8 px thick.
        int lineWidth = (int) (size / 12f);

        // In the loop, alpha grows as (i+1)*255/12, from 21 for the first spoke up to 255 for the
        // twelfth. Each spoke starts half a stroke in from the edge, so its round cap reaches the
        // edge without passing it.
        paint.setStrokeWidth(lineWidth);

        // 将画布围绕视图的中心进行旋转
        canvas.rotate(rotate, size / 2, size / 2);
        // 将画布原点移动到视图的中心
        canvas.translate(size / 2, size / 2);

        // 绘制12条线
        for (int i = 0; i < 12; i++) {
            // 每条线旋转30度
            canvas.rotate(30);
            // 设置每条线的透明度
            paint.setAlpha((int) (((i + 1) * 255f) / 12));
            // 将画布移动到线条起点
            canvas.translate(0, -size / 2 + lineWidth / 2);
            // 绘制直线
            canvas.drawLine(0, 0, 0, lineLength, paint);
            // 还原画布的移动
            canvas.translate(0, size / 2 - lineWidth / 2);
        }
    }

    // 视图是否可见修改回调
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Any other value, INVISIBLE or GONE, stops the animation and discards the animator.
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    /**
     * 设置颜色
     *
     * @param color
     */
    public void setColor(int color) {
        this.color = color;
        // The paint is updated directly because initPaint only runs in the constructor.
        paint.setColor(color);
        invalidate();
    }

    /**
     * 设置尺寸
     *
     * @param size 视图尺寸
     */
    public void setSize(int size) {
        // Only a relayout is requested; the new size reaches the spokes on the draw that follows
        // the next measure.
        this.size = size;
        requestLayout();
    }
}
