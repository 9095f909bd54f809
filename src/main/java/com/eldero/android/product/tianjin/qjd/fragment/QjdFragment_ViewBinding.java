/*
 * Binds QjdFragment's banner image, content card and section container by id from the inflated
 * layout. unbind clears the three fields; calling it a second time throws.
 */
package com.eldero.android.product.tianjin.qjd.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class QjdFragment_ViewBinding implements Unbinder {
  private QjdFragment target;

  public QjdFragment_ViewBinding(QjdFragment target, View source) {
    this.target = target;

    target.top_iv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'top_iv'", ImageView.class);
    target.content_rl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'content_rl'", RelativeLayout.class);
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QjdFragment target = this.target;
    // Guards against double unbinding: target is cleared on the first call, so a later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_iv = null;
    target.content_rl = null;
    target.content_ll = null;
  }
}
