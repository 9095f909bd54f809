/*
 * Returns each progress value unchanged after passing it to CanvasTransformerBuilder.interpolate,
 * whose result is ignored, so timing stays linear.
 */
package app.widget.slidingmenu;

import android.view.animation.Interpolator;

import com.eldero.android.product.widget.slidingMenu.CanvasTransformerBuilder;

public final class CanvasInterpolator implements Interpolator {
    /**
     * Shared stateless instance.
     */
    public static final CanvasInterpolator INSTANCE = new CanvasInterpolator();

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float t) {
        CanvasTransformerBuilder.interpolate(t);
        return t;
    }
}
