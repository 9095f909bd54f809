/*
 * Binds the product_aboutus_activity layout, including an included toolbar layout that gets its
 * own nested TjGeneralTopLayoutBinding. inflate creates the tree and passes it to bind, which
 * looks up five child views plus the toolbar's root by id in a fixed order. bind also binds the
 * toolbar's subtree and wraps everything with the RelativeLayout root. A missing id stops bind
 * with a NullPointerException naming it.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;

public final class ProductAboutusActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutvison;

  @NonNull
  public final ImageView scanIv;

  /**
   * Holds the nested binding object rather than a View. The toolbar's root view and children are
   * reached through that binding.
   */
  @NonNull
  public final TjGeneralTopLayoutBinding toolbar;

  @NonNull
  public final TextView userXy;

  @NonNull
  public final TextView web;

  @NonNull
  public final TextView ysXy;

  public ProductAboutusActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aboutvison, @NonNull ImageView scanIv,
      @NonNull TjGeneralTopLayoutBinding toolbar, @NonNull TextView userXy, @NonNull TextView web,
      @NonNull TextView ysXy) {
    this.rootView = rootView;
    this.aboutvison = aboutvison;
    this.scanIv = scanIv;
    this.toolbar = toolbar;
    this.userXy = userXy;
    this.web = web;
    this.ysXy = ysXy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductAboutusActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductAboutusActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params; attaching is manual below, so attachToParent
    // set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.product_aboutus_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductAboutusActivityBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.aboutvison;
      TextView aboutvison = ViewBindings.findChildViewById(rootView, id);
      if (aboutvison == null) {
        break missingId;
      }

      id = R.id.scan_iv;
      ImageView scanIv = ViewBindings.findChildViewById(rootView, id);
      if (scanIv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is only handed to the nested bind, never stored itself.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before user_xy, web and ys_xy are looked up, so anything it throws
      // surfaces ahead of checks on those later ids.
      TjGeneralTopLayoutBinding binding_toolbar = TjGeneralTopLayoutBinding.bind(toolbar);

      id = R.id.user_xy;
      TextView userXy = ViewBindings.findChildViewById(rootView, id);
      if (userXy == null) {
        break missingId;
      }

      id = R.id.web;
      TextView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      id = R.id.ys_xy;
      TextView ysXy = ViewBindings.findChildViewById(rootView, id);
      if (ysXy == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a non-RelativeLayout root. The toolbar slot
      // receives the nested binding, not the toolbar View.
      return new ProductAboutusActivityBinding((RelativeLayout) rootView, aboutvison, scanIv,
          binding_toolbar, userXy, web, ysXy);
    }
    // The id left in place by the last break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
