/*
 * Binds the icon image and title text of a LightAppAdapter FourGridHolder item and clears both in
 * unbind().
 */
package com.eldero.android.product.component.lightapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class LightAppAdapter$FourGridHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind(), which nulls it before the view fields so a second call throws.
   */
  private LightAppAdapter.FourGridHolder target;

  @UiThread
  public LightAppAdapter$FourGridHolder_ViewBinding(LightAppAdapter.FourGridHolder target, View source) {
    this.target = target;

    // Uses the same lightapp_item_image and lightapp_item_title ids as the TwoGridHolder binding,
    // so both item layouts must define them.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightAppAdapter.FourGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.titleTv = null;
  }
}
