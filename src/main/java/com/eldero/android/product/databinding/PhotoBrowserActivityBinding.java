/*
 * Binds the photo_browser_activity layout. Both inflate overloads funnel into bind: the
 * one-argument form uses no parent and no attachment, while the three-argument form can attach to
 * a parent. bind then looks up twelve required children by id: four Buttons, four TextViews, two
 * RelativeLayouts, a support ViewPager and a TopToolBar. It wraps them with the RelativeLayout
 * root in a binding whose fields are all final. The first id that can't be found ends bind with a
 * NullPointerException naming it.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;
import android.support.v4.view.ViewPager;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.TopToolBar;

public final class PhotoBrowserActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentNumTxt;

  @NonNull
  public final RelativeLayout commentr1;

  @NonNull
  public final RelativeLayout pictureBottom;

  @NonNull
  public final Button pictureCollect;

  @NonNull
  public final Button pictureComment;

  @NonNull
  public final TextView pictureCount;

  @NonNull
  public final Button pictureDown;

  @NonNull
  public final Button pictureShare;

  @NonNull
  public final TextView pictureText;

  @NonNull
  public final TextView pictureTitle;

  @NonNull
  public final ViewPager pictureViewPager;

  @NonNull
  public final TopToolBar topToolbar;

  public PhotoBrowserActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentNumTxt, @NonNull RelativeLayout commentr1,
      @NonNull RelativeLayout pictureBottom, @NonNull Button pictureCollect,
      @NonNull Button pictureComment, @NonNull TextView pictureCount, @NonNull Button pictureDown,
      @NonNull Button pictureShare, @NonNull TextView pictureText, @NonNull TextView pictureTitle,
      @NonNull ViewPager pictureViewPager, @NonNull TopToolBar topToolbar) {
    this.rootView = rootView;
    this.commentNumTxt = commentNumTxt;
    this.commentr1 = commentr1;
    this.pictureBottom = pictureBottom;
    this.pictureCollect = pictureCollect;
    this.pictureComment = pictureComment;
    this.pictureCount = pictureCount;
    this.pictureDown = pictureDown;
    this.pictureShare = pictureShare;
    this.pictureText = pictureText;
    this.pictureTitle = pictureTitle;
    this.pictureViewPager = pictureViewPager;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoBrowserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive the root's layout params from.
    // Use the three-argument form when the view's placement in a known parent matters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoBrowserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment is done manually below. For that
    // reason attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_browser_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoBrowserActivityBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks to the lines after this block with id left on the failed id. Reaching
    // the return means all twelve views were found.
    missingId: {
      id = R.id.comment_num_txt;
      TextView commentNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentNumTxt == null) {
        break missingId;
      }

      id = R.id.commentr1;
      RelativeLayout commentr1 = ViewBindings.findChildViewById(rootView, id);
      if (commentr1 == null) {
        break missingId;
      }

      id = R.id.picture_bottom;
      RelativeLayout pictureBottom = ViewBindings.findChildViewById(rootView, id);
      if (pictureBottom == null) {
        break missingId;
      }

      id = R.id.picture_collect;
      Button pictureCollect = ViewBindings.findChildViewById(rootView, id);
      if (pictureCollect == null) {
        break missingId;
      }

      id = R.id.picture_comment;
      Button pictureComment = ViewBindings.findChildViewById(rootView, id);
      if (pictureComment == null) {
        break missingId;
      }

      id = R.id.picture_count;
      TextView pictureCount = ViewBindings.findChildViewById(rootView, id);
      if (pictureCount == null) {
        break missingId;
      }

      id = R.id.picture_down;
      Button pictureDown = ViewBindings.findChildViewById(rootView, id);
      if (pictureDown == null) {
        break missingId;
      }

      id = R.id.picture_share;
      Button pictureShare = ViewBindings.findChildViewById(rootView, id);
      if (pictureShare == null) {
        break missingId;
      }

      id = R.id.picture_text;
      TextView pictureText = ViewBindings.findChildViewById(rootView, id);
      if (pictureText == null) {
        break missingId;
      }

      id = R.id.picture_title;
      TextView pictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (pictureTitle == null) {
        break missingId;
      }

      id = R.id.picture_viewPager;
      // The assignment expects the support-library android.support.v4.view.ViewPager. A different
      // pager class under picture_viewPager fails with ClassCastException instead of the
      // missing-view exception.
      ViewPager pictureViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pictureViewPager == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      // The custom TopToolBar is checked last, so an absence here is reported only after every
      // earlier id was found.
      TopToolBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout. The
      // other arguments follow the constructor's parameter order.
      return new PhotoBrowserActivityBinding((RelativeLayout) rootView, commentNumTxt, commentr1,
          pictureBottom, pictureCollect, pictureComment, pictureCount, pictureDown, pictureShare,
          pictureText, pictureTitle, pictureViewPager, topToolbar);
    }
    // The message names the first id that failed, in the lookup order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
