/*
 * Binds the banner view of a banner row holder and clears it on unbind; a second unbind throws.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.youth.banner.Banner;

public class InfoBannerNewAdapter$BannerHolder_ViewBinding implements Unbinder {
  private InfoBannerNewAdapter.BannerHolder target;

  @UiThread
  public InfoBannerNewAdapter$BannerHolder_ViewBinding(InfoBannerNewAdapter.BannerHolder target, View source) {
    this.target = target;

    // item_banner must be a Banner here, while BannerMzHolder's binding expects an MZBannerView
    // under the same id, so each holder needs a layout with the matching type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoBannerNewAdapter.BannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
