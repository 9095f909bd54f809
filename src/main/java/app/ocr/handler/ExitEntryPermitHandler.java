/*
 * Reads an exit-entry permit from a camera frame through RecognitionEngine and copies seven fields
 * and the engine remark into a RecognitionResult. Both methods load the bitmap, optionally save
 * it, read the status and release the engine before returning, except after a load failure, which
 * returns null. recognizeWithAlignment first runs detect on the finder rectangle, shows the value
 * on the FinderView, and goes on only for 15, 7, 11 or 13. Success depends on the permit number
 * alone.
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
 * 出入境通行证
 *
 */
public class ExitEntryPermitHandler implements Recognizer {

	/**
	 * Holds the latest result. Every call to either method overwrites it.
	 */
	public RecognitionResult result = null;

	@Override
	public RecognitionResult recognize(Bitmap bitmap, Rect rect, FinderView finderView,Context context, RecognitionEngine engine, RecognizeOptions options) {
		// Cleared first so the early return below gives null.
		result = null;
		RecognizeStatus status = engine.loadBitmap(bitmap);
		// A load failure returns null without calling release.
		if (status == RecognizeStatus.TR_FAIL) {
			FileLogger.info("engine load bitmap faild");
			return result;
		}
		// The frame is saved as <saveDir>/<millis>.jpg before recognition succeeds or fails.
		if (options.isSaveImages()) {
			engine.saveImage(options.getSaveDir() + "/" + System.currentTimeMillis() + ".jpg");
		}
		status = engine.getStatus();
		// Status 400 gets an empty result with code 400, after the engine is released.
		if (status == RecognizeStatus.ERR_HTTP_RECEIVE_400) {
			result = new RecognitionResult();
			result.info().setStatusCode(400);
			result.info().setStatusMessage("信息检验失败");
			engine.release();
			return result;
		}
		// Only TR_OK reaches extraction. A null status or any other status gets code 0.
		if (status != null && status == RecognizeStatus.TR_OK) {
			String eepNum = engine.getString(ResultField.EEP_NUM);
			String eepName = engine.getString(ResultField.EEP_NAME);
			String eepBirth = engine.getString(ResultField.EEP_BIRTH);
			String eepSex = engine.getString(ResultField.EEP_SEX);
			String eepPeriod = engine.getString(ResultField.EEP_PERIOD);
			String eepPlaceIssue = engine.getString(ResultField.EEP_PLACE_ISSUE);
			String eepMachineRCode = engine.getString(ResultField.EEP_MACHINE_RCODE);
			String content = engine.getRemark();
			// The permit number alone decides success. The other six fields may be null and are
			// stored as they are.
			if (eepNum != null) {
				result = new RecognitionResult();
				// 设置识别信息
				result.info().putField(ResultField.EEP_NUM, eepNum);
				result.info().putField(ResultField.EEP_NAME, eepName);
				result.info().putField(ResultField.EEP_BIRTH, eepBirth);
				result.info().putField(ResultField.EEP_SEX, eepSex);
				result.info().putField(ResultField.EEP_PERIOD, eepPeriod);
				result.info().putField(ResultField.EEP_PLACE_ISSUE, eepPlaceIssue);
				result.info().putField(ResultField.EEP_MACHINE_RCODE, eepMachineRCode);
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
			result = new RecognitionResult();
			result.info().setStatusCode(0);
			result.info().setStatusMessage("识别失败");
		}

		// Single release for the success and code 0 paths.
		engine.release();
		return result;
	}

	@Override
	public RecognitionResult recognizeWithAlignment(Bitmap bitmap, Rect rect, FinderView finderView,Context context, RecognitionEngine engine, RecognizeOptions options) {
		// In this variant every failure other than 400 returns null rather than a code 0 result.
		result = null;

		// 绑定目标图像
		RecognizeStatus status = engine.loadBitmap(bitmap);
		if (status == RecognizeStatus.TR_FAIL) {
			FileLogger.info("engine load bitmap faild");
			return result;
		}

		// Embedding the rectangle, e.g. <millis>(10_20_300_200).jpg, ties the saved frame to its
		// finder area.
		if (options.isSaveImages()) {
			engine.saveImage(options.getSaveDir()+"/"+System.currentTimeMillis()+"("+rect.left+"_"+
					rect.top+"_"+rect.right+"_"+rect.bottom+").jpg");
		}
		// The detect value reaches the FinderView even when it is not one of the accepted values.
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
			// checkStatus runs before the TR_OK test. TR_FAIL releases the engine and returns
			// null.
			if (engine.checkStatus() == RecognizeStatus.TR_FAIL) {
				FileLogger.info("status check faild");
				engine.release();
				return result;
			}
			if (status != null && status == RecognizeStatus.TR_OK) {
				String eepNum = engine.getString(ResultField.EEP_NUM);
				String eepName = engine.getString(ResultField.EEP_NAME);
				String eepBirth = engine.getString(ResultField.EEP_BIRTH);
				String eepSex = engine.getString(ResultField.EEP_SEX);
				String eepPeriod = engine.getString(ResultField.EEP_PERIOD);
				String eepPlaceIssue = engine.getString(ResultField.EEP_PLACE_ISSUE);
				String eepMachineRCode = engine.getString(ResultField.EEP_MACHINE_RCODE);
				String content = engine.getRemark();
				// A missing permit number creates no result, so null is returned.
				if (eepNum != null) {
					result = new RecognitionResult();
					// The rectangle is always recorded here, whatever isRectHidden says.
					result.info().setRect(new int[] { rect.left, rect.top, rect.right, rect.bottom });
					// 设置识别信息
					result.info().putField(ResultField.EEP_NUM, eepNum);
					result.info().putField(ResultField.EEP_NAME, eepName);
					result.info().putField(ResultField.EEP_BIRTH, eepBirth);
					result.info().putField(ResultField.EEP_SEX, eepSex);
					result.info().putField(ResultField.EEP_PERIOD, eepPeriod);
					result.info().putField(ResultField.EEP_PLACE_ISSUE, eepPlaceIssue);
					result.info().putField(ResultField.EEP_MACHINE_RCODE, eepMachineRCode);
					result.info().setText(content);
					result.setImage(bitmap);
					result.info().setStatusCode(200);
					result.info().setStatusMessage("识别完成");
				}
			}
		}
		// Release for every path that did not already return.
		engine.release();

		return result;
	}
}
