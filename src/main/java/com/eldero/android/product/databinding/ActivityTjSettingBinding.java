/*
 * Holds typed references to the views of the activity_tj_setting layout. inflate creates the tree
 * from that layout and hands its root to bind. bind resolves each required child by id, wraps the
 * included toolbar in its own binding and passes everything positionally to a 38-parameter
 * constructor. All fields are final and set once, and getRoot exposes the RelativeLayout at the
 * top of the tree. If any required view is absent, bind throws, so no partly filled instance is
 * ever returned.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ActivityTjSettingBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; updateView is a separate RelativeLayout child and is
   * never what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView because findChildViewById is generic and takes its result type from the
   * variable it is assigned to in bind.
   */
  @NonNull
  public final TextView cacheSizeTv;

  @NonNull
  public final LinearLayout changepsLl;

  @NonNull
  public final LinearLayout checkUpdateLl;

  @NonNull
  public final LinearLayout clearCacheLl;

  @NonNull
  public final ImageView clearCacheimg;

  @NonNull
  public final LinearLayout explainLl;

  @NonNull
  public final LinearLayout fingerLl;

  /**
   * fingerStateTv and gesturelockStateTv are separate TextViews, distinct from the fingerLl and
   * gesturelockLl containers that are bound alongside them.
   */
  @NonNull
  public final TextView fingerStateTv;

  @NonNull
  public final LinearLayout gesturelockLl;

  @NonNull
  public final TextView gesturelockStateTv;

  /**
   * The ten line view fields and logoutLine are typed only as plain View, so the binding gives
   * callers View methods for them and nothing more specific without a cast.
   */
  @NonNull
  public final View lineView1;

  @NonNull
  public final View lineView11;

  @NonNull
  public final View lineView2;

  @NonNull
  public final View lineView22;

  @NonNull
  public final View lineView33;

  @NonNull
  public final View lineView4;

  @NonNull
  public final View lineView5;

  @NonNull
  public final View lineView6;

  @NonNull
  public final View lineView7;

  /**
   * The only ProgressBar in this binding; it is a required child like the others, so the layout
   * must always contain it.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final View logoutLine;

  @NonNull
  public final LinearLayout logoutLl;

  @NonNull
  public final TextView logoutTv;

  @NonNull
  public final LinearLayout permissionLl;

  @NonNull
  public final ImageView phoneImg;

  @NonNull
  public final LinearLayout phoneLl;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final ImageView renzhengImg;

  @NonNull
  public final LinearLayout renzhengLl;

  @NonNull
  public final TextView renzhengTv;

  @NonNull
  public final ImageView rzinfoImg;

  @NonNull
  public final LinearLayout rzinfoLl;

  @NonNull
  public final TextView rzinfoTv;

  /**
   * Holds the nested binding of the included top layout rather than the included view itself, so
   * callers go through toolbar's own fields.
   */
  @NonNull
  public final TjGeneralTopLayoutBinding toolbar;

  @NonNull
  public final TextView updateTxt;

  /**
   * updateView shares the root's type, RelativeLayout, but it is a child found by id, not the
   * root.
   */
  @NonNull
  public final RelativeLayout updateView;

  @NonNull
  public final TextView versionTv;

  /**
   * Parameters are positional, and many neighbours share a type, for example the eight line views
   * that come in a row. A swapped argument would still compile and would quietly point a field at
   * the wrong view.
   */
  public ActivityTjSettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView cacheSizeTv,
      @NonNull LinearLayout changepsLl, @NonNull LinearLayout checkUpdateLl,
      @NonNull LinearLayout clearCacheLl, @NonNull ImageView clearCacheimg,
      @NonNull LinearLayout explainLl, @NonNull LinearLayout fingerLl,
      @NonNull TextView fingerStateTv, @NonNull LinearLayout gesturelockLl,
      @NonNull TextView gesturelockStateTv, @NonNull View lineView1, @NonNull View lineView11,
      @NonNull View lineView2, @NonNull View lineView22, @NonNull View lineView33,
      @NonNull View lineView4, @NonNull View lineView5, @NonNull View lineView6,
      @NonNull View lineView7, @NonNull ProgressBar loading, @NonNull View logoutLine,
      @NonNull LinearLayout logoutLl, @NonNull TextView logoutTv,
      @NonNull LinearLayout permissionLl, @NonNull ImageView phoneImg,
      @NonNull LinearLayout phoneLl, @NonNull TextView phoneTv, @NonNull ImageView renzhengImg,
      @NonNull LinearLayout renzhengLl, @NonNull TextView renzhengTv,
      @NonNull ImageView rzinfoImg, @NonNull LinearLayout rzinfoLl, @NonNull TextView rzinfoTv,
      @NonNull TjGeneralTopLayoutBinding toolbar, @NonNull TextView updateTxt,
      @NonNull RelativeLayout updateView, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.cacheSizeTv = cacheSizeTv;
    this.changepsLl = changepsLl;
    this.checkUpdateLl = checkUpdateLl;
    this.clearCacheLl = clearCacheLl;
    this.clearCacheimg = clearCacheimg;
    this.explainLl = explainLl;
    this.fingerLl = fingerLl;
    this.fingerStateTv = fingerStateTv;
    this.gesturelockLl = gesturelockLl;
    this.gesturelockStateTv = gesturelockStateTv;
    this.lineView1 = lineView1;
    this.lineView11 = lineView11;
    this.lineView2 = lineView2;
    this.lineView22 = lineView22;
    this.lineView33 = lineView33;
    this.lineView4 = lineView4;
    this.lineView5 = lineView5;
    this.lineView6 = lineView6;
    this.lineView7 = lineView7;
    this.loading = loading;
    this.logoutLine = logoutLine;
    this.logoutLl = logoutLl;
    this.logoutTv = logoutTv;
    this.permissionLl = permissionLl;
    this.phoneImg = phoneImg;
    this.phoneLl = phoneLl;
    this.phoneTv = phoneTv;
    this.renzhengImg = renzhengImg;
    this.renzhengLl = renzhengLl;
    this.renzhengTv = renzhengTv;
    this.rzinfoImg = rzinfoImg;
    this.rzinfoLl = rzinfoLl;
    this.rzinfoTv = rzinfoTv;
    this.toolbar = toolbar;
    this.updateTxt = updateTxt;
    this.updateView = updateView;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTjSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTjSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only, with attachToRoot false. The explicit addView below
    // therefore keeps root as the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.activity_tj_setting, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTjSettingBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks to the throw after the block, and id keeps the value of the id that
    // failed.
    missingId: {
      // Lookups run in alphabetical id order, not screen order, so only the first absent id is
      // reported. With both cache_size_tv and version_tv gone, the message names cache_size_tv and
      // version_tv is never tried.
      id = R.id.cache_size_tv;
      TextView cacheSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (cacheSizeTv == null) {
        break missingId;
      }

      id = R.id.changeps_ll;
      LinearLayout changepsLl = ViewBindings.findChildViewById(rootView, id);
      if (changepsLl == null) {
        break missingId;
      }

      id = R.id.check_update_ll;
      LinearLayout checkUpdateLl = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateLl == null) {
        break missingId;
      }

      id = R.id.clear_cache_ll;
      LinearLayout clearCacheLl = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheLl == null) {
        break missingId;
      }

      id = R.id.clear_cacheimg;
      ImageView clearCacheimg = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheimg == null) {
        break missingId;
      }

      id = R.id.explain_ll;
      LinearLayout explainLl = ViewBindings.findChildViewById(rootView, id);
      if (explainLl == null) {
        break missingId;
      }

      id = R.id.finger_ll;
      LinearLayout fingerLl = ViewBindings.findChildViewById(rootView, id);
      if (fingerLl == null) {
        break missingId;
      }

      id = R.id.finger_state_tv;
      TextView fingerStateTv = ViewBindings.findChildViewById(rootView, id);
      if (fingerStateTv == null) {
        break missingId;
      }

      id = R.id.gesturelock_ll;
      LinearLayout gesturelockLl = ViewBindings.findChildViewById(rootView, id);
      if (gesturelockLl == null) {
        break missingId;
      }

      id = R.id.gesturelock_state_tv;
      TextView gesturelockStateTv = ViewBindings.findChildViewById(rootView, id);
      if (gesturelockStateTv == null) {
        break missingId;
      }

      // R.id values are app-wide, so this is the same constant ActivityTjMyInfoBinding uses for
      // line_view1. Each binding resolves it inside the rootView it was given.
      id = R.id.line_view1;
      View lineView1 = ViewBindings.findChildViewById(rootView, id);
      if (lineView1 == null) {
        break missingId;
      }

      id = R.id.line_view11;
      View lineView11 = ViewBindings.findChildViewById(rootView, id);
      if (lineView11 == null) {
        break missingId;
      }

      id = R.id.line_view2;
      View lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      id = R.id.line_view22;
      View lineView22 = ViewBindings.findChildViewById(rootView, id);
      if (lineView22 == null) {
        break missingId;
      }

      id = R.id.line_view33;
      View lineView33 = ViewBindings.findChildViewById(rootView, id);
      if (lineView33 == null) {
        break missingId;
      }

      id = R.id.line_view4;
      View lineView4 = ViewBindings.findChildViewById(rootView, id);
      if (lineView4 == null) {
        break missingId;
      }

      id = R.id.line_view5;
      View lineView5 = ViewBindings.findChildViewById(rootView, id);
      if (lineView5 == null) {
        break missingId;
      }

      id = R.id.line_view6;
      View lineView6 = ViewBindings.findChildViewById(rootView, id);
      if (lineView6 == null) {
        break missingId;
      }

      id = R.id.line_view7;
      View lineView7 = ViewBindings.findChildViewById(rootView, id);
      if (lineView7 == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.logout_line;
      View logoutLine = ViewBindings.findChildViewById(rootView, id);
      if (logoutLine == null) {
        break missingId;
      }

      id = R.id.logout_ll;
      LinearLayout logoutLl = ViewBindings.findChildViewById(rootView, id);
      if (logoutLl == null) {
        break missingId;
      }

      id = R.id.logout_tv;
      TextView logoutTv = ViewBindings.findChildViewById(rootView, id);
      if (logoutTv == null) {
        break missingId;
      }

      id = R.id.permission_ll;
      LinearLayout permissionLl = ViewBindings.findChildViewById(rootView, id);
      if (permissionLl == null) {
        break missingId;
      }

      // The phone and renzheng ids also appear in ActivityTjMyInfoBinding. Here they are searched
      // under this layout's rootView, so the two bindings hold different view instances.
      id = R.id.phone_img;
      ImageView phoneImg = ViewBindings.findChildViewById(rootView, id);
      if (phoneImg == null) {
        break missingId;
      }

      id = R.id.phone_ll;
      LinearLayout phoneLl = ViewBindings.findChildViewById(rootView, id);
      if (phoneLl == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.renzheng_img;
      ImageView renzhengImg = ViewBindings.findChildViewById(rootView, id);
      if (renzhengImg == null) {
        break missingId;
      }

      id = R.id.renzheng_ll;
      LinearLayout renzhengLl = ViewBindings.findChildViewById(rootView, id);
      if (renzhengLl == null) {
        break missingId;
      }

      id = R.id.renzheng_tv;
      TextView renzhengTv = ViewBindings.findChildViewById(rootView, id);
      if (renzhengTv == null) {
        break missingId;
      }

      id = R.id.rzinfo_img;
      ImageView rzinfoImg = ViewBindings.findChildViewById(rootView, id);
      if (rzinfoImg == null) {
        break missingId;
      }

      id = R.id.rzinfo_ll;
      LinearLayout rzinfoLl = ViewBindings.findChildViewById(rootView, id);
      if (rzinfoLl == null) {
        break missingId;
      }

      id = R.id.rzinfo_tv;
      TextView rzinfoTv = ViewBindings.findChildViewById(rootView, id);
      if (rzinfoTv == null) {
        break missingId;
      }

      // The toolbar is checked in its own alphabetical place among the ids, so update_txt,
      // update_view and version_tv are only looked up after it is found.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built before the remaining three lookups. If
      // TjGeneralTopLayoutBinding.bind throws, those later ids are never checked and that
      // exception propagates instead of the missing-view one below.
      TjGeneralTopLayoutBinding binding_toolbar = TjGeneralTopLayoutBinding.bind(toolbar);

      id = R.id.update_txt;
      TextView updateTxt = ViewBindings.findChildViewById(rootView, id);
      if (updateTxt == null) {
        break missingId;
      }

      id = R.id.update_view;
      RelativeLayout updateView = ViewBindings.findChildViewById(rootView, id);
      if (updateView == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly; the same-typed
      // runs of View, LinearLayout and TextView make a misordering compile silently. The cast
      // requires the layout's top element to be a RelativeLayout.
      return new ActivityTjSettingBinding((RelativeLayout) rootView, cacheSizeTv, changepsLl,
          checkUpdateLl, clearCacheLl, clearCacheimg, explainLl, fingerLl, fingerStateTv,
          gesturelockLl, gesturelockStateTv, lineView1, lineView11, lineView2, lineView22,
          lineView33, lineView4, lineView5, lineView6, lineView7, loading, logoutLine, logoutLl,
          logoutTv, permissionLl, phoneImg, phoneLl, phoneTv, renzhengImg, renzhengLl, renzhengTv,
          rzinfoImg, rzinfoLl, rzinfoTv, binding_toolbar, updateTxt, updateView, versionTv);
    }
    // Reached only through a break, so id is always the id of the one view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
