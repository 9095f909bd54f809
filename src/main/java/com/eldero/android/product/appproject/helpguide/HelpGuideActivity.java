/*
 * Shows the help guide pager and leaves it either through the button on the last page or by
 * swiping past that page. Both exits read the "isFirst" preference, which defaults to true. While
 * it is true MainActivity is started; the flag is then stored false and the guide finishes, so
 * later visits just close back to the caller.
 */
package com.eldero.android.product.appproject.helpguide;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.tianjin.base.BaseActivity;

import app.util.PreferenceUtils;
import app.util.StatusBarUtils;

public class HelpGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener  {

	private ViewPager viewPager;
	private View goStep;
	private HelpGuidAdapter mAdapter;
	/**
	 * Holds the first non-zero scroll offset of a gesture. Zero means the page never moved; each
	 * idle state resets it.
	 */
	private int max =0;

	@Override
	public void initPresenter() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.product_guide_activity;
	}

	public static void start(Activity activity){
		Intent intent = new Intent(activity,HelpGuideActivity.class);
		activity.startActivity(intent);
	}
	@Override
	public void initData() {
		viewPager.setOffscreenPageLimit(0);
	}

	@Override
	public void initView() {

		StatusBarUtils.setStatusBarStyle(this,false);
		viewPager = findViewById(R.id.guidePages);
		goStep = findViewById(R.id.go_step);
		mAdapter = new HelpGuidAdapter(this);
		viewPager.setAdapter(mAdapter);
		viewPager.addOnPageChangeListener(this);
	}

	/**
	 * Only the first non-zero offset is kept, because once max is set the condition blocks further
	 * updates until the next idle.
	 */
	@Override
	public void onPageScrolled(int i, float v, int offsetPixels) {
		if(max ==0){
			max = Math.max(max, offsetPixels);
		}
	}

	@Override
	public void onPageSelected(int i) {
		// Index 2 is the last of the adapter's three images. The button is shown and wired only
		// there.
		if(i == 2){
			goStep.setVisibility(View.VISIBLE);
			goStep.setOnClickListener(this::finishGuide);
		}else {
			goStep.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if(state == ViewPager.SCROLL_STATE_IDLE){
			// Example: on page 2 a further left swipe cannot move, so every offset stays 0 and the
			// idle state finishes the guide. Arriving on page 2 from page 1 produces offsets above
			// 0, so that idle only resets max.
			if(max ==0 && viewPager.getCurrentItem() == mAdapter.getImageResIds().length - 1){//停止状态,跳转完成
				if (PreferenceUtils.getInstance().getBoolean("isFirst", true)) {
					Intent intent = new Intent(HelpGuideActivity.this,
							MainActivity.class);
					startActivity(intent);
				}
				PreferenceUtils.getInstance().put("isFirst", false);
				finish();
			}
			max = 0;
		}
	}

	private void finishGuide(View v) {
		if (PreferenceUtils.getInstance().getBoolean("isFirst", true)) {
			Intent intent = new Intent(HelpGuideActivity.this,
					MainActivity.class);
			startActivity(intent);
		}
		PreferenceUtils.getInstance().put("isFirst", false);
		finish();
	}
}
