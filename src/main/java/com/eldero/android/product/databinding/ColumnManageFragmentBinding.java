/*
 * Inflates or wraps the column_manage_fragment layout, whose root is a JmRoundLinearLayout, and
 * exposes eight required children as final fields, including two RecyclerViews and a
 * JmRoundTextView. inflate builds the tree and optionally attaches it, then bind looks up every
 * child by id in a fixed order and passes them all to the constructor. If a lookup returns null,
 * bind stops at once and throws with that id's resource name.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.complat.widget.roundwidget.JmRoundLinearLayout;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;

public final class ColumnManageFragmentBinding implements ViewBinding {
  @NonNull
  private final JmRoundLinearLayout rootView;

  @NonNull
  public final TextView addMoreTv;

  /**
   * Typed as JmRoundTextView, so a plain TextView under edit_tv would fail in bind with
   * ClassCastException.
   */
  @NonNull
  public final JmRoundTextView editTv;

  @NonNull
  public final ImageView managerCloseIv;

  /**
   * mineChannelRv and moreRv share a type and are told apart only by their ids in bind; swapping
   * the two ids there would exchange them without any error.
   */
  @NonNull
  public final RecyclerView mineChannelRv;

  @NonNull
  public final RecyclerView moreRv;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView myClassfiyTv;

  @NonNull
  public final TextView myColumnHintTv;

  /**
   * Stores the views as given; bind is the path that checks each one is present.
   */
  public ColumnManageFragmentBinding(@NonNull JmRoundLinearLayout rootView,
      @NonNull TextView addMoreTv, @NonNull JmRoundTextView editTv,
      @NonNull ImageView managerCloseIv, @NonNull RecyclerView mineChannelRv,
      @NonNull RecyclerView moreRv, @NonNull TextView moreTv, @NonNull TextView myClassfiyTv,
      @NonNull TextView myColumnHintTv) {
    this.rootView = rootView;
    this.addMoreTv = addMoreTv;
    this.editTv = editTv;
    this.managerCloseIv = managerCloseIv;
    this.mineChannelRv = mineChannelRv;
    this.moreRv = moreRv;
    this.moreTv = moreTv;
    this.myClassfiyTv = myClassfiyTv;
    this.myColumnHintTv = myColumnHintTv;
  }

  @Override
  @NonNull
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnManageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent, which bind needs, while
    // the parent still provides LayoutParams.
    View root = inflater.inflate(R.layout.column_manage_fragment, parent, false);
    // Attaching requires a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnManageFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each null result breaks to the throw, and the return runs only when all eight views are
    // found. For example, with more_rv and my_column_hint_tv both absent, lookups stop at more_rv,
    // and only that id is reported.
    missingId: {
      id = R.id.add_more_tv;
      TextView addMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (addMoreTv == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      JmRoundTextView editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      // The same R.id.manager_close_iv constant is used by ColumnDragDialogFragmentBinding; here
      // the search starts from this binding's own rootView.
      id = R.id.manager_close_iv;
      ImageView managerCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (managerCloseIv == null) {
        break missingId;
      }

      id = R.id.mine_channel_rv;
      RecyclerView mineChannelRv = ViewBindings.findChildViewById(rootView, id);
      if (mineChannelRv == null) {
        break missingId;
      }

      id = R.id.more_rv;
      RecyclerView moreRv = ViewBindings.findChildViewById(rootView, id);
      if (moreRv == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.my_classfiy_tv;
      TextView myClassfiyTv = ViewBindings.findChildViewById(rootView, id);
      if (myClassfiyTv == null) {
        break missingId;
      }

      id = R.id.my_column_hint_tv;
      TextView myColumnHintTv = ViewBindings.findChildViewById(rootView, id);
      if (myColumnHintTv == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a JmRoundLinearLayout throws
      // ClassCastException only after every child has been found.
      return new ColumnManageFragmentBinding((JmRoundLinearLayout) rootView, addMoreTv, editTv,
          managerCloseIv, mineChannelRv, moreRv, moreTv, myClassfiyTv, myColumnHintTv);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
