/*
 * Binds the new_liveness_layout view tree. inflate creates the tree and passes its root to bind,
 * which fetches thirteen required child views by id and uses the root itself as a fourteenth.
 * Together these include liveness library widgets (FaceMask, AutoRatioImageview,
 * CircleProgressBar) alongside a TextureView, a ProgressBar and text views, and bind builds a
 * binding with final fields from them. Lookups run in a fixed order, and the first missing id ends
 * bind with a NullPointerException naming it, so an incomplete binding is never created.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;
import com.megvii.livenesslib.FaceMask;
import com.megvii.livenesslib.view.AutoRatioImageview;
import com.megvii.livenesslib.view.CircleProgressBar;

public final class NewLivenessLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and the two layout fields typed plain View expose only View methods; callers
   * needing a more specific widget must cast.
   */
  @NonNull
  public final View activityMainBottomTitle;

  @NonNull
  public final TextView detectionStepTimeoutGarden;

  @NonNull
  public final CircleProgressBar detectionStepTimeoutProgressBar;

  @NonNull
  public final RelativeLayout detectionStepTimeoutRel;

  @NonNull
  public final LinearLayout livenessLayoutBottomTipsHead;

  @NonNull
  public final FaceMask livenessLayoutFacemask;

  @NonNull
  public final View livenessLayoutFirstLayout;

  @NonNull
  public final AutoRatioImageview livenessLayoutHeadMask;

  @NonNull
  public final ProgressBar livenessLayoutProgressbar;

  @NonNull
  public final TextView livenessLayoutPromptText;

  /**
   * Holds the same object as rootView: bind casts the root into both, so changes through either
   * reference affect one view.
   */
  @NonNull
  public final RelativeLayout livenessLayoutRootRel;

  @NonNull
  public final View livenessLayoutSecondLayout;

  @NonNull
  public final TextureView livenessLayoutTextureview;

  @NonNull
  public final ImageView switchCameraIv;

  /**
   * The constructor only stores what it is given and checks nothing. bind is the path that
   * guarantees every argument was actually found in the layout.
   */
  public NewLivenessLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View activityMainBottomTitle, @NonNull TextView detectionStepTimeoutGarden,
      @NonNull CircleProgressBar detectionStepTimeoutProgressBar,
      @NonNull RelativeLayout detectionStepTimeoutRel,
      @NonNull LinearLayout livenessLayoutBottomTipsHead, @NonNull FaceMask livenessLayoutFacemask,
      @NonNull View livenessLayoutFirstLayout, @NonNull AutoRatioImageview livenessLayoutHeadMask,
      @NonNull ProgressBar livenessLayoutProgressbar, @NonNull TextView livenessLayoutPromptText,
      @NonNull RelativeLayout livenessLayoutRootRel, @NonNull View livenessLayoutSecondLayout,
      @NonNull TextureView livenessLayoutTextureview, @NonNull ImageView switchCameraIv) {
    this.rootView = rootView;
    this.activityMainBottomTitle = activityMainBottomTitle;
    this.detectionStepTimeoutGarden = detectionStepTimeoutGarden;
    this.detectionStepTimeoutProgressBar = detectionStepTimeoutProgressBar;
    this.detectionStepTimeoutRel = detectionStepTimeoutRel;
    this.livenessLayoutBottomTipsHead = livenessLayoutBottomTipsHead;
    this.livenessLayoutFacemask = livenessLayoutFacemask;
    this.livenessLayoutFirstLayout = livenessLayoutFirstLayout;
    this.livenessLayoutHeadMask = livenessLayoutHeadMask;
    this.livenessLayoutProgressbar = livenessLayoutProgressbar;
    this.livenessLayoutPromptText = livenessLayoutPromptText;
    this.livenessLayoutRootRel = livenessLayoutRootRel;
    this.livenessLayoutSecondLayout = livenessLayoutSecondLayout;
    this.livenessLayoutTextureview = livenessLayoutTextureview;
    this.switchCameraIv = switchCameraIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLivenessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens below by hand, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.new_liveness_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLivenessLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // A null lookup breaks to the lines after this block with id holding the failed id. The return
    // inside runs only once all thirteen lookups succeed.
    missingId: {
      id = R.id.activity_main_bottomTitle;
      View activityMainBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityMainBottomTitle == null) {
        break missingId;
      }

      id = R.id.detection_step_timeout_garden;
      TextView detectionStepTimeoutGarden = ViewBindings.findChildViewById(rootView, id);
      if (detectionStepTimeoutGarden == null) {
        break missingId;
      }

      id = R.id.detection_step_timeout_progressBar;
      // The lookup result is assigned straight to the declared type, so a view of another class
      // under this id fails with ClassCastException rather than being reported as missing.
      CircleProgressBar detectionStepTimeoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (detectionStepTimeoutProgressBar == null) {
        break missingId;
      }

      id = R.id.detection_step_timeoutRel;
      RelativeLayout detectionStepTimeoutRel = ViewBindings.findChildViewById(rootView, id);
      if (detectionStepTimeoutRel == null) {
        break missingId;
      }

      id = R.id.liveness_layout_bottom_tips_head;
      LinearLayout livenessLayoutBottomTipsHead = ViewBindings.findChildViewById(rootView, id);
      if (livenessLayoutBottomTipsHead == null) {
        break missingId;
      }

      id = R.id.liveness_layout_facemask;
      FaceMask livenessLayoutFacemask = ViewBindings.findChildViewById(rootView, id);
      if (livenessLayoutFacemask == null) {
        break missingId;
      }

      id = R.id.liveness_layout_first_layout;
      View livenessLayoutFirstLayout = ViewBindings.findChildViewById(rootView, id);
      if (livenessLayoutFirstLayout == null) {
        break missingId;
      }

      id = R.id.liveness_layout_head_mask;
      AutoRatioImageview livenessLayoutHeadMask = ViewBindings.findChildViewById(rootView, id);
      if (livenessLayoutHeadMask == null) {
        break missingId;
      }

      id = R.id.liveness_layout_progressbar;
      ProgressBar livenessLayoutProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (livenessLayoutProgressbar == null) {
        break missingId;
      }

      id = R.id.liveness_layout_promptText;
      TextView livenessLayoutPromptText = ViewBindings.findChildViewById(rootView, id);
      if (livenessLayoutPromptText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and id is not updated here. A root that is not a
      // RelativeLayout throws ClassCastException, not the missing-view exception.
      RelativeLayout livenessLayoutRootRel = (RelativeLayout) rootView;

      id = R.id.liveness_layout_second_layout;
      View livenessLayoutSecondLayout = ViewBindings.findChildViewById(rootView, id);
      if (livenessLayoutSecondLayout == null) {
        break missingId;
      }

      id = R.id.liveness_layout_textureview;
      TextureView livenessLayoutTextureview = ViewBindings.findChildViewById(rootView, id);
      if (livenessLayoutTextureview == null) {
        break missingId;
      }

      id = R.id.switch_camera_iv;
      ImageView switchCameraIv = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraIv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast root is passed both as
      // rootView and, through livenessLayoutRootRel, as a field.
      return new NewLivenessLayoutBinding((RelativeLayout) rootView, activityMainBottomTitle,
          detectionStepTimeoutGarden, detectionStepTimeoutProgressBar, detectionStepTimeoutRel,
          livenessLayoutBottomTipsHead, livenessLayoutFacemask, livenessLayoutFirstLayout,
          livenessLayoutHeadMask, livenessLayoutProgressbar, livenessLayoutPromptText,
          livenessLayoutRootRel, livenessLayoutSecondLayout, livenessLayoutTextureview,
          switchCameraIv);
    }
    // For example, if the first twelve lookups succeed and switch_camera_iv is absent, id still
    // holds R.id.switch_camera_iv, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
