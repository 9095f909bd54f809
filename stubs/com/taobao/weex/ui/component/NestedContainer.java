// Stand-in for the Weex SDK (not served): a container holding a nested page.
package com.taobao.weex.ui.component;

public interface NestedContainer {
}
