// Stand-in for the Tencent street-view SDK's StreetViewPanoramaView (not served): a plain view
// that holds one StreetViewPanorama; no panorama is drawn.
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StreetViewPanoramaView extends FrameLayout {
    private final StreetViewPanorama panorama = new StreetViewPanorama();

    public StreetViewPanoramaView(Context context) {
        super(context);
    }

    public StreetViewPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StreetViewPanorama getStreetViewPanorama() {
        return panorama;
    }
}
