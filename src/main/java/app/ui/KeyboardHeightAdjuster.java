/*
 * Resizes an activity's main content view so it ends above the soft keyboard. The constructor
 * registers a global-layout listener on the first child of the content frame. On each layout pass
 * that changes the visible height, the child's height is set to the visible area or reset to
 * match-parent, and then layout is requested.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.util.StatusBarUtils;

public class KeyboardHeightAdjuster {
    public View contentView;
    public FrameLayout.LayoutParams layoutParams;
    /**
     * Starts at 0, so the first pass with a nonzero visible height always runs the adjustment.
     */
    public int lastVisibleHeight;

    public KeyboardHeightAdjuster(Activity activity) {
        (this.contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0)).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public final void onGlobalLayout() {
                adjustLayout();
            }
        });
        this.layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void attach(Activity activity) {
        new KeyboardHeightAdjuster(activity);
    }

    public static void assistActivity(Activity activity) {
        attach(activity);
    }

    public final int computeVisibleHeight() {
        Rect r = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(r);
        // Visible frame height minus the status bar; adjustLayout adds the status bar back when it
        // sets the height.
        return (r.bottom - r.top) - StatusBarUtils.getStatusBarHeight();
    }

    public final void adjustLayout() {
        // Calculate the new visible height
        int newVisibleHeight = computeVisibleHeight();
        // Check if the visible height has changed
        if (newVisibleHeight != this.lastVisibleHeight) {
            // Example: root height 2000 and visible 1100 give a keyboard of 900, above 2000/4 =
            // 500, so the height becomes 1100 plus the status bar; a difference of 500 or less
            // resets to match-parent.
            int screenHeight = this.contentView.getRootView().getHeight();
            // Calculate the keyboard height
            int keyboardHeight = screenHeight - newVisibleHeight;
            // Determine if the keyboard is visible
            if (keyboardHeight > screenHeight / 4) {
                // Adjust layout for keyboard visibility
                this.layoutParams.height = (screenHeight - keyboardHeight) + StatusBarUtils.getStatusBarHeight();
            } else {
                // Adjust layout for keyboard hiding
                this.layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            // Request layout update
            this.contentView.requestLayout();
            // Update the last visible height
            this.lastVisibleHeight = newVisibleHeight;
        }
    }
}
