/*
 * Binds the product_opinion layout, a LinearLayout root holding two EditTexts, a
 * SingleLayoutListView, two RelativeLayouts, a JmTopBar and a TextView, into one object with a
 * field per view. Callers either inflate the layout through inflate, which hands the new root to
 * bind, or pass an already inflated root straight to bind. bind resolves all seven children by ID
 * before building the instance, so a binding returned by bind has no null field.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

public final class ProductOpinionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etOpinion;

  @NonNull
  public final SingleLayoutListView infolist;

  @NonNull
  public final RelativeLayout relative2;

  @NonNull
  public final RelativeLayout relative3;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final TextView tvOpinionsize;

  public ProductOpinionBinding(@NonNull LinearLayout rootView, @NonNull EditText etContact,
      @NonNull EditText etOpinion, @NonNull SingleLayoutListView infolist,
      @NonNull RelativeLayout relative2, @NonNull RelativeLayout relative3,
      @NonNull JmTopBar topToolbar, @NonNull TextView tvOpinionsize) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etOpinion = etOpinion;
    this.infolist = infolist;
    this.relative2 = relative2;
    this.relative3 = relative3;
    this.topToolbar = topToolbar;
    this.tvOpinionsize = tvOpinionsize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a non-null parent supply layout params while the call still
    // returns the layout's own root, which bind needs; with true it would return the parent
    // instead.
    View root = inflater.inflate(R.layout.product_opinion, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductOpinionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_opinion;
      EditText etOpinion = ViewBindings.findChildViewById(rootView, id);
      if (etOpinion == null) {
        break missingId;
      }

      id = R.id.infolist;
      SingleLayoutListView infolist = ViewBindings.findChildViewById(rootView, id);
      if (infolist == null) {
        break missingId;
      }

      id = R.id.relative2;
      RelativeLayout relative2 = ViewBindings.findChildViewById(rootView, id);
      if (relative2 == null) {
        break missingId;
      }

      id = R.id.relative3;
      RelativeLayout relative3 = ViewBindings.findChildViewById(rootView, id);
      if (relative3 == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tv_opinionsize;
      TextView tvOpinionsize = ViewBindings.findChildViewById(rootView, id);
      if (tvOpinionsize == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's LinearLayout root; any other view type throws
      // ClassCastException here.
      return new ProductOpinionBinding((LinearLayout) rootView, etContact, etOpinion, infolist,
          relative2, relative3, topToolbar, tvOpinionsize);
    }
    // id still holds the lookup that failed; for example, if et_contact and et_opinion are found
    // but infolist is not, the message ends with the infolist entry in the package:id/infolist
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
