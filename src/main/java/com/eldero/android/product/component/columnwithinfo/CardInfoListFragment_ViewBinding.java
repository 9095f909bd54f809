/*
 * Binds the fragment's list view and empty-state view by id into its public fields, and clears
 * them again on unbind. Each lookup throws, naming the field, when the view is missing or has
 * another type.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

public class CardInfoListFragment_ViewBinding implements Unbinder {
  private CardInfoListFragment target;

  @UiThread
  public CardInfoListFragment_ViewBinding(CardInfoListFragment target, View source) {
    this.target = target;

    target.infoLv = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'infoLv'", SingleLayoutListView.class);
    target.nodataExp = Utils.findRequiredViewAsType(source, R.id.nodata_exp, "field 'nodataExp'", EmptyExpection.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardInfoListFragment target = this.target;
    // Unbind may run only once; a second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first is what makes a repeated unbind detectable.
    this.target = null;

    target.infoLv = null;
    target.nodataExp = null;
  }
}
