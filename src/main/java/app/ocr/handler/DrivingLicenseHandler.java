/*
 * Reads a driving licence from a camera frame through RecognitionEngine and copies ten fields and
 * the engine remark into a RecognitionResult. recognize loads the bitmap, optionally saves it,
 * reads the status and builds a result with code 200, 400 or 0. Only a load failure returns null.
 * recognizeWithAlignment adds detect on the finder rectangle, shows the value on the FinderView,
 * and goes on only for 15, 7, 11 or 13. It also requires both getStatus and checkStatus to return
 * TR_OK, and it rejects an empty licence number. Each path releases the engine, except when
 * loading fails.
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
 * 行驶驾驶证
 *
 */
public class DrivingLicenseHandler implements Recognizer {

	/**
	 * Holds the latest result. It is overwritten at the start of each call to either method.
	 */
	public RecognitionResult result = null;

	@Override
	public RecognitionResult recognize(Bitmap bitmap, Rect rect, FinderView finderView,Context context, RecognitionEngine engine, RecognizeOptions options) {
		// Cleared so that the load-failure return gives null, not the previous frame's result.
		result = null;
		RecognizeStatus status = engine.loadBitmap(bitmap);
		// If loading fails, the method returns null before any release call.
		if (status == RecognizeStatus.TR_FAIL) {
			FileLogger.info("engine load bitmap faild");
			return result;
		}
		// The frame is saved as <saveDir>/<millis>.jpg whether or not it will be recognised.
		if (options.isSaveImages()) {
			engine.saveImage(options.getSaveDir() + "/" + System.currentTimeMillis() + ".jpg");
		}
		status = engine.getStatus();
		// Status 400 yields a fieldless result with code 400. Release is called here because this
		// path returns early.
		if (status == RecognizeStatus.ERR_HTTP_RECEIVE_400) {
			result = new RecognitionResult();
			result.info().setStatusCode(400);
			result.info().setStatusMessage("信息检验失败");
			engine.release();
			return result;
		}
		// A null status, or any status other than TR_OK and 400, falls to the code 0 result below.
		if (status != null && status == RecognizeStatus.TR_OK) {
			String dlNum = engine.getString(ResultField.DL_NUM);
			String dlName = engine.getString(ResultField.DL_NAME);
			String dlSex = engine.getString(ResultField.DL_SEX);
			String dlCountry = engine.getString(ResultField.DL_COUNTRY);
			String dlAddress = engine.getString(ResultField.DL_ADDRESS);
			String dlBirthday = engine.getString(ResultField.DL_BIRTHDAY);
			String dlIssueDate = engine.getString(ResultField.DL_ISSUE_DATE);
			String dlClass = engine.getString(ResultField.DL_CLASS);
			String dlValidFrom = engine.getString(ResultField.DL_VALIDFROM);
			String dlValidFor = engine.getString(ResultField.DL_VALIDFOR);
			String content = engine.getRemark();
			// Only the licence number must be non-null. In this method an empty string still
			// counts as success.
			if (dlNum != null) {
				result = new RecognitionResult();
				// 设置识别信息
				result.info().putField(ResultField.DL_NUM, dlNum);
				result.info().putField(ResultField.DL_NAME, dlName);
				result.info().putField(ResultField.DL_SEX, dlSex);
				result.info().putField(ResultField.DL_COUNTRY, dlCountry);
				result.info().putField(ResultField.DL_ADDRESS, dlAddress);
				result.info().putField(ResultField.DL_BIRTHDAY, dlBirthday);
				result.info().putField(ResultField.DL_ISSUE_DATE, dlIssueDate);
				result.info().putField(ResultField.DL_CLASS, dlClass);
				result.info().putField(ResultField.DL_VALIDFROM, dlValidFrom);
				result.info().putField(ResultField.DL_VALIDFOR, dlValidFor);
				result.info().setText(content);
				// The rectangle is stored unless the options hide it.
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
		// Reached by the success path and both failure paths, so each processed frame releases the
		// engine once.
		engine.release();
		return result;
	}

	@Override
	public RecognitionResult recognizeWithAlignment(Bitmap bitmap, Rect rect, FinderView finderView,Context context, RecognitionEngine engine, RecognizeOptions options) {

		// Null stays the return value for a rejected detect value, any status other than TR_OK, a
		// failed checkStatus, or an empty or missing licence number.
		result = null;
		// 绑定目标图像
		RecognizeStatus status = engine.loadBitmap(bitmap);
		if (status == RecognizeStatus.TR_FAIL) {
			FileLogger.info("engine load bitmap faild");
			return result;
		}

		// The file name embeds the rectangle, e.g. <millis>(10_20_300_200).jpg.
		if (options.isSaveImages()) {
			engine.saveImage(options.getSaveDir()+"/"+System.currentTimeMillis()+"("+rect.left+"_"+
					rect.top+"_"+rect.right+"_"+rect.bottom+").jpg");
		}
		// detect runs after the bitmap is loaded. Its value is shown on the finder before deciding
		// whether to go on.
		int alignment = engine.detect(rect.left, rect.top, rect.right, rect.bottom);
		finderView.setAlignmentLine(alignment);

		FileLogger.info("finded ret:" + alignment);

		// alignment results for which recognition goes on
		if (alignment == 15 || alignment == 7 || alignment == 11 || alignment == 13) {
			status = engine.getStatus();
			FileLogger.info("recStatus:" + status);
			// The 400 case returns its own result. Any other status other than TR_OK skips
			// extraction and ends at the shared release.
			if (status == RecognizeStatus.ERR_HTTP_RECEIVE_400) {
				result = new RecognitionResult();
				result.info().setStatusCode(400);
				result.info().setStatusMessage("信息检验失败");
				engine.release();
				return result;
			} else if (status != null && status == RecognizeStatus.TR_OK) {
				status = engine.checkStatus();
				if (status != null && status == RecognizeStatus.TR_OK) {
					String dlNum = engine.getString(ResultField.DL_NUM);
					String dlName = engine.getString(ResultField.DL_NAME);
					String dlSex = engine.getString(ResultField.DL_SEX);
					String dlCountry = engine.getString(ResultField.DL_COUNTRY);
					String dlAddress = engine.getString(ResultField.DL_ADDRESS);
					String dlBirthday = engine.getString(ResultField.DL_BIRTHDAY);
					String dlIssueDate = engine.getString(ResultField.DL_ISSUE_DATE);
					String dlClass = engine.getString(ResultField.DL_CLASS);
					String dlValidFrom = engine.getString(ResultField.DL_VALIDFROM);
					String dlValidFor = engine.getString(ResultField.DL_VALIDFOR);
					String content = engine.getRemark();

					// Here both null and the empty string "" count as no licence number, and the
					// method returns null.
					if (dlNum != null && !"".equals(dlNum)) {
						result = new RecognitionResult();
						// The rectangle is always recorded in this variant, whatever isRectHidden
						// says.
						result.info().setRect(new int[] { rect.left, rect.top, rect.right, rect.bottom });
						// 设置识别信息
						result.info().putField(ResultField.DL_NUM, dlNum);
						result.info().putField(ResultField.DL_NAME, dlName);
						result.info().putField(ResultField.DL_SEX, dlSex);
						result.info().putField(ResultField.DL_COUNTRY, dlCountry);
						result.info().putField(ResultField.DL_ADDRESS, dlAddress);
						result.info().putField(ResultField.DL_BIRTHDAY, dlBirthday);
						result.info().putField(ResultField.DL_ISSUE_DATE, dlIssueDate);
						result.info().putField(ResultField.DL_CLASS, dlClass);
						result.info().putField(ResultField.DL_VALIDFROM, dlValidFrom);
						result.info().putField(ResultField.DL_VALIDFOR, dlValidFor);
						result.info().setText(content);
						result.setImage(bitmap);
						result.info().setStatusCode(200);
						result.info().setStatusMessage("识别完成");
					}
				}

			}
		}

		// Shared release for every path past the status checks that did not return earlier.
		engine.release();
		return result;
	}

}
