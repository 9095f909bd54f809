/*
 * Wires the background image, icon and title of QjdDepartAdapter.TitleHolder to their views by id
 * on construction and releases them on unbind, as ButterKnife's Unbinder expects.
 */
package com.eldero.android.product.tianjin.qjd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class QjdDepartAdapter$TitleHolder_ViewBinding implements Unbinder {
    private QjdDepartAdapter.TitleHolder target;

    public QjdDepartAdapter$TitleHolder_ViewBinding(QjdDepartAdapter.TitleHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws here, so the inflated layout must carry
        // all three views.
        target.col_bg_iv = Utils.findRequiredViewAsType(source, R.id.col_bg_iv, "field 'col_bg_iv'", ImageView.class);
        target.col_iv = Utils.findRequiredViewAsType(source, R.id.col_iv, "field 'col_iv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        QjdDepartAdapter.TitleHolder target = this.target;
        // A repeated unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.col_bg_iv = null;
        target.col_iv = null;
        target.titleTv = null;
    }
}
