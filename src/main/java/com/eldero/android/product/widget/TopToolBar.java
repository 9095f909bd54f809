/*
 * Builds a top toolbar with a title, left and right image buttons and a line view, configured from
 * XML attributes in the two- and three-argument constructors or later through setters. initView
 * must run before applyAttributes or any setter, because they use the child view fields it sets.
 * Clicks on either image go to a listener of the same OnLeftClickListener type, each calling
 * onLeftClick.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;

public class TopToolBar extends RelativeLayout {

    private TextView textView;
    private ImageView leftIv;
    private ImageView rightIv;
    private View lineView;

    private OnLeftClickListener leftListener;
    /**
     * Shares the left button's callback type, so a right click also arrives as onLeftClick.
     */
    private OnLeftClickListener rightListener;

    public TopToolBar(Context context) {
        // Code-only construction skips applyAttributes, so both images keep whatever the layout
        // defines until a setter is called.
        super(context);
        initView();
    }

    public TopToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        applyAttributes(context, attrs);
    }

    public TopToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        applyAttributes(context, attrs);
    }

    public final void initView() {
        // The static inflate with this as parent attaches the layout's children to this widget, so
        // the findViewById calls below search them.
        inflate(getContext(), R.layout.top_toolbar, this);
        textView = (TextView) findViewById(R.id.top_title_tv);
        leftIv = (ImageView) findViewById(R.id.top_left_iv);
        rightIv = (ImageView) findViewById(R.id.top_right_iv);
        lineView = findViewById(R.id.top_line_view);
        leftIv.setOnClickListener(v -> onLeftClicked(v));
        rightIv.setOnClickListener(v -> onRightClicked(v));
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopToolBar);
        CharSequence title = typedArray.getText(R.styleable.TopToolBar_ttb_title);
        // White is the default and setTitleColor ignores white, so with ttb_titleColor unset the
        // layout's own text color stays.
        int titleColor = typedArray.getColor(R.styleable.TopToolBar_ttb_titleColor, Color.WHITE);
        // -1 stands for an absent attribute; setLeftImageResource hides the image for negative
        // ids, so a toolbar without ttb_leftImage shows no left button.
        int leftImageId = typedArray.getResourceId(R.styleable.TopToolBar_ttb_leftImage, -1);
        int rightImageId = typedArray.getResourceId(R.styleable.TopToolBar_ttb_rightImage, -1);
        int padding = typedArray.getDimensionPixelSize(R.styleable.TopToolBar_ttb_padding, 0);
        int leftImagePadding = typedArray.getDimensionPixelSize(R.styleable.TopToolBar_ttb_leftImagePadding, 0);
        int rightImagePadding = typedArray.getDimensionPixelSize(R.styleable.TopToolBar_ttb_rightImagePadding, 0);
        int lineColor = typedArray.getColor(R.styleable.TopToolBar_ttb_lineColor, Color.WHITE);
        boolean theme = typedArray.getBoolean(R.styleable.TopToolBar_ttb_theme, false);

        setTitle(title);
        setTitleColor(titleColor);
        setLeftImageResource(leftImageId);
        setRightImageResource(rightImageId);
        // A nonzero shared ttb_padding wins over the per-image paddings; for example 8px puts 8px
        // on all sides of both images and ignores the individual values.
        if (padding != 0)
            setPadding(padding);
        else {
            setLeftImagePadding(leftImagePadding);
            setRightImagePadding(rightImagePadding);
        }
        setLineColor(lineColor);
        setTheme(theme);
        // Returns the TypedArray to the framework, so every value has to be read before this call.
        typedArray.recycle();
    }


    public void setTitle(@StringRes int textResource) {
        textView.setText(textResource);
    }

    public void setTitle(CharSequence title) {
        textView.setText(title);
    }

    public void setTitleColor(int color) {
        // White works as the "no color" marker here, so a title color of exactly white is never
        // applied.
        if (color == Color.WHITE) {
            return;
        }
        textView.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        if (resId >= 0) {
            leftIv.setVisibility(VISIBLE);
            leftIv.setImageResource(resId);
        } else {
            leftIv.setVisibility(GONE);
        }
    }


    public void setRightImageResource(int resId) {
        if (resId >= 0) {
            rightIv.setVisibility(VISIBLE);
            rightIv.setImageResource(resId);
        } else {
            rightIv.setVisibility(GONE);
        }
    }

    /**
     * Pads the two images on all four sides; the toolbar's own padding is left unchanged.
     */
    public void setPadding(int padding) {
        leftIv.setPadding(padding, padding, padding, padding);
        rightIv.setPadding(padding, padding, padding, padding);
    }

    public void setLeftImagePadding(int padding) {
        leftIv.setPadding(padding, padding, padding, padding);
    }

    public void setRightImagePadding(int padding) {
        rightIv.setPadding(padding, padding, padding, padding);
    }

    public void setLineColor(int color) {
        // Same white marker as the title, so with ttb_lineColor unset the line keeps its layout
        // background.
        if (color == Color.WHITE) {
            return;
        }
        lineView.setBackgroundColor(color);
    }

    /**
     * Takes a color resource id rather than a color value, and has no white check, unlike
     * setLineColor.
     */
    public void setLineColorResource(@ColorRes int res) {
        lineView.setBackgroundResource(res);
    }

    /**
     * Only the left image's background selector depends on the theme; true picks the dark
     * selector.
     */
    public void setTheme(boolean theme) {
        if (theme) {
            leftIv.setBackgroundResource(R.drawable.general_topbtn_dark_selector);
        } else {
            leftIv.setBackgroundResource(R.drawable.general_topbtn_selector);
        }
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        this.leftListener = listener;
    }

    public void setOnRightClickListener(OnLeftClickListener listener) {
        this.rightListener = listener;
    }

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {

    }

    /**
     * Does nothing when no left listener has been set.
     */
    private void onLeftClicked(View view) {
        if (leftListener != null) {
            leftListener.onLeftClick();
        }
    }

    /**
     * Forwards to rightListener through onLeftClick, the single method of the shared interface.
     */
    private void onRightClicked(View view) {
        if (rightListener != null) {
            rightListener.onLeftClick();
        }
    }
}
