/*
 * Binds the column_scorll_fragment layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up eight child views by id and hands them, with the LinearLayout
 * root, to the constructor. The fields are final, so a binding is fixed once built, and bind never
 * returns a binding that lacks one of the eight views.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v4.view.ViewPager;

import android.support.design.widget.TabLayout;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ColumnScorllFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout columnAddFl;

  @NonNull
  public final TextView columnDescriptionTv;

  @NonNull
  public final ToggleButton columnEditTb;

  @NonNull
  public final View columnLine;

  @NonNull
  public final ImageView columnMoreIv;

  @NonNull
  public final TabLayout columnTl;

  @NonNull
  public final ViewPager columnVp;

  @NonNull
  public final JmTopBar toolbar;

  /**
   * Stores the given views with no null or type checks of its own; bind is the path that checks
   * each view before calling this.
   */
  public ColumnScorllFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout columnAddFl, @NonNull TextView columnDescriptionTv,
      @NonNull ToggleButton columnEditTb, @NonNull View columnLine,
      @NonNull ImageView columnMoreIv, @NonNull TabLayout columnTl, @NonNull ViewPager columnVp,
      @NonNull JmTopBar toolbar) {
    this.rootView = rootView;
    this.columnAddFl = columnAddFl;
    this.columnDescriptionTv = columnDescriptionTv;
    this.columnEditTb = columnEditTb;
    this.columnLine = columnLine;
    this.columnMoreIv = columnMoreIv;
    this.columnTl = columnTl;
    this.columnVp = columnVp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent with attachToRoot false, so the inflater uses parent only to build
   * layout params, then adds the root itself when attachToParent is true. That case needs a
   * non-null parent, or addView throws.
   */
  @NonNull
  public static ColumnScorllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.column_scorll_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the inflated root to bind, which casts it to LinearLayout, so a layout whose root is
    // another type fails with ClassCastException.
    return bind(root);
  }

  /**
   * Looks up each required id in declaration order; the first one for which findChildViewById returns null is
   * reported, even if later ones are missing too.
   */
  @NonNull
  public static ColumnScorllFragmentBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.column_add_fl;
      FrameLayout columnAddFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (columnAddFl == null) {
        break missingId;
      }

      id = R.id.column_description_tv;
      TextView columnDescriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (columnDescriptionTv == null) {
        break missingId;
      }

      id = R.id.column_edit_tb;
      ToggleButton columnEditTb = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (columnEditTb == null) {
        break missingId;
      }

      id = R.id.column_line;
      // Only this lookup keeps a plain View with no cast, so any view type with this id is
      // accepted.
      View columnLine = ViewBindings.findChildViewById(rootView, id);
      if (columnLine == null) {
        break missingId;
      }

      id = R.id.column_more_iv;
      ImageView columnMoreIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (columnMoreIv == null) {
        break missingId;
      }

      id = R.id.column_tl;
      TabLayout columnTl = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (columnTl == null) {
        break missingId;
      }

      id = R.id.column_vp;
      ViewPager columnVp = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (columnVp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      JmTopBar toolbar = (JmTopBar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast of rootView to LinearLayout throws
      // ClassCastException for a root of another type.
      return new ColumnScorllFragmentBinding((LinearLayout) rootView, columnAddFl,
          columnDescriptionTv, columnEditTb, columnLine, columnMoreIv, columnTl, columnVp, toolbar);
    }
    // id still holds the last id tried, which is the one that failed. For example, if column_tl is
    // absent, id was set to R.id.column_tl just before the break, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
