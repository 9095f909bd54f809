/*
 * Looks up the row layout, icon and title of QjdAreaItemAdapter.ItemViewHolder by id in the given
 * view and nulls them again on unbind, following ButterKnife's Unbinder contract.
 */
package com.eldero.android.product.tianjin.qjd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class QjdAreaItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private QjdAreaItemAdapter.ItemViewHolder target;

    public QjdAreaItemAdapter$ItemViewHolder_ViewBinding(QjdAreaItemAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or names another view type, so
        // qjd_item_adapter_layout must provide all three views.
        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
        target.item_icon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'item_icon'", ImageView.class);
        target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
    }

    @Override
    public void unbind() {
        QjdAreaItemAdapter.ItemViewHolder target = this.target;
        // Unbinding twice fails here, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_item = null;
        target.item_icon = null;
        target.item_title = null;
    }
}
