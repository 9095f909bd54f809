/*
 * Binds an already-inflated view whose root is a RelativeLayout, finding the
 * search_keyword_edittext and search_write_linear children by id. Either both are found and a
 * binding is returned, or the first one missing is named in a NullPointerException.
 */
package com.eldero.android.product.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;

public final class SearchInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView searchKeywordEdittext;

  @NonNull
  public final LinearLayout searchWriteLinear;

  public SearchInputBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView searchKeywordEdittext, @NonNull LinearLayout searchWriteLinear) {
    this.rootView = rootView;
    this.searchKeywordEdittext = searchKeywordEdittext;
    this.searchWriteLinear = searchWriteLinear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInputBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.search_keyword_edittext;
      TextView searchKeywordEdittext = ViewBindings.findChildViewById(rootView, id);
      if (searchKeywordEdittext == null) {
        break missingId;
      }

      id = R.id.search_write_linear;
      LinearLayout searchWriteLinear = ViewBindings.findChildViewById(rootView, id);
      if (searchWriteLinear == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new SearchInputBinding((RelativeLayout) rootView, searchKeywordEdittext,
          searchWriteLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
