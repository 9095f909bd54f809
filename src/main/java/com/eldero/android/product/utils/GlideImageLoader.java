/*
 * Image loader for a banner widget that sends each path to GlideHelper. An Integer path is treated
 * as a drawable resource ID and anything else as a URL string. Both branches use the same
 * placeholder and error drawable.
 */
package com.eldero.android.product.utils;

import android.content.Context;
import android.widget.ImageView;

import com.eldero.android.product.R;
import com.youth.banner.loader.ImageLoader;

import app.image.GlideHelper;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof Integer) {//drawable资源ID
            GlideHelper.ImageRequest request = new GlideHelper.ImageRequest();
            request.setView(imageView);
            request.setResourceId((Integer) path);
            request.placeholder(R.drawable.general_default_imagebg2_1);
            request.error(R.drawable.general_default_imagebg2_1);
            request.load();
        } else {
            GlideHelper.ImageRequest request = new GlideHelper.ImageRequest();
            request.setView(imageView);
            request.setUrl((String) path);
            request.placeholder(R.drawable.general_default_imagebg2_1);
            request.error(R.drawable.general_default_imagebg2_1);
            request.load();
        }
    }
}
