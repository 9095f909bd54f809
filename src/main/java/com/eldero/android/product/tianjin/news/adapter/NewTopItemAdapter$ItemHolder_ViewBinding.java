/*
 * Looks up the title text and the row container of a NewTopItemAdapter.ItemHolder by id when
 * constructed, and nulls them on unbind. findRequiredViewAsType fails with a message naming the
 * field if a view is missing or has the wrong type.
 */
package com.eldero.android.product.tianjin.news.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class NewTopItemAdapter$ItemHolder_ViewBinding implements Unbinder {
  private NewTopItemAdapter.ItemHolder target;

  public NewTopItemAdapter$ItemHolder_ViewBinding(NewTopItemAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.item_rl = Utils.findRequiredViewAsType(source, R.id.item_rl, "field 'item_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewTopItemAdapter.ItemHolder target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.item_rl = null;
  }
}
