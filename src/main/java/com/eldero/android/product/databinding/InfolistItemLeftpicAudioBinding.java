/*
 * Binds the infolist_item_leftpic_audio layout, rooted at a RelativeLayout, to typed references
 * for eight children: four text views, two image views and two RelativeLayout containers. inflate
 * creates the tree and delegates to bind. bind resolves the children by id one after another and
 * builds the instance only if every one is found; the first absent id ends in an exception naming
 * it. Nothing changes after construction.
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

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class InfolistItemLeftpicAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView audioLongtime;

  /**
   * Typed as RelativeLayout here, so the lookup in bind casts to RelativeLayout, and a different
   * container type under this id would throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout cardInfolistItemLinear1;

  @NonNull
  public final ImageView infolistItemImage;

  @NonNull
  public final TextView infolistItemTime;

  @NonNull
  public final TextView infolistItemTitle;

  @NonNull
  public final TextView itemState;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final RelativeLayout rlIvAudio;

  public InfolistItemLeftpicAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView audioLongtime, @NonNull RelativeLayout cardInfolistItemLinear1,
      @NonNull ImageView infolistItemImage, @NonNull TextView infolistItemTime,
      @NonNull TextView infolistItemTitle, @NonNull TextView itemState,
      @NonNull ImageView ivAudio, @NonNull RelativeLayout rlIvAudio) {
    this.rootView = rootView;
    this.audioLongtime = audioLongtime;
    this.cardInfolistItemLinear1 = cardInfolistItemLinear1;
    this.infolistItemImage = infolistItemImage;
    this.infolistItemTime = infolistItemTime;
    this.infolistItemTitle = infolistItemTitle;
    this.itemState = itemState;
    this.ivAudio = ivAudio;
    this.rlIvAudio = rlIvAudio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at parent.addView, so a
   * null parent only works with false.
   */
  @NonNull
  public static InfolistItemLeftpicAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; false still lets a given parent provide layout params,
    // and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.infolist_item_leftpic_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new tree, so a layout without one of the eight ids fails here at creation.
    return bind(root);
  }

  @NonNull
  public static InfolistItemLeftpicAudioBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Lookups go in declaration order, audio_longtime first and rl_iv_audio last; when both
    // iv_audio and rl_iv_audio are absent, only iv_audio is reported.
    missingId: {
      id = R.id.audio_longtime;
      TextView audioLongtime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (audioLongtime == null) {
        break missingId;
      }

      id = R.id.card_infolist_item_linear1;
      RelativeLayout cardInfolistItemLinear1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardInfolistItemLinear1 == null) {
        break missingId;
      }

      id = R.id.infolist_item_image;
      ImageView infolistItemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infolistItemImage == null) {
        break missingId;
      }

      id = R.id.infolist_item_time;
      TextView infolistItemTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infolistItemTime == null) {
        break missingId;
      }

      id = R.id.infolist_item_title;
      TextView infolistItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infolistItemTitle == null) {
        break missingId;
      }

      id = R.id.item_state;
      TextView itemState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemState == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.rl_iv_audio;
      RelativeLayout rlIvAudio = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlIvAudio == null) {
        break missingId;
      }

      // All eight references are non-null here; the root cast needs the inflated top view to be a
      // RelativeLayout.
      return new InfolistItemLeftpicAudioBinding((RelativeLayout) rootView, audioLongtime,
          cardInfolistItemLinear1, infolistItemImage, infolistItemTime, infolistItemTitle,
          itemState, ivAudio, rlIvAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
