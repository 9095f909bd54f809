// Stand-in for the banner library's page animations (com.youth.banner, not served): Default is the plain slide.
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {
    public static final ViewPager.PageTransformer Default = (page, position) -> { };
}
