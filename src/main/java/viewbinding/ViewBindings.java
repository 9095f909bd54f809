package viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lookups the binding classes make below their root view.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /** The view with this id among the root's children and their descendants (not the root itself), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
