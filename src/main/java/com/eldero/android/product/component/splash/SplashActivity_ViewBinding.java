/*
 * Binds the splash views: the constructor looks up each of the seven views by id in the source
 * view and assigns it to the matching public field of the activity, and unbind clears those fields
 * again. ButterKnife's required lookup throws if an id is missing or the view has the wrong type.
 */
package com.eldero.android.product.component.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.RoundProgressBar;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.jumpRl = Utils.findRequiredViewAsType(source, R.id.splash_jump_rl, "field 'jumpRl'", RelativeLayout.class);
    target.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.splash_round_pb, "field 'mRoundProgressBar'", RoundProgressBar.class);
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.splash_bg_iv, "field 'bgIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.splash_title_tv, "field 'titleTv'", TextView.class);
    target.downloadIv = Utils.findRequiredViewAsType(source, R.id.splash_download_iv, "field 'downloadIv'", ImageView.class);
    target.tv_jump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    target.gif_iv = Utils.findRequiredViewAsType(source, R.id.gif_iv, "field 'gif_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object lives on.
    target.jumpRl = null;
    target.mRoundProgressBar = null;
    target.bgIv = null;
    target.titleTv = null;
    target.downloadIv = null;
    target.tv_jump = null;
    target.gif_iv = null;
  }
}
