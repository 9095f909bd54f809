// Stand-in for the Megvii livenesslib AutoRatioImageview (head mask image in new_liveness_layout).
package com.megvii.livenesslib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AutoRatioImageview extends ImageView {
    public AutoRatioImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
