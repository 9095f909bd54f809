/*
 * Holds typed references to the views of the activity_tj_my_info layout. inflate builds the view
 * tree from that layout and passes its root to bind, which looks up each required child by id.
 * bind then gives those views, plus a nested binding for the included toolbar, to the constructor.
 * Every field is final, so the object reflects the tree as it stood when bind ran. getRoot hands
 * back the RelativeLayout that the whole tree hangs from.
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

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ActivityTjMyInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows the ViewBinding root
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View lineView1;

  @NonNull
  public final View lineView2;

  @NonNull
  public final LinearLayout loginnameLl;

  @NonNull
  public final TextView loginnameTv;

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

  /**
   * This is not a view but the binding of the included top layout, so the toolbar's own children
   * are reached through this object's fields.
   */
  @NonNull
  public final TjGeneralTopLayoutBinding toolbar;

  /**
   * Only stores references and does no lookup or check of its own; bind is the path that ensures
   * every argument was actually found in the tree.
   */
  public ActivityTjMyInfoBinding(@NonNull RelativeLayout rootView, @NonNull View lineView1,
      @NonNull View lineView2, @NonNull LinearLayout loginnameLl, @NonNull TextView loginnameTv,
      @NonNull ImageView phoneImg, @NonNull LinearLayout phoneLl, @NonNull TextView phoneTv,
      @NonNull ImageView renzhengImg, @NonNull LinearLayout renzhengLl,
      @NonNull TextView renzhengTv, @NonNull TjGeneralTopLayoutBinding toolbar) {
    this.rootView = rootView;
    this.lineView1 = lineView1;
    this.lineView2 = lineView2;
    this.loginnameLl = loginnameLl;
    this.loginnameTv = loginnameTv;
    this.phoneImg = phoneImg;
    this.phoneLl = phoneLl;
    this.phoneTv = phoneTv;
    this.renzhengImg = renzhengImg;
    this.renzhengLl = renzhengLl;
    this.renzhengTv = renzhengTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTjMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTjMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching LayoutParams for the root.
    // attachToRoot stays false and the add happens just below, so root is always the layout's own
    // top view and never the parent.
    View root = inflater.inflate(R.layout.activity_tj_my_info, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTjMyInfoBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block acts as an early exit. Each failed lookup breaks out past the return and
    // lands on the throw, while id still holds the id tried last. For example, if phone_img is
    // absent, lookups stop there, phone_ll is never tried, and the message names phone_img.
    missingId: {
      id = R.id.line_view1;
      View lineView1 = ViewBindings.findChildViewById(rootView, id);
      if (lineView1 == null) {
        break missingId;
      }

      id = R.id.line_view2;
      View lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      id = R.id.loginname_ll;
      LinearLayout loginnameLl = ViewBindings.findChildViewById(rootView, id);
      if (loginnameLl == null) {
        break missingId;
      }

      id = R.id.loginname_tv;
      TextView loginnameTv = ViewBindings.findChildViewById(rootView, id);
      if (loginnameTv == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the included toolbar view in its own binding, and this happens before the outer
      // object is constructed.
      TjGeneralTopLayoutBinding binding_toolbar = TjGeneralTopLayoutBinding.bind(toolbar);

      // The cast assumes the layout's top element is a RelativeLayout. A root of any other type
      // fails here with ClassCastException, after every lookup has succeeded.
      return new ActivityTjMyInfoBinding((RelativeLayout) rootView, lineView1, lineView2,
          loginnameLl, loginnameTv, phoneImg, phoneLl, phoneTv, renzhengImg, renzhengLl, renzhengTv,
          binding_toolbar);
    }
    // getResourceName returns the full package:type/entry form, so the message points at the exact
    // id resource that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
