/*
 * An EditText that draws its own rounded, bordered background, with an optional left icon and a
 * right-side clear button, all configured from XML attributes. The two constructors that take
 * attributes run readAttributes, which loads the icons and builds the background. The context-only
 * constructor skips that step, leaving no icons, no custom background and hasDelete false. Focus
 * and text callbacks show the clear icon only while the field is focused and non-empty.
 * onTouchEvent clears the text when a release lands on that icon.
 */
package com.eldero.android.complat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.support.v7.widget.AppCompatEditText;

import com.eldero.android.complat.R;

public class JmEditText extends AppCompatEditText  {
    /**
     * Stays -1 when the attribute is absent; readAttributes uses that value to skip the left icon
     * entirely.
     */
    public int leftIconRes;            //左侧图标资源
    public int leftWidth;              //左侧图标的宽
    public int leftHeight;             //左侧图标的高

    public  boolean hasDelete;         //是否显示删除按钮
    public int deleteIconRes;          //删除图标资源
    public int deleteWidth;            //删除图标的宽
    public int deleteHeight;           //删除图标的高

    public int backgroundColor;        //背景颜色
    public int strokeWidth;            //边框宽度
    public int leftStrokeWidth;        //左边框的宽度
    public int topStrokeWidth;         //上边框的宽度
    public int rightStrokeWidth;       //右边框的宽度
    public int bottomStrokeWidth;      //下边框的宽度
    public int strokeColor;            //边框颜色
    public float cornerRadius;         //圆角半径

    public Drawable leftIconDrawable=null;    //左侧图标图片
    public Drawable deleteIconDrawable=null;  //删除图标图片

    public Paint paint = new Paint();      //绘制画笔

    public JmEditText(Context context) {
        super(context);
    }

