// Stand-in for SmartRefreshLayout's OnLoadMoreListener (not served), under its obfuscated name.
package com.scwang.smartrefresh.layout.e;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface b_2 {
    void onLoadMore(SmartRefreshLayout layout);
}
