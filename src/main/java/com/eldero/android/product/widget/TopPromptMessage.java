/*
 * Shows a top prompt bar made of a background, an optional left icon, a message text and an
 * optional right icon, all inflated from a layout into this widget. setPrompt fills every part in
 * one call. A tap on the right icon goes to a registered listener as the action "hide". Each
 * constructor stores the context before calling initViews, because the inflater is built from it.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;

public class TopPromptMessage extends RelativeLayout {


    private RelativeLayout promptbg;
    private ImageView promptimgleft;
    private TextView prompttxt;
    private ImageView promptimgright;

    /**
     * Read by initViews to build its LayoutInflater, so every constructor assigns it before
     * calling initViews; otherwise LayoutInflater.from would be handed null.
     */
    private Context context;
    private OnRightImgClickListener mOnRightImgClickListener;

    public TopPromptMessage(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TopPromptMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TopPromptMessage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void initViews() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // With attachToRoot true the inflated views become children of this layout, so rootView is
        // this widget and the lookups below search those children.
        View rootView = mLayoutInflater.inflate(R.layout.top_prompt_view, this, true);
        promptbg = (RelativeLayout) rootView.findViewById(R.id.prompt_bg_relative);
        promptimgleft = (ImageView) rootView.findViewById(R.id.prompt_img_left);
        prompttxt = (TextView) rootView.findViewById(R.id.prompt_txt);
        promptimgright = (ImageView) rootView.findViewById(R.id.prompt_img_right);
        // Only the right image gets a click handler, and its clicks reach code outside only after
        // setRightImgClickListener has been called.
        promptimgright.setOnClickListener(v -> onRightImgClicked(v));
    }

    /**
     * @param bgid      顶部条的背景颜色
     * @param imgleftid 顶部条报错图标
     * @param msg       错误的信息文字
     * @param textColorRes 文字的颜色
     * @param imgRightid 提示图标（比如关闭按钮）
     */
    public void setPrompt(int bgid, int
            imgleftid, String msg, int textColorRes, int imgRightid) {
        promptbg.setVisibility(VISIBLE);
        promptbg.setBackgroundResource(bgid);
        // A resource id of 0 hides the left icon instead of loading an image; for example
        // setPrompt(bg, 0, "msg", color, 0) shows just the background and the text.
        if (imgleftid == 0) {
            promptimgleft.setVisibility(GONE);
        } else {
            promptimgleft.setVisibility(VISIBLE);
            promptimgleft.setBackgroundResource(imgleftid);
        }
        prompttxt.setText(msg);
        // textColorRes is passed to getColor, so it must be a color resource id, not an ARGB value.
        prompttxt.setTextColor(getResources().getColor(textColorRes));

        if (imgRightid == 0) {
            promptimgright.setVisibility(GONE);
        } else {
            promptimgright.setVisibility(VISIBLE);
            promptimgright.setBackgroundResource(imgRightid);
        }
        invalidate();
    }

    /**
     * Callback for taps on the right icon; the only action string this class sends is "hide".
     */
    public interface OnRightImgClickListener {
        void onPromptAction(String action);
    }

    public void setRightImgClickListener(OnRightImgClickListener listener) {
        this.mOnRightImgClickListener = listener;
    }

    /**
     * 顶部区域 点击右边的关闭图标的事件
     */
    private void onRightImgClicked(View view) {
        // With no listener registered the tap is ignored, and the bar is not hidden here; hiding
        // is left to the listener.
        if (mOnRightImgClickListener != null)
            mOnRightImgClickListener.onPromptAction("hide");
    }
}
