/*
 * Inflates or wraps the column_drag_dialog_fragment layout, whose root is a JmRoundLinearLayout
 * holding an ImageView and a RecyclerView. inflate creates the tree and optionally attaches it,
 * bind looks up both children by id and throws if either is absent, and the constructor keeps them
 * as final fields.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.complat.widget.roundwidget.JmRoundLinearLayout;
import com.eldero.android.product.R;

public final class ColumnDragDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final JmRoundLinearLayout rootView;

  @NonNull
  public final ImageView managerCloseIv;

  @NonNull
  public final RecyclerView recy;

  public ColumnDragDialogFragmentBinding(@NonNull JmRoundLinearLayout rootView,
      @NonNull ImageView managerCloseIv, @NonNull RecyclerView recy) {
    this.rootView = rootView;
    this.managerCloseIv = managerCloseIv;
    this.recy = recy;
  }

  @Override
  @NonNull
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnDragDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout root rather than the parent; attaching, when
    // requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.column_drag_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnDragDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // manager_close_iv is checked before recy, so if both are missing, the message names
    // manager_close_iv.
    missingId: {
      id = R.id.manager_close_iv;
      ImageView managerCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (managerCloseIv == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another type throws
      // ClassCastException here.
      return new ColumnDragDialogFragmentBinding((JmRoundLinearLayout) rootView, managerCloseIv,
          recy);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
