package com.eldero.android.product.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ArticleToosDialog_ViewBinding implements Unbinder {
  private ArticleToosDialog target;

  @UiThread
  public ArticleToosDialog_ViewBinding(ArticleToosDialog target, View source) {
    this.target = target;

    target.share_wechat = Utils.findRequiredViewAsType(source, R.id.share_wechat, "field 'share_wechat'", LinearLayout.class);
    target.share_wechat_moments = Utils.findRequiredViewAsType(source, R.id.share_wechat_moments, "field 'share_wechat_moments'", LinearLayout.class);
    target.share_qq = Utils.findRequiredViewAsType(source, R.id.share_qq, "field 'share_qq'", LinearLayout.class);
    target.share_qzone = Utils.findRequiredViewAsType(source, R.id.share_qzone, "field 'share_qzone'", LinearLayout.class);
    target.tools_font_size = Utils.findRequiredViewAsType(source, R.id.tools_font_size, "field 'tools_font_size'", LinearLayout.class);
    target.tools_font_color = Utils.findRequiredViewAsType(source, R.id.tools_font_color, "field 'tools_font_color'", LinearLayout.class);
    target.tools_collect = Utils.findRequiredViewAsType(source, R.id.tools_collect, "field 'tools_collect'", LinearLayout.class);
    target.tools_copy_link = Utils.findRequiredViewAsType(source, R.id.tools_copy_link, "field 'tools_copy_link'", LinearLayout.class);
    target.ll_tools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'll_tools'", LinearLayout.class);
    target.ll_font_color = Utils.findRequiredViewAsType(source, R.id.ll_font_color, "field 'll_font_color'", LinearLayout.class);
    target.ll_font_size = Utils.findRequiredViewAsType(source, R.id.ll_font_size, "field 'll_font_size'", LinearLayout.class);
    target.color01 = Utils.findRequiredViewAsType(source, R.id.color01, "field 'color01'", RelativeLayout.class);
    target.color02 = Utils.findRequiredViewAsType(source, R.id.color02, "field 'color02'", RelativeLayout.class);
    target.color03 = Utils.findRequiredViewAsType(source, R.id.color03, "field 'color03'", RelativeLayout.class);
    target.color04 = Utils.findRequiredViewAsType(source, R.id.color04, "field 'color04'", RelativeLayout.class);
    target.color05 = Utils.findRequiredViewAsType(source, R.id.color05, "field 'color05'", RelativeLayout.class);
    target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", TextView.class);
    target.font_size_seekbar = Utils.findRequiredViewAsType(source, R.id.font_size_seekbar, "field 'font_size_seekbar'", RaeSeekBar.class);
    target.img_collect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'img_collect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleToosDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_wechat = null;
    target.share_wechat_moments = null;
    target.share_qq = null;
    target.share_qzone = null;
    target.tools_font_size = null;
    target.tools_font_color = null;
    target.tools_collect = null;
    target.tools_copy_link = null;
    target.ll_tools = null;
    target.ll_font_color = null;
    target.ll_font_size = null;
    target.color01 = null;
    target.color02 = null;
    target.color03 = null;
    target.color04 = null;
    target.color05 = null;
    target.btn_cancle = null;
    target.font_size_seekbar = null;
    target.img_collect = null;
  }
}
