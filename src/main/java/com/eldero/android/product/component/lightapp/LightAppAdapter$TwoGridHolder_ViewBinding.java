/*
 * Binds a TwoGridHolder item's icon, title and three separator lines to its holder and clears all
 * five fields in unbind().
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

public class LightAppAdapter$TwoGridHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind().
   */
  private LightAppAdapter.TwoGridHolder target;

  @UiThread
  public LightAppAdapter$TwoGridHolder_ViewBinding(LightAppAdapter.TwoGridHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
    // The three lines are requested as plain View, so any view type at top_line, right_line and
    // bottom_line passes; only a missing id fails.
    target.topLine = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'topLine'", View.class);
    target.rightLine = Utils.findRequiredViewAsType(source, R.id.right_line, "field 'rightLine'", View.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottomLine'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightAppAdapter.TwoGridHolder target = this.target;
    // Guards against a second unbind(): the target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.titleTv = null;
    target.topLine = null;
    target.rightLine = null;
    target.bottomLine = null;
  }
}
