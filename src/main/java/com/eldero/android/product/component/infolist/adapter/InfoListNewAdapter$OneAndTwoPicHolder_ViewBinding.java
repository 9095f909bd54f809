/*
 * Binds a holder with title, source and time text views plus three images: bigimage, small1 and
 * small2. All six lookups are required, so the layout must carry every id with the listed type.
 * Unbind clears all six fields and can run only once.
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

public class InfoListNewAdapter$OneAndTwoPicHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.OneAndTwoPicHolder target;

  @UiThread
  public InfoListNewAdapter$OneAndTwoPicHolder_ViewBinding(InfoListNewAdapter.OneAndTwoPicHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    // Unlike the other list holders, this one takes its images from bigimage, small1 and small2
    // rather than from infolist_item_image.
    target.bigImageView = Utils.findRequiredViewAsType(source, R.id.bigimage, "field 'bigImageView'", ImageView.class);
    target.smallOneIv = Utils.findRequiredViewAsType(source, R.id.small1, "field 'smallOneIv'", ImageView.class);
    target.smallTwoIv = Utils.findRequiredViewAsType(source, R.id.small2, "field 'smallTwoIv'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListNewAdapter.OneAndTwoPicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind fail at the check instead of clearing again.
    this.target = null;

    target.titleTv = null;
    target.sourceTv = null;
    target.bigImageView = null;
    target.smallOneIv = null;
    target.smallTwoIv = null;
    target.timeTv = null;
  }
}
