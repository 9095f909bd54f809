/*
 * Both entry points take the same parameter list, so a caller can switch between photo recognition
 * and aligned frame recognition without changing what it passes. RecognizerFactory returns
 * implementations of this interface.
 */
package app.ocr.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.yj.android.cameraview.FinderView;

import app.engine.RecognitionEngine;
import app.media.RecognitionResult;

/**
 * 证件识别：recognize 识别拍照图片，recognizeWithAlignment 先对齐检测再识别扫描帧
 */
public interface Recognizer {

    RecognitionResult recognize(Bitmap bitmap, Rect rect, FinderView finderView, Context context,
            RecognitionEngine engine, RecognizeOptions options);

    RecognitionResult recognizeWithAlignment(Bitmap bitmap, Rect rect, FinderView finderView, Context context,
            RecognitionEngine engine, RecognizeOptions options);
}
