/*
 * Declares public, non-final fields for the views of a layout rooted at a JmRoundLinearLayout: an
 * EditText, two Buttons, two TextViews, two plain Views and a ScrollView. getRoot returns the
 * private rootView field.
 */
package com.eldero.android.product.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldero.android.complat.widget.roundwidget.JmRoundLinearLayout;

import viewbinding.ViewBinding;

public final class LogoutDialogBinding implements ViewBinding {
    private JmRoundLinearLayout rootView;

    public EditText dialogEt;

    public View dialogHorizontalDivierView;

    public TextView dialogMsgTv;

    public Button dialogNegativeBtn;

    public Button dialogPositiveBtn;

    public TextView dialogTilteTv;

    public View dialogVerticalDivierView;

    public ScrollView msgSv;

    @Override
    public JmRoundLinearLayout getRoot() {
        return rootView;
    }
}
