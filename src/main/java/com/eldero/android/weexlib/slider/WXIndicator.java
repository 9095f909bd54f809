/*
 * Weex component whose host view is a horizontal LinearLayout; it only builds that container and
 * adds no behaviour of its own.
 */
package com.eldero.android.weexlib.slider;

import android.content.Context;
import android.widget.LinearLayout;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

/**
 * 轮播指示器（indicator），放在 slider 内
 */
public class WXIndicator extends WXComponent<LinearLayout> {

    public WXIndicator(WXSDKInstance instance, WXVContainer parent, BasicComponentData data) {
        super(instance, parent, data);
    }

    @Override
    protected LinearLayout initComponentHostView(Context context) {
        // The component calls this to create its backing native view; horizontal orientation lays
        // the children side by side.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }
}
