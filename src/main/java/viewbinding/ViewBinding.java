package viewbinding;

import android.view.View;

/**
 * A binding of a layout's views: the classes in com.eldero.android.product.databinding implement it.
 */
public interface ViewBinding {
    View getRoot();
}
