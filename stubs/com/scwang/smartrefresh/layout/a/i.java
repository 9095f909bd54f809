// Stand-in for SmartRefreshLayout's RefreshLayout interface (not served), under the obfuscated name
// com.scwang.smartrefresh.layout.a.i that TjNewsFragment's callbacks take.
package com.scwang.smartrefresh.layout.a;

public interface i {
}
