/*
 * Binds a grid item holder's image and title views from the item view by id and releases them on
 * unbind. The holder's fields are valid only between the two calls.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListGridAdapter$GridHolder_ViewBinding implements Unbinder {
  private InfoListGridAdapter.GridHolder target;

  @UiThread
  public InfoListGridAdapter$GridHolder_ViewBinding(InfoListGridAdapter.GridHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.grid_item_image, "field 'mImageView'", ImageView.class);
    // Throws if grid_item_title is missing or is not a TextView, so every layout used for this
    // holder needs both ids.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.grid_item_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListGridAdapter.GridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.titleTv = null;
  }
}
