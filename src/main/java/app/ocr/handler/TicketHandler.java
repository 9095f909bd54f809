/*
 * Reads a flight itinerary from a camera frame through RecognitionEngine and copies nine fields
 * and the engine remark into a RecognitionResult. Both methods load the bitmap, optionally save
 * it, read the status and release the engine before returning, except after a load failure, which
 * returns null. recognizeWithAlignment first runs detect on the finder rectangle, shows the value
 * on the FinderView, and goes on only for 15, 7, 11 or 13. Success needs either the TIC_CARDNUM
 * field or the passenger name.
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
 * 飞机行程单
 *
 */
public class TicketHandler implements Recognizer {

	/**
	 * Holds the latest result. Each call overwrites it.
	 */
	public RecognitionResult result = null;

	@Override
	public RecognitionResult recognize(Bitmap bitmap, Rect rect, FinderView finderView,Context context, RecognitionEngine engine, RecognizeOptions options) {
		// Cleared so the load-failure return gives null.
		result = null;
		RecognizeStatus status = engine.loadBitmap(bitmap);
		// Returns null before release when the bitmap cannot be loaded.
		if (status == RecognizeStatus.TR_FAIL) {
			FileLogger.info("engine load bitmap faild");
			return result;
		}
		// The frame is saved as <saveDir>/<millis>.jpg before the status is read.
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
		// A null status, or any status other than TR_OK and 400, leads to the code 0 result.
		if (status != null && status == RecognizeStatus.TR_OK) {
			String tictstart = engine.getString(ResultField.TIC_START);
			String tictnum = engine.getString(ResultField.TIC_NUM);
			String tictend = engine.getString(ResultField.TIC_END);
			String tictdate = engine.getString(ResultField.TIC_TIME);
			String seatNo = engine.getString(ResultField.TIC_SEAT);
			String tictpassname = engine.getString(ResultField.TIC_NAME);
			String tictprice = engine.getString(ResultField.TIC_PRICE);
			String seatClass = engine.getString(ResultField.TIC_SEATCLASS);
			String tictcardnum = engine.getString(ResultField.TIC_CARDNUM);

			String content = engine.getRemark();
			// Either key is enough. For example, a name with no TIC_CARDNUM value still succeeds,
			// and the route, date, seat and price fields are stored even if null.
			if (tictcardnum != null || tictpassname != null) {
				result = new RecognitionResult();
				// 设置识别信息
				result.info().putField(ResultField.TIC_START, tictstart);
				result.info().putField(ResultField.TIC_NUM, tictnum);
				result.info().putField(ResultField.TIC_END, tictend);
				result.info().putField(ResultField.TIC_TIME, tictdate);
				result.info().putField(ResultField.TIC_SEAT, seatNo);
				result.info().putField(ResultField.TIC_NAME, tictpassname);
				result.info().putField(ResultField.TIC_PRICE, tictprice);
				result.info().putField(ResultField.TIC_SEATCLASS, seatClass);
				result.info().putField(ResultField.TIC_CARDNUM, tictcardnum);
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
		// In this variant, failures other than 400 return null rather than a code 0 result.
		result = null;
		RecognizeStatus status = engine.loadBitmap(bitmap);
		if (status == RecognizeStatus.TR_FAIL) {
			FileLogger.info("engine load bitmap faild");
			return result;
		}

		if (options.isSaveImages()) {
			// Embedding the rectangle, e.g. <millis>(10_20_300_200).jpg, records the finder area
			// with the saved frame.
			engine.saveImage(options.getSaveDir() + "/" + System.currentTimeMillis() + "(" + rect.left + "_" + rect.top
					+ "_" + rect.right + "_" + rect.bottom + ").jpg");
		}

		// The detect value reaches the FinderView before the acceptance check.
		int alignment = engine.detect(rect.left, rect.top, rect.right, rect.bottom);
		finderView.setAlignmentLine(alignment);
		FileLogger.info("finded ret:" + alignment);
		// alignment results for which recognition goes on
		if (alignment == 15 || alignment == 7 || alignment == 11 || alignment == 13) {
			status = engine.getStatus();
			FileLogger.info("recStatus:" + status);
			// The 400 check comes before checkStatus, so a 400 status always returns a result.
			if (status == RecognizeStatus.ERR_HTTP_RECEIVE_400) {
				result = new RecognitionResult();
				result.info().setStatusCode(400);
				result.info().setStatusMessage("信息检验失败");
				engine.release();
				return result;
			}
			// TR_FAIL from checkStatus releases the engine and returns null.
			if (engine.checkStatus() == RecognizeStatus.TR_FAIL) {
				FileLogger.info("status check faild");
				engine.release();
				return result;
			}
			if (status != null && status == RecognizeStatus.TR_OK) {
				String tictstart = engine.getString(ResultField.TIC_START);
				String tictnum = engine.getString(ResultField.TIC_NUM);
				String tictend = engine.getString(ResultField.TIC_END);
				String tictdate = engine.getString(ResultField.TIC_TIME);
				String seatNo = engine.getString(ResultField.TIC_SEAT);
				String tictpassname = engine.getString(ResultField.TIC_NAME);
				String tictprice = engine.getString(ResultField.TIC_PRICE);
				String seatClass = engine.getString(ResultField.TIC_SEATCLASS);
				String tictcardnum = engine.getString(ResultField.TIC_CARDNUM);

				String content = engine.getRemark();

				// If both keys are missing, no result is built and null is returned.
				if (tictcardnum != null || tictpassname != null) {
					result = new RecognitionResult();
					// The rectangle is always recorded here, whatever isRectHidden says.
					result.info().setRect(new int[] { rect.left, rect.top, rect.right, rect.bottom });
					// 设置识别信息
					result.info().putField(ResultField.TIC_START, tictstart);
					result.info().putField(ResultField.TIC_NUM, tictnum);
					result.info().putField(ResultField.TIC_END, tictend);
					result.info().putField(ResultField.TIC_TIME, tictdate);
					result.info().putField(ResultField.TIC_SEAT, seatNo);
					result.info().putField(ResultField.TIC_NAME, tictpassname);
					result.info().putField(ResultField.TIC_PRICE, tictprice);
					result.info().putField(ResultField.TIC_SEATCLASS, seatClass);
					result.info().putField(ResultField.TIC_CARDNUM, tictcardnum);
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
