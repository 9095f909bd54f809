/*
 * Binds the views of the tj_logout_activity layout into final fields: a RelativeLayout root, a
 * line view, an EditText, two TextViews and a nested TjGeneralTopLayoutBinding for the toolbar.
 * Both inflate overloads inflate the layout and hand its root to bind. bind looks up each child id
 * in turn and either builds the binding or throws, naming the id it could not find.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;

public final class TjLogoutActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final EditText psdEt;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TjGeneralTopLayoutBinding toolbar;

  public TjLogoutActivityBinding(@NonNull RelativeLayout rootView, @NonNull View lineView,
                                  @NonNull EditText psdEt, @NonNull TextView submitTv, @NonNull TextView tipTv,
                                  @NonNull TjGeneralTopLayoutBinding toolbar) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.psdEt = psdEt;
    this.submitTv = submitTv;
    this.tipTv = tipTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TjLogoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjLogoutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it; with
    // attachToRoot false the inflater returns the layout root itself, not the parent, and that
    // root is what bind needs. Attaching is then done by hand. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.tj_logout_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjLogoutActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out with id still holding the id just searched, and the code after
    // the block turns that value into the message.
    missingId: {
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.psd_et;
      EditText psdEt = ViewBindings.findChildViewById(rootView, id);
      if (psdEt == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar subtree is bound by its own binding class, and any exception from it passes
      // straight out of this method.
      TjGeneralTopLayoutBinding binding_toolbar = TjGeneralTopLayoutBinding.bind(toolbar);

      return new TjLogoutActivityBinding((RelativeLayout) rootView, lineView, psdEt, submitTv,
          tipTv, binding_toolbar);
    }
    // getResourceName gives the full package:type/entry form, so a missing EditText yields a name
    // ending in id/psd_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
