// Stand-in for SmartRefreshLayout's OnRefreshListener (not served), under its obfuscated name.
package com.scwang.smartrefresh.layout.e;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface d {
    void onRefresh(SmartRefreshLayout layout);
}
