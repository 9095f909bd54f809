/*
 * Binds the infolist_fragment layout: a LinearLayout root with a list, a top prompt message, an
 * EmptyExpection view, a toolbar and an included search input. The search input is held as its own
 * SearchInputBinding rather than as a raw view. inflate builds the tree and calls bind, which
 * resolves the children by id in a fixed order. bind nests the search input's own bind call
 * between the other lookups.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.widget.TopPromptMessage;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class InfolistFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SingleLayoutListView infolist;

    @NonNull
    public final TopPromptMessage listTopmessage;

    @NonNull
    public final EmptyExpection nodataExp;

    /**
     * Holds a nested binding, not a view. It is built from the view found under id search_rl, and
     * the search input's children are reached through it.
     */
    @NonNull
    public final SearchInputBinding searchRl;

    @NonNull
    public final HomeToolBar toolbar;

    public InfolistFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull SingleLayoutListView infolist, @NonNull TopPromptMessage listTopmessage,
            @NonNull EmptyExpection nodataExp, @NonNull SearchInputBinding searchRl,
            @NonNull HomeToolBar toolbar) {
        this.rootView = rootView;
        this.infolist = infolist;
        this.listTopmessage = listTopmessage;
        this.nodataExp = nodataExp;
        this.searchRl = searchRl;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfolistFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. A true attachToParent needs a non-null
        // parent, because addView is called on it before bind runs.
        View root = inflater.inflate(R.layout.infolist_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfolistFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.infolist;
            SingleLayoutListView infolist = ViewBindings.findChildViewById(rootView, id);
            if (infolist == null) {
                break missingId;
            }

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
            // Typed as plain View because only SearchInputBinding.bind consumes it. That nested
            // bind runs at once, before toolbar is looked up, so anything it throws propagates
            // before a missing toolbar could be reported.
            View searchRl = ViewBindings.findChildViewById(rootView, id);
            if (searchRl == null) {
                break missingId;
            }
            SearchInputBinding binding_searchRl = SearchInputBinding.bind(searchRl);

            id = R.id.toolbar;
            HomeToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException for any other
            // type.
            return new InfolistFragmentBinding((LinearLayout) rootView, infolist, listTopmessage,
                    nodataExp, binding_searchRl, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
