/*
 * Reads a licence plate from a camera frame through RecognitionEngine and stores the plate number,
 * plate colour and engine remark in a RecognitionResult. Both methods load the bitmap, optionally
 * save it, read the status and release the engine before returning, except after a load failure,
 * which returns null. recognizeWithAlignment runs detect and shows its value on the FinderView,
 * but it does not filter on that value. It requires getStatus and checkStatus both to be TR_OK and
 * rejects an empty plate number.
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
 * 车牌
 *
 */
public class PlateHandler implements Recognizer {

	/**
	 * Holds the latest result. It is overwritten by each call.
	 */
	public RecognitionResult result = null;

	@Override
	public RecognitionResult recognize(Bitmap bitmap, Rect rect, FinderView finderView,Context context, RecognitionEngine engine, RecognizeOptions options) {
		// Cleared so the load-failure return yields null.
		result = null;
		// 绑定目标图像
		RecognizeStatus status = engine.loadBitmap(bitmap);
		if (status == RecognizeStatus.TR_FAIL) {
			FileLogger.info("engine load bitmap faild");
			// Returns before release when the bitmap cannot be loaded.
			return result;
		}
		if (options.isSaveImages()) {
			engine.saveImage(options.getSaveDir() + "/" + System.currentTimeMillis() + ".jpg");
		}
		status = engine.getStatus();
		// Status 400 gives an empty result with code 400, after the engine is released.
		if (status == RecognizeStatus.ERR_HTTP_RECEIVE_400) {
			result = new RecognitionResult();
			result.info().setStatusCode(400);
			result.info().setStatusMessage("信息检验失败");
			engine.release();
			return result;
		}
		if (status != null && status == RecognizeStatus.TR_OK) {
			String licensenum = engine.getString(ResultField.LPR_NUM);
			String colour = engine.getString(ResultField.LPR_PLATECOLOR);
			String content = engine.getRemark();
			// In this method a non-null plate number, even an empty one, counts as success.
			if (licensenum != null) {
				result = new RecognitionResult();
				// 设置识别信息
				result.info().putField(ResultField.LPR_NUM, licensenum);
				result.info().putField(ResultField.LPR_PLATECOLOR, colour);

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
		engine.release();
		return result;
	}

	@Override
	public RecognitionResult recognizeWithAlignment(Bitmap bitmap, Rect rect, FinderView finderView,Context context, RecognitionEngine engine, RecognizeOptions options) {
		// In this variant, failures other than 400 return null rather than code 0.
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

		int alignment = engine.detect(rect.left, rect.top, rect.right, rect.bottom);

		// The detect value only updates the finder here. Recognition goes on whatever value it
		// has.
		finderView.setAlignmentLine(alignment);

		FileLogger.info("finded ret:" + alignment);

		status = engine.getStatus();

		FileLogger.info("recStatus:" + status);

		if (status == RecognizeStatus.ERR_HTTP_RECEIVE_400) {
			result = new RecognitionResult();
			result.info().setStatusCode(400);
			result.info().setStatusMessage("信息检验失败");
			engine.release();
			return result;
		}

		if (status != null && status == RecognizeStatus.TR_OK) {
			// checkStatus runs only after a TR_OK status, and it must also return TR_OK.
			status = engine.checkStatus();
			if (status != null && status == RecognizeStatus.TR_OK) {
				String licensenum = engine.getString(ResultField.LPR_NUM);
				String colour = engine.getString(ResultField.LPR_PLATECOLOR);
				String content = engine.getRemark();
				// Both null and "" count as no plate, which leaves the result null.
				if (licensenum != null && !"".equals(licensenum)) {
					result = new RecognitionResult();
					// The rectangle is always recorded here, whatever isRectHidden says.
					result.info().setRect(new int[] { rect.left, rect.top, rect.right, rect.bottom });
					// 设置识别信息
					result.info().putField(ResultField.LPR_NUM, licensenum);
					result.info().putField(ResultField.LPR_PLATECOLOR, colour);

					result.info().setText(content);
					result.setImage(bitmap);
					result.info().setStatusCode(200);
					result.info().setStatusMessage("识别完成");
				}
			}

		}
		// Shared release for every path that did not already return.
		engine.release();

		return result;
	}
}
