/*
 * Wraps a layout whose LinearLayout root holds one required JmTopBar, giving typed access to it
 * after inflation. Both inflate overloads inflate activity_mine_empty and hand the root to bind.
 * bind looks up the toolbar by id and throws a NullPointerException naming that id if it is
 * absent.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ActivityMineEmptyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final JmTopBar topToolbar;

  public ActivityMineEmptyBinding(LinearLayout rootView, JmTopBar topToolbar) {
    this.rootView = rootView;
    this.topToolbar = topToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMineEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMineEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the view is added at most once, by the
    // explicit addView below; attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_mine_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMineEmptyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      return new ActivityMineEmptyBinding((LinearLayout) rootView, topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
