/*
 * Subclass of AttachSideButton that adds only its two constructors, so dragging, edge snapping and
 * clicks are inherited unchanged.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 离线模式下首页的悬浮贴边按钮，行为同 AttachSideButton
 */
public class OfflineModelAttachSideButton extends AttachSideButton {

    public OfflineModelAttachSideButton(Context context) {
        super(context);
    }

    public OfflineModelAttachSideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
