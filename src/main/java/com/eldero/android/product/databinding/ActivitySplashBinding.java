/*
 * Binds activity_splash, a RelativeLayout root with two ImageViews, a nested RelativeLayout, a
 * RoundProgressBar and two TextViews. inflate builds the tree from the layout resource, and bind
 * fetches each child by id. bind either returns a binding whose six view fields are all non-null
 * or throws a NullPointerException for the first id not found.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.RoundProgressBar;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ActivitySplashBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView gifIv;

  public final ImageView splashBgIv;

  public final RelativeLayout splashJumpRl;

  public final RoundProgressBar splashRoundPb;

  public final TextView splashTitleTv;

  public final TextView tvJump;

  /**
   * Assigns the arguments as given, without checks; the guarantee that every field is non-null
   * holds only for instances produced by bind.
   */
  public ActivitySplashBinding(RelativeLayout rootView, ImageView gifIv, ImageView splashBgIv,
      RelativeLayout splashJumpRl, RoundProgressBar splashRoundPb, TextView splashTitleTv,
      TextView tvJump) {
    this.rootView = rootView;
    this.gifIv = gifIv;
    this.splashBgIv = splashBgIv;
    this.splashJumpRl = splashJumpRl;
    this.splashRoundPb = splashRoundPb;
    this.splashTitleTv = splashTitleTv;
    this.tvJump = tvJump;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-derived layout
    // parameters and the caller must place it in a container itself.
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout, since it is cast when the binding is constructed; a
   * different root type throws ClassCastException only after all six lookups succeed.
   */
  public static ActivitySplashBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.gif_iv;
      ImageView gifIv = ViewBindings.findChildViewById(rootView, id);
      if (gifIv == null) {
        break missingId;
      }

      id = R.id.splash_bg_iv;
      ImageView splashBgIv = ViewBindings.findChildViewById(rootView, id);
      if (splashBgIv == null) {
        break missingId;
      }

      id = R.id.splash_jump_rl;
      RelativeLayout splashJumpRl = ViewBindings.findChildViewById(rootView, id);
      if (splashJumpRl == null) {
        break missingId;
      }

      id = R.id.splash_round_pb;
      RoundProgressBar splashRoundPb = ViewBindings.findChildViewById(rootView, id);
      if (splashRoundPb == null) {
        break missingId;
      }

      id = R.id.splash_title_tv;
      TextView splashTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (splashTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, gifIv, splashBgIv,
          splashJumpRl, splashRoundPb, splashTitleTv, tvJump);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; for a missing tv_jump the message ends with id/tv_jump.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
