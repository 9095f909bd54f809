// Stand-in for the Megvii livenesslib FaceMask view (draws the face frame over the preview).
package com.megvii.livenesslib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FaceMask extends View {
    public FaceMask(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFaceInfo(g.n.a.a.b_2 faceInfo) {
    }

    public void setFrontal(boolean frontal) {
    }
}
