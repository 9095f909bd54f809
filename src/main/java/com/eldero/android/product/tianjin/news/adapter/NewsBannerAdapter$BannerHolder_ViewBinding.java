/*
 * Looks up the banner, the title text and the indicator container of a
 * NewsBannerAdapter.BannerHolder by id when constructed, and nulls them on unbind.
 * findRequiredViewAsType fails with a message naming the field if a view is missing or has the
 * wrong type.
 */
package com.eldero.android.product.tianjin.news.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.youth.banner.Banner;

public class NewsBannerAdapter$BannerHolder_ViewBinding implements Unbinder {
  private NewsBannerAdapter.BannerHolder target;

  public NewsBannerAdapter$BannerHolder_ViewBinding(NewsBannerAdapter.BannerHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", Banner.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.banner_title_tv, "field 'titleTv'", TextView.class);
    target.indicatorLl = Utils.findRequiredViewAsType(source, R.id.indicator_ll, "field 'indicatorLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsBannerAdapter.BannerHolder target = this.target;
    // The first unbind nulls target, so calling unbind again throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.titleTv = null;
    target.indicatorLl = null;
  }
}
