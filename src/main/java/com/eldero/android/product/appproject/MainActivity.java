/*
 * Main screen activity that hosts HomeCenterFragment in R.id.main_fram and shows download progress
 * from local "INSTANCE_DOWNLOAD" broadcasts in the update_view bar. initViews places the fragment
 * and warns when an su binary is found. initData registers the download receiver and starts a
 * version check, and onDestroy unregisters that receiver. onNewIntent lets other screens switch
 * the fragment's tab (type "1") or close the activity (type "2"), and activity results are
 * forwarded to the hosted fragment.
 */
package com.eldero.android.product.appproject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.e;

import com.eldero.android.complat.utils.ClickUtil;
import com.eldero.android.complat.utils.StringUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.component.versionupdate.VersionUpdateHelper;
import com.eldero.android.product.tianjin.base.BaseActivity;

import java.io.File;

public class MainActivity extends BaseActivity{

	@BindView(R.id.update_view)
	RelativeLayout update_view;
	@BindView(R.id.update_txt)
	TextView update_txt;

	private BroadcastReceiver receiver;

	/**
	 * 手机root状态监测
	 */
	public static boolean isDeviceRooted() {
		// Root is judged only by an "su" file in one of these fixed directories; for example, a
		// present /system/xbin/su gives true.
		String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
		try {
			for (String path : paths) {
				if (new File(path + "su").exists()) {
					return true;
				}
			}
		} catch (Exception e) {
			// Any error during the checks is logged and the device is treated as not rooted.
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.slidingmenu_frame_center;
	}

	@Override
	public void showMessage(String msg) {

	}

	@Override
	protected void initViews() {
		Fragment menuFragment = new HomeCenterFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.main_fram, menuFragment).commit();
		if (isDeviceRooted()) {
			ToastUtil.show("您的手机处于root环境下，请注意隐私安全！");
		}

		com.mpaas.mas.adapter.a.a_2.a(this);
	}

	@Override
	protected void initData() {
		// The field is still null here, so registerDownloadReceiver creates a
		// DefaultBroadcastReceiver and a filter holding only "INSTANCE_DOWNLOAD".
		registerDownloadReceiver(receiver, null);
		// This callback handles no message itself, because it returns false for every one.
		Handler.Callback callback = (Message msg) -> false;
		new VersionUpdateHelper(this).check(callback);
	}

	@Override
	public void onSetup() {

	}

	@Override public void onResumeView() {

	}

	public class DefaultBroadcastReceiver extends BroadcastReceiver {

		/**
		 * 广播接收
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			if (null != intent) {
				String progress = intent.getStringExtra("progress");//当前下载进度
				// A missing "finsh" extra counts as finished and hides the bar; only an explicit
				// false shows it with the progress text.
				boolean finish = intent.getBooleanExtra("finsh", true);
				if (finish) {
					update_view.setVisibility(View.GONE);
				} else {
					update_view.setVisibility(View.VISIBLE);
					// Setting a click listener makes the bar clickable, so it consumes taps
					// instead of passing them to views beneath it.
					update_view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
					update_txt.setText(progress);
				}
			}
		}
	}

	/**
	 * 注册下载广播接收器
	 */
	public void registerDownloadReceiver(BroadcastReceiver receiver,
										 IntentFilter filter) {

		// A null receiver selects the default progress receiver; whichever is chosen is stored so
		// unregisterDownloadReceiver can remove it.
		if (receiver == null)
			this.receiver = new DefaultBroadcastReceiver();
		else
			this.receiver = receiver;

		if (filter == null) {
			filter = new IntentFilter();
		}
		// The download action is also added to a caller-supplied filter, so the receiver matches
		// download broadcasts in both cases.
		filter.addAction("INSTANCE_DOWNLOAD");
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(this.receiver,
				filter);
	}

	public void unregisterDownloadReceiver() {
		if (this.receiver != null) {
			LocalBroadcastManager.getInstance(getApplicationContext())
					.unregisterReceiver(this.receiver);
			// Clearing the field makes a second unregister call do nothing.
			receiver = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_fram);
		// Results are forwarded only when the fragment in main_fram is a HomeCenterFragment.
		if(fragment instanceof HomeCenterFragment){
			fragment.onActivityResult(requestCode,resultCode,data);
		}
	}

	/**
	 * 再次确认退出App
	 */
	@Override
	public void onBackPressed() {
		if (e.b()) {
			return;
		}
		// While the update bar is visible, the back press is ignored.
		if(update_view.getVisibility() == View.VISIBLE) {
			return;
		}
		// When ClickUtil.isFastClick(2000) reports a quick repeat press, the hint toast is
		// cancelled and the activity finishes; otherwise only the exit hint is shown.
		if (ClickUtil.isFastClick(2000)) {
			ToastUtil.cancel();
			finish();
		} else {
			ToastUtil.show(R.string.apply_exit);
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		unregisterDownloadReceiver();

	}

	@Override protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent == null) {
			return;
		}
		String type = intent.getStringExtra("type");
		if (StringUtil.isEmpty(type)) {
			return;
		}
		// Type "1" sets the fragment's current tab to the "index" extra, defaulting to 0; type "2"
		// closes this activity; any other value is ignored.
		if (type.equals("1")) {
			HomeCenterFragment fragment = (HomeCenterFragment)getSupportFragmentManager().findFragmentById(R.id.main_fram);
			if (fragment != null) {
				fragment.setCurrentIndex(intent.getIntExtra("index", 0));
			}
		} else if (type.equals("2")) {
			finish();
		}
	}
}
