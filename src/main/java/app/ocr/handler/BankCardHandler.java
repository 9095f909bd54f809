/*
 * Reads a bank card from a camera frame through the shared RecognitionEngine and packs the fields
 * into a RecognitionResult. Both methods do the same steps in order: load the bitmap, optionally
 * save it, read the engine status, then pull the card number, issuer, organisation code, card
 * class and card name, and decode a card image from engine bytes. Each method calls release before
 * it returns, except when loading fails. recognizeWithAlignment also runs detect on the finder
 * rectangle, shows that value on the FinderView, and goes on only for the listed values. The
 * result field is overwritten by every call.
 */
package app.ocr.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.yj.android.cameraview.FinderView;

import app.engine.RecognitionEngine;
import app.engine.RecognizeStatus;
import app.engine.ResultField;
import app.media.FileLogger;
import app.media.RecognitionResult;

/**
 * 银行卡
 *
 */
public class BankCardHandler implements Recognizer {

	/**
	 * Holds the result of the latest call to either method. Each call resets it to null first and
	 * returns it, so it never carries a value over from an earlier frame.
	 */
	public RecognitionResult result = null;

	@Override
	public RecognitionResult recognize(Bitmap bitmap, Rect rect, FinderView finderView,Context context, RecognitionEngine engine, RecognizeOptions options) {
		// Clearing the field first means every early return below yields null rather than a
		// previous frame's result.
		result = null;

		// 绑定目标图像
		RecognizeStatus status = engine.loadBitmap(bitmap);
		// If loading fails, the method returns null without building a result and without calling
		// release. Callers must read null as "frame not processed".
		if (status == RecognizeStatus.TR_FAIL) {
			FileLogger.info("engine load bitmap faild");
			return result;
		}
		// The file is named by the current millisecond count, e.g. <saveDir>/<millis>.jpg. It is
		// written before the status is read, so frames that fail recognition are saved too.
		if (options.isSaveImages()) {
			engine.saveImage(options.getSaveDir() + "/" + System.currentTimeMillis() + ".jpg");
		}
		status = engine.getStatus();
		// Status 400 gets a result with code 400 and no fields. Release is called here because
		// this path returns early.
		if (status == RecognizeStatus.ERR_HTTP_RECEIVE_400) {
			result = new RecognitionResult();
			result.info().setStatusCode(400);
			result.info().setStatusMessage("信息检验失败");
			engine.release();
			return result;
		}
		// Only TR_OK reaches field extraction. Any other status, including null, gets the code 0
		// failure result.
		if (status != null && status == RecognizeStatus.TR_OK) {

			String cardno = engine.getString(ResultField.TBANK_NUM);
			String bankname = engine.getString(ResultField.TBANK_NAME);
			String organcode = engine.getString(ResultField.TBANK_ORGCODE);
			String cardclass = engine.getString(ResultField.TBANK_CLASS);
			String cardname = engine.getString(ResultField.TBANK_CARD_NAME);
			// String concatenation turns a missing field into the text "null". For example, a null
			// bankname gives the line "发卡行    : null".
			String content = "银行卡号: " + cardno + "\n发卡行    : " + bankname + "\n机构代码: " + organcode
					+ "\n卡种         : " + cardclass + "\n卡名         : " + cardname + "\n";

			// Only the card number decides success. The other four fields may be null and are
			// still stored.
			if (cardno != null) {
				Bitmap avatar = null;
				// The card image is requested only when the source frame is non-null and has
				// non-zero width and height. Otherwise the portrait stays null.
				if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
					try {
						byte[] bytes = engine.getBytes(ResultField.TBANK_IMG_STREAM);
						// Decoding uses the length the engine reports, not the array length, so
						// the two must agree. Any exception thrown during decoding is printed and
						// leaves the portrait null.
						int length = engine.getBytesLength();
						if (length > 0 && bytes != null && bytes.length > 0) {
							avatar = BitmapFactory.decodeByteArray(bytes, 0, length);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				result = new RecognitionResult();
				result.info().putField(ResultField.TBANK_NUM, cardno);
				result.info().putField(ResultField.TBANK_NAME, bankname);
				result.info().putField(ResultField.TBANK_ORGCODE, organcode);
				result.info().putField(ResultField.TBANK_CLASS, cardclass);
				result.info().putField(ResultField.TBANK_CARD_NAME, cardname);
				result.info().setText(content);

				// The rectangle is stored as [left, top, right, bottom] unless the options hide
				// it.
				if (!options.isRectHidden()) {
					result.info().setRect(new int[] { rect.left, rect.top, rect.right, rect.bottom });
				}
				result.setImage(bitmap);
				result.setPortrait(avatar);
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
		// The success path and both code 0 paths reach this call, so the engine is released once
		// for each processed frame.
		engine.release();
		return result;
	}

	@Override
	public RecognitionResult recognizeWithAlignment(Bitmap bitmap, Rect rect, FinderView finderView,Context context, RecognitionEngine engine,
			RecognizeOptions options) {
		// Here null is also the outcome for a rejected detect value, a TR_FAIL from checkStatus, a
		// non-TR_OK status or a missing card number.
		result = null;

		// 绑定目标图像
		RecognizeStatus status = engine.loadBitmap(bitmap);
		if (status == RecognizeStatus.TR_FAIL) {
			FileLogger.info("engine load bitmap faild");
			return result;
		}

		if (options.isSaveImages()) {
			// Putting the rectangle in the file name, e.g. <millis>(10_20_300_200).jpg, records
			// which finder area the saved frame was taken with.
			String saveName = rect.left + "_" + rect.top + "_" + rect.right + "_" + rect.bottom;
			engine.saveImage(options.getSaveDir() + "/" + System.currentTimeMillis() + "(" + saveName + ").jpg");
		}

		// detect runs on the finder rectangle after the bitmap is loaded. Its value goes to the
		// FinderView even when recognition does not go on.
		int alignment = engine.detect(rect.left, rect.top, rect.right, rect.bottom);
		finderView.setAlignmentLine(alignment);

		FileLogger.info("finded ret:" + alignment);

		// alignment results for which recognition goes on
		if (alignment == 15 || alignment == 7 || alignment == 11 || alignment == 13 || alignment == 14 || alignment == 10) {

			// The status is read only after an accepted detect value. Rejected values skip
			// straight to release and return null.
			status = engine.getStatus();
			FileLogger.info("recStatus:" + status);

			if (status == RecognizeStatus.ERR_HTTP_RECEIVE_400) {
				result = new RecognitionResult();
				result.info().setStatusCode(400);
				result.info().setStatusMessage("信息检验失败");
				engine.release();
				return result;
			}
			// checkStatus runs after the 400 check and before the TR_OK check. TR_FAIL releases
			// the engine and returns null, not a failure result.
			if(engine.checkStatus()==RecognizeStatus.TR_FAIL)
			{
				FileLogger.info("status check faild");
				engine.release();
				return result;
			}
			if (status != null && status == RecognizeStatus.TR_OK) {

				String cardno = engine.getString(ResultField.TBANK_NUM);
				String bankname = engine.getString(ResultField.TBANK_NAME);
				String organcode = engine.getString(ResultField.TBANK_ORGCODE);
				String cardclass = engine.getString(ResultField.TBANK_CLASS);
				String cardname = engine.getString(ResultField.TBANK_CARD_NAME);
				String content = "银行卡号: " + cardno + "\n发卡行    : " + bankname + "\n机构代码: " + organcode
						+ "\n卡种         : " + cardclass + "\n卡名         : " + cardname + "\n";

				// Unlike recognize, a missing card number here creates no result object, so null
				// is returned instead of a code 0 result.
				if (cardno != null) {
					Bitmap avatar = null;
					if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
						try {
							byte[] bytes = engine.getBytes(ResultField.TBANK_IMG_STREAM);
							int length = engine.getBytesLength();
							if (length > 0 && bytes != null && bytes.length > 0) {
								avatar = BitmapFactory.decodeByteArray(bytes, 0, length);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					result = new RecognitionResult();
					// In this variant the rectangle is always stored, whatever isRectHidden says.
					result.info().setRect(new int[] { rect.left, rect.top, rect.right, rect.bottom });
					result.info().putField(ResultField.TBANK_NUM, cardno);
					result.info().putField(ResultField.TBANK_NAME, bankname);
					result.info().putField(ResultField.TBANK_ORGCODE, organcode);
					result.info().putField(ResultField.TBANK_CLASS, cardclass);
					result.info().putField(ResultField.TBANK_CARD_NAME, cardname);
					result.info().setText(content);
					result.setImage(bitmap);
					result.setPortrait(avatar);
					result.info().setStatusCode(200);
					result.info().setStatusMessage("识别完成");
				}
			}
		}

		// This is the only release for paths that did not return earlier. It covers rejected
		// detect values and non-TR_OK statuses.
		engine.release();
		return result;
	}

}
