/*
 * Binds the comment_infolist layout: a custom list view, a progress bar, a text view, a top bar,
 * and a no-data view that gets its own nested binding. inflate builds the tree and calls bind.
 * bind looks the ids up in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. The nested CommentNodataBgBinding is built during bind, before
 * the later ids are checked.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class CommentInfolistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingleLayoutListView commentList;

  @NonNull
  public final CommentNodataBgBinding commentNodata;

  @NonNull
  public final ProgressBar commentProgressbar;

  @NonNull
  public final TextView commentWriteTv;

  @NonNull
  public final JmTopBar topToolbar;

  public CommentInfolistBinding(@NonNull LinearLayout rootView,
      @NonNull SingleLayoutListView commentList, @NonNull CommentNodataBgBinding commentNodata,
      @NonNull ProgressBar commentProgressbar, @NonNull TextView commentWriteTv,
      @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.commentList = commentList;
    this.commentNodata = commentNodata;
    this.commentProgressbar = commentProgressbar;
    this.commentWriteTv = commentWriteTv;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static CommentInfolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentInfolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_infolist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentInfolistBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.comment_list;
      SingleLayoutListView commentList = (SingleLayoutListView) ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.comment_nodata;
      // Looked up as a plain View and then handed to CommentNodataBgBinding.bind, which casts it
      // to RelativeLayout. A view of another type therefore fails there with ClassCastException,
      // not with the missing-id error.
      View commentNodata = ViewBindings.findChildViewById(rootView, id);
      if (commentNodata == null) {
        break missingId;
      }
      CommentNodataBgBinding binding_commentNodata = CommentNodataBgBinding.bind(commentNodata);

      id = R.id.comment_progressbar;
      ProgressBar commentProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (commentProgressbar == null) {
        break missingId;
      }

      id = R.id.comment_write_tv;
      TextView commentWriteTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentWriteTv == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = (JmTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Passes the nested binding rather than the raw view, so callers reach the no-data root
      // through commentNodata.getRoot().
      return new CommentInfolistBinding((LinearLayout) rootView, commentList,
          binding_commentNodata, commentProgressbar, commentWriteTv, topToolbar);
    }
    // For example, if comment_write_tv is absent, id was last set to R.id.comment_write_tv, so
    // that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