    public JmEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context,attrs);
    }

    public JmEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
    }


    /**
     * The icon and background steps at the end read the fields filled here, so they must run after
     * every attribute has been read.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JmEditText);
        leftIconRes=  typedArray.getResourceId(R.styleable.JmEditText_jm_left_icon,-1);
        leftWidth=typedArray.getDimensionPixelSize(R.styleable.JmEditText_jm_left_width,0);
        leftHeight=typedArray.getDimensionPixelSize(R.styleable.JmEditText_jm_left_height,0);

        // Without jm_delete_icon the bundled delete drawable is used, so a clear icon is available
        // whenever hasDelete is true.
        deleteIconRes=  typedArray.getResourceId(R.styleable.JmEditText_jm_delete_icon,R.drawable.jm_edittext_delete_icon);
        deleteWidth=typedArray.getDimensionPixelSize(R.styleable.JmEditText_jm_delete_width,0);
        deleteHeight=typedArray.getDimensionPixelSize(R.styleable.JmEditText_jm_delete_height,0);

        // Defaults to true, so the clear button is on unless XML turns it off.
        hasDelete=typedArray.getBoolean(R.styleable.JmEditText_jm_hasDelete,true);

        // The fill colour comes from android:background read as a colour, and is 0 (fully
        // transparent) when absent.
        backgroundColor= typedArray.getColor(R.styleable.JmEditText_android_background, 0);
        strokeColor= typedArray.getColor(R.styleable.JmEditText_jm_strokeColor, 0xFFEAEAEA);

        // A non-zero uniform strokeWidth takes precedence over all four per-side widths in
        // applyBackground.
        strokeWidth= typedArray.getDimensionPixelSize(R.styleable.JmEditText_jm_strokeWidth,0);
        leftStrokeWidth=typedArray.getDimensionPixelSize(R.styleable.JmEditText_jm_left_strokeWidth,0);
        topStrokeWidth=typedArray.getDimensionPixelSize(R.styleable.JmEditText_jm_top_strokeWidth,0);
        rightStrokeWidth=typedArray.getDimensionPixelSize(R.styleable.JmEditText_jm_right_strokeWidth,0);
        bottomStrokeWidth=typedArray.getDimensionPixelSize(R.styleable.JmEditText_jm_bottom_strokeWidth,0);

        cornerRadius = typedArray.getDimension(R.styleable.JmEditText_jm_cornerRadius, 0);
        typedArray.recycle();

        if(leftIconRes!=-1){
            setupLeftIcon();
        }
        if(hasDelete){
            setupDeleteIcon();
        }

        applyBackground();
    }

    /**
     * 添加背景
     */
    public final void applyBackground() {
        // The border layer is a full rounded rectangle filled with strokeColor. The interior layer
        // is drawn over it, inset by the stroke widths, so only a band of strokeColor that wide
        // shows around the edge.
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(cornerRadius);
        border.setColor(strokeColor);

        GradientDrawable interior = new GradientDrawable();
        interior.setCornerRadius(cornerRadius);
        interior.setColor(backgroundColor);

        Drawable[] layers = {border, interior};
        LayerDrawable layerDrawable = new LayerDrawable(layers);

        // Example: strokeWidth 2 insets the interior 2 px on all sides. With strokeWidth 0 and
        // only bottomStrokeWidth 3, just a 3 px strip of strokeColor shows along the bottom.
        if(strokeWidth!=0){
            layerDrawable.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        }else {
            layerDrawable.setLayerInset(1, leftStrokeWidth,topStrokeWidth,rightStrokeWidth,bottomStrokeWidth);
        }

        setBackground(layerDrawable);
    }

    /**
     * Loads the clear icon. A width or height of 0 falls back to the drawable's intrinsic size.
     * Bounds must be set, because setCompoundDrawables draws each drawable with the bounds it
     * already has.
     */
    public final void setupDeleteIcon() {
        deleteIconDrawable=getResources().getDrawable(deleteIconRes);

        if (deleteWidth == 0) {
            deleteWidth=deleteIconDrawable.getIntrinsicWidth();
        }
        if (deleteHeight == 0) {
            deleteHeight=deleteIconDrawable.getIntrinsicHeight();
        }
        deleteIconDrawable.setBounds(0, 0, deleteWidth, deleteHeight);
    }

    /**
     * Uses the same sizing rule as the clear icon, then places the icon in the left slot at once.
     * The right slot is filled later by setDeleteIconVisible.
     */
    public final void setupLeftIcon() {
        leftIconDrawable=getResources().getDrawable(leftIconRes);
        if (leftWidth == 0) {
            leftWidth=leftIconDrawable.getIntrinsicWidth();
        }
        if (leftHeight == 0) {
            leftHeight=leftIconDrawable.getIntrinsicHeight();
        }
        leftIconDrawable.setBounds(0, 0, leftWidth, leftHeight);
        setCompoundDrawables(leftIconDrawable, null, null, null);
    }


    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Gaining focus with text already present shows the clear icon, and losing focus hides it.
        if(hasDelete){
            boolean canShowDelete=focused&&(length()>0);
            setDeleteIconVisible(canShowDelete);
        }
    }
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if(hasDelete){
            // Uses the new text length, so typing the first character shows the icon and deleting
            // the last one hides it.
            boolean canShowDelete=hasFocus()&&(text.length()>0);
            setDeleteIconVisible(canShowDelete);
        }
    }

    /**
     * Sets both slots together so the left icon survives every toggle. A null right slot is how
     * the clear icon is hidden.
     */
    private void setDeleteIconVisible(boolean visible) {
        setCompoundDrawables(leftIconDrawable, null, visible?deleteIconDrawable:null, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on a release while the right compound slot holds the clear icon, that is,
        // while the icon is shown.
        if(event.getAction() == MotionEvent.ACTION_UP && deleteIconDrawable!=null
                && getCompoundDrawables()[2] == deleteIconDrawable){
            // The hit area is the icon's width, ending at the right padding edge. Example: with
            // width 300, paddingRight 20 and an icon 40 wide, x from 240 to 280 clears the text.
            // Clearing fires onTextChanged with empty text, which hides the icon.
            if (event.getX() <= (getWidth() - getPaddingRight())
                    && event.getX() >= (getWidth() - getPaddingRight() - deleteIconDrawable.getBounds().width())) {
                this.setText("");
            }
        }
        // The event still reaches normal EditText handling, so focus and cursor behaviour are
        // unchanged.
        return super.onTouchEvent(event);
    }
}
