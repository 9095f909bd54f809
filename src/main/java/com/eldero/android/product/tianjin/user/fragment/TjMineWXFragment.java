/*
 * Hosts a Weex page inside a fragment. initPage picks the bundle address, checks CPU support and
 * starts loading, and the render callbacks switch between a loading image, an error view and the
 * rendered content. The address comes from the WeexBundle argument, otherwise from the launch
 * config URL, and resolveUrl may swap it for a template link. The error view's refresh re-creates
 * the instance and renders again. initViews must run before initPage and the render callbacks,
 * because they use the views it looks up.
 */
package com.eldero.android.product.tianjin.user.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.expection.LimitExpection;
import com.eldero.android.product.R;
import com.eldero.android.weexlib.intent.AbsWeexFragment;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;

import app.config.LaunchConfig;
import app.ui.LoadingDialog;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.AudioPlayer;

public class TjMineWXFragment extends AbsWeexFragment implements WXSDKInstance.NestedInstanceInterceptor {
	private static final String WEEXBUNDLE = "WeexBundle";
	private static final String TAG = "WXPageActivity";
	private LimitExpection mLimitExpection;
	private ImageView imageLoading;
	/**
	 * Used as the error view's refresh action: it builds a new Weex instance and renders it.
	 */
	private void reloadPage() {
		createInstance();
		renderPage();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_wxpage;
	}


	@Override
	public void initPage() {
		super.initPage();
		String wxbundle = null;
		Bundle bundle = getArguments();
		if (bundle != null) {
			// A missing argument and an empty string both leave mUri untouched, so loading falls
			// back to the launch URL while mUri is still null.
			wxbundle = bundle.getString(WEEXBUNDLE, "");
		}
		if (!StringUtils.isEmpty(wxbundle)) {
			mUri = Uri.parse(wxbundle);
		}
		if (mUri == null) {
			mUri = Uri.parse(LaunchConfig.getUrl());
		}
		// arm 架构
		if (!WXSoInstallMgrSdk.isCPUSupport()) {
			ToastUtils.showTextShort("只支持arm架构设备!");
			return;
		}

		mLimitExpection.setOnRefreshListener(this::reloadPage);
		loadUrl(resolveUrl(mUri));
	}
	@Override
	public void initViews(View view) {
		mContainer = (ViewGroup) view.findViewById(R.id.container);
		mLimitExpection = (LimitExpection) view.findViewById(R.id.expection_limit);
		imageLoading = (ImageView) view.findViewById(R.id.image_loading);
	}
	@Override
	public void onPageShow() {

	}
	@Override
	public void onPageHide() {
		JZVideoPlayer.releaseAllVideos();
		// Leaving the page stops every video and resets the shared audio player.
		AudioPlayer.getInstance().mediaPlayer.reset();
	}
	@Override
	public void onBeforeRender() {
		LoadingDialog.show(getContext(), "加载中");
		mLimitExpection.setVisibility(View.GONE);
		imageLoading.setVisibility(View.VISIBLE);
	}

	public final String resolveUrl(Uri uri) {
		String uriStr = uri.toString();
		String scheme = uri.getScheme();
		// Only hierarchical http or https addresses are checked for a _wx_tpl parameter. If it is
		// present and non-empty, it is loaded in place of the whole address: an https page with
		// _wx_tpl=b.js loads b.js. Any other address is returned unchanged.
		if (uri.isHierarchical() && (
				TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https"))) {
			String wxTpl = uri.getQueryParameter("_wx_tpl");
			if (!TextUtils.isEmpty(wxTpl)) {
				return wxTpl;
			}
		}
		return uriStr;
	}

	@Override
	public void onCreateNestInstance(WXSDKInstance instance, NestedContainer container) {
		Log.d("WXPageActivity", "Nested Instance created.");
	}
	@Override
	public void onDestroy() {
		// The loading dialog is closed before teardown so it does not outlive the page.
		LoadingDialog.dismiss();
		super.onDestroy();
	}
	@SuppressLint("SetTextI18n")
	@Override
	public void onException(WXSDKInstance instance, String errCode, String msg) {
		// Any render error shows the error view, with its refresh action, and hides the loading
		// image.
		mLimitExpection.setVisibility(View.VISIBLE);
		imageLoading.setVisibility(View.GONE);
		LoadingDialog.dismiss();
	}

	@Override
	public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
		mLimitExpection.setVisibility(View.GONE);
		imageLoading.setVisibility(View.GONE);
		LoadingDialog.dismiss();
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results are re-sent as a local broadcast named requestPermission, so listeners outside
		// the fragment receive the request code, permissions and grant results.
		Intent intent = new Intent("requestPermission");
		intent.putExtra("REQUEST_PERMISSION_CODE", requestCode);
		intent.putExtra("permissions", permissions);
		intent.putExtra("grantResults", grantResults);
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
	}

}
