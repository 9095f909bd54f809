package com.eldero.android.product.component.article;

import android.app.Activity;

import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;

import java.util.ArrayList;

public class WebViewInterfaceMethods {
	private String subContent;
	private String title;
	private Activity activity;
	private int curPos;
	private boolean skippedDivider = false;
	public WebViewInterfaceMethods(Activity activity){
		this.activity = activity;
	}
	/**
	 * summaryAndTitle holds the summary and the title separated by ";"; imageList holds image URLs
	 * separated by ";".
	 */
	public void openPhotoBrowser(String imageList , String bigImage ,
			String summaryAndTitle) {
		skippedDivider = false;
		String[] summaryParts = summaryAndTitle.split(";");
		if (summaryParts.length > 0) {
			subContent = summaryParts[0];
		}
		if (summaryParts.length > 1) {
			title = summaryParts[1];
		}
		String[] imageUrls = imageList.split(";");
		ArrayList<String> filteredUrls = new ArrayList<>();

		for (int i = 0; i < imageUrls.length; i++) {
			if (!"file:///android_asset/images/line.png".equals(imageUrls[i])) {
				filteredUrls.add(imageUrls[i]);
			}else{
				skippedDivider=true;
			}

			if (bigImage.equals(imageUrls[i])) {
				// After divider entries have been skipped, the index shifts back by their number to
				// match the filtered list: divider at 0 and bigImage at 2 gives position 1.
				if(skippedDivider){
					curPos = filteredUrls.size() - 1;
				}else{
					curPos = i;
				}
			}
		}
		PhotoBrowseActivity.startPhotoBrowse(activity, filteredUrls, title, subContent, curPos);
	}
}
