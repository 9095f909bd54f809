/*
 * Reads a business licence from a camera frame through RecognitionEngine and copies nine fields,
 * plus the engine's remark as text, into a RecognitionResult. Both methods load the bitmap,
 * optionally save it, read the status and call release before returning, except when loading
 * fails, which returns null. recognizeWithAlignment first runs detect on the finder rectangle,
 * shows the value on the FinderView, and goes on only for 15, 7, 11 or 13. A read counts as
 * successful when either the licence code or the name is present. Results carry status 200, 400 or
 * 0, and null marks an early exit.
 */
package app.ocr.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.yj.android.cameraview.FinderView;

import app.engine.RecognitionEngine;
import app.engine.RecognizeStatus;
import app.engine.ResultField;
import app.media.FileLogger;
import app.media.RecognitionResult;

/**
 * 营业执照
 *
 */
public class BusinessLicenseHandler implements Recognizer {

	/**
	 * Holds the latest result. Both methods write to it, and each call overwrites whatever the
	 * previous call left.
	 */
	public RecognitionResult result = null;

	@Override
	public RecognitionResult recognize(Bitmap bitmap, Rect rect, FinderView finderView,Context context, RecognitionEngine engine, RecognizeOptions options) {
		// Reset so that early returns yield null rather than an earlier frame's result.
		result = null;
		// 绑定目标图像
		RecognizeStatus status = engine.loadBitmap(bitmap);
		// If loading fails, nothing else runs, including release.
		if (status == RecognizeStatus.TR_FAIL) {
			FileLogger.info("engine load bitmap faild");
			return result;
		}
		// Saved as <saveDir>/<millis>.jpg before the status is known, so unrecognised frames are
		// kept as well.
		if (options.isSaveImages()) {
			engine.saveImage(options.getSaveDir() + "/" + System.currentTimeMillis() + ".jpg");
		}
		status = engine.getStatus();
		// Status 400 gets an empty result with code 400. Release happens here because the method
		// returns early.
		if (status == RecognizeStatus.ERR_HTTP_RECEIVE_400) {
			result = new RecognitionResult();
			result.info().setStatusCode(400);
			result.info().setStatusMessage("信息检验失败");
			engine.release();
			return result;
		}
		if (status != null && status == RecognizeStatus.TR_OK) {
			String blicCode = engine.getString(ResultField.BLIC_CODE);
			String blicName = engine.getString(ResultField.BLIC_NAME);
			String blicType = engine.getString(ResultField.BLIC_TYPE);
			String blicAddr = engine.getString(ResultField.BLIC_ADDR);
			String blicPerson = engine.getString(ResultField.BLIC_PERSON);
			String blicCaptial = engine.getString(ResultField.BLIC_CAPTIAL);
			String blicDate = engine.getString(ResultField.BLIC_DATE);
			String blicPeriod = engine.getString(ResultField.BLIC_PERIOD);
			String blicIssue = engine.getString(ResultField.BLIC_ISSUE);

			// The engine's remark is used as the display text unchanged, rather than being built
			// from the fields.
			String content = engine.getRemark();
			// Either identifier is enough. For example, a null code with a name that was read
			// still counts as success, and the null code is stored as is.
			if (blicCode != null || blicName != null) {
				result = new RecognitionResult();
				// 设置识别信息
				result.info().putField(ResultField.BLIC_CODE, blicCode);
				result.info().putField(ResultField.BLIC_NAME, blicName);
				result.info().putField(ResultField.BLIC_TYPE, blicType);
				result.info().putField(ResultField.BLIC_ADDR, blicAddr);
				result.info().putField(ResultField.BLIC_PERSON, blicPerson);
				result.info().putField(ResultField.BLIC_CAPTIAL, blicCaptial);
				result.info().putField(ResultField.BLIC_DATE, blicDate);
				result.info().putField(ResultField.BLIC_PERIOD, blicPeriod);
				result.info().putField(ResultField.BLIC_ISSUE, blicIssue);
				result.info().setText(content);

				// The rectangle is stored only when the options do not hide it.
				if (!options.isRectHidden()) {
					result.info().setRect(new int[] { rect.left, rect.top, rect.right, rect.bottom });
				}
				result.setImage(bitmap);
				result.info().setStatusCode(200);
				result.info().setStatusMessage("识别完成");
			} else {
				result = new RecognitionResult();
				result.info().setStatusCode(0);
				result.info().setStatusMessage("识别失败");
			}
		} else {
			// A null status, or any status other than 400 and TR_OK, ends here with code 0.
			result = new RecognitionResult();
			result.info().setStatusCode(0);
			result.info().setStatusMessage("识别失败");
		}
		engine.release();
		return result;
	}

