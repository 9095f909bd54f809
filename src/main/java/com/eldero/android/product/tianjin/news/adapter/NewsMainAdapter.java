/*
 * Backs a ViewPager with a list of fragments and matching tab titles, both indexed by position.
 * getItemPosition always returns POSITION_NONE, so each notifyDataSetChanged makes the pager drop
 * and re-create its pages.
 */
package com.eldero.android.product.tianjin.news.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsMainAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitles;

    public NewsMainAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mContext = context;
        mFragmentList = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // mTitles needs an entry for every fragment position; otherwise this lookup throws.
        return mTitles.get(position);
    }
}
