/*
 * Custom overlay layout that inflates the update layout, plays an animated GIF resource in its
 * image through Glide and shows caller-supplied text set through setText. It consumes every touch
 * it receives, so views underneath it get none.
 */
package com.eldero.android.product.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldero.android.product.R;

/**
 * 更新版本view
 */
public class UpdateVersionView extends RelativeLayout {

    private ImageView updateImage;
    private TextView updateText;

    public UpdateVersionView(Context context) {
        this(context, null);
    }

    public UpdateVersionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("VisibleForTests")
    public UpdateVersionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children directly, so the
        // findViewById lookups below succeed right after inflation.
        LayoutInflater.from(context).inflate(R.layout.update_version, this);
        updateImage = (ImageView) findViewById(R.id.update_version_image);
        updateText = (TextView) findViewById(R.id.update_version_text);
        // The Glide load is queued with post instead of running inside the constructor, so the GIF
        // starts only after the view's message queue runs it.
        post(() -> loadGif(context));
    }

    /**
     * 加载gif
     */
    private void loadGif(Context context) {
        Glide.with(context).asGif().load(R.drawable.update_version).into(updateImage);
    }

    public void setText(String text){
        updateText.setText(text);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event, even on empty areas, stops touches from falling through
        // to whatever lies behind this view.
        return true;
    }
}
