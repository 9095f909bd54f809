// Stand-in for the Megvii livenesslib CircleProgressBar (countdown ring).
package com.megvii.livenesslib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressBar extends ProgressBar {
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
