/*
 * Butter Knife binding that fills MainActivity's update_view and update_txt from the given root
 * view and clears them on unbind.
 */
package com.eldero.android.product.appproject;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another view type, so the layout
    // must contain both views.
    target.update_view = Utils.findRequiredViewAsType(source, R.id.update_view, "field 'update_view'", RelativeLayout.class);
    target.update_txt = Utils.findRequiredViewAsType(source, R.id.update_txt, "field 'update_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_view = null;
    target.update_txt = null;
  }
}
