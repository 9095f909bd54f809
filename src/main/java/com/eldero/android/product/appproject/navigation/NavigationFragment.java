/*
 * Settings fragment that shows the image cache size, clears the cache after a confirmation dialog,
 * and opens the about, help and version-update screens. initData asks the presenter for the size,
 * and the presenter answers through showCacheSize. Confirming a clear shows computePd and calls
 * presenter.clearCache. When the presenter re-measures afterwards, showCacheSize dismisses that
 * same dialog and writes the new size, so the dialog spans two asynchronous steps.
 */
package com.eldero.android.product.appproject.navigation;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.AboutUsActivity;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.component.versionupdate.VersionUpdate;
import com.eldero.android.product.tianjin.base.BaseFragment;

import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.Objects;

public class NavigationFragment extends BaseFragment<NavigationPresenter> implements NavigationContract.View, View.OnClickListener {

	@BindView(R.id.clear_cache_rl)
	public RelativeLayout clearRl;
	/**
	 * 缓存大小
	 */
	@BindView(R.id.cache_size_tv)
	public TextView sizeTv;

	/**
	 * 版本更新
	 */
	@BindView(R.id.navigation_updata)
	public TextView updataTv;
	/**
	 * 关于我们
	 */
	@BindView(R.id.navigation_aboutus)
	public TextView aboutusTv;
	/**
	 * 帮助说明
	 */
	@BindView(R.id.navigation_guide)
	public TextView guideTv;

	/**
	 * Progress dialog shown while clearing; it is created in onClearConfirmed and dismissed in
	 * showCacheSize when the follow-up size arrives.
	 */
	private ProgressDialog computePd;

	/**
	 * Wait dialog shown while the version update check starts.
	 */
	private ProgressDialog updatePd;

	@Override
	public void onDestroy() {
		if (updatePd != null) {
			updatePd.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void showCacheSize(String sizeString) {
		// Still null for the first measurement started by initData, because no clear has run yet.
		if (computePd != null) {
			computePd.dismiss();
		}
		sizeTv.setText(sizeString);
	}

	@Override
	public void initData() {
		presenter.computeCacheSize();
	}

	@Override
	public void initView(View v) {
		clearRl.setOnClickListener(this);
		aboutusTv.setOnClickListener(this);
		guideTv.setOnClickListener(this);
		updataTv.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_navigation;
	}

	@Override
	public void createPresenter() {
		presenter = new NavigationPresenter();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.clear_cache_rl:
				// An empty size text means the last measurement found nothing or failed, so the
				// success toast is shown without asking.
				if(StringUtils.isEmpty(sizeTv.getText().toString())){
					ToastUtils.showResourceShort(R.string.navigation_clearcache_success);
				}else if(getActivity() != null && getActivity().hasWindowFocus()){
					new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("确定清空缓存？").setPositiveButton("确定", (dialog, which) -> onClearConfirmed(dialog,which)).
							setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
				}
				break;
			case R.id.navigation_aboutus:
				AboutUsActivity.start(Objects.requireNonNull(getActivity()));
				break;

			case R.id.navigation_guide:
				HelpGuideActivity.start(Objects.requireNonNull(getActivity()));
				break;
			case R.id.navigation_updata:
				// The wait dialog needs a focused window, but the update check below runs either
				// way.
				if(getActivity() != null && getActivity().hasWindowFocus()){
					updatePd = new ProgressDialog(getActivity());
					updatePd.setMessage(getString(R.string.please_wait));
					updatePd.show();
				}
				new VersionUpdate(this).checkUpdate();
				break;
			default:
				break;
		}
	}

	/**
	 * Positive-button handler: it shows the clearing dialog before starting the background clear,
	 * so the dialog covers the whole operation.
	 */
	private void onClearConfirmed(DialogInterface dialog, int which) {
		dialog.dismiss();
		computePd = new ProgressDialog(getActivity());
		computePd.setMessage(getString(R.string.navigation_clearcache_loading));
		computePd.show();
		presenter.clearCache();
	}

}
