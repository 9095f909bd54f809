/*
 * Wraps the navigation fragment's layout. inflate builds the view tree from
 * R.layout.fragment_navigation and passes its root to bind. bind looks up six child views by id
 * and hands them, with the root cast to LinearLayout, to the constructor. The object then keeps
 * final references to those views, so callers use them as fields instead of searching the tree
 * again. If any child is missing, bind throws a NullPointerException that names that id's
 * resource.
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

import com.eldero.android.product.R;

public final class FragmentNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cacheSizeTv;

  @NonNull
  public final RelativeLayout clearCacheRl;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView navigationAboutus;

  @NonNull
  public final TextView navigationGuide;

  @NonNull
  public final TextView navigationUpdata;

  /**
   * Only stores references and checks nothing itself, so a caller other than bind must pass views
   * that were already resolved from the same tree.
   */
  public FragmentNavigationBinding(@NonNull LinearLayout rootView, @NonNull TextView cacheSizeTv,
      @NonNull RelativeLayout clearCacheRl, @NonNull ImageView imageView,
      @NonNull TextView navigationAboutus, @NonNull TextView navigationGuide,
      @NonNull TextView navigationUpdata) {
    this.rootView = rootView;
    this.cacheSizeTv = cacheSizeTv;
    this.clearCacheRl = clearCacheRl;
    this.imageView = imageView;
    this.navigationAboutus = navigationAboutus;
    this.navigationGuide = navigationGuide;
    this.navigationUpdata = navigationUpdata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is off, so the inflater can build layout params for that
    // parent from the root's layout attributes. Whether to attach is decided in the next step.
    View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the lookups see the same tree either way.
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that was not found.
    // For example, if clear_cache_rl is absent, id equals R.id.clear_cache_rl and imageView is
    // never looked up.
    missingId: {
      id = R.id.cache_size_tv;
      TextView cacheSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (cacheSizeTv == null) {
        break missingId;
      }

      id = R.id.clear_cache_rl;
      RelativeLayout clearCacheRl = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheRl == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.navigation_aboutus;
      TextView navigationAboutus = ViewBindings.findChildViewById(rootView, id);
      if (navigationAboutus == null) {
        break missingId;
      }

      id = R.id.navigation_guide;
      TextView navigationGuide = ViewBindings.findChildViewById(rootView, id);
      if (navigationGuide == null) {
        break missingId;
      }

      id = R.id.navigation_updata;
      TextView navigationUpdata = ViewBindings.findChildViewById(rootView, id);
      if (navigationUpdata == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast expects the layout root to be a
      // LinearLayout and throws ClassCastException if it is not.
      return new FragmentNavigationBinding((LinearLayout) rootView, cacheSizeTv, clearCacheRl,
          imageView, navigationAboutus, navigationGuide, navigationUpdata);
    }
    // The resources of the root's context turn the numeric id into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
