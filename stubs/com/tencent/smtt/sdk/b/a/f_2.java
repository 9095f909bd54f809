// Stand-in for the X5 (Tencent TBS) "open with" dialog (the X5 engine is not served): the chooser list, the intent
// to open, the page's callback; a(package) is where X5 remembers the choice, which the stand-in only keeps.
package com.tencent.smtt.sdk.b.a;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;

public class f_2 extends Dialog {
    private final d_2 list = new d_2();
    private final Intent intent;
    private final ValueCallback<String> callback;
    private String chosenPackage;

    public f_2(Context context, Intent intent, ValueCallback<String> callback) {
        super(context);
        this.intent = intent;
        this.callback = callback;
    }

    public static d_2 a(f_2 dialog) {
        return dialog.list;
    }

    public static Intent b(f_2 dialog) {
        return dialog.intent;
    }

    public static ValueCallback<String> c(f_2 dialog) {
        return dialog.callback;
    }

    public void a(String packageName) {
        chosenPackage = packageName;
    }
}
