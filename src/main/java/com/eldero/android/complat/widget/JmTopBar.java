package com.eldero.android.complat.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回，中间标题，右侧一个或两个按钮
 */
public class JmTopBar extends FrameLayout {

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
        leftView = addText("<", Gravity.START | Gravity.CENTER_VERTICAL);
        titleView = addText("", Gravity.CENTER);
        rightView = addText("", Gravity.END | Gravity.CENTER_VERTICAL);
        rightOneView = addText("", Gravity.END | Gravity.CENTER_VERTICAL);
    }

    private TextView addText(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setPadding(24, 24, 24, 24);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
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
        leftView.setOnClickListener(v -> listener.onClick());
    }

    public void setOnRightClickListener(OnTopBarClickListener listener) {
        rightView.setOnClickListener(v -> listener.onClick());
    }

    public void setOnRightOneClickListener(OnTopBarClickListener listener) {
        rightOneView.setOnClickListener(v -> listener.onClick());
    }
}
