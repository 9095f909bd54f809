/*
 * Binds a big-video list holder's title, video player, source and time views by id and clears them
 * on unbind. It shares the title, source and time ids with the other list holders, but uses
 * infolist_item_video where they use an image.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;
import com.eldero.android.product.R;

public class InfoListNewAdapter$BigVideoHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.BigVideoHolder target;

  @UiThread
  public InfoListNewAdapter$BigVideoHolder_ViewBinding(InfoListNewAdapter.BigVideoHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    // infolist_item_video must be a JZVideoPlayerStandard; a plain view or another player class
    // under that id makes binding throw.
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.infolist_item_video, "field 'mVideo'", JZVideoPlayerStandard.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListNewAdapter.BigVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mVideo = null;
    target.sourceTv = null;
    target.timeTv = null;
  }
}
