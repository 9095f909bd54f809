/*
 * Binds the nine view fields of QjdDetailActivity to views found by id under a source view, and
 * clears them again on unbind. Each lookup requires a view of the stated type to exist, and the
 * quoted field name appears in the failure message. Binding and unbinding are paired: unbind works
 * once per binding.
 */
package com.eldero.android.product.tianjin.qjd.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.expection.EmptyExpection;

public class QjdDetailActivity_ViewBinding implements Unbinder {
  private QjdDetailActivity target;

  public QjdDetailActivity_ViewBinding(QjdDetailActivity target, View source) {
    this.target = target;

    // A layout that lacks any of these ids, or holds a view of another type under one, fails right
    // here at bind time instead of at first use.
    target.left_iv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'left_iv'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.top_right_iv = Utils.findRequiredViewAsType(source, R.id.top_right_iv, "field 'top_right_iv'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.top_iv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'top_iv'", ImageView.class);
    target.top_tv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'top_tv'", TextView.class);
    target.jianjie_tv = Utils.findRequiredViewAsType(source, R.id.jianjie_tv, "field 'jianjie_tv'", TextView.class);
    target.main_view = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'main_view'", LinearLayout.class);
    target.nodata_exp = Utils.findRequiredViewAsType(source, R.id.nodata_exp, "field 'nodata_exp'", EmptyExpection.class);
  }

  @Override
  public void unbind() {
    QjdDetailActivity target = this.target;
    // The target is nulled before the fields, so a second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once they are unbound.
    target.left_iv = null;
    target.title_tv = null;
    target.top_right_iv = null;
    target.scrollView = null;
    target.top_iv = null;
    target.top_tv = null;
    target.jianjie_tv = null;
    target.main_view = null;
    target.nodata_exp = null;
  }
}
