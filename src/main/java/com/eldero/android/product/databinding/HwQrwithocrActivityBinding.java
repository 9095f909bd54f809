/*
 * Binds the hw_qrwithocr_activity layout: a FrameLayout root plus seventeen required children of
 * TextView, ImageView, LinearLayout, RelativeLayout and FrameLayout types, each held as a final
 * public field. The one-argument inflate builds a detached tree, and the three-argument form may
 * attach it to a parent. Both finish in bind, which looks up each child by id in a fixed order.
 * bind returns a binding only when every lookup succeeds; otherwise it throws and hands back no
 * partial binding.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class HwQrwithocrActivityBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, typed as FrameLayout to match the cast at the end
     * of bind.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public view field is final and set once by the constructor. bind passes only views it
     * actually found, so every field of a binding returned by bind is non-null.
     */
    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final ImageView ewmIv;

    @NonNull
    public final LinearLayout ewmLl;

    @NonNull
    public final TextView ewmTv;

    @NonNull
    public final ImageView faceIv;

    @NonNull
    public final LinearLayout faceLl;

    @NonNull
    public final TextView faceTv;

    @NonNull
    public final ImageView flushBtn;

    @NonNull
    public final LinearLayout ocrLl;

    @NonNull
    public final TextView picTv;

    @NonNull
    public final RelativeLayout qrRl;

    @NonNull
    public final FrameLayout rim;

    @NonNull
    public final ImageView scanArea;

    @NonNull
    public final FrameLayout secondFl;

    @NonNull
    public final ImageView sfzIv;

    @NonNull
    public final TextView sfzTv;

    @NonNull
    public final RelativeLayout topRl;

    /**
     * The positional call at the end of bind must match this parameter order. Swapping two
     * arguments of the same type, such as two TextViews, would still compile but would bind the
     * wrong views to the fields.
     */
    public HwQrwithocrActivityBinding(@NonNull FrameLayout rootView,
            @NonNull TextView cancelTv, @NonNull ImageView ewmIv, @NonNull LinearLayout ewmLl,
            @NonNull TextView ewmTv, @NonNull ImageView faceIv, @NonNull LinearLayout faceLl,
            @NonNull TextView faceTv, @NonNull ImageView flushBtn, @NonNull LinearLayout ocrLl,
            @NonNull TextView picTv, @NonNull RelativeLayout qrRl, @NonNull FrameLayout rim,
            @NonNull ImageView scanArea, @NonNull FrameLayout secondFl, @NonNull ImageView sfzIv,
            @NonNull TextView sfzTv, @NonNull RelativeLayout topRl) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.ewmIv = ewmIv;
        this.ewmLl = ewmLl;
        this.ewmTv = ewmTv;
        this.faceIv = faceIv;
        this.faceLl = faceLl;
        this.faceTv = faceTv;
        this.flushBtn = flushBtn;
        this.ocrLl = ocrLl;
        this.picTv = picTv;
        this.qrRl = qrRl;
        this.rim = rim;
        this.scanArea = scanArea;
        this.secondFl = secondFl;
        this.sfzIv = sfzIv;
        this.sfzTv = sfzTv;
        this.topRl = topRl;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwQrwithocrActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach. With no parent, the root's layout_
        // attributes are not turned into layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwQrwithocrActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here. Attaching happens through
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.hw_qrwithocr_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwQrwithocrActivityBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in this fixed order, and each one sets id first, so when several views
        // are missing the exception names only the earliest. For example, if both ocr_ll and
        // top_rl are absent, the break happens at ocr_ll, the message names ocr_ll, and top_rl is
        // never checked.
        missingId: {
            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.ewm_iv;
            ImageView ewmIv = ViewBindings.findChildViewById(rootView, id);
            if (ewmIv == null) {
                break missingId;
            }

            id = R.id.ewm_ll;
            LinearLayout ewmLl = ViewBindings.findChildViewById(rootView, id);
            if (ewmLl == null) {
                break missingId;
            }

            id = R.id.ewm_tv;
            TextView ewmTv = ViewBindings.findChildViewById(rootView, id);
            if (ewmTv == null) {
                break missingId;
            }

            id = R.id.face_iv;
            ImageView faceIv = ViewBindings.findChildViewById(rootView, id);
            if (faceIv == null) {
                break missingId;
            }

            id = R.id.face_ll;
            LinearLayout faceLl = ViewBindings.findChildViewById(rootView, id);
            if (faceLl == null) {
                break missingId;
            }

            id = R.id.face_tv;
            TextView faceTv = ViewBindings.findChildViewById(rootView, id);
            if (faceTv == null) {
                break missingId;
            }

            id = R.id.flush_btn;
            ImageView flushBtn = ViewBindings.findChildViewById(rootView, id);
            if (flushBtn == null) {
                break missingId;
            }

            id = R.id.ocr_ll;
            LinearLayout ocrLl = ViewBindings.findChildViewById(rootView, id);
            if (ocrLl == null) {
                break missingId;
            }

            id = R.id.pic_tv;
            TextView picTv = ViewBindings.findChildViewById(rootView, id);
            if (picTv == null) {
                break missingId;
            }

            id = R.id.qr_rl;
            RelativeLayout qrRl = ViewBindings.findChildViewById(rootView, id);
            if (qrRl == null) {
                break missingId;
            }

            id = R.id.rim;
            FrameLayout rim = ViewBindings.findChildViewById(rootView, id);
            if (rim == null) {
                break missingId;
            }

            id = R.id.scan_area;
            ImageView scanArea = ViewBindings.findChildViewById(rootView, id);
            if (scanArea == null) {
                break missingId;
            }

            id = R.id.second_fl;
            FrameLayout secondFl = ViewBindings.findChildViewById(rootView, id);
            if (secondFl == null) {
                break missingId;
            }

            id = R.id.sfz_iv;
            ImageView sfzIv = ViewBindings.findChildViewById(rootView, id);
            if (sfzIv == null) {
                break missingId;
            }

            id = R.id.sfz_tv;
            TextView sfzTv = ViewBindings.findChildViewById(rootView, id);
            if (sfzTv == null) {
                break missingId;
            }

            id = R.id.top_rl;
            RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
            if (topRl == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed. The cast requires the root to be a
            // FrameLayout; any other root type throws ClassCastException here.
            return new HwQrwithocrActivityBinding((FrameLayout) rootView, cancelTv, ewmIv, ewmLl,
                    ewmTv, faceIv, faceLl, faceTv, flushBtn, ocrLl, picTv, qrRl, rim, scanArea,
                    secondFl, sfzIv, sfzTv, topRl);
        }
        // getResourceName turns the int id into a readable name of the form package:id/entry. It
        // throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
