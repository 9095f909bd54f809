/*
 * Holds state for a view shown through a WindowManager with its layout parameters, an animation
 * style id, text, a duration, a Handler and a Runnable.
 */
package com.eldero.android.product.component.praise;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

public class PariseToastView {

    private View toastView;
    private String mToastContent;
    private int animStyleId;
    private Runnable timerRunnable;
    private Handler mHandler;
    private Context mContext;
    private int duration;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowParams;
}
