/*
 * Plain Dialog subclass whose single constructor passes the context straight to Dialog.
 */
package com.eldero.android.product.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 城市切换对话框
 */
public class CityChangeDialog extends Dialog {

    public CityChangeDialog(Context context) {
        super(context);
    }
}
