/*
 * Binds the lbs_map_activity layout: a LinearLayout root holding a WebView, a second LinearLayout
 * and three ImageViews, each kept in a final field. inflate builds the tree and passes it to bind,
 * which looks up the five children in a fixed order and only then calls the constructor, so a
 * binding never exists with a missing view. If any lookup fails, bind throws instead of returning.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class LbsMapActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout relateBottom;

    @NonNull
    public final WebView webview;

    @NonNull
    public final ImageView webviewForwordBtn;

    @NonNull
    public final ImageView webviewGobackBtn;

    @NonNull
    public final ImageView webviewRefreshBtn;

    public LbsMapActivityBinding(@NonNull final LinearLayout rootView,
            @NonNull final LinearLayout relateBottom, @NonNull final WebView webview,
            @NonNull final ImageView webviewForwordBtn, @NonNull final ImageView webviewGobackBtn,
            @NonNull final ImageView webviewRefreshBtn) {
        this.rootView = rootView;
        this.relateBottom = relateBottom;
        this.webview = webview;
        this.webviewForwordBtn = webviewForwordBtn;
        this.webviewGobackBtn = webviewGobackBtn;
        this.webviewRefreshBtn = webviewRefreshBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static LbsMapActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attachToRoot stays false so the inflated root, not parent, is returned.
        View root = inflater.inflate(R.layout.lbs_map_activity, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; with a null parent this
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static LbsMapActivityBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block early means a required view is missing; id names it.
        missingId: {
            // Lookups run in declaration order and the first missing view stops the scan. For
            // example, if both webview and webview_goback_btn are absent, the error names webview,
            // because id still holds that value when the block is left.
            id = R.id.relate_bottom;
            LinearLayout relateBottom = ViewBindings.findChildViewById(rootView, id);
            if (relateBottom == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            id = R.id.webview_forword_btn;
            ImageView webviewForwordBtn = ViewBindings.findChildViewById(rootView, id);
            if (webviewForwordBtn == null) {
                break missingId;
            }

            id = R.id.webview_goback_btn;
            ImageView webviewGobackBtn = ViewBindings.findChildViewById(rootView, id);
            if (webviewGobackBtn == null) {
                break missingId;
            }

            id = R.id.webview_refresh_btn;
            ImageView webviewRefreshBtn = ViewBindings.findChildViewById(rootView, id);
            if (webviewRefreshBtn == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a layout whose root is not a LinearLayout fails
            // here with ClassCastException.
            return new LbsMapActivityBinding((LinearLayout) rootView, relateBottom, webview,
                webviewForwordBtn, webviewGobackBtn, webviewRefreshBtn);
        }
        // getResourceName maps the numeric id held at the break to its full package:type/entry
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
