/*
 * Inflates the change phone layout and binds its eight required child views, among them phone and
 * code edit fields, send and submit texts and a nested toolbar binding. bind checks the IDs in a
 * fixed order and throws, naming the first one that is absent, so a returned binding has every
 * field set.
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

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout codeLl;

  /**
   * Typed as EditText despite its name, and bind casts the found view to that type.
   */
  @NonNull
  public final EditText codeTv;

  @NonNull
  public final LinearLayout nameLl;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final TextView submitTv;

  /**
   * Made by TjGeneralTopLayoutBinding.bind from the view with ID toolbar.
   */
  @NonNull
  public final TjGeneralTopLayoutBinding toolbar;

  @NonNull
  public final View viewLine;

  /**
   * Assigns the given views unchanged, and bind is the path that makes sure they are non-null.
   */
  public ActivityChangePhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout codeLl, @NonNull EditText codeTv, @NonNull LinearLayout nameLl,
      @NonNull EditText phoneEt, @NonNull TextView sendTv, @NonNull TextView submitTv,
      @NonNull TjGeneralTopLayoutBinding toolbar, @NonNull View viewLine) {
    this.rootView = rootView;
    this.codeLl = codeLl;
    this.codeTv = codeTv;
    this.nameLl = nameLl;
    this.phoneEt = phoneEt;
    this.sendTv = sendTv;
    this.submitTv = submitTv;
    this.toolbar = toolbar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. attachToParent is applied by addView below
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      // Example: if both code_tv and view_line are absent, the error names code_tv because it is
      // checked first.
      id = R.id.code_ll;
      LinearLayout codeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (codeLl == null) {
        break missingId;
      }

      id = R.id.code_tv;
      EditText codeTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.name_ll;
      LinearLayout nameLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLl == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before view_line is looked up, so a failure inside the nested bind
      // shows up even when view_line is also missing.
      TjGeneralTopLayoutBinding binding_toolbar = TjGeneralTopLayoutBinding.bind(toolbar);

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout or the cast throws.
      return new ActivityChangePhoneBinding((RelativeLayout) rootView, codeLl, codeTv, nameLl,
          phoneEt, sendTv, submitTv, binding_toolbar, viewLine);
    }
    // id is the ID whose lookup failed, and getResourceName turns it into the package:type/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
