package com.eldero.android.product.component.article;

import android.app.Activity;

import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;

import java.util.ArrayList;

public class WebViewInterfaceMethods {
	private String subContent;
	private String title;
	private Activity activity;
	private int curPos;
	private boolean isline = false;
	public WebViewInterfaceMethods(Activity activity){
		this.activity = activity;
	}
	/**
	 * resStr holds the summary and the title separated by ";"; alllist holds image URLs separated
	 * by ";".
	 */
	public void openPhotoBrowser(String alllist , String bigImage ,
			String resStr) {
		isline = false;
		String[] con = resStr.split(";");
		if (con.length > 0) {
			subContent = con[0];
		}
		if (con.length > 1) {
			title = con[1];
		}
		String[] lists = alllist.split(";");
		ArrayList<String> _imgUrls = new ArrayList<>();

		for (int i = 0; i < lists.length; i++) {
			if (!"file:///android_asset/images/line.png".equals(lists[i])) {
				_imgUrls.add(lists[i]);
			}else{
				isline=true;
			}

			if (bigImage.equals(lists[i])) {
				// After divider entries have been skipped, the index shifts back by their number to
				// match the filtered list: divider at 0 and bigImage at 2 gives position 1.
				if(isline){
					curPos = _imgUrls.size() - 1;
				}else{
					curPos = i;
				}
			}
		}
		PhotoBrowseActivity.startPhotoBrowse(activity, _imgUrls, title, subContent, curPos);
	}
}
