/*
 * Binds the views of the tj_mine_fragment layout into sixteen final fields: a LinearLayout root
 * and fifteen children, namely containers, image views, a TextView and two plain Views. inflate
 * inflates the layout without attaching it, optionally adds it to a parent, and passes the root to
 * bind. bind looks up each child id in a fixed order. It builds the binding only when all fifteen
 * lookups succeed, and otherwise throws, naming the first id that failed.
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
import android.support.v7.widget.AppCompatImageView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.complat.widget.JmRadiusImageView;
import com.eldero.android.product.R;

public final class TjMineFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout banjianLl;

  @NonNull
  public final LinearLayout cardLl;

  @NonNull
  public final LinearLayout itemAboutusLl;

  @NonNull
  public final JmRadiusImageView itemAvatarIv;

  @NonNull
  public final LinearLayout itemFeedbackLl;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final LinearLayout itemSettingLl;

  @NonNull
  public final RelativeLayout itemUserRl;

  @NonNull
  public final AppCompatImageView leftIv;

  @NonNull
  public final LinearLayout msgLl;

  @NonNull
  public final ImageView renzhengIv;

  @NonNull
  public final View statusBar;

  @NonNull
  public final LinearLayout tucaoLl;

  @NonNull
  public final LinearLayout userLl;

  @NonNull
  public final View viewTopBg;

  /**
   * The constructor stores the views exactly as given and does no lookups or checks of its own.
   * Callers other than bind must therefore pass views that really come from this layout, or the
   * fields will point elsewhere.
   */
  public TjMineFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout banjianLl,
      @NonNull LinearLayout cardLl, @NonNull LinearLayout itemAboutusLl,
      @NonNull JmRadiusImageView itemAvatarIv, @NonNull LinearLayout itemFeedbackLl,
      @NonNull TextView itemNameTv, @NonNull LinearLayout itemSettingLl,
      @NonNull RelativeLayout itemUserRl, @NonNull AppCompatImageView leftIv,
      @NonNull LinearLayout msgLl, @NonNull ImageView renzhengIv, @NonNull View statusBar,
      @NonNull LinearLayout tucaoLl, @NonNull LinearLayout userLl, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.banjianLl = banjianLl;
    this.cardLl = cardLl;
    this.itemAboutusLl = itemAboutusLl;
    this.itemAvatarIv = itemAvatarIv;
    this.itemFeedbackLl = itemFeedbackLl;
    this.itemNameTv = itemNameTv;
    this.itemSettingLl = itemSettingLl;
    this.itemUserRl = itemUserRl;
    this.leftIv = leftIv;
    this.msgLl = msgLl;
    this.renzhengIv = renzhengIv;
    this.statusBar = statusBar;
    this.tucaoLl = tucaoLl;
    this.userLl = userLl;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TjMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's XML layout params are not applied and the root
    // is left unattached. This suits callers that will add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, because a true value would make the
    // inflater return the parent instead of the fragment root and bind would search the wrong
    // view. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.tj_mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjMineFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookups run in alphabetical order of the id names, so only the first failure is
    // reported. For example, if both msg_ll and user_ll are absent, id still holds msg_ll when the
    // block is left, and msg_ll is the name in the exception.
    missingId: {
      id = R.id.banjian_ll;
      LinearLayout banjianLl = ViewBindings.findChildViewById(rootView, id);
      if (banjianLl == null) {
        break missingId;
      }

      id = R.id.card_ll;
      LinearLayout cardLl = ViewBindings.findChildViewById(rootView, id);
      if (cardLl == null) {
        break missingId;
      }

      id = R.id.item_aboutus_ll;
      LinearLayout itemAboutusLl = ViewBindings.findChildViewById(rootView, id);
      if (itemAboutusLl == null) {
        break missingId;
      }

      id = R.id.item_avatar_iv;
      JmRadiusImageView itemAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarIv == null) {
        break missingId;
      }

      id = R.id.item_feedback_ll;
      LinearLayout itemFeedbackLl = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackLl == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_setting_ll;
      LinearLayout itemSettingLl = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingLl == null) {
        break missingId;
      }

      id = R.id.item_user_rl;
      RelativeLayout itemUserRl = ViewBindings.findChildViewById(rootView, id);
      if (itemUserRl == null) {
        break missingId;
      }

      id = R.id.left_iv;
      AppCompatImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.msg_ll;
      LinearLayout msgLl = ViewBindings.findChildViewById(rootView, id);
      if (msgLl == null) {
        break missingId;
      }

      id = R.id.renzheng_iv;
      ImageView renzhengIv = ViewBindings.findChildViewById(rootView, id);
      if (renzhengIv == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tucao_ll;
      LinearLayout tucaoLl = ViewBindings.findChildViewById(rootView, id);
      if (tucaoLl == null) {
        break missingId;
      }

      id = R.id.user_ll;
      LinearLayout userLl = ViewBindings.findChildViewById(rootView, id);
      if (userLl == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException. That check
      // comes only after all fifteen children have been found.
      return new TjMineFragmentBinding((LinearLayout) rootView, banjianLl, cardLl, itemAboutusLl,
          itemAvatarIv, itemFeedbackLl, itemNameTv, itemSettingLl, itemUserRl, leftIv, msgLl,
          renzhengIv, statusBar, tucaoLl, userLl, viewTopBg);
    }
    // The resource name is resolved only on the failure path, so a successful bind never touches
    // Resources. If id is not a valid resource, getResourceName throws Resources.NotFoundException
    // instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
