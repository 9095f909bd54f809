/*
 * Inflates the emergency layout and binds its thirteen required child views. These are enter and
 * refresh buttons, a tips container with four tip texts, mobile info and speed labels, a title bar
 * with its text, a status view and a notes label. bind resolves the IDs one by one in a fixed
 * order and throws a NullPointerException naming the first absent ID, so every field of a returned
 * binding is set.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ActivityEmergencyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both buttons are android.widget.Button, and a subclass in the layout still passes the cast.
   */
  @NonNull
  public final Button btnEnter;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView mobileInfoTv;

  @NonNull
  public final TextView mobileSpeedTv;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * A custom JmStatusView. bind casts the view under status_view to this class, so a different
   * view type there throws ClassCastException.
   */
  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvTipsContent1;

  @NonNull
  public final TextView tvTipsContent2;

  @NonNull
  public final TextView tvTipsNo1;

  @NonNull
  public final TextView tvTipsNo2;

  /**
   * Keeps the views exactly as passed, and only bind makes sure they were all found.
   */
  public ActivityEmergencyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnEnter,
      @NonNull Button btnRefresh, @NonNull LinearLayout llTips, @NonNull TextView mobileInfoTv,
      @NonNull TextView mobileSpeedTv, @NonNull RelativeLayout rlTitle,
      @NonNull JmStatusView statusView, @NonNull TextView titleTv, @NonNull TextView tvNotes,
      @NonNull TextView tvTipsContent1, @NonNull TextView tvTipsContent2,
      @NonNull TextView tvTipsNo1, @NonNull TextView tvTipsNo2) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnRefresh = btnRefresh;
    this.llTips = llTips;
    this.mobileInfoTv = mobileInfoTv;
    this.mobileSpeedTv = mobileSpeedTv;
    this.rlTitle = rlTitle;
    this.statusView = statusView;
    this.titleTv = titleTv;
    this.tvNotes = tvNotes;
    this.tvTipsContent1 = tvTipsContent1;
    this.tvTipsContent2 = tvTipsContent2;
    this.tvTipsNo1 = tvTipsNo1;
    this.tvTipsNo2 = tvTipsNo2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. A true flag triggers addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_emergency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmergencyBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      // Checks run top to bottom, so the first missing ID in this order is the one reported, e.g.
      // btn_refresh is reported over tv_notes.
      id = R.id.btn_enter;
      Button btnEnter = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.mobile_info_tv;
      TextView mobileInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mobileInfoTv == null) {
        break missingId;
      }

      id = R.id.mobile_speed_tv;
      TextView mobileSpeedTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mobileSpeedTv == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = (JmStatusView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      // Content IDs are checked before number IDs, so a layout missing both tv_tips_content_2 and
      // tv_tips_no_1 reports the content ID.
      id = R.id.tv_tips_content_1;
      TextView tvTipsContent1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_content_2;
      TextView tvTipsContent2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent2 == null) {
        break missingId;
      }

      id = R.id.tv_tips_no_1;
      TextView tvTipsNo1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipsNo1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_no_2;
      TextView tvTipsNo2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipsNo2 == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout or the cast throws ClassCastException.
      return new ActivityEmergencyBinding((RelativeLayout) rootView, btnEnter, btnRefresh, llTips,
          mobileInfoTv, mobileSpeedTv, rlTitle, statusView, titleTv, tvNotes, tvTipsContent1,
          tvTipsContent2, tvTipsNo1, tvTipsNo2);
    }
    // This is reached only through a break. id names the failed lookup, and getResourceName gives
    // its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
