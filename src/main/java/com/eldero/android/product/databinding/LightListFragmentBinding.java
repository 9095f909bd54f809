/*
 * Declares public, non-final fields for the views of a layout rooted at a ScrollView: six
 * TextViews, three ImageViews, three RelativeLayouts and two LinearLayouts. getRoot returns the
 * private rootView field, typed as a ScrollView.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import viewbinding.ViewBinding;

public final class LightListFragmentBinding implements ViewBinding {
    private ScrollView rootView;

    public LinearLayout addGradView;

    public TextView airqualityLevel;

    public TextView airqualityTxt;

    public TextView cityTxt;

    public ImageView weatherAirqualityImg;

    public RelativeLayout weatherAirqualityR1;

    public TextView weatherAirqualityTxt;

    public LinearLayout weatherCityR1;

    public ImageView weatherLocation;

    public RelativeLayout weatherR1;

    public ImageView weatherTempImg;

    public RelativeLayout weatherTempR1;

    public TextView weatherTempTxt;

    public TextView temperatureTxt;

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
