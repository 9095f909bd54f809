/*
 * Pager adapter that creates one zoomable PhotoView per page, loads the page's URL into it through
 * GlideHelper and attaches the shared tap listener. Destroyed pages are removed from the
 * container. The page count follows the URL list, which setPicList replaces and then notifies the
 * pager about.
 */
package com.eldero.android.product.component.photobrowse;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.product.widget.photoview.PhotoView;
import com.eldero.android.product.widget.photoview.PhotoViewAttacher;

import app.image.GlideHelper;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {

  private ArrayList<String> picList = new ArrayList<>();

  private PhotoViewAttacher.OnPhotoTapListener mTapListener;

  public ArrayList<String> getPicList() {
    return picList;
  }

  public PhotoPagerAdapter() {
  }

  @NonNull
  @Override
  public View instantiateItem(ViewGroup container, int position) {
    PhotoView photoView=new PhotoView(container.getContext());
    GlideHelper.ImageRequest request = new GlideHelper.ImageRequest();
    request.setView(photoView);
    request.setUrl(picList.get(position));
    request.load();
    // Each page fills the pager in both directions.
    container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // Only pages created after setTapListener get the listener, so it must be set before pictures
    // arrive.
    if (mTapListener != null) {
      photoView.setOnPhotoTapListener(mTapListener);
    }
    return photoView;
  }

  public void setTapListener(PhotoViewAttacher.OnPhotoTapListener mTapListener) {
    this.mTapListener = mTapListener;
  }

  public void setPicList(ArrayList<String> picList) {
    // Keeps the caller's list itself, not a copy, so getPicList returns that same list.
    this.picList = picList;
    notifyDataSetChanged();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return picList.size();
  }

  @Override
  public boolean isViewFromObject(View view, @NonNull Object object) {
    // The page key is the PhotoView itself, so a page matches only its own view.
    return view.equals(object);
  }
}
