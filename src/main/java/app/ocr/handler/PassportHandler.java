/*
 * Reads a passport from a camera frame through RecognitionEngine and copies eleven fields and the
 * engine remark into a RecognitionResult. Both methods load the bitmap, optionally save it, read
 * the status and release the engine before returning, except after a load failure, which returns
 * null. recognizeWithAlignment first runs detect on the finder rectangle, shows the value on the
 * FinderView, and goes on only for 15, 7, 11 or 13. Unlike the single-key handlers, success needs
 * both the passport number and the name.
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
 * 护照
 *
 */
public class PassportHandler implements Recognizer {

	/**
	 * Holds the latest result. Each call to either method overwrites it.
	 */
	public RecognitionResult result = null;

	@Override
	public RecognitionResult recognize(Bitmap bitmap, Rect rect, FinderView finderView,Context context, RecognitionEngine engine, RecognizeOptions options) {

		// Cleared first so the load-failure return gives null.
		result = null;
		RecognizeStatus status = engine.loadBitmap(bitmap);
		// A load failure returns null before any release call.
		if (status == RecognizeStatus.TR_FAIL) {
			FileLogger.info("engine load bitmap faild");
			return result;
		}
		// The frame is saved as <saveDir>/<millis>.jpg whatever the outcome of recognition.
		if (options.isSaveImages()) {
			engine.saveImage(options.getSaveDir() + "/" + System.currentTimeMillis() + ".jpg");
		}
		status = engine.getStatus();
		// Status 400 gives a fieldless result with code 400, after the engine is released.
		if (status == RecognizeStatus.ERR_HTTP_RECEIVE_400) {
			result = new RecognitionResult();
			result.info().setStatusCode(400);
			result.info().setStatusMessage("信息检验失败");
			engine.release();
			return result;
		}
		// A null status, or any status other than TR_OK and 400, leads to the code 0 result.
		if (status != null && status == RecognizeStatus.TR_OK) {
			String pasPasno = engine.getString(ResultField.PAS_PASNO);
			String pasName = engine.getString(ResultField.PAS_NAME);
			String pasSex = engine.getString(ResultField.PAS_SEX);
			String pasIdcardNum = engine.getString(ResultField.PAS_IDCARDNUM);
			String pasBirth = engine.getString(ResultField.PAS_BIRTH);
			String pasPlaceBirth = engine.getString(ResultField.PAS_PLACE_BIRTH);
			String pasDateIssue = engine.getString(ResultField.PAS_DATE_ISSUE);
			String pasDateExpiry = engine.getString(ResultField.PAS_DATE_EXPIRY);
			String pasPlaceIssue = engine.getString(ResultField.PAS_PLACE_ISSUE);
			String pasNationName = engine.getString(ResultField.PAS_NATION_NAME);
			String pasMachineRcode = engine.getString(ResultField.PAS_MACHINE_RCODE);
			String content = engine.getRemark();
			// Both the number and the name must be non-null. For example, a number read without a
			// name gives code 0, not a partial result.
			if (pasPasno != null && pasName != null) {
				result = new RecognitionResult();
				// 设置识别信息
				result.info().putField(ResultField.PAS_PASNO, pasPasno);
				result.info().putField(ResultField.PAS_NAME, pasName);
				result.info().putField(ResultField.PAS_SEX, pasSex);
				result.info().putField(ResultField.PAS_IDCARDNUM, pasIdcardNum);
				result.info().putField(ResultField.PAS_BIRTH, pasBirth);
				result.info().putField(ResultField.PAS_PLACE_BIRTH, pasPlaceBirth);
				result.info().putField(ResultField.PAS_DATE_ISSUE, pasDateIssue);
				result.info().putField(ResultField.PAS_DATE_EXPIRY, pasDateExpiry);
				result.info().putField(ResultField.PAS_PLACE_ISSUE, pasPlaceIssue);
				result.info().putField(ResultField.PAS_NATION_NAME, pasNationName);
				result.info().putField(ResultField.PAS_MACHINE_RCODE, pasMachineRcode);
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
		// Null is the return value for a load failure, a rejected detect value, a TR_FAIL from
		// checkStatus, a non-TR_OK status, or a missing number or name.
		result = null;
		// 绑定目标图像
		RecognizeStatus status = engine.loadBitmap(bitmap);
		if (status == RecognizeStatus.TR_FAIL) {
			FileLogger.info("engine load bitmap faild");
			return result;
		}

		// Embedding the rectangle, e.g. <millis>(10_20_300_200).jpg, records the finder area with
		// the saved frame.
		if (options.isSaveImages()) {
			engine.saveImage(options.getSaveDir() + "/" + System.currentTimeMillis() + "(" + rect.left + "_" + rect.top
					+ "_" + rect.right + "_" + rect.bottom + ").jpg");
		}
		// The detect value goes to the FinderView before the acceptance check.
		int alignment = engine.detect(rect.left, rect.top, rect.right, rect.bottom);
		finderView.setAlignmentLine(alignment);
		FileLogger.info("finded ret:" + alignment);
		// alignment results for which recognition goes on
		if (alignment == 15 || alignment == 7 || alignment == 11 || alignment == 13) {

			status = engine.getStatus();
			FileLogger.info("recStatus:" + status);
			// The 400 check comes first, so a 400 status returns a result even if checkStatus
			// would report failure.
			if (status == RecognizeStatus.ERR_HTTP_RECEIVE_400) {
				result = new RecognitionResult();
				result.info().setStatusCode(400);
				result.info().setStatusMessage("信息检验失败");
				engine.release();
				return result;
			}
			// TR_FAIL from checkStatus releases the engine and returns null, with no status code
			// set.
			if (engine.checkStatus() == RecognizeStatus.TR_FAIL) {
				FileLogger.info("status check faild");
				engine.release();
				return result;
			}
			if (status != null && status == RecognizeStatus.TR_OK) {
				String pasPasno = engine.getString(ResultField.PAS_PASNO);
				String pasName = engine.getString(ResultField.PAS_NAME);
				String pasSex = engine.getString(ResultField.PAS_SEX);
				String pasIdcardNum = engine.getString(ResultField.PAS_IDCARDNUM);
				String pasBirth = engine.getString(ResultField.PAS_BIRTH);
				String pasPlaceBirth = engine.getString(ResultField.PAS_PLACE_BIRTH);
				String pasDateIssue = engine.getString(ResultField.PAS_DATE_ISSUE);
				String pasDateExpiry = engine.getString(ResultField.PAS_DATE_EXPIRY);
				String pasPlaceIssue = engine.getString(ResultField.PAS_PLACE_ISSUE);
				String pasNationName = engine.getString(ResultField.PAS_NATION_NAME);
				String pasMachineRcode = engine.getString(ResultField.PAS_MACHINE_RCODE);
				String content = engine.getRemark();
				// The same two-field rule as recognize applies. Failing it leaves the result null.
				if (pasPasno != null && pasName != null) {
					result = new RecognitionResult();
					// The rectangle is always recorded in this variant, whatever isRectHidden
					// says.
					result.info().setRect(new int[] { rect.left, rect.top, rect.right, rect.bottom });
					// 设置识别信息
					result.info().putField(ResultField.PAS_PASNO, pasPasno);
					result.info().putField(ResultField.PAS_NAME, pasName);
					result.info().putField(ResultField.PAS_SEX, pasSex);
					result.info().putField(ResultField.PAS_IDCARDNUM, pasIdcardNum);
					result.info().putField(ResultField.PAS_BIRTH, pasBirth);
					result.info().putField(ResultField.PAS_PLACE_BIRTH, pasPlaceBirth);
					result.info().putField(ResultField.PAS_DATE_ISSUE, pasDateIssue);
					result.info().putField(ResultField.PAS_DATE_EXPIRY, pasDateExpiry);
					result.info().putField(ResultField.PAS_PLACE_ISSUE, pasPlaceIssue);
					result.info().putField(ResultField.PAS_NATION_NAME, pasNationName);
					result.info().putField(ResultField.PAS_MACHINE_RCODE, pasMachineRcode);
					result.info().setText(content);
					result.setImage(bitmap);
					result.info().setStatusCode(200);
					result.info().setStatusMessage("识别完成");
				}
			}
		}
		// Release for every path that did not return earlier.
		engine.release();

		return result;
	}
}
