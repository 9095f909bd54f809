/*
 * Bottom, full-width article tools sheet offering sharing to four platforms, collect, copy link, a
 * font colour picker and a font size slider, with every choice reported through
 * OnToolsClickListener. Three rows share one layout: tools, colours and sizes. Tapping font colour
 * or font size swaps the visible row, and dismissing resets it to the tools row. Views are bound
 * by ButterKnife in onCreate, so setCollection and setFontSizeIndex store their values and touch
 * views only once bound, and initListeners applies the stored values. unbind releases the binding.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;

import app.util.FastClickUtils;

public class ArticleToosDialog extends AlertDialog implements View.OnClickListener {

    /**
     * These fields are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.share_wechat)
    public LinearLayout share_wechat;
    @BindView(R.id.share_wechat_moments)
    public LinearLayout share_wechat_moments;
    @BindView(R.id.share_qq)
    public LinearLayout share_qq;
    @BindView(R.id.share_qzone)
    public LinearLayout share_qzone;
    @BindView(R.id.tools_font_size)
    public LinearLayout tools_font_size;
    @BindView(R.id.tools_font_color)
    public LinearLayout tools_font_color;
    @BindView(R.id.tools_collect)
    public LinearLayout tools_collect;
    @BindView(R.id.tools_copy_link)
    public LinearLayout tools_copy_link;
    @BindView(R.id.ll_tools)
    public LinearLayout ll_tools;
    @BindView(R.id.ll_font_color)
    public LinearLayout ll_font_color;
    @BindView(R.id.ll_font_size)
    public LinearLayout ll_font_size;

    @BindView(R.id.color01)
    public RelativeLayout color01;
    @BindView(R.id.color02)
    public RelativeLayout color02;
    @BindView(R.id.color03)
    public RelativeLayout color03;
    @BindView(R.id.color04)
    public RelativeLayout color04;
    @BindView(R.id.color05)
    public RelativeLayout color05;
    @BindView(R.id.btn_cancle)
    public TextView btn_cancle;
    @BindView(R.id.font_size_seekbar)
    public RaeSeekBar font_size_seekbar;
    @BindView(R.id.img_collect)
    public ImageView img_collect;

    private OnToolsClickListener clickListener;
    /**
     * Kept so the seek bar can be set once it exists; it defaults to 1.
     */
    private int fontSizeIndex = 1;
    private int fontColorIndex = 5;
    /**
     * Chooses the pressed or normal collect icon, both here and in initListeners.
     */
    private boolean isCollection;
    public Unbinder mUnbinder;

    public ArticleToosDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, which looks these views up in the content view.
        setContentView(R.layout.article_dialog);
        mUnbinder=ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // Replaces the default dialog background with plain white.
            dialogWindow.setBackgroundDrawable(null);
            dialogWindow.setBackgroundDrawableResource(android.R.color.white);
            WindowManager windowManager = dialogWindow.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Display d = windowManager.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            d.getMetrics(dm);
            lp.width = dm.widthPixels;
            // Full screen width with bottom gravity pins the sheet to the bottom edge.
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setWindowAnimations(R.style.GeneralDialogAnimation);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialogWindow.setAttributes(lp);
        }
        // Must follow bind, since every listener is attached to a bound view.
        initListeners();
    }

    /**
     * Requires bound views; it dereferences the fields without null checks.
     */
    public final void initListeners() {
        // When the OPEN_COLLECT config flag is off, the collect entry is hidden, so its listener
        // below can never fire.
        if (!BaseConfig.OPEN_COLLECT) {
            tools_collect.setVisibility(View.GONE);
        }
        share_wechat.setOnClickListener(this);
        share_wechat_moments.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_qzone.setOnClickListener(this);
        tools_font_color.setOnClickListener(this);
        tools_font_size.setOnClickListener(this);
        tools_collect.setOnClickListener(this);
        tools_copy_link.setOnClickListener(this);
        color01.setOnClickListener(this);
        color02.setOnClickListener(this);
        color03.setOnClickListener(this);
        color04.setOnClickListener(this);
        color05.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);

        // Set before the change listener is attached, so the initial value does not fire
        // onFontSizeChange.
        font_size_seekbar.setProgress(fontSizeIndex);
        font_size_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so programmatic setProgress calls, such as from
                // setFontSizeIndex, also reach the listener.
                if (clickListener != null) {
                    clickListener.onFontSizeChange(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Resets to the tools row so the sheet reopens there; a dismiss listener set by a caller
        // after onCreate would replace this reset.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ll_tools.setVisibility(View.VISIBLE);
                ll_font_color.setVisibility(View.INVISIBLE);
                ll_font_size.setVisibility(View.INVISIBLE);
            }
        });
        // Applies a collect state stored by setCollection before the views existed.
        if (isCollection) {
            img_collect.setImageResource(R.drawable.img_tools_collect_press);
        } else {
            img_collect.setImageResource(R.drawable.img_tools_collect);
        }
    }

    public void unbind() {
        // Skips both the pre-onCreate null case and the no-op EMPTY binder.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
    }

    public void setClickListener(OnToolsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Safe to call before onCreate: the value is stored and the icon is updated only when
     * img_collect is bound.
     */
    public void setCollection(boolean collection) {
        this.isCollection = collection;
        if (img_collect == null) {
            return;
        }
        if (isCollection) {
            img_collect.setImageResource(R.drawable.img_tools_collect_press);
        } else {
            img_collect.setImageResource(R.drawable.img_tools_collect);
        }
    }

    /**
     * Once the dialog is created, a changed value fires onProgressChanged, so the listener also
     * gets onFontSizeChange.
     */
    public void setFontSizeIndex(int fontSizeIndex) {
        this.fontSizeIndex = fontSizeIndex;
        if (font_size_seekbar != null)
            font_size_seekbar.setProgress(fontSizeIndex);
    }

    @Override
    public void onClick(View view) {
        // The tap is dropped when FastClickUtils.isFastClick() returns true.
        if (FastClickUtils.isFastClick())
            return;
        // Without a listener no tap does anything, including cancel and switching rows.
        if (null == clickListener) {
            return;
        }
        switch (view.getId()) {
            case R.id.share_wechat:
                // The share entries pass a fixed platform string and close the sheet; collect and
                // copy link leave it open.
                clickListener.onShare("Wechat");
                dismiss();
                break;
            case R.id.share_wechat_moments:
                clickListener.onShare("WechatMoments");
                dismiss();
                break;
            case R.id.share_qq:
                clickListener.onShare("QQ");
                dismiss();
                break;
            case R.id.share_qzone:
                clickListener.onShare("QZone");
                dismiss();
                break;
            case R.id.tools_collect:
                clickListener.onCollect();
                break;
            case R.id.tools_copy_link:
                clickListener.onCopyLink();
                break;
            case R.id.tools_font_color:
                // INVISIBLE rather than GONE keeps the hidden rows' layout space reserved.
                ll_tools.setVisibility(View.INVISIBLE);
                ll_font_color.setVisibility(View.VISIBLE);
                ll_font_size.setVisibility(View.INVISIBLE);
                break;
            case R.id.tools_font_size:
                ll_tools.setVisibility(View.INVISIBLE);
                ll_font_color.setVisibility(View.INVISIBLE);
                ll_font_size.setVisibility(View.VISIBLE);
                break;
            // Colour indexes 1 to 5 follow the order of the colour views.
            case R.id.color01:
                clickListener.onColorSelect(1);
                break;
            case R.id.color02:
                clickListener.onColorSelect(2);
                break;
            case R.id.color03:
                clickListener.onColorSelect(3);
                break;
            case R.id.color04:
                clickListener.onColorSelect(4);
                break;
            case R.id.color05:
                clickListener.onColorSelect(5);
                break;
            case R.id.btn_cancle:
                // Dismissing here also runs the dismiss listener, which resets the visible row.
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnToolsClickListener {

        /**
         * 分享到微信、朋友圈、QQ、QQ空间
         */
        void onShare(String platform);

        /**
         * 字号切换
         */
        void onFontSizeChange(int fontSizeIndex);

        /**
         * 字体颜色的切换
         */
        void onColorSelect(int colorIndex);

        /**
         * 收藏
         */
        void onCollect();

        /**
         * 复制链接
         */
        void onCopyLink();
    }
}
