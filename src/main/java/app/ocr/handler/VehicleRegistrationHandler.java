/*
 * Reads a vehicle registration document from a camera frame through RecognitionEngine and copies
 * twenty-one fields and the engine remark into a RecognitionResult. Ten fields have plain DP_ keys
 * and eleven have DP_B_ keys; all are read and stored the same way. recognize loads the bitmap,
 * optionally saves it, reads the status and builds a result with code 200, 400 or 0.
 * recognizeWithAlignment adds detect on the finder rectangle, shows the value on the FinderView,
 * goes on only for 15, 7, 11 or 13, and requires both getStatus and checkStatus to be TR_OK. Each
 * path releases the engine, except when loading fails.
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
 * 机动车行驶证
 *
 */
public class VehicleRegistrationHandler implements Recognizer {

	/**
	 * Holds the latest result. It is overwritten at the start of every call to either method.
	 */
	public RecognitionResult result = null;

	@Override
	public RecognitionResult recognize(Bitmap bitmap, Rect rect, FinderView finderView,Context context, RecognitionEngine engine, RecognizeOptions options) {
		// Cleared so that the load-failure return gives null rather than the previous frame's
		// result.
		result = null;
		RecognizeStatus status = engine.loadBitmap(bitmap);
		// If loading fails, the method returns null before any release call.
		if (status == RecognizeStatus.TR_FAIL) {
			FileLogger.info("engine load bitmap faild");
			return result;
		}
		// The frame is saved as <saveDir>/<millis>.jpg before the status decides the outcome.
		if (options.isSaveImages()) {
			engine.saveImage(options.getSaveDir() + "/" + System.currentTimeMillis() + ".jpg");
		}
		status = engine.getStatus();
		// Status 400 yields an empty result with code 400. Release is called here because this
		// path returns early.
		if (status == RecognizeStatus.ERR_HTTP_RECEIVE_400) {
			result = new RecognitionResult();
			result.info().setStatusCode(400);
			result.info().setStatusMessage("信息检验失败");
			engine.release();
			return result;
		}
		// A null status, or any status other than TR_OK and 400, falls to the code 0 result.
		if (status != null && status == RecognizeStatus.TR_OK) {
			// All twenty-one fields are read before the success check, so each engine lookup runs
			// even when the plate number turns out to be missing.
			String dpPlateno = engine.getString(ResultField.DP_PLATENO);
			String dpType = engine.getString(ResultField.DP_TYPE);
			String dpOwner = engine.getString(ResultField.DP_OWNER);
			String dpAddress = engine.getString(ResultField.DP_ADDRESS);
			String dpUsecharacter = engine.getString(ResultField.DP_USECHARACTER);
			String dpModel = engine.getString(ResultField.DP_MODEL);
			String dpVin = engine.getString(ResultField.DP_VIN);
			String dpEngineno = engine.getString(ResultField.DP_ENGINENO);
			String dpRegisterDate = engine.getString(ResultField.DP_REGISTER_DATE);
			String dpIssueDate = engine.getString(ResultField.DP_ISSUE_DATE);
			String dpBPlatenum = engine.getString(ResultField.DP_B_PLATENUM);
			String dpBSerial = engine.getString(ResultField.DP_B_SERIAL);
			String dpBPassenger = engine.getString(ResultField.DP_B_PASSENGER);
			String dpBGrossmass = engine.getString(ResultField.DP_B_GROSSMASS);
			String dpBCurbweight = engine.getString(ResultField.DP_B_CURBWEIGHT);
			String dpBLoad = engine.getString(ResultField.DP_B_LOAD);
			String dpBGagarite = engine.getString(ResultField.DP_B_GAGARITE);
			String dpBTractionmass = engine.getString(ResultField.DP_B_TRACTIONMASS);
			String dpBRemark = engine.getString(ResultField.DP_B_REMARK);
			String dpBRecode = engine.getString(ResultField.DP_B_RECODE);
			String dpBBarnum = engine.getString(ResultField.DP_B_BARNUM);

			String content = engine.getRemark();
			// Only the plate number decides success. In this method an empty string still counts,
			// and the other twenty fields may be null.
			if (dpPlateno != null) {
				result = new RecognitionResult();
				// 设置识别信息
				result.info().putField(ResultField.DP_PLATENO, dpPlateno);
				result.info().putField(ResultField.DP_TYPE, dpType);
				result.info().putField(ResultField.DP_OWNER, dpOwner);
				result.info().putField(ResultField.DP_ADDRESS, dpAddress);
				result.info().putField(ResultField.DP_USECHARACTER, dpUsecharacter);
				result.info().putField(ResultField.DP_MODEL, dpModel);
				result.info().putField(ResultField.DP_VIN, dpVin);
				result.info().putField(ResultField.DP_ENGINENO, dpEngineno);
				result.info().putField(ResultField.DP_REGISTER_DATE, dpRegisterDate);
				result.info().putField(ResultField.DP_ISSUE_DATE, dpIssueDate);
				result.info().putField(ResultField.DP_B_PLATENUM, dpBPlatenum);
				result.info().putField(ResultField.DP_B_SERIAL, dpBSerial);
				result.info().putField(ResultField.DP_B_PASSENGER, dpBPassenger);
				result.info().putField(ResultField.DP_B_GROSSMASS, dpBGrossmass);
				result.info().putField(ResultField.DP_B_CURBWEIGHT, dpBCurbweight);
				result.info().putField(ResultField.DP_B_LOAD, dpBLoad);
				result.info().putField(ResultField.DP_B_GAGARITE, dpBGagarite);
				result.info().putField(ResultField.DP_B_TRACTIONMASS, dpBTractionmass);
				result.info().putField(ResultField.DP_B_REMARK, dpBRemark);
				result.info().putField(ResultField.DP_B_RECODE, dpBRecode);
				result.info().putField(ResultField.DP_B_BARNUM, dpBBarnum);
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
		// Reached by the success path and both code 0 paths, so each processed frame releases the
		// engine once.
		engine.release();
		return result;
	}

	@Override
	public RecognitionResult recognizeWithAlignment(Bitmap bitmap, Rect rect, FinderView finderView,Context context, RecognitionEngine engine, RecognizeOptions options) {
		// Null is the return value for a load failure, a rejected detect value, a status other
		// than TR_OK, a failed checkStatus, or an empty or missing plate number.
		result = null;
		// 绑定目标图像
		RecognizeStatus status = engine.loadBitmap(bitmap);
		if (status == RecognizeStatus.TR_FAIL) {
			FileLogger.info("engine load bitmap faild");
			return result;
		}
		if (options.isSaveImages()) {
			// The file name embeds the rectangle, e.g. <millis>(10_20_300_200).jpg, so the saved
			// frame records its finder area.
			engine.saveImage(options.getSaveDir() + "/" + System.currentTimeMillis() + "(" + rect.left + "_" + rect.top
					+ "_" + rect.right + "_" + rect.bottom + ").jpg");
		}
		// detect runs after the bitmap is loaded. Its value goes to the FinderView before the
		// acceptance check, so the finder updates even for rejected frames.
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
			}
			if (status != null && status == RecognizeStatus.TR_OK) {
				// checkStatus runs only after getStatus returns TR_OK, and it must also return
				// TR_OK. This is stricter than only rejecting TR_FAIL.
				status = engine.checkStatus();
				if (status != null && status == RecognizeStatus.TR_OK) {
					// As in recognize, every field is fetched before the plate number is checked.
					String dpPlateno = engine.getString(ResultField.DP_PLATENO);
					String dpType = engine.getString(ResultField.DP_TYPE);
					String dpOwner = engine.getString(ResultField.DP_OWNER);
					String dpAddress = engine.getString(ResultField.DP_ADDRESS);
					String dpUsecharacter = engine.getString(ResultField.DP_USECHARACTER);
					String dpModel = engine.getString(ResultField.DP_MODEL);
					String dpVin = engine.getString(ResultField.DP_VIN);
					String dpEngineno = engine.getString(ResultField.DP_ENGINENO);
					String dpRegisterDate = engine.getString(ResultField.DP_REGISTER_DATE);
					String dpIssueDate = engine.getString(ResultField.DP_ISSUE_DATE);
					String dpBPlatenum = engine.getString(ResultField.DP_B_PLATENUM);
					String dpBSerial = engine.getString(ResultField.DP_B_SERIAL);
					String dpBPassenger = engine.getString(ResultField.DP_B_PASSENGER);
					String dpBGrossmass = engine.getString(ResultField.DP_B_GROSSMASS);
					String dpBCurbweight = engine.getString(ResultField.DP_B_CURBWEIGHT);
					String dpBLoad = engine.getString(ResultField.DP_B_LOAD);
					String dpBGagarite = engine.getString(ResultField.DP_B_GAGARITE);
					String dpBTractionmass = engine.getString(ResultField.DP_B_TRACTIONMASS);
					String dpBRemark = engine.getString(ResultField.DP_B_REMARK);
					String dpBRecode = engine.getString(ResultField.DP_B_RECODE);
					String dpBBarnum = engine.getString(ResultField.DP_B_BARNUM);

					String content = engine.getRemark();
					// Both null and "" count as no plate number here, so no result is built and
					// null is returned.
					if (dpPlateno != null && !"".equals(dpPlateno)) {
						result = new RecognitionResult();
						// The rectangle is always recorded in this variant, whatever isRectHidden
						// says.
						result.info().setRect(new int[] { rect.left, rect.top, rect.right, rect.bottom });
						// 设置识别信息
						result.info().putField(ResultField.DP_PLATENO, dpPlateno);
						result.info().putField(ResultField.DP_TYPE, dpType);
						result.info().putField(ResultField.DP_OWNER, dpOwner);
						result.info().putField(ResultField.DP_ADDRESS, dpAddress);
						result.info().putField(ResultField.DP_USECHARACTER, dpUsecharacter);
						result.info().putField(ResultField.DP_MODEL, dpModel);
						result.info().putField(ResultField.DP_VIN, dpVin);
						result.info().putField(ResultField.DP_ENGINENO, dpEngineno);
						result.info().putField(ResultField.DP_REGISTER_DATE, dpRegisterDate);
						result.info().putField(ResultField.DP_ISSUE_DATE, dpIssueDate);
						result.info().putField(ResultField.DP_B_PLATENUM, dpBPlatenum);
						result.info().putField(ResultField.DP_B_SERIAL, dpBSerial);
						result.info().putField(ResultField.DP_B_PASSENGER, dpBPassenger);
						result.info().putField(ResultField.DP_B_GROSSMASS, dpBGrossmass);
						result.info().putField(ResultField.DP_B_CURBWEIGHT, dpBCurbweight);
						result.info().putField(ResultField.DP_B_LOAD, dpBLoad);
						result.info().putField(ResultField.DP_B_GAGARITE, dpBGagarite);
						result.info().putField(ResultField.DP_B_TRACTIONMASS, dpBTractionmass);
						result.info().putField(ResultField.DP_B_REMARK, dpBRemark);
						result.info().putField(ResultField.DP_B_RECODE, dpBRecode);
						result.info().putField(ResultField.DP_B_BARNUM, dpBBarnum);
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
