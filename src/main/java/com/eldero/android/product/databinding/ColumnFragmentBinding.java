/*
 * Inflates or wraps the column_fragment layout and exposes a RecyclerView, an EmptyExpection and a
 * JmTopBar as final fields under a RelativeLayout root. inflate creates the tree and hands it to
 * bind, which looks up the three children by id in a fixed order and passes them to the
 * constructor. If any child is absent, bind throws, naming the first missing id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;

public final class ColumnFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView columnRv;

  /**
   * Typed as EmptyExpection, so a layout that declares another view class under nodata_exp fails
   * at the lookup in bind with ClassCastException.
   */
  @NonNull
  public final EmptyExpection nodataExp;

  @NonNull
  public final JmTopBar toolbar;

  public ColumnFragmentBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView columnRv,
      @NonNull EmptyExpection nodataExp, @NonNull JmTopBar toolbar) {
    this.rootView = rootView;
    this.columnRv = columnRv;
    this.nodataExp = nodataExp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root for bind, while the parent still supplies
    // LayoutParams; manual attachment follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.column_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is column_rv, then nodata_exp, then toolbar; with nodata_exp and toolbar both
    // missing, the message names nodata_exp.
    missingId: {
      id = R.id.column_rv;
      RecyclerView columnRv = ViewBindings.findChildViewById(rootView, id);
      if (columnRv == null) {
        break missingId;
      }

      id = R.id.nodata_exp;
      EmptyExpection nodataExp = ViewBindings.findChildViewById(rootView, id);
      if (nodataExp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      JmTopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all three lookups succeed.
      return new ColumnFragmentBinding((RelativeLayout) rootView, columnRv, nodataExp, toolbar);
    }
    // Resolves the last id tried into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
