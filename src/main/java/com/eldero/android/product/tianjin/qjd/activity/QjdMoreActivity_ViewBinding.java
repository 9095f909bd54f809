/*
 * Binds title_tv, left_iv and content_fl of QjdMoreActivity by id and type from a source view, and
 * sets them back to null on unbind.
 */
package com.eldero.android.product.tianjin.qjd.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class QjdMoreActivity_ViewBinding implements Unbinder {
  private QjdMoreActivity target;

  public QjdMoreActivity_ViewBinding(QjdMoreActivity target, View source) {
    this.target = target;

    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.left_iv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'left_iv'", ImageView.class);
    target.content_fl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'content_fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QjdMoreActivity target = this.target;
    // The target is cleared before the fields, so a second unbind on the same binding throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.left_iv = null;
    target.content_fl = null;
  }
}
