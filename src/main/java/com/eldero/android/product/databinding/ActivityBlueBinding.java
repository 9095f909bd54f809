/*
 * Inflates the activity_blue layout and binds its one required edit field, failing at once with
 * the missing ID if the field is absent.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ActivityBlueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editData;

  public ActivityBlueBinding(@NonNull LinearLayout rootView, @NonNull EditText editData) {
    this.rootView = rootView;
    this.editData = editData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout params, and attaching is done
    // below by hand.
    View root = inflater.inflate(R.layout.activity_blue, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlueBinding bind(@NonNull View rootView) {
    EditText editData = (EditText) ViewBindings.findChildViewById(rootView, R.id.edit_data);
    if (editData == null) {
      String missingId = rootView.getResources().getResourceName(R.id.edit_data);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout or the cast throws ClassCastException.
    return new ActivityBlueBinding((LinearLayout) rootView, editData);
  }
}
