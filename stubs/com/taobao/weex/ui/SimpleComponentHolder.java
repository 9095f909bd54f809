// Stand-in for the Weex SDK (not served): a component class with the creator that builds it.
package com.taobao.weex.ui;

import com.taobao.weex.ui.component.WXComponent;

public class SimpleComponentHolder {
    public final Class<? extends WXComponent> componentClass;
    public final ComponentCreator creator;

    public SimpleComponentHolder(Class<? extends WXComponent> componentClass, ComponentCreator creator) {
        this.componentClass = componentClass;
        this.creator = creator;
    }
}
