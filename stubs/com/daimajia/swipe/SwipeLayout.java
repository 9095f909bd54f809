// Stand-in for the AndroidSwipeLayout library (com.daimajia.swipe, not served): only the members the message lists call.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for AndroidSwipeLayout's com.daimajia.swipe.SwipeLayout (not served): a FrameLayout whose
 * last child is the surface; swiping is only a flag here, the bottom views are not revealed.
 */
public class SwipeLayout extends FrameLayout {
    private boolean swipeEnabled = true;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    /** 表层视图：最后一个子视图，没有子视图时为自身 */
    public View getSurfaceView() {
        return getChildCount() == 0 ? this : getChildAt(getChildCount() - 1);
    }
}
