/*
 * Binds the infolist_staggered_fragment layout, a LinearLayout root with a TopPromptMessage, an
 * EmptyExpection, a WaterfallListView and an included search_rl view, to typed final fields.
 * inflate builds the tree and calls bind, which checks four ids in order and wraps search_rl in
 * its own SearchInputBinding before going on. The binding is returned only after all four resolve;
 * otherwise the first missing id is thrown by name in a NullPointerException.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.TopPromptMessage;
import com.eldero.android.product.widget.waterfall.WaterfallListView;

public final class InfolistStaggeredFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopPromptMessage listTopmessage;

  @NonNull
  public final EmptyExpection nodataExp;

  /**
   * Wraps the search_rl subtree in a SearchInputBinding rather than storing the raw view.
   */
  @NonNull
  public final SearchInputBinding searchRl;

  @NonNull
  public final WaterfallListView waterfallList;

  public InfolistStaggeredFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TopPromptMessage listTopmessage, @NonNull EmptyExpection nodataExp,
      @NonNull SearchInputBinding searchRl, @NonNull WaterfallListView waterfallList) {
    this.rootView = rootView;
    this.listTopmessage = listTopmessage;
    this.nodataExp = nodataExp;
    this.searchRl = searchRl;
    this.waterfallList = waterfallList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistStaggeredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true, the addView below needs it to
    // be non-null.
    View root = inflater.inflate(R.layout.infolist_staggered_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistStaggeredFragmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.list_topmessage;
      TopPromptMessage listTopmessage = ViewBindings.findChildViewById(rootView, id);
      if (listTopmessage == null) {
        break missingId;
      }

      id = R.id.nodata_exp;
      EmptyExpection nodataExp = ViewBindings.findChildViewById(rootView, id);
      if (nodataExp == null) {
        break missingId;
      }

      id = R.id.search_rl;
      View searchRl = ViewBindings.findChildViewById(rootView, id);
      if (searchRl == null) {
        break missingId;
      }
      // Built as soon as search_rl is found, so anything thrown inside this nested bind escapes
      // before waterfall_list is checked.
      SearchInputBinding binding_searchRl = SearchInputBinding.bind(searchRl);

      id = R.id.waterfall_list;
      WaterfallListView waterfallList = ViewBindings.findChildViewById(rootView, id);
      if (waterfallList == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes after the lookups and throws ClassCastException for
      // any other root type.
      return new InfolistStaggeredFragmentBinding((LinearLayout) rootView, listTopmessage,
          nodataExp, binding_searchRl, waterfallList);
    }
    // The message gives the full resource name, for example
    // "com.eldero.android.product:id/waterfall_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
