/*
 * Runs cache work off the main thread with AsyncTask and reports back through
 * NavigationContract.Callback from onPostExecute on the main thread. clearCache deletes the
 * external cache directory and the Glide disk cache. computeCacheSize measures the
 * image_manager_disk_cache folder under the app's cache directory and formats the result with
 * formatFileSize.
 */
package com.eldero.android.product.appproject.navigation;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import app.image.GlideHelper;
import app.util.AppHolder;
import app.util.FileUtils;
import app.util.StorageUtils;

import java.io.File;

public class NavigationModel {

	public void clearCache(final NavigationContract.Callback callback) {
		@SuppressLint("StaticFieldLeak")
		class ClearCache extends AsyncTask<Integer, Integer, Boolean> {

			@Override
			public Boolean doInBackground(Integer... integers) {
				FileUtils.deleteRecursively(StorageUtils.getExternalCacheDir(""));
				GlideHelper.clearDiskCache(AppHolder.getApplication());
				return true;
			}

			@Override
			public void onPostExecute(Boolean aBoolean) {
				super.onPostExecute(aBoolean);
				callback.onCacheCleared();
			}
		}
		// THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
		// waiting in the serial default queue.
		new ClearCache().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void computeCacheSize(final NavigationContract.Callback callback) {
		@SuppressLint("StaticFieldLeak")
		class ComputeCacheSize extends AsyncTask<Integer, Integer, String> {

			@Override
			public String doInBackground(Integer... integers) {
				File glideCacheDir = AppHolder.getApplication().getCacheDir();
				if (glideCacheDir == null) return "";
				String glideCachePath=glideCacheDir+"/"+"image_manager_disk_cache";
				long glideCacheSize = FileUtils.getDirectorySizeByPath(glideCachePath);
				// A result of -1 from the size helper is treated as failure and reported as an
				// empty string, which the fragment reads as nothing to clear.
				return glideCacheSize != -1 ? formatCacheSize(glideCacheSize) : "";
			}

			@Override
			public void onPostExecute(String sizeString) {
				super.onPostExecute(sizeString);
				callback.onCacheSizeComputed(sizeString);
			}
		}
		new ComputeCacheSize().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public static String formatCacheSize(long size) {
		return formatFileSize(size);
	}

	/**
	 * 格式化单位
	 */
	@SuppressLint("DefaultLocale")
	public static String formatFileSize(long size) {
		if (size < 0)
			return "shouldn't be less than zero!";
		// Adding 5E-4 before %.2f nudges each value up slightly. Size 0 becomes 0.0005, formats as
		// "0.00B" and is returned as an empty string; size 1 gives "1.00B".
		if (size < 1024) {
			String filesize = String.format("%.2fB", size + 5E-4);
			return "0.00B".equals(filesize) ? "" : filesize;
		} else if (size < (1 << 20)) {
			return String.format("%.2fKB", size / 1024.0 + 5E-4);
		} else if (size < (1 << 30)) {
			return String.format("%.2fMB", size / (1024.0 * 1024) + 5E-4);
		} else {
			return String.format("%.2fGB", size / (1024.0 * 1024 * 1024) + 5E-4);
		}
	}

}
