/*
 * Looks up fifteen views of ArticleFragment by id in its constructor and assigns them to the
 * fragment's fields, then nulls them all in unbind. Each lookup throws if the id is missing or the
 * view has another type. Because the first failure stops the constructor, a missing view leaves
 * every later field unset. unbind works only once for each binding. Since this class assigns the
 * fields directly, they must be non-private in ArticleFragment.
 */
package com.eldero.android.product.component.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.expection.LimitExpection;
import com.eldero.android.product.R;

public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  @UiThread
  public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
    this.target = target;

    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", JmTopBar.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.webview_linearlayout, "field 'mLinearLayout'", LinearLayout.class);
    // A ViewStub replaces itself when it is inflated, so this lookup only succeeds while the stub
    // is still in the layout, which means before any inflate call.
    target.videoVs = Utils.findRequiredViewAsType(source, R.id.video_viewstub, "field 'videoVs'", ViewStub.class);
    target.img_collect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'img_collect'", ImageView.class);
    target.btn_to_comment = Utils.findRequiredViewAsType(source, R.id.btn_to_comment, "field 'btn_to_comment'", LinearLayout.class);
    target.btn_comment_list = Utils.findRequiredViewAsType(source, R.id.btn_comment_list, "field 'btn_comment_list'", RelativeLayout.class);
    target.btn_like = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'btn_like'", RelativeLayout.class);
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
    target.btn_collect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btn_collect'", RelativeLayout.class);
    target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", RelativeLayout.class);
    // content_line is typed as plain View, so any view type under that id passes the check.
    target.content_line = Utils.findRequiredViewAsType(source, R.id.content_line, "field 'content_line'", View.class);
    target.content_bottom = Utils.findRequiredViewAsType(source, R.id.content_bottom, "field 'content_bottom'", LinearLayout.class);
    target.txt_like_num = Utils.findRequiredViewAsType(source, R.id.txt_like_num, "field 'txt_like_num'", TextView.class);
    target.txt_comment_num = Utils.findRequiredViewAsType(source, R.id.txt_comment_num, "field 'txt_comment_num'", TextView.class);
    // The limit view must be a LimitExpection. Any other view with this id makes the lookup throw.
    target.article_limit = Utils.findRequiredViewAsType(source, R.id.article_limit, "field 'article_limit'", LimitExpection.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFragment target = this.target;
    // A repeated unbind throws. this.target is cleared first so that the next call sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, fragment code that touches these views after unbind sees null.
    target.top_toolbar = null;
    target.mLinearLayout = null;
    target.videoVs = null;
    target.img_collect = null;
    target.btn_to_comment = null;
    target.btn_comment_list = null;
    target.btn_like = null;
    target.img_like = null;
    target.btn_collect = null;
    target.btn_share = null;
    target.content_line = null;
    target.content_bottom = null;
    target.txt_like_num = null;
    target.txt_comment_num = null;
    target.article_limit = null;
  }
}
