/*
 * Binds the column_title_item layout: inflate builds it, and bind finds the one required text view
 * by id and wraps it with the LinearLayout root in an immutable binding. If that view is not
 * found, bind throws a NullPointerException naming the id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ColumnTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView columnTitleTv;

  public ColumnTitleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView columnTitleTv) {
    this.rootView = rootView;
    this.columnTitleTv = columnTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true,
   * which needs a non-null parent.
   */
  @NonNull
  public static ColumnTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.column_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnTitleItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.column_title_tv;
      TextView columnTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (columnTitleTv == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so binding a view with another root type throws
      // ClassCastException.
      return new ColumnTitleItemBinding((LinearLayout) rootView, columnTitleTv);
    }
    // With only one lookup, the id reported here can only be column_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
