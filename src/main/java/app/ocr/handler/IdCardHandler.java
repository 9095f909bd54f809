/*
 * Reads a resident identity card from a camera frame through RecognitionEngine and builds a
 * RecognitionResult. The result holds nine text fields, the remark, the card side, a rotation
 * flag, an optional copy-check mode, a decoded portrait and an image. Both methods load the
 * bitmap, optionally save it, read the status and release the engine before returning, except when
 * loading fails. recognizeWithAlignment first runs detect on the finder rectangle, shows the value
 * on the FinderView, and goes on only for 15, 7, 11 or 13. When the options ask for it, the
 * engine's full image replaces the source frame, but only if a portrait was decoded.
 */
package app.ocr.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.yj.android.cameraview.FinderView;

import app.engine.CardSideType;
import app.engine.EngineOption;
import app.engine.RecognitionEngine;
import app.engine.RecognizeStatus;
import app.engine.ResultField;
import app.media.FileLogger;
import app.media.RecognitionResult;

/**
 * 身份证
 */
public class IdCardHandler implements Recognizer {

	/**
	 * Holds the latest result. Both methods overwrite it on every call.
	 */
	public RecognitionResult result = null;

	@Override
	public RecognitionResult recognize(Bitmap bitmap, Rect rect, FinderView finderView, Context context,RecognitionEngine engine, RecognizeOptions options) {

		// Cleared so that the load-failure return yields null.
		result = null;

		// 绑定目标图像
		RecognizeStatus status = engine.loadBitmap(bitmap);
		// A load failure returns null without calling release.
		if (status == RecognizeStatus.TR_FAIL) {
			FileLogger.info("engine load bitmap faild");
			return result;
		}
		// Saved as <saveDir>/<millis>.jpg before the status is known.
		if (options.isSaveImages()) {
			engine.saveImage(options.getSaveDir() + "/" + System.currentTimeMillis() + ".jpg");
		}

		status = engine.getStatus();

		// Status 400 produces an empty result with code 400. Release is called here because this
		// path returns early.
		if (status == RecognizeStatus.ERR_HTTP_RECEIVE_400) {
			result = new RecognitionResult();
			result.info().setStatusCode(400);
			result.info().setStatusMessage("信息检验失败");
			engine.release();
			return result;
		}

		// Any status other than TR_OK, or null, gets code 0 with a message naming a status error.
		if (status != null && status == RecognizeStatus.TR_OK) {
			String cardno = engine.getString(ResultField.NUM);
			String name = engine.getString(ResultField.NAME);
			String birth = engine.getString(ResultField.BIRTHDAY);
			String address = engine.getString(ResultField.ADDRESS);
			String folk = engine.getString(ResultField.FOLK);
			String sex = engine.getString(ResultField.SEX);
			String passno = engine.getString(ResultField.IDC_PASS_NUM);
			String period = engine.getString(ResultField.PERIOD);
			String issue = engine.getString(ResultField.ISSUE);
			String content = engine.getRemark();
			// The card side and the rotation flag are read before the success check, so they are
			// fetched even when the number is missing.
			CardSideType cardtype = engine.getCardSide();

			// The rotation value is copied into the result unchanged through setRotate further
			// down.
			int rotate180 = engine.getOption(EngineOption.T_SET_ROTATE_180);

			// Only the card number decides success. A missing number gets code 0 with a message
			// saying no information was read.
			if (cardno != null) {
				result = new RecognitionResult();
				Bitmap portrait = null;

				// The portrait comes from the dedicated portrait buffer and its own reported
				// length. It is decoded only when that length is positive and the array is
				// non-empty.
				byte[] bytes = engine.getPortraitBytes();
				int length = engine.getPortraitLength();
				if (length > 0 && bytes != null && bytes.length > 0) {
					try {
						portrait = BitmapFactory.decodeByteArray(bytes, 0, length);
						result.setPortrait(portrait);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// 设置识别信息
				result.info().putField(ResultField.NAME, name);
				result.info().putField(ResultField.SEX, sex);
				result.info().putField(ResultField.FOLK, folk);
				result.info().putField(ResultField.BIRTHDAY, birth);
				result.info().putField(ResultField.ADDRESS, address);
				result.info().putField(ResultField.NUM, cardno);
				result.info().putField(ResultField.IDC_PASS_NUM, passno);
				result.info().putField(ResultField.PERIOD, period);
				result.info().putField(ResultField.ISSUE, issue);
				result.info().setText(content);

				// TIDCARD2 maps to IDFRONT and TIDCARDBACK to IDBACK. A null side or any other
				// value gives IDNONE.
				if (cardtype != null && (cardtype == CardSideType.TIDCARD2 || cardtype == CardSideType.TIDCARDBACK)) {
					if (cardtype == CardSideType.TIDCARD2) {
						result.info().setIdSide(IdSideHolder.IdSide.IDFRONT);
					} else {
						result.info().setIdSide(IdSideHolder.IdSide.IDBACK);
					}
				} else {
					result.info().setIdSide(IdSideHolder.IdSide.IDNONE);
				}

				// The rectangle is stored only when the options do not hide it.
				if (!options.isRectHidden()) {
					result.info().setRect(new int[] { rect.left, rect.top, rect.right, rect.bottom });
				}

				// The copy-check mode is read from the engine and stored only when the options
				// enable it. Otherwise the result's copy-check mode is not set here.
				if (options.isCheckCopy()) {
					int checkcopy = engine.getOption(EngineOption.T_SET_CHECKCOPY_MODE);
					result.info().setCheckCopyMode(checkcopy);
				}

				// Rotation is set on every successful read, whatever the options say.
				result.info().setRotate(rotate180);

				// Without the full-image option, the source frame is used as the image.
				if (options.isFullImage()) {

					ResultField key=ResultField.TR_FULL_IMAGE;
					// This assigns options.code to the TR_FAIL_IMAGE key object reached through
					// ResultField, before bytes are requested. Because that object is shared, the
					// code stays set for any later use of the key.
					key.code=options.code;

					byte[] fullImageBytes = engine.getBytes(key);
					// The length comes from getBytesLength after getBytes, so the two calls must
					// stay in this order.
					int fullImageLength = engine.getBytesLength();
					if (fullImageLength > 0 && fullImageBytes != null && fullImageBytes.length > 0) {
						try {
							Bitmap fullBitmap = BitmapFactory.decodeByteArray(fullImageBytes, 0, fullImageLength);

							// The full image is set first. The next check reverts to the source
							// frame when no portrait was decoded, so a full image is kept only
							// alongside a portrait.
							result.setImage(fullBitmap);

							// If decoding gave a null bitmap but a portrait exists, the image is
							// left null.
							if (result.getPortrait() == null) {
								result.setImage(bitmap);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// No full-image bytes means the source frame is used.
						result.setImage(bitmap);
					}
				} else {
					result.setImage(bitmap);
				}

				result.info().setStatusCode(200);
				result.info().setStatusMessage("识别完成");

			} else {
				// Status 200 is not set on this path. Code 0 with this message means a good status
				// but no card number.
				result = new RecognitionResult();
				result.info().setStatusCode(0);
				result.info().setStatusMessage("识别失败(无识别信息)");
			}

		} else {
			result = new RecognitionResult();
			result.info().setStatusCode(0);
			result.info().setStatusMessage("识别失败(识别状态错误)");
		}
		engine.release();
		return result;
	}

	@Override
	public RecognitionResult recognizeWithAlignment(Bitmap bitmap, Rect rect, FinderView finderView,
			Context context, RecognitionEngine engine, RecognizeOptions options) {

		// In this variant, failures other than 400 return null instead of a code 0 result.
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

		// detect runs after loading. Its value is shown on the finder even when it is rejected.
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
			// checkStatus runs after the 400 check and before the TR_OK check. TR_FAIL releases
			// the engine and returns null.
			if (engine.checkStatus() == RecognizeStatus.TR_FAIL) {
				FileLogger.info("status check faild");
				engine.release();
				return result;
			}
			if (status != null && status == RecognizeStatus.TR_OK) {

				String cardno = engine.getString(ResultField.NUM);
				String name = engine.getString(ResultField.NAME);
				String birth = engine.getString(ResultField.BIRTHDAY);
				String address = engine.getString(ResultField.ADDRESS);
				String folk = engine.getString(ResultField.FOLK);
				String sex = engine.getString(ResultField.SEX);
				String passno = engine.getString(ResultField.IDC_PASS_NUM);
				String period = engine.getString(ResultField.PERIOD);
				String issue = engine.getString(ResultField.ISSUE);
				String content = engine.getRemark();
				CardSideType cardtype = engine.getCardSide();

				int rotate180 = engine.getOption(EngineOption.T_SET_ROTATE_180);

				// A missing card number leaves the result null.
				if (cardno != null) {
					result = new RecognitionResult();
					Bitmap avatar = null;

					byte[] bytes = engine.getPortraitBytes();
					int length = engine.getPortraitLength();

					if (length > 0 && bytes != null && bytes.length > 0) {
						try {
							avatar = BitmapFactory.decodeByteArray(bytes, 0, length);
							result.setPortrait(avatar);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The rectangle is always recorded in this variant, whatever isRectHidden
					// says.
					result.info().setRect(new int[] { rect.left, rect.top, rect.right, rect.bottom });
					// 设置识别信息
					result.info().putField(ResultField.NAME, name);
					result.info().putField(ResultField.SEX, sex);
					result.info().putField(ResultField.FOLK, folk);
					result.info().putField(ResultField.BIRTHDAY, birth);
					result.info().putField(ResultField.ADDRESS, address);
					result.info().putField(ResultField.NUM, cardno);
					result.info().putField(ResultField.IDC_PASS_NUM, passno);
					result.info().putField(ResultField.PERIOD, period);
					result.info().putField(ResultField.ISSUE, issue);
					result.info().setText(content);

					if (cardtype != null && (cardtype == CardSideType.TIDCARD2 || cardtype == CardSideType.TIDCARDBACK)) {
						if (cardtype == CardSideType.TIDCARD2) {
							result.info().setIdSide(IdSideHolder.IdSide.IDFRONT);
						} else {
							result.info().setIdSide(IdSideHolder.IdSide.IDBACK);
						}
					} else {
						result.info().setIdSide(IdSideHolder.IdSide.IDNONE);
					}

					// Same copy-check handling as recognize: it is stored only when the options
					// enable it.
					if (options.isCheckCopy()) {
						int checkcopy = engine.getOption(EngineOption.T_SET_CHECKCOPY_MODE);
						result.info().setCheckCopyMode(checkcopy);
					}

					result.info().setRotate(rotate180);
					if (options.isFullImage()) {

						ResultField key = ResultField.TR_FULL_IMAGE;
						// This assigns to the same shared key object as recognize, so both methods
						// leave options.code on it.
						key.code = options.code;
						byte[] fullImageBytes = engine.getBytes(key);
						int fullImageLength = engine.getBytesLength();
						if (fullImageLength > 0 && fullImageBytes != null && fullImageBytes.length > 0) {
							try {
								Bitmap fullBitmap = BitmapFactory.decodeByteArray(fullImageBytes, 0, fullImageLength);

								result.setImage(fullBitmap);

								// As in recognize, the full image is kept only when a portrait was
								// decoded. Otherwise it is swapped back to the source frame.
								if (result.getPortrait() == null) {
									result.setImage(bitmap);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							result.setImage(bitmap);
						}
					} else {
						result.setImage(bitmap);
					}

					result.info().setStatusCode(200);
					result.info().setStatusMessage("识别完成");

				}
			}

		}
		// Release for every path past the detect check that did not already return.
		engine.release();
		return result;
	}
}
