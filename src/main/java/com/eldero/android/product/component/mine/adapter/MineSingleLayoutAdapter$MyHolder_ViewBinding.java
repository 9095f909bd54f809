/*
 * Binds the four LinearLayout entries of a MineSingleLayoutAdapter row (work, consult, collect and
 * complaint) to its holder and clears them in unbind().
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MineSingleLayoutAdapter$MyHolder_ViewBinding implements Unbinder {
    /**
     * Kept until the first unbind(); its null value afterwards is what makes a second unbind()
     * throw.
     */
    private MineSingleLayoutAdapter.MyHolder target;

    @UiThread
    public MineSingleLayoutAdapter$MyHolder_ViewBinding(MineSingleLayoutAdapter.MyHolder target, View source) {
        this.target = target;

        // All four must be LinearLayouts; a view of another type or a missing id throws with the
        // field name in the message.
        target.workLl = Utils.findRequiredViewAsType(source, R.id.item_work_ll, "field 'workLl'", LinearLayout.class);
        target.consultLl = Utils.findRequiredViewAsType(source, R.id.item_consult_ll, "field 'consultLl'", LinearLayout.class);
        target.collectLl = Utils.findRequiredViewAsType(source, R.id.item_collect_ll, "field 'collectLl'", LinearLayout.class);
        target.complaintLl = Utils.findRequiredViewAsType(source, R.id.item_complaint_ll, "field 'complaintLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineSingleLayoutAdapter.MyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared; the local target still reaches them.
        this.target = null;

        target.workLl = null;
        target.consultLl = null;
        target.collectLl = null;
        target.complaintLl = null;
    }
}
