// Stand-in for the X5 (Tencent TBS) browser-chooser list (the X5 engine is not served): holds the chosen item.
package com.tencent.smtt.sdk.b.a;

public class d_2 {
    private e_2 selected;

    public void a(e_2 item) {
        selected = item;
    }

    public e_2 a() {
        return selected;
    }
}
