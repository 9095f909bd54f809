/*
 * Binds the product_setting layout, a RelativeLayout root, into an object with one field per
 * child: rows as LinearLayouts, labels and values as TextViews, icons as ImageViews, a divider
 * View, a JmTopBar and an UpdateVersionView. inflate builds the view tree from
 * R.layout.product_setting and passes its root to bind, and bind can also take a root inflated
 * elsewhere. bind checks the eighteen children in a fixed order and builds the instance only when
 * each one is present, so every public field of a binding it returns is non-null.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.UpdateVersionView;

public final class ProductSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ahoutusL1;

  @NonNull
  public final TextView cacheSizeTv;

  @NonNull
  public final LinearLayout checkUpdateLl;

  @NonNull
  public final TextView checkUpdateNew;

  @NonNull
  public final TextView checkUpdateTv;

  @NonNull
  public final ImageView checkUpdateimg;

  @NonNull
  public final TextView checkVersionTv;

  @NonNull
  public final LinearLayout clearCacheL1;

  @NonNull
  public final ImageView clearCacheimg;

  @NonNull
  public final LinearLayout feedbackL1;

  @NonNull
  public final LinearLayout fontsizeL1;

  /**
   * Typed as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View logoutLine;

  @NonNull
  public final ImageView pushChooseimg;

  @NonNull
  public final LinearLayout pushLl;

  @NonNull
  public final LinearLayout shareappL1;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final UpdateVersionView updateVersion;

  @NonNull
  public final TextView zhong;

  /**
   * Takes the root, then the eighteen children in the order bind looks them up, and stores each as
   * given; a direct caller must supply the matching views itself, since nothing here checks them.
   */
  public ProductSettingBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ahoutusL1,
      @NonNull TextView cacheSizeTv, @NonNull LinearLayout checkUpdateLl,
      @NonNull TextView checkUpdateNew, @NonNull TextView checkUpdateTv,
      @NonNull ImageView checkUpdateimg, @NonNull TextView checkVersionTv,
      @NonNull LinearLayout clearCacheL1, @NonNull ImageView clearCacheimg,
      @NonNull LinearLayout feedbackL1, @NonNull LinearLayout fontsizeL1, @NonNull View logoutLine,
      @NonNull ImageView pushChooseimg, @NonNull LinearLayout pushLl,
      @NonNull LinearLayout shareappL1, @NonNull JmTopBar topToolbar,
      @NonNull UpdateVersionView updateVersion, @NonNull TextView zhong) {
    this.rootView = rootView;
    this.ahoutusL1 = ahoutusL1;
    this.cacheSizeTv = cacheSizeTv;
    this.checkUpdateLl = checkUpdateLl;
    this.checkUpdateNew = checkUpdateNew;
    this.checkUpdateTv = checkUpdateTv;
    this.checkUpdateimg = checkUpdateimg;
    this.checkVersionTv = checkVersionTv;
    this.clearCacheL1 = clearCacheL1;
    this.clearCacheimg = clearCacheimg;
    this.feedbackL1 = feedbackL1;
    this.fontsizeL1 = fontsizeL1;
    this.logoutLine = logoutLine;
    this.pushChooseimg = pushChooseimg;
    this.pushLl = pushLl;
    this.shareappL1 = shareappL1;
    this.topToolbar = topToolbar;
    this.updateVersion = updateVersion;
    this.zhong = zhong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps root pointing at the layout's own top
    // view, which bind must receive instead of the parent.
    View root = inflater.inflate(R.layout.product_setting, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    // id is declared outside the labeled block so the code after it can still read which lookup
    // failed.
    missingId: {
      id = R.id.ahoutus_l1;
      LinearLayout ahoutusL1 = ViewBindings.findChildViewById(rootView, id);
      if (ahoutusL1 == null) {
        break missingId;
      }

      id = R.id.cache_size_tv;
      TextView cacheSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (cacheSizeTv == null) {
        break missingId;
      }

      id = R.id.check_update_ll;
      LinearLayout checkUpdateLl = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateLl == null) {
        break missingId;
      }

      id = R.id.check_update_new;
      TextView checkUpdateNew = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateNew == null) {
        break missingId;
      }

      id = R.id.check_update_tv;
      TextView checkUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateTv == null) {
        break missingId;
      }

      id = R.id.check_updateimg;
      ImageView checkUpdateimg = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateimg == null) {
        break missingId;
      }

      id = R.id.check_version_tv;
      TextView checkVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (checkVersionTv == null) {
        break missingId;
      }

      id = R.id.clear_cache_l1;
      LinearLayout clearCacheL1 = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheL1 == null) {
        break missingId;
      }

      id = R.id.clear_cacheimg;
      ImageView clearCacheimg = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheimg == null) {
        break missingId;
      }

      id = R.id.feedback_l1;
      LinearLayout feedbackL1 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackL1 == null) {
        break missingId;
      }

      id = R.id.fontsize_l1;
      LinearLayout fontsizeL1 = ViewBindings.findChildViewById(rootView, id);
      if (fontsizeL1 == null) {
        break missingId;
      }

      id = R.id.logout_line;
      // The result is held as a plain View, so any view type carrying this ID passes the check.
      View logoutLine = ViewBindings.findChildViewById(rootView, id);
      if (logoutLine == null) {
        break missingId;
      }

      id = R.id.push_chooseimg;
      ImageView pushChooseimg = ViewBindings.findChildViewById(rootView, id);
      if (pushChooseimg == null) {
        break missingId;
      }

      id = R.id.push_ll;
      LinearLayout pushLl = ViewBindings.findChildViewById(rootView, id);
      if (pushLl == null) {
        break missingId;
      }

      id = R.id.shareapp_l1;
      LinearLayout shareappL1 = ViewBindings.findChildViewById(rootView, id);
      if (shareappL1 == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.update_version;
      UpdateVersionView updateVersion = ViewBindings.findChildViewById(rootView, id);
      if (updateVersion == null) {
        break missingId;
      }

      id = R.id.zhong;
      TextView zhong = ViewBindings.findChildViewById(rootView, id);
      if (zhong == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups return non-null; the cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      return new ProductSettingBinding((RelativeLayout) rootView, ahoutusL1, cacheSizeTv,
          checkUpdateLl, checkUpdateNew, checkUpdateTv, checkUpdateimg, checkVersionTv,
          clearCacheL1, clearCacheimg, feedbackL1, fontsizeL1, logoutLine, pushChooseimg, pushLl,
          shareappL1, topToolbar, updateVersion, zhong);
    }
    // For example, if every view up to fontsize_l1 is found but logout_line is not, id equals
    // R.id.logout_line here and the message ends with its resource name, package:id/logout_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
