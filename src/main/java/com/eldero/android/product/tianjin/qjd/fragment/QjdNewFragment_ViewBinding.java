/*
 * Binds five views from the fragment's layout onto its fields in the constructor and sets them
 * back to null in unbind. Binding must come before initView reads them, and unbind throws if it is
 * called a second time.
 */
package com.eldero.android.product.tianjin.qjd.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.expection.LimitExpection;

public class QjdNewFragment_ViewBinding implements Unbinder {
  private QjdNewFragment target;

  public QjdNewFragment_ViewBinding(QjdNewFragment target, View source) {
    this.target = target;

    // Each required lookup fails at once when the id is absent from source or the view is not of
    // the given class, naming the field in the error.
    target.top_iv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'top_iv'", ImageView.class);
    target.content_rl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'content_rl'", RelativeLayout.class);
    target.left_tv = Utils.findRequiredViewAsType(source, R.id.col_left_tv, "field 'left_tv'", TextView.class);
    target.right_tv = Utils.findRequiredViewAsType(source, R.id.col_right_tv, "field 'right_tv'", TextView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.home_limit, "field 'nodata'", LimitExpection.class);
  }

  @Override
  public void unbind() {
    QjdNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.top_iv = null;
    target.content_rl = null;
    target.left_tv = null;
    target.right_tv = null;
    target.nodata = null;
  }
}