	@Override
	public RecognitionResult recognizeWithAlignment(Bitmap bitmap, Rect rect, FinderView finderView,Context context, RecognitionEngine engine, RecognizeOptions options) {
		// Returns null for a load failure, a rejected detect value, a TR_FAIL from checkStatus, a
		// non-TR_OK status, or when both code and name are missing.
		result = null;
		// 绑定目标图像
		RecognizeStatus status = engine.loadBitmap(bitmap);
		if (status == RecognizeStatus.TR_FAIL) {
			FileLogger.info("engine load bitmap faild");
			return result;
		}
		if (options.isSaveImages()) {
			engine.saveImage(options.getSaveDir() + "/" + System.currentTimeMillis() + "(" + rect.left + "_" + rect.top
					+ "_" + rect.right + "_" + rect.bottom + ").jpg");
		}
		// The detect value goes to the FinderView before the acceptance check, so the finder
		// updates even for rejected frames.
		int alignment = engine.detect(rect.left, rect.top, rect.right, rect.bottom);
		finderView.setAlignmentLine(alignment);

		FileLogger.info("finded ret:" + alignment);

		// alignment results for which recognition goes on
		if (alignment == 15 || alignment == 7 || alignment == 11 || alignment == 13) {

			status = engine.getStatus();
			FileLogger.info("recStatus:" + status);
			if (status == RecognizeStatus.ERR_HTTP_RECEIVE_400) {
				result = new RecognitionResult();
				result.info().setStatusCode(400);
				result.info().setStatusMessage("信息检验失败");
				engine.release();
				return result;
			}
			// checkStatus runs after the 400 check but before the TR_OK check. TR_FAIL releases
			// the engine and returns null.
			if (engine.checkStatus() == RecognizeStatus.TR_FAIL) {
				FileLogger.info("status check faild");
				engine.release();
				return result;
			}
			if (status != null && status == RecognizeStatus.TR_OK) {
				String blicCode = engine.getString(ResultField.BLIC_CODE);
				String blicName = engine.getString(ResultField.BLIC_NAME);
				String blicType = engine.getString(ResultField.BLIC_TYPE);
				String blicAddr = engine.getString(ResultField.BLIC_ADDR);
				String blicPerson = engine.getString(ResultField.BLIC_PERSON);
				String blicCaptial = engine.getString(ResultField.BLIC_CAPTIAL);
				String blicDate = engine.getString(ResultField.BLIC_DATE);
				String blicPeriod = engine.getString(ResultField.BLIC_PERIOD);
				String blicIssue = engine.getString(ResultField.BLIC_ISSUE);

				String content = engine.getRemark();
				if (blicCode != null || blicName != null) {

					result = new RecognitionResult();
					// In this variant the rectangle is always recorded, whatever isRectHidden
					// says.
					result.info().setRect(new int[] { rect.left, rect.top, rect.right, rect.bottom });
					// 设置识别信息
					result.info().putField(ResultField.BLIC_CODE, blicCode);
					result.info().putField(ResultField.BLIC_NAME, blicName);
					result.info().putField(ResultField.BLIC_TYPE, blicType);
					result.info().putField(ResultField.BLIC_ADDR, blicAddr);
					result.info().putField(ResultField.BLIC_PERSON, blicPerson);
					result.info().putField(ResultField.BLIC_CAPTIAL, blicCaptial);
					result.info().putField(ResultField.BLIC_DATE, blicDate);
					result.info().putField(ResultField.BLIC_PERIOD, blicPeriod);
					result.info().putField(ResultField.BLIC_ISSUE, blicIssue);
					result.info().setText(content);
					result.setImage(bitmap);
					result.info().setStatusCode(200);
					result.info().setStatusMessage("识别完成");
				}
			}
		}
		// This is the single release point for every path that did not return earlier.
		engine.release();

		return result;
	}
}
