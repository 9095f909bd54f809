/*
 * Feeds a ViewPager three full-page guide images, one ImageView per page. Each page view is
 * inflated, loaded through a GlideHelper request, added to the container and returned as its own
 * key. That is why isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.eldero.android.product.appproject.helpguide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.android.product.R;

import app.image.GlideHelper;

public class HelpGuidAdapter extends PagerAdapter{
	private Context mContext;
	/**
	 * Array order is page order, and the array length is the page count. HelpGuideActivity treats
	 * the last index as the final page.
	 */
	private int[] imageResIds = new int[]{R.drawable.help_guide_0, R.drawable.help_guide_1, R.drawable.help_guide_2};
	public HelpGuidAdapter(Context context) {
		this.mContext = context;
	}
	public int[] getImageResIds(){
		return imageResIds;
	}
	@Override
	public int getCount() {
		return imageResIds.length;
	}
	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view ==object;
	}

	/**
	 * The view is inflated without attaching so it can be added to the container explicitly. The
	 * request gets this position's image id before load runs.
	 */
	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, final int position) {
		ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.general_imageview,container,false);
		GlideHelper.ImageRequest request = new GlideHelper.ImageRequest();
		request.setView(imageView);
		request.setResourceId(imageResIds[position]);
		request.load();
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View)object);
	}

}
