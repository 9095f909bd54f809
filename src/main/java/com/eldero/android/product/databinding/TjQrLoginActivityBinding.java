/*
 * Binds the tj_qr_login_activity layout: a RelativeLayout root, an ImageView, a TextView and a
 * nested TjGeneralTopLayoutBinding for the toolbar. inflate inflates the layout unattached,
 * optionally adds it to a parent, and passes the root to bind. bind finds each child by id, binds
 * the toolbar subtree through its own class, and throws naming the first id it could not find.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;

public final class TjQrLoginActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pcLoginBtn;

  @NonNull
  public final TextView pcLoginCancel;

  @NonNull
  public final TjGeneralTopLayoutBinding toolbar;

  public TjQrLoginActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pcLoginBtn, @NonNull TextView pcLoginCancel,
      @NonNull TjGeneralTopLayoutBinding toolbar) {
    this.rootView = rootView;
    this.pcLoginBtn = pcLoginBtn;
    this.pcLoginCancel = pcLoginCancel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TjQrLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjQrLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root rather than the parent,
    // while a non-null parent still supplies layout params. A true attachToParent with a null
    // parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.tj_qr_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjQrLoginActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.pc_login_btn;
      ImageView pcLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (pcLoginBtn == null) {
        break missingId;
      }

      id = R.id.pc_login_cancel;
      TextView pcLoginCancel = ViewBindings.findChildViewById(rootView, id);
      if (pcLoginCancel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is checked for presence here, but its inner views are checked by
      // TjGeneralTopLayoutBinding.bind. An exception thrown in there leaves this method directly
      // and never reaches the missing-id message below.
      TjGeneralTopLayoutBinding binding_toolbar = TjGeneralTopLayoutBinding.bind(toolbar);

      return new TjQrLoginActivityBinding((RelativeLayout) rootView, pcLoginBtn, pcLoginCancel,
          binding_toolbar);
    }
    // With pc_login_btn present but pc_login_cancel absent, id holds pc_login_cancel when the
    // block is left, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
