/*
 * Inflates or wraps the article_webview_fragment layout and exposes its child views as final
 * public fields, so callers skip repeated id lookups. Control runs from inflate to bind, which
 * finds each required child by id in a fixed order and passes them all to the constructor, while
 * getRoot hands back the RelativeLayout root. rootRl is not looked up by id; it is the root itself
 * cast, so rootRl and getRoot() are the same object. If any required view is absent, bind throws
 * instead of returning a partly filled binding.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.expection.LimitExpection;
import com.eldero.android.product.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every field is final
 * and set once in the constructor.
 */
public final class ArticleWebviewFragmentBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout; the covariant return of getRoot spares callers a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LimitExpection articleLimit;

  @NonNull
  public final RelativeLayout btnCollect;

  @NonNull
  public final RelativeLayout btnCommentList;

  @NonNull
  public final RelativeLayout btnLike;

  @NonNull
  public final RelativeLayout btnShare;

  @NonNull
  public final LinearLayout btnToComment;

  @NonNull
  public final LinearLayout contentBottom;

  @NonNull
  public final View contentLine;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgLike;

  /**
   * Same object as rootView: bind fills it by casting the root, not by looking up an id.
   */
  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final TextView txtCommentNum;

  @NonNull
  public final TextView txtLikeNum;

  /**
   * Holds the ViewStub found at bind time; once the stub is inflated it is replaced in the
   * hierarchy, so this reference then no longer points at a view inside the layout.
   */
  @NonNull
  public final ViewStub videoViewstub;

  @NonNull
  public final LinearLayout webviewLinearlayout;

  public ArticleWebviewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LimitExpection articleLimit, @NonNull RelativeLayout btnCollect,
      @NonNull RelativeLayout btnCommentList, @NonNull RelativeLayout btnLike,
      @NonNull RelativeLayout btnShare, @NonNull LinearLayout btnToComment,
      @NonNull LinearLayout contentBottom, @NonNull View contentLine, @NonNull ImageView imgCollect,
      @NonNull ImageView imgLike, @NonNull RelativeLayout rootRl, @NonNull JmTopBar topToolbar,
      @NonNull TextView txtCommentNum, @NonNull TextView txtLikeNum,
      @NonNull ViewStub videoViewstub, @NonNull LinearLayout webviewLinearlayout) {
    this.rootView = rootView;
    this.articleLimit = articleLimit;
    this.btnCollect = btnCollect;
    this.btnCommentList = btnCommentList;
    this.btnLike = btnLike;
    this.btnShare = btnShare;
    this.btnToComment = btnToComment;
    this.contentBottom = contentBottom;
    this.contentLine = contentLine;
    this.imgCollect = imgCollect;
    this.imgLike = imgLike;
    this.rootRl = rootRl;
    this.topToolbar = topToolbar;
    this.txtCommentNum = txtCommentNum;
    this.txtLikeNum = txtLikeNum;
    this.videoViewstub = videoViewstub;
    this.webviewLinearlayout = webviewLinearlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand: inflating against the parent still gives the root
    // LayoutParams generated by that parent, whereas passing true would make inflate return the
    // parent instead of the layout root, and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.article_webview_fragment, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleWebviewFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // just failed, which the error message then names.
    int id;
    // Each failed lookup breaks out to the throw below, and the return is reached only when every
    // required view is found. Lookups run in a fixed order, so with both btn_collect and
    // txt_like_num missing, the break fires at btn_collect and the message names that one.
    missingId: {
      id = R.id.article_limit;
      LimitExpection articleLimit = ViewBindings.findChildViewById(rootView, id);
      if (articleLimit == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      RelativeLayout btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_comment_list;
      RelativeLayout btnCommentList = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentList == null) {
        break missingId;
      }

      id = R.id.btn_like;
      RelativeLayout btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_share;
      RelativeLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_to_comment;
      LinearLayout btnToComment = ViewBindings.findChildViewById(rootView, id);
      if (btnToComment == null) {
        break missingId;
      }

      id = R.id.content_bottom;
      LinearLayout contentBottom = ViewBindings.findChildViewById(rootView, id);
      if (contentBottom == null) {
        break missingId;
      }

      id = R.id.content_line;
      View contentLine = ViewBindings.findChildViewById(rootView, id);
      if (contentLine == null) {
        break missingId;
      }

      id = R.id.img_collect;
      ImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.img_like;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      // This cast runs before top_toolbar and the later ids are looked up, so a root that is not a
      // RelativeLayout fails with ClassCastException even if later views are missing too.
      RelativeLayout rootRl = (RelativeLayout) rootView;

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.txt_comment_num;
      TextView txtCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentNum == null) {
        break missingId;
      }

      id = R.id.txt_like_num;
      TextView txtLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (txtLikeNum == null) {
        break missingId;
      }

      id = R.id.video_viewstub;
      ViewStub videoViewstub = ViewBindings.findChildViewById(rootView, id);
      if (videoViewstub == null) {
        break missingId;
      }

      id = R.id.webview_linearlayout;
      LinearLayout webviewLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (webviewLinearlayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView field and is the same object passed as rootRl.
      return new ArticleWebviewFragmentBinding((RelativeLayout) rootView, articleLimit, btnCollect,
          btnCommentList, btnLike, btnShare, btnToComment, contentBottom, contentLine, imgCollect,
          imgLike, rootRl, topToolbar, txtCommentNum, txtLikeNum, videoViewstub,
          webviewLinearlayout);
    }
    // Turns the numeric id back into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
