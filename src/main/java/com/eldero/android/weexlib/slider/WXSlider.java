/*
 * Weex container component backed by a plain ViewPager. Its Creator lets the component registry
 * build instances from the SDK instance, the parent and the component data.
 */
package com.eldero.android.weexlib.slider;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.ComponentCreator;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

/**
 * 轮播组件（slider / cycleslider），子组件按页显示
 */
public class WXSlider extends WXVContainer<ViewPager> {

    public WXSlider(WXSDKInstance instance, WXVContainer parent, BasicComponentData data) {
        super(instance, parent, data);
    }

    @Override
    protected ViewPager initComponentHostView(Context context) {
        return new ViewPager(context);
    }

    /**
     * Builds a new WXSlider on each call and keeps no state, so one creator can serve any number
     * of nodes.
     */
    public static class Creator implements ComponentCreator {
        @Override
        public WXComponent createInstance(WXSDKInstance instance, WXVContainer parent, BasicComponentData data) {
            return new WXSlider(instance, parent, data);
        }
    }
}
