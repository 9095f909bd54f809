/*
 * Pages fragments with a FragmentStatePagerAdapter backed by two parallel lists, one of fragments
 * and one of titles, which must stay the same length and in the same order. addPage, removePage
 * and movePage each change both lists and then call notifyDataSetChanged. Because getItemPosition
 * reports every page as gone, the pager drops and rebuilds its pages on each notify, which lets
 * reordered fragments show at their new positions. getTabView builds a tab label from the matching
 * title.
 */
package com.eldero.android.product.component.column.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.Collections;
import java.util.List;

public class ColumnScrollAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private List<Fragment> mFragmentList;
    private List<String> mTitles;

    public ColumnScrollAdapter(FragmentManager fm, Context mContext, List<Fragment> mFragmentList, List<String> titles) {
        super(fm);
        this.mContext = mContext;
        this.mFragmentList = mFragmentList;
        mTitles = titles;
    }

    /**
     * 添加fragment
     */
    public void addPage(Fragment frag, String title) {
        // The lists passed to the constructor are changed in place.
        mFragmentList.add(frag);
        mTitles.add(title);
        notifyDataSetChanged();
    }

    /**
     * 删除对应位置fragment
     */
    public void removePage(int position) {
        mTitles.remove(position);
        mFragmentList.remove(position);
        notifyDataSetChanged();
    }
    /**
     * 生成标签View
     */
    public View getTabView(int position) {
        // Inflated without a parent, so the layout parameters of the XML root are not applied
        // until the tab container attaches the view.
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.column_scroll_tab_textview, null);
        view.setText(mTitles.get(position));
        return view;
    }

    /**
     * 移动fragment的位置
     */
    public void movePage(int from, int to) {
        int distance = Math.abs(from - to);
        // Uses the same reorder as a single list: a swap for neighbours, or an insert followed by
        // a remove.
        if (distance == 1) {
            //下标只差1，说明只将位置往前或者往后移动一个位置，节省性能。
            Collections.swap(mFragmentList, from, to);
            Collections.swap(mTitles, from, to);
        } else if (from - to > 0) {
            //往前移动任意个位置
            mFragmentList.add(to, mFragmentList.get(from));
            // Inserting at to pushes the source forward by one, so it is removed from from + 1.
            // For example, moving from 4 to 1 removes index 5.
            mFragmentList.remove(from + 1);
            mTitles.add(to, mTitles.get(from));
            mTitles.remove(from + 1);
        } else {
            //往后移动任意个位置
            mFragmentList.add(to + 1, mFragmentList.get(from));
            // Inserting after to leaves every earlier index unchanged, so the source is still at
            // from.
            mFragmentList.remove(from);
            mTitles.add(to + 1, mTitles.get(from));
            mTitles.remove(from);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Telling the pager that no page keeps its position makes it recreate all pages after
        // every notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }
}
