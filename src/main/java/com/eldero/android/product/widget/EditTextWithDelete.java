/*
 * EditText that shows a clear icon in its right compound-drawable slot whenever it holds text. The
 * constructor loads and sizes the icon and installs a TextWatcher that calls updateDeleteIcon on
 * each change. onTouchEvent treats a finger lift over the icon's strip as a tap on it, empties the
 * field and notifies the optional OnDeleteListener.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：有文字时右侧显示清除图标，点它清空文字并回调 OnDeleteListener
 */
public class EditTextWithDelete extends AppCompatEditText {

    public interface OnDeleteListener {
        void onDelete();
    }

    private Drawable deleteIcon;
    private OnDeleteListener onDeleteListener;

    public EditTextWithDelete(Context context) {
        this(context, null);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the default EditText look; the one-argument constructor also
        // gets it by delegating here.
        super(context, attrs, android.R.attr.editTextStyle);
        deleteIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (deleteIcon != null) {
            // Example: at density 3 the icon is 54 px square. Bounds are needed because
            // setCompoundDrawables draws with the bounds already set.
            int size = (int) (18 * getResources().getDisplayMetrics().density);
            deleteIcon.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateDeleteIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the initial icon state for text that is already present, such as text from XML.
        updateDeleteIcon();
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    private void updateDeleteIcon() {
        Drawable[] d = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are kept.
        setCompoundDrawables(d[0], d[1], length() > 0 ? deleteIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the icon's left edge to the view's right edge: width 600, right
        // padding 20 and icon width 54 give x >= 526.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - getCompoundDrawables()[2].getBounds().width()) {
            // setText fires the watcher, which removes the icon again.
            setText("");
            if (onDeleteListener != null) {
                onDeleteListener.onDelete();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
