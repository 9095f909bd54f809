/*
 * Title bar built in code from TextViews. A "<" back button sits at the start, a centered title in
 * the middle, and at the end a horizontal row with up to two right-side buttons. The title and
 * button texts come from the jtb_title, jtb_rightOneText and jtb_rightText attributes. The
 * listener setters connect taps on the back button and right buttons to OnTopBarClickListener
 * callbacks.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.R;

/**
 * 标题栏：左侧返回，中间标题，右侧一个或两个按钮
 */
public class JmTopBar extends FrameLayout {

    /**
     * Click callback without the View argument. Each setter wraps it in a View.OnClickListener.
     */
    public interface OnTopBarClickListener {
        void onClick();
    }

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final TextView rightOneView;

    public JmTopBar(Context context) {
        this(context, null);
    }

    public JmTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 标题与右侧按钮的文字可在布局里给出（jtb_title / jtb_rightText / jtb_rightOneText）
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JmTopBar);
        // The TypedArray is read while the views are created and recycled at the end. An attribute
        // left unset gives null, which shows as empty text.
        leftView = addText("<", Gravity.START | Gravity.CENTER_VERTICAL, this);
        titleView = addText(a.getString(R.styleable.JmTopBar_jtb_title), Gravity.CENTER, this);
        // 右侧两个按钮并排，不相互遮挡
        LinearLayout right = new LinearLayout(context);
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        // rightOneView is added to the row first, so it sits to the left of rightView.
        rightOneView = addText(a.getString(R.styleable.JmTopBar_jtb_rightOneText), Gravity.CENTER, right);
        rightView = addText(a.getString(R.styleable.JmTopBar_jtb_rightText), Gravity.CENTER, right);
        a.recycle();
    }

    private TextView addText(String text, int gravity, ViewGroup parent) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.BLACK);
        // The padding is 24 raw pixels, not dp, so the touch area changes with screen density.
        view.setPadding(24, 24, 24, 24);
        // Direct children get FrameLayout params with the requested gravity. Views added to the
        // right-side row get that row's default params, and gravity is not used.
        if (parent == this) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        } else {
            parent.addView(view);
        }
        return view;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setOnLeftClickListener(OnTopBarClickListener listener) {
        // The listener must not be null, because the lambda calls it on every click.
        leftView.setOnClickListener(v -> listener.onClick());
    }

    public void setOnRightClickListener(OnTopBarClickListener listener) {
        rightView.setOnClickListener(v -> listener.onClick());
    }

    public void setOnRightOneClickListener(OnTopBarClickListener listener) {
        rightOneView.setOnClickListener(v -> listener.onClick());
    }
}
