/*
 * A standard JZVideo player whose only change is getLayoutId, which makes it inflate the module's
 * jz_layout_standard layout. WXJZVideo creates it as its host view.
 */
package com.eldero.android.weexlib.component;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

import com.eldero.android.weexlib.R;

/**
 * 简单播放器自定义标准界面模板
 */

public class WXJZVideoStandard extends JZVideoPlayerStandard {

    public WXJZVideoStandard(Context context) {
        super(context);
    }

    public WXJZVideoStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard;
    }
}
