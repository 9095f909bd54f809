// Stand-in for an X5 (Tencent TBS) browser-chooser item (the X5 engine is not served): one app that can open the page.
package com.tencent.smtt.sdk.b.a;

import android.content.pm.ResolveInfo;

public class e_2 {
    private final ResolveInfo info;

    public e_2(ResolveInfo info) {
        this.info = info;
    }

    public ResolveInfo b() {
        return info;
    }
}
