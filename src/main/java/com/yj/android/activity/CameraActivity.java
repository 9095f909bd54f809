/*
 * Hosts a camera screen that recognizes a card or document, either continuously from preview
 * frames (scan mode) or from a single photo (take mode), and returns the result to the calling
 * activity. onCreate reads RecognizeOptions from the launching intent and uses them to set up the
 * engine, the finder overlay and the starting mode. onResume checks permissions, starts CameraView
 * and registers listener fields that route preview frames to onScanFrame and photos to
 * onPictureTaken. Both paths rotate, crop and preprocess a Bitmap, run a Recognizer from
 * RecognizerFactory, and pass the IdSideHolder to onDecodeSuccess or onDecodeFailed, which can set
 * the activity result and finish. Atomic flags shared by the callbacks keep one decode running at
 * a time and defer a mode switch until the running decode ends. Public hooks such as
 * preprocessBitmap, processDegree, needMirror and onDecodeException let subclasses change image
 * handling.
 */
package com.yj.android.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.yj.android.cameraview.CameraView;
import com.yj.android.cameraview.FinderView;
import com.yj.android.cameraview.R;

import app.engine.CardSideType;
import app.engine.EngineOption;
import app.engine.RecognitionEngine;
import app.engine.RecognizeStatus;
import app.ocr.camera.media.CameraCallbacks;
import app.media.FileLogger;
import app.ocr.camera.media.FrameInfo;
import app.media.RecognitionResult;
import app.ocr.camera.util.BeepManager;
import app.ocr.camera.util.PermissionUtils;
import app.ocr.camera.util.TipDialog;
import app.ocr.handler.IdSideHolder;
import app.ocr.handler.RecognizeOptions;
import app.ocr.handler.RecognizeOptions.RecognizeMode;
import app.ocr.handler.Recognizer;
import app.ocr.handler.RecognizerFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 拍摄识别界面
 */
public class CameraActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Taken from the options in initEngineFromIntent and null when the options carry none;
     * switchMode then skips every engine call.
     */
    public RecognitionEngine engine = null;
    /**
     * Picks the Recognizer, the finder tip text, the finder rect layout and the recognition-mode
     * parameter. It stays null when no engine was supplied; applyTipText then sets no text and
     * applyRectLayout falls into its default branch.
     */
    public CardSideType cardType; // 当前版面
    /**
     * Deserialized from the launching intent. onCreate finishes before initBaseView when it is
     * null, so the view and decode methods read it without a null check.
     */
    public RecognizeOptions engineConfig;

    //是否正在解码
    public AtomicBoolean abDecodeProcessing = new AtomicBoolean(false);

    //当前是否拍照模式
    public AtomicBoolean abCurrentModeIsTaken = new AtomicBoolean(false);

    //是否等待切换模式
    public AtomicBoolean toChangeMode = new AtomicBoolean(false);

    // for scan mode
    public AtomicBoolean decodeFinish = new AtomicBoolean(false);

    //是否打开闪光灯
    public boolean flashOpen = false;

    // mode
    public RecognizeOptions.RecognizeMode curMode = RecognizeOptions.RecognizeMode.SCAN;

    /**
     * Created in onCreate, prepared when the camera starts, released in onPause, and played once
     * on each successful decode.
     */
    public BeepManager beepManager;

    /**
     * Request codes for the two single-permission prompts. onRequestPermissionsResult handles only
     * these two and passes any other code to the superclass.
     */
    private static final int PERMISSION_CODE_STORAGE = 3001;
    private static final int PERMISSION_CODE_CAMERA = 3002;

    /**
     * Set from the engine version string in initEngineFromIntent; when true, initBaseView hides
     * the finder's version tip.
     */
    public boolean releaseVersion = false;

    //扫描线显示状态备份
    public boolean showScanLineBackup;

    // view
    public CameraView cameraView;
    /**
     * Progress dialog shown while a photo is recognized or a mode switch is pending. Created in
     * initBaseView; prepareModeChange creates it again if it is null.
     */
    public TipDialog tipDialog;
    /**
     * Overlay that playShutterAnimation makes visible and fades out each time focus locks.
     */
    public View shutterEffect;
    /**
     * Visible only in take mode; initBaseView sets it from the configured mode and switchMode
     * toggles it.
     */
    public View captureButton;
    public View turnButton;
    public View closeButton;
    public View flashButton;
    public View changeModeButton;

    //识别图像数据
    public static Bitmap takeBitmap;
    /**
     * Both bitmaps are static, so they outlive this activity instance. Each decode fills them from
     * the RecognitionResult (image and portrait), they are recycled before the next decode starts,
     * and the result handlers save them to files when the options ask for it.
     */
    public static Bitmap smallBitmap;


    /**
     * 确保权限并启动相机
     */
    public void ensurePermissionsAndStart() {
        // Starts the camera only when both storage and camera permissions are held. Otherwise it
        // requests one permission per call, camera first. Answering a prompt brings the activity
        // back through onResume, which calls this method again and so asks for storage in a second
        // round.
        if (PermissionUtils.hasStoragePermission(this)
                && PermissionUtils.hasCameraPermission(this)) {
            FileLogger.debug("cameraOnResume()");
            // Start the camera before registering the callbacks and preparing the beep; onPause
            // stops the camera and releases the beep again.
            cameraView.start();
            setupCameraCallbacks();
            beepManager.prepare();
        } else {
            FileLogger.debug("checkPermission()");
            if (!PermissionUtils.hasCameraPermission(this)) {
                PermissionUtils.requestPermission(this,
                        Manifest.permission.CAMERA, PERMISSION_CODE_CAMERA);
            } else {
                PermissionUtils.requestPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_CODE_STORAGE);
            }
        }
    }

    /**
     * 留给子类使用，预处理图片
     */
    public Bitmap preprocessBitmap(Bitmap takeBitmap) {
        // Returns the bitmap unchanged by default. Both decode paths call it after rotation and
        // cropping, right before recognition, so an override receives the final framed image.
        FileLogger.debug("changeBitmap()");
        return takeBitmap;
    }

    /**
     * 留给子类使用，自定义旋转角度
     */
    public float processDegree(float degree) {
        // Returns the angle unchanged by default. Both decode paths pass their computed rotation
        // through here before building the matrix, so an override can replace the angle entirely.
        FileLogger.debug("changeDegree() " + degree);
        return degree;
    }

    /**
     * 切换闪光灯开关
     */
    public void toggleFlash() {
        FileLogger.debug("changeFlash()");
        // The flag alone decides the next state, and the two values are passed to
        // CameraView.setFlash as they stand. Each call flips between the two.
        if (!flashOpen) {
            cameraView.setFlash(2);
            flashOpen = true;
        } else {
            cameraView.setFlash(0);
            flashOpen = false;
        }
    }

    // *** mode switch ***

    /**
     * 模式切换核心方法
     */
    public void switchMode() {
        FileLogger.debug("changeMode()");
        // Flips between SCAN and TAKE and keeps abCurrentModeIsTaken equal to curMode, because the
        // frame and picture callbacks read only the atomic flag to decide which input to accept.
        if (curMode == RecognizeOptions.RecognizeMode.SCAN) {
            curMode = RecognizeOptions.RecognizeMode.TAKE;
            abCurrentModeIsTaken.set(true);
            captureButton.setVisibility(View.VISIBLE);
            // Re-select the engine for the card type and set the recognition-mode parameter. Bank
            // cards get the opposite value from every other type, matching what
            // initEngineFromIntent sets for the same mode.
            if (engine != null) {
                engine.setSupportEngine(cardType);
                if (cardType == CardSideType.TIDBANK) {
                    engine.setParam(EngineOption.T_SET_RECMODE, 1);
                } else {
                    engine.setParam(EngineOption.T_SET_RECMODE, 0);
                }
            }
            // Clear the scan overlay state so the finder shows a plain frame while taking photos:
            // alignment line reset to 0, last decode bitmap dropped, scan line hidden.
            cameraView.getFinderView().setAlignmentLine(0);
            cameraView.getFinderView().setDecodeBitmap(null);
            cameraView.getFinderView().setShowScanLine(false);
        } else if (curMode == RecognizeOptions.RecognizeMode.TAKE) {
            curMode = RecognizeOptions.RecognizeMode.SCAN;
            abCurrentModeIsTaken.set(false);
            captureButton.setVisibility(View.INVISIBLE);
            if (engine != null) {
                engine.setSupportEngine(cardType);
                if (cardType == CardSideType.TIDBANK) {
                    engine.setParam(EngineOption.T_SET_RECMODE, 0);
                } else {
                    engine.setParam(EngineOption.T_SET_RECMODE, 1);
                }
            }
            // Restores the scan line only as far as initBaseView enabled it; showScanLineBackup
            // stays false when the options turned the line off.
            cameraView.getFinderView().setShowScanLine(showScanLineBackup);
        }
    }

    /**
     * 准备模式切换
     * 是否正在解码
     */
    public void prepareModeChange() {
        FileLogger.debug("changeModePrepare()");
        // Only the first request while a switch is pending shows the dialog. Repeated taps leave
        // the pending flag set and do not show the dialog again.
        if(toChangeMode.compareAndSet(false, true)) {
            if (tipDialog != null) {
                tipDialog.show();
                tipDialog.setMessage("切换中...");
            } else {
                tipDialog = new TipDialog(CameraActivity.this);
                tipDialog.show();
                tipDialog.setMessage("切换中...");
            }
        }
        // In take mode with no decode running, the switch happens at once. Otherwise the flag
        // stays set and onScanFrame or onPictureTaken performs the switch when its decode ends. In
        // scan mode the switch therefore always waits for a preview frame to pass through
        // onScanFrame.
        if (curMode == RecognizeOptions.RecognizeMode.TAKE && !abDecodeProcessing.get()) {
            switchMode();
            toChangeMode.set(false);
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
        }
    }

    /**
     * 根据配置设置横纵屏
     */
    public void applyScreenOrientation() {
        FileLogger.debug("changeScreenOrientation()");
        // Does nothing without options or without an orientation in them, leaving the requested
        // orientation as it is.
        if (engineConfig == null) {
            return;
        }
        if (engineConfig.getOrientation() == null) {
            return;
        }
        if (engineConfig.getOrientation() == RecognizeOptions.Orientation.LANDSCAPE) {
            FileLogger.debug("Landscape");
            // Request only when the value differs, so the call repeated on every onResume does not
            // request the same orientation again.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (engineConfig.getOrientation() == RecognizeOptions.Orientation.PORTRAIT) {
            FileLogger.debug("Portrait");
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * 扫描解码相机帧数据
     * @return 解码结果
     */
    public final IdSideHolder decodeScanFrame(byte[] frame_data,
            final int frame_width, final int frame_height, final int degree) {
        // Turns an NV21 preview frame into an upright Bitmap, optionally crops it to the finder
        // size, and runs the alignment-based recognizer. Returns the recognized info, or null when
        // conversion, rotation or recognition fails or finds nothing.
        FileLogger.debug("decodeByScan() w:" + frame_width + " h:" + frame_height + " r:" + degree);

        // 从YUV获取Bitmap
        takeBitmap = nv21ToBitmap(frame_data, frame_width, frame_height);
        // A null bitmap means the conversion failed. The frame is dropped, and onScanFrame treats
        // it as a failed scan.
        if (takeBitmap == null) {
            FileLogger.debug("takeBitamp is null");
            onDecodeException(RecognizeMode.SCAN, new Exception("bitmap is null"));
            return null;
        }

        // 预处理图像旋转角度
        float realDegree;
        final int width = takeBitmap.getWidth();
        final int height = takeBitmap.getHeight();
        // The rotation depends on screen orientation and frame shape. In landscape, a frame wider
        // than tall uses the camera's landscape rotation and a taller frame uses the display
        // rotation minus 90; in portrait the display rotation is used directly. For example, a
        // 640x480 frame on a landscape screen takes getLandscapeRotation().
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (width > height) {
                FileLogger.debug("Landscape and w > h");
                realDegree = cameraView.getCameraViewImpl().getLandscapeRotation();
            } else {
                FileLogger.debug("Landscape and w <= h");
                realDegree = cameraView.getCameraViewImpl().getDisplayRotation() - 90;
            }
        } else {
            FileLogger.debug("Portrait");
            realDegree = cameraView.getCameraViewImpl().getDisplayRotation();
        }
        realDegree = processDegree(realDegree);
        // The rotation goes into the matrix first and the optional mirror second, so the
        // horizontal flip acts on the already rotated image.
        Matrix matrix = new Matrix();
        matrix.postRotate(realDegree);
        if (needMirror()) {
            matrix.postScale(-1, 1);	  // 镜像水平翻转
        }
        // A new bitmap is built only when there is work to do; with angle 0 and no mirror, the
        // converted frame is used as is.
        if (realDegree != 0 || needMirror()) {
            try {
                FileLogger.debug("Bitmap.createBitmap() degree !=0 or needMirror()");
                // A rotation of 90 or 270 swaps the dimensions, so 640x480 becomes 480x640; the
                // cropping below has to allow for that.
                takeBitmap = Bitmap.createBitmap(takeBitmap, 0, 0, width,
                        height, matrix, false);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                FileLogger.debug("Bitmap.createBitmap() " + e.getMessage());
                onDecodeException(RecognizeMode.SCAN, e);
            } catch (Exception ex) {
                ex.printStackTrace();
                FileLogger.debug("Bitmap.createBitmap() " + ex.getMessage());
                onDecodeException(RecognizeMode.SCAN, ex);
                return null;
            }
        }

        FileLogger.info("frameBitmap size2:" + String.valueOf(takeBitmap.getWidth()) + "x" + String.valueOf(takeBitmap.getHeight()));

        // 识别扫描帧
        try {
            // 获取取景区域
            FrameInfo frameInfo = cameraView.getFrameInfo(false);
            // getFrameInfo(false) gives the preview-side frame info. Its rect is handed to the
            // FinderView here and to the recognizer below, so both use the same region.
            if (frameInfo != null) {
                if (cameraView.getFinderView() != null) {
                    cameraView.getFinderView().setScanRectInPhoto(frameInfo.getRect());
                }
            }

            // 图片做裁剪
            if (engineConfig.isMakeMeasureSpec()) {
                // Crop from the top-left corner to the frame size. createBitmap throws
                // IllegalArgumentException when that size exceeds the bitmap, as happens when
                // width and height are swapped; the catch then rotates by 90 and crops with the
                // sizes swapped. Example: a 480x640 bitmap with a 640x480 frame size fails here,
                // and the 480x640 source region rotated by 90 gives 640x480.
                try {
                    takeBitmap = Bitmap.createBitmap(takeBitmap, 0, 0,
                            frameInfo.getSize().getWidth(), frameInfo.getSize().getHeight());
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    FileLogger.error("isMakeMeasureSpec() " + e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    FileLogger.error("isMakeMeasureSpec() " + e.getMessage());
                    // 宽高颠倒时旋转90度后裁剪
                    Matrix m = new Matrix();
                    m.postRotate(90);
                    takeBitmap = Bitmap.createBitmap(takeBitmap, 0, 0,
                            frameInfo.getSize().getHeight(), frameInfo.getSize().getWidth(), m, false); // 图片旋转90度
                }
            }
            FileLogger.info("decodeBitmap size:" + String.valueOf(takeBitmap.getWidth()) + "x" + String.valueOf(takeBitmap.getHeight()));

            // Hand both camera sizes to the FinderView before recognition, because the recognizer
            // receives the FinderView as well.
            cameraView.getFinderView().setScanPhotoSize(cameraView.getPreviewSize());
            cameraView.getFinderView().setTakePhotoSize(cameraView.getPictureSize());

            // 预览帧数据解码
            Recognizer recognizer = new RecognizerFactory().create(cardType);
            RecognitionResult decodeResult = null;
            FileLogger.debug("decodeByBitmap() start");
            // The subclass hook runs last, on the rotated and cropped bitmap.
            takeBitmap = preprocessBitmap(takeBitmap);
            decodeResult = recognizer.recognizeWithAlignment(takeBitmap, frameInfo.getRect(),
                    cameraView.getFinderView(), this, engine, engineConfig);
            FileLogger.debug("decodeByBitmap() end");

            // A null result means nothing was recognized. Control falls through to return null, so
            // onScanFrame reports a failure and scanning continues.
            if (decodeResult != null) {
                // The returned image and portrait replace the static bitmaps, so they are what
                // onDecodeSuccess saves.
                takeBitmap = decodeResult.getImage();
                smallBitmap = decodeResult.getPortrait();
                return decodeResult.info();
            }
        } catch (Exception e) {
            // Any exception during recognition is reported through onDecodeException, and the
            // frame counts as unrecognized.
            e.printStackTrace();
            FileLogger.debug("decodeByScan() " + e.getMessage());
            onDecodeException(RecognizeMode.SCAN, e);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            FileLogger.debug("decodeByScan() " + e.getMessage());
            // OutOfMemoryError is wrapped in an Exception with a fixed message before being passed
            // to the hook.
            onDecodeException(RecognizeMode.SCAN, new Exception("decodeByScan OutOfMemoryError"));
        }
        return null;
    }

    /**
     * 相机帧数据回调
     */
    public final synchronized void onScanFrame(byte[] data, int width, int height, int degree) {
        // 只解码扫描帧，有结果则关闭
        if (abCurrentModeIsTaken.get()) {
            return;
        }
        // Drop the frame while a decode is running, or after a successful scan left the flag set.
        // This limits recognition to one frame at a time.
        if (abDecodeProcessing.get()) {
            return;
        }

        FileLogger.debug("decodeByScanOnCallback()");
        // Set before any work so that frames arriving during this decode are dropped. It is
        // cleared at the end unless the decode finished the activity; with a mode switch pending,
        // the posted switch clears it.
        abDecodeProcessing.set(true);
        // Recycle and clear the previous frame's images before allocating new ones. The gc request
        // that follows aims to free their memory before a fresh bitmap is decoded.
        if (takeBitmap != null && !takeBitmap.isRecycled()) {
            takeBitmap.recycle();
            takeBitmap = null;
        }
        if (smallBitmap != null && !smallBitmap.isRecycled()) {
            smallBitmap.recycle();
            smallBitmap = null;
        }
        System.gc();

        IdSideHolder idSideHolder = null;
        FileLogger.debug("decodeByScan start");
        idSideHolder = decodeScanFrame(data, width, height, degree);
        FileLogger.debug("decodeByScan end");
        if (idSideHolder != null) {
            // onDecodeSuccess returns true and finishes the activity. onDecodeFailed returns false
            // for SCAN, so scanning continues with the next frame.
            decodeFinish.set(onDecodeSuccess(RecognizeMode.SCAN, idSideHolder));
        } else {
            decodeFinish.set(onDecodeFailed(RecognizeMode.SCAN));
        }
        // A pending mode switch runs on the UI thread via post. The processing flag is cleared
        // only after the switch, so no frame is decoded in the old mode in between.
        if (toChangeMode.get()) {
            cameraView.post(new Runnable() {
                @Override
                public void run() {
                    switchMode();
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                    toChangeMode.set(false);
                    abDecodeProcessing.set(false);
                }
            });
        } else {
            // When decodeFinish is true the flag stays set, so no further frames are decoded while
            // the activity finishes.
            if (!decodeFinish.get()) {
                abDecodeProcessing.set(false);
            }
        }
    }

    /**
     * 拍照结果识别
     */
    public final IdSideHolder decodeTakenPicture(
            Bitmap takenPhoto, final int degree) {
        // Rotates, crops and recognizes a captured photo and returns the recognized info or null.
        // A null photo returns null without calling onDecodeException, so onPictureTaken reports a
        // plain failure.
        FileLogger.debug("decodeByTake()");
        if (takenPhoto == null) {
            FileLogger.debug("bitmap is null");
            return null;
        }
        Bitmap frameBitmap = takenPhoto;

        // 预处理图像旋转角度
        float realDegree = degree;
        // Unlike the scan path, the angle comes from the picture callback; it still passes through
        // processDegree.
        realDegree = processDegree(realDegree);
        int width = frameBitmap.getWidth();
        int height = frameBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(realDegree);
        if (needMirror()) {
            matrix.postScale(-1, 1);	  // 镜像水平翻转
        }
        // Same rule as the scan path: a new bitmap is built only for a non-zero angle or a mirror.
        if (realDegree != 0 || needMirror()) {
            FileLogger.debug("degree != 0 or needMirror()");
            try {
                frameBitmap = Bitmap.createBitmap(frameBitmap, 0, 0, width, height, matrix, false);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                FileLogger.debug("decodeByTake() " + e.getMessage());
            } catch (Exception ex) {
                ex.printStackTrace();
                FileLogger.debug("decodeByTake() " + ex.getMessage());
                onDecodeException(RecognizeMode.TAKE, ex);
                return null;
            }
        }

        FileLogger.info("frameBitmap size2:" + String.valueOf(frameBitmap.getWidth()) + "x" + String.valueOf(frameBitmap.getHeight()));

        // 识别拍照图片
        try {

            // getFrameInfo(true) gives the frame info for the taken photo rather than for the
            // preview.
            FrameInfo frameInfo = cameraView.getFrameInfo(true);
            // 裁剪拍照图片
            try {
                // 比较照片与取景尺寸的宽高比，避免宽高颠倒时裁剪错误
                float pictureRatio = (float) frameBitmap.getWidth() / (float) frameBitmap.getHeight();
                float previewRatio = (float) frameInfo.getSize().getWidth() / frameInfo.getSize().getHeight();
                // On a landscape screen, a portrait photo with a landscape frame is rotated
                // counter-clockwise and cropped with swapped sizes. Example: a 3000x4000 photo
                // (ratio 0.75) with a 1600x1200 frame (ratio 1.33) crops a 1200x1600 region and
                // rotates it by -90 to 1600x1200.
                if (pictureRatio < 1 && previewRatio >= 1
                    && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // picture Portrait
                    // preview Landscape
                    Matrix m = new Matrix(); // 逆时针旋转90度
                    m.postRotate(-90);
                    frameBitmap = Bitmap.createBitmap(frameBitmap, 0, 0,
                            frameInfo.getSize().getHeight(), frameInfo.getSize().getWidth(), m, false); // 图片旋转90度
                } else {
                    // In every other case, crop the frame size straight from the top-left corner.
                    frameBitmap = Bitmap.createBitmap(frameBitmap, 0, 0,
                            frameInfo.getSize().getWidth(), frameInfo.getSize().getHeight());
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                FileLogger.debug("decodeByTake() " + e.getMessage());
                frameBitmap = null;
            } catch (IllegalArgumentException e) {
                // Thrown when the frame size exceeds the bitmap, typically because the dimensions
                // are swapped. Rotating by 90 and cropping with swapped sizes recovers, as in the
                // scan path.
                e.printStackTrace();
                FileLogger.debug("decodeByTake() " + e.getMessage());
                // 宽高颠倒时旋转90度后裁剪
                Matrix m = new Matrix();
                m.postRotate(90);
                frameBitmap = Bitmap.createBitmap(frameBitmap, 0, 0,
                        frameInfo.getSize().getHeight(), frameInfo.getSize().getWidth(), m, false); // 图片旋转90度
            }
            FileLogger.info("decodeBitmap size:" + String.valueOf(frameBitmap.getWidth()) + "x" + String.valueOf(frameBitmap.getHeight()));

            // 身份证-裁剪取景区域
            if (CardSideType.TIDCARD2 == cardType) {
                // 裁剪为拍摄图片
                if (engineConfig.isCropEnabled()) {
                    // For TIDCARD2, cropping to the finder rect needs crop enabled and not
                    // excluded. Every other card type needs only crop enabled.
                    if (!engineConfig.isCropExcluded()) {
                        // The rect is cut from the already framed bitmap, so it must lie inside
                        // it; otherwise createBitmap throws and the outer catch reports the
                        // failure.
                        Rect cropRect = frameInfo.getRect();
                        frameBitmap = Bitmap.createBitmap(frameBitmap,
                                cropRect.left, cropRect.top,
                                cropRect.width(), cropRect.height());
                        FileLogger.info("decodeBitmap fragment size:" + String.valueOf(frameBitmap.getWidth()) + "x" + String.valueOf(frameBitmap.getHeight()));
                    }
                }
            } else {
                // 裁剪为拍摄图片
                if (engineConfig.isCropEnabled()) {
                    Rect cropRect = frameInfo.getRect();
                    frameBitmap = Bitmap.createBitmap(frameBitmap,
                            cropRect.left, cropRect.top,
                            cropRect.width(), cropRect.height());
                    FileLogger.info("decodeBitmap fragment size:" + String.valueOf(frameBitmap.getWidth()) + "x" + String.valueOf(frameBitmap.getHeight()));
                }
            }

            Bitmap cropBitmap = frameBitmap;

            cameraView.getFinderView().setScanPhotoSize(cameraView.getPreviewSize());
            cameraView.getFinderView().setTakePhotoSize(cameraView.getPictureSize());

            // 拍照图片解码
            Recognizer recognizer = new RecognizerFactory().create(cardType);
            RecognitionResult decodeResult = null;
            FileLogger.debug("decodeByPicture() start");
            cropBitmap = preprocessBitmap(cropBitmap);
            decodeResult = recognizer.recognize(cropBitmap, frameInfo.getRect(),
                    cameraView.getFinderView(), this, engine, engineConfig);
            FileLogger.debug("decodeByPicture() end");

            // As in the scan path, the result's image and portrait become the static bitmaps
            // before the info is returned.
            if (decodeResult != null) {
                takeBitmap = decodeResult.getImage();
                smallBitmap = decodeResult.getPortrait();
                return decodeResult.info();
            }
        } catch (Exception e) {
            // Any failure in cropping or recognition ends in onDecodeException with take mode,
            // followed by a null return.
            e.printStackTrace();
            FileLogger.debug("decodeByTake() " + e.getMessage());
            onDecodeException(RecognizeMode.TAKE, e);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            FileLogger.debug("decodeByTake() " + e.getMessage());
            onDecodeException(RecognizeMode.TAKE, new Exception("decodeByTake OutOfMemoryError"));
        }
        return null;
    }

    /**
     * 拍照回调
     */
    public final synchronized void onPictureTaken(final Bitmap rawBitmap, int degree) {
        FileLogger.debug("decodeByTakeOnCallback() " + degree);
        // 只接拍照帧
        if (!abCurrentModeIsTaken.get()) {
            return;
        }

        // Synchronized with onScanFrame on the same activity. Photos are accepted only in take
        // mode, and only when no decode is running.
        if (abDecodeProcessing.get()) {
            return;
        }
        // Set before decoding so that a second photo arriving meanwhile is ignored.
        abDecodeProcessing.set(true);

        // Recycle the images from the previous decode before recognizing the new photo.
        if (takeBitmap != null && !takeBitmap.isRecycled()) {
            takeBitmap.recycle();
        }
        if (smallBitmap != null && !smallBitmap.isRecycled()) {
            smallBitmap.recycle();
        }
        IdSideHolder idSideHolder = null;
        FileLogger.debug("decodeByTake start");
        idSideHolder = decodeTakenPicture(rawBitmap, degree);
        FileLogger.debug("decodeByTake end");

        // In take mode both outcomes finish the activity, since onDecodeSuccess and onDecodeFailed
        // each call finish for TAKE.
        if (idSideHolder != null) {
            onDecodeSuccess(RecognizeMode.TAKE, idSideHolder);
        } else {
            onDecodeFailed(RecognizeMode.TAKE);
        }
        // A pending mode switch is deferred to the UI thread exactly as in onScanFrame.
        if (toChangeMode.get()) {
            cameraView.post(new Runnable() {
                @Override
                public void run() {
                    switchMode();
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                    toChangeMode.set(false);
                    abDecodeProcessing.set(false);
                }
            });
        } else {
            // Unlike scan mode, the flag is always cleared here, whatever the outcome.
            abDecodeProcessing.set(false);
        }
    }

    /**
     * 识别异常回调
     */
    public void onDecodeException(RecognizeMode mode, Throwable t) {
        // Only logs by default; override it to react. It is called from the conversion, rotation,
        // cropping and recognition failure paths of both modes.
        FileLogger.error("decodeException()");
    }

    /**
     * 识别失败回调
     */
    public boolean onDecodeFailed(RecognizeMode mode) {
        FileLogger.debug("decodeFail()");
        // A failed photo ends the screen: the images are saved if asked, the dialog is closed and
        // the activity finishes, with no result set here. A failed scan frame returns false, so
        // onScanFrame keeps scanning.
        if (mode == RecognizeMode.TAKE) {
            // Saving happens only when the options ask for it. Both images go to app-private PNG
            // files with fixed names, so each save overwrites the previous one.
            if (engineConfig != null && engineConfig.isSaveImages()) {
                if (takeBitmap != null) {
                    saveBitmapToFile(this, takeBitmap, "takeBitmap", ImageFormat.png, 100);
                }
                if (smallBitmap != null) {
                    saveBitmapToFile(this, smallBitmap, "smallBitmap", ImageFormat.png, 100);
                }
            }
            
            if (mode == RecognizeMode.TAKE) {
                if (tipDialog != null) {
                    if (tipDialog.isShowing())
                        tipDialog.dismiss();
                }
            }
            
            finish();
            return true;
        }
        return false;
    }
    
    /**
     * 识别成功回调
     */
    public boolean onDecodeSuccess(RecognizeMode mode, IdSideHolder result) {
        FileLogger.debug("decodeSuccess()");
        // The result is attached under the key "info" to the activity's own launching intent,
        // which is returned with the result code from the options.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", result);
        intent.putExtras(bundle);
        setResult(engineConfig.getResultCode(), intent);
        
        // Saves the static images that the successful decode just filled, under the same fixed
        // names as on failure.
        if (engineConfig != null && engineConfig.isSaveImages()) {
            if (takeBitmap != null) {
                saveBitmapToFile(this, takeBitmap, "takeBitmap", ImageFormat.png, 100);
            }
            if (smallBitmap != null) {
                saveBitmapToFile(this, smallBitmap, "smallBitmap", ImageFormat.png, 100);
            }
        }
        // The beep plays for both modes before the screen closes.
        beepManager.playBeep();
        
        // Only take mode shows the recognizing dialog, so only take mode needs to dismiss it.
        if (mode == RecognizeMode.TAKE) {
            if (tipDialog != null) {
                if (tipDialog.isShowing())
                    tipDialog.dismiss();
            }
        }

        // Returning true tells onScanFrame that decoding is finished and frames must stop.
        finish();
        return true;
    }
    
    /**
     * The constant's name becomes the file extension in saveBitmapToFile, giving names like
     * takeBitmap.png. It shares its simple name with android.graphics.ImageFormat, so nv21ToBitmap
     * refers to that class by its full name.
     */
    public enum ImageFormat {
        png,
    };
    
    /**
     * 保存Bitmap图片至app sandbox
     */
    public static boolean saveBitmapToFile(Context context, Bitmap bitmap, String fileName,
                                           ImageFormat imageFormat, int quality) {
        FileLogger.debug("saveBitmapToData()");
        // Clamp the quality to 1..100; for example 150 becomes 100 and 0 becomes 1.
        if (quality > 100) {
            quality = 100;
        } else if (quality < 1) {
            quality = 1;
        }
        FileOutputStream out = null;
        try {
            // openFileOutput writes into the app's private files directory, and MODE_PRIVATE
            // replaces any existing file of the same name.
            out = context.openFileOutput(fileName + "." + imageFormat.toString(), android.content.Context.MODE_PRIVATE);
            if (imageFormat == ImageFormat.png) {
                // Only PNG is handled, and PNG compression is lossless, so the quality value does
                // not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
            }
            if (out != null) {
                out.flush();
                out.close();
            }
        } catch (Exception e) {
            // Any failure returns false. The message is logged when there is one; otherwise the
            // stack trace is printed.
            if (e.getMessage() != null) {
                FileLogger.warn(e.getMessage());
            } else {
                e.printStackTrace();
            }
            return false;
        } finally {
            // The finally block closes the stream on every path and ignores a failure to close.
            if (out != null) {
                try {
                    out.close();
                } catch (java.io.IOException ignored) {
                }
            }
        }
        return true;
    }

    /**
     * 相机错误回调
     */
    public void showCameraErrorDialog(Exception e) {
        // The exception is passed in but not displayed. The dialog's positive button finishes the
        // activity.
        FileLogger.debug("displayFrameworkBugMessageAndExit()");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("警告");
        builder.setMessage("相机出现异常，请重新尝试一下");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String permissions[],
            @NonNull int[] grantResults) {
        FileLogger.debug("onRequestPermissionsResult()");
        // Only the first grant result is checked, since each request asks for a single permission.
        // A denial or an empty result shows a toast and finishes.
        if (requestCode == PERMISSION_CODE_STORAGE || requestCode == PERMISSION_CODE_CAMERA) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(this, "没有获得相关权限", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        // Request codes this activity did not issue are passed to the superclass unchanged.
        if (requestCode != PERMISSION_CODE_STORAGE && requestCode != PERMISSION_CODE_CAMERA) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    // **** callbacks ****

    /**
     * 相机帧数据回调
     */
    private CameraCallbacks.OnFrameBytesListener mOnPreviewBytesListener =
            new CameraCallbacks.OnFrameBytesListener() {
                @Override
                public void onFrameBytes(byte[] data, int width, int height, int rotation) {
                    // Each preview frame goes straight to onScanFrame, which serializes decoding
                    // and drops frames while busy.
                    onScanFrame(data, width, height, rotation);
                }
            };

    /**
     * 拍照回调
     */
    private CameraCallbacks.OnPictureTakenListener mOnTakenPictureListener =
            new CameraCallbacks.OnPictureTakenListener() {
                @Override
                public void onPictureTaken(Bitmap rawBitmap, int degree) {
                    // Delegates through the qualified this, because the listener method has the
                    // same name as the activity method.
                    CameraActivity.this.onPictureTaken(rawBitmap, degree);
                }
            };

    /**
     * 相机错误回调
     */
    private CameraCallbacks.OnCameraErrorListener mOnCameraErrorListener =
            new CameraCallbacks.OnCameraErrorListener() {
                @Override
                public void onCameraError(Exception e) {
                    // Every camera error leads to the dialog that finishes the activity.
                    showCameraErrorDialog(e);
                }
            };

    /**
     * 对焦锁定后回调，播放快门效果
     */
    private CameraCallbacks.OnFocusLockedListener mOnFocusLockedListener =
            new CameraCallbacks.OnFocusLockedListener() {
                @Override
                public void onFocusLocked() {
                    // A focus lock triggers the shutter flash overlay.
                    triggerShutterEffect(CameraActivity.this);
                }
            };

    /**
     * 切换相机失败回调
     */
    private CameraCallbacks.OnTurnCameraFailListener mOnTurnCameraFailListener =
            new CameraCallbacks.OnTurnCameraFailListener() {
                @Override
                public void onTurnCameraFail(Exception e) {
                    // Only a toast is shown; the activity stays open.
                    Toast.makeText(CameraActivity.this,
                            "切换相机失败，确定设备有其它镜头吗？", Toast.LENGTH_SHORT).show();
                }
            };

    /**
     * 对焦后的快门效果
     */
    public static void triggerShutterEffect(CameraActivity context) {
        // Static entry point used by the focus listener; it only forwards to the instance method.
        context.playShutterAnimation();
    }

    /**
     * Shows the overlay and fades it to fully transparent over 300 ms. At the end it hides the
     * view and restores alpha 0.8, so the next flash starts from the same opacity.
     */
    public final void playShutterAnimation() {
        shutterEffect.setVisibility(View.VISIBLE);
        shutterEffect.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                shutterEffect.setVisibility(View.GONE);
                shutterEffect.setAlpha(0.8f);
            }
        });
    }

    /**
     * Reads the full display size by calling Display.getRealMetrics through reflection. If the
     * call fails, the point stays 0x0; applyRectLayout then computes 0/0 = NaN, which fails the
     * 1.78 test and keeps the 66% width.
     */
    public Point getScreenResolution(Context context) {
        FileLogger.debug("getScreenResolution()");
        Point point = new Point();

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager  .getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();
        try {
            Class clazz = Class.forName("android.view.Display");
            Method method = clazz.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, metrics);
            point.x = metrics.widthPixels;
            point.y = metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return point;
    }

    // **** view methods ****

    public void initBaseView() {
        // Binds the views and applies the options to the buttons and the finder. It needs
        // engineConfig, so onCreate calls it only after initEngineFromIntent has produced one.
        FileLogger.debug("initBaseView()");
        cameraView = (CameraView) findViewById(R.id.camera_view);
        shutterEffect = findViewById(R.id.shutter_effect);
        captureButton = findViewById(R.id.shutter);
        turnButton = findViewById(R.id.turn);
        closeButton = findViewById(R.id.capture_close);
        flashButton = findViewById(R.id.capture_flashlight);
        changeModeButton = findViewById(R.id.capture_mode_change);
        captureButton.setOnClickListener(this);
        turnButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        changeModeButton.setOnClickListener(this);

        // The flash button is hidden on devices that report no camera flash.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            flashButton.setVisibility(View.INVISIBLE);
        }
        // The configured mode sets the starting state, and abCurrentModeIsTaken is synced with it
        // so the callbacks accept the right input from the first frame.
        curMode = engineConfig.getMode();
        if (curMode == RecognizeMode.SCAN) {
            captureButton.setVisibility(View.INVISIBLE);
            abCurrentModeIsTaken.set(false);
        } else if (curMode == RecognizeMode.TAKE) {
            captureButton.setVisibility(View.VISIBLE);
            abCurrentModeIsTaken.set(true);
        }

        // The mode button is hidden unless the options allow switching.
        if (!engineConfig.isChangeModeEnabled()) {
            changeModeButton.setVisibility(View.INVISIBLE);
        }

        // Both calls depend on cardType from initEngineFromIntent; the layout also depends on the
        // requested orientation.
        applyRectLayout(cameraView.getFinderView());
        applyTipText(cameraView.getFinderView());

        tipDialog = new TipDialog(CameraActivity.this);

        // The backup is written only when the options enable the scan line; otherwise it stays
        // false and switchMode never brings the line back.
        if (engineConfig.isShowScanLine()) {
            cameraView.getFinderView().setShowScanLine(engineConfig.isShowScanLine());
            showScanLineBackup = engineConfig.isShowScanLine();
            if (engineConfig.getScanLineColor() != 0) {
                cameraView.getFinderView().setScanLineColor(engineConfig.getScanLineColor());
            }
        }
        // The version tip is shown for non-release engines unless the options hide it;
        // hideVersionTip takes priority.
        cameraView.getFinderView().setVersionTip(releaseVersion ? false : true);
        if (engineConfig.isHideVersionTip()) {
            cameraView.getFinderView().setVersionTip(false);
        }
        cameraView.getFinderView().setShowAboutInfo(engineConfig.isShowAboutInfo());

        // The same flag decides the top-left crop in decodeScanFrame.
        cameraView.setMakeMeasureSpec(engineConfig.isMakeMeasureSpec());

        // 限定最大宽高
        if (engineConfig.getMaximumWidth() > 0) {
            // Each limit is applied only when positive; 0 or less leaves CameraView unchanged.
            cameraView.setMaximumWidth(engineConfig.getMaximumWidth());
        }
        if (engineConfig.getMaximumPreviewWidth() > 0) {
            cameraView.setMaximumPreviewWidth(engineConfig.getMaximumPreviewWidth());
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the five buttons registered in initBaseView.
        int id = v.getId();
        if (id == R.id.shutter) {
            startTakePicture();
        } else if (id == R.id.turn) {
            switchCamera();
        } else if (id == R.id.capture_close) {
            finish();
        } else if (id == R.id.capture_flashlight) {
            toggleFlash();
        } else if (id == R.id.capture_mode_change) {
            prepareModeChange();
        }
    }

    /**
     * 是否需要镜像翻转
     */
    public boolean needMirror() {
        // Returns false by default. Both decode paths call it and, when it returns true, add a
        // horizontal flip after the rotation.
        FileLogger.debug("needMirror()");
        return false;
    }

    public FinderView applyTipText(FinderView finderView) {
        // Sets the prompt for each listed card type; any other type leaves the FinderView's text
        // unchanged. Returns the same view.
        if(cardType == CardSideType.TIDLPR){ //车牌
            finderView.setTipText("将车牌放入框内，并对齐边缘");
        } else if (cardType == CardSideType.TIDBANK) {
            finderView.setTipText("将银行卡放入框内，并对齐边缘");
        } else if (cardType == CardSideType.TIDCARD2) {
            finderView.setTipText("将身份证放入框内，并对齐边缘");
        } else if (cardType == CardSideType.TIDXSZCARD) {
            finderView.setTipText("将行驶证放入框内，并对齐边缘");
        } else if (cardType == CardSideType.TIDJSZCARD) {
            finderView.setTipText("将驾驶证放入框内，并对齐边缘");
        } else if (cardType == CardSideType.TIDTICKET) {
            finderView.setTipText("将火车票放入框内，并对齐边缘");
        } else if (cardType == CardSideType.TIDSSCCARD) {
            finderView.setTipText("将社保卡放入框内，并对齐边缘");
        } else if (cardType == CardSideType.TIDPASSPORT) {
            finderView.setTipText("将护照放入框内，并对齐边缘");
        } else if (cardType == CardSideType.TIDBIZLIC) {
            finderView.setTipText("将营业执照放入框内，并对齐边缘");
        } else if (cardType == CardSideType.TIDEEPHK) {
            finderView.setTipText("将港澳通行证放入框内，并对齐边缘");
        }
        return finderView;
    }

    public FinderView applyRectLayout(FinderView finderView) {
        // The landscape rect width starts at 66% and drops to 60% on screens longer than 1.78:1.
        // Example: 2340x1080 gives 2.17, so 60%; 1920x1080 gives 1.777, so 66%.
        int rectWidthPercentForLandscape = 66; //横屏扫描区域宽度占比
        // Only the requested orientation is checked, so with no orientation set in the options the
        // width stays 66.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            Point resolution = getScreenResolution(this);
            float newRatio = (float)Math.max(resolution.x, resolution.y) / (float)Math.min(resolution.x, resolution.y);
            // 屏幕宽高比超过 1.78 时缩小横屏扫描区域
            if (newRatio > 1.78F) {
                rectWidthPercentForLandscape = 60;
            }
        }

        // Each branch sets portrait and landscape width percentages and height percentages by
        // width. Driving licenses, vehicle licenses and business licenses take the landscape base
        // plus 2, so 68 or 62. The two license branches set no center, and the default branch
        // covers every type not listed.
        if(cardType == CardSideType.TIDLPR){ //车牌
            finderView.setRectCenterXPercent(50);
            finderView.setRectCenterYPercent(60);
            finderView.setRectPortraitWidthPercent(60);
            finderView.setRectPortraitHeightPercentByWidth(55);
            finderView.setRectLandscapeWidthPercent(35);
            finderView.setRectLandscapeHeightPercentByWidth(55);
        } else if (cardType == CardSideType.TIDJSZCARD) { //驾驶证
            finderView.setRectPortraitWidthPercent(85);
            finderView.setRectPortraitHeightPercentByWidth(67);
            finderView.setRectLandscapeWidthPercent(rectWidthPercentForLandscape + 2);
            finderView.setRectLandscapeHeightPercentByWidth(67);
        } else if (cardType == CardSideType.TIDXSZCARD) { //行驶证
            finderView.setRectPortraitWidthPercent(85);
            finderView.setRectPortraitHeightPercentByWidth(67);
            finderView.setRectLandscapeWidthPercent(rectWidthPercentForLandscape + 2);
            finderView.setRectLandscapeHeightPercentByWidth(67);
        } else if (cardType == CardSideType.TIDBIZLIC) { //营业执照
            finderView.setRectCenterXPercent(50);
            finderView.setRectCenterYPercent(50);
            finderView.setRectPortraitWidthPercent(85);
            finderView.setRectPortraitHeightPercentByWidth(130);
            finderView.setRectLandscapeWidthPercent(rectWidthPercentForLandscape + 2);
            finderView.setRectLandscapeHeightPercentByWidth(67);
        } else {
            finderView.setRectCenterXPercent(50);
            finderView.setRectCenterYPercent(45);
            finderView.setRectPortraitWidthPercent(85);
            finderView.setRectPortraitHeightPercentByWidth(63);
            finderView.setRectLandscapeWidthPercent(rectWidthPercentForLandscape);
            finderView.setRectLandscapeHeightPercentByWidth(63);
        }

        // 横屏时除车牌外扫描框居中
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                && cardType != CardSideType.TIDLPR) {
            // In landscape, every type except plates is recentered to 50/50, overriding the Y
            // percent set above, such as 45 in the default branch.
            finderView.setRectCenterXPercent(50);
            finderView.setRectCenterYPercent(50);
        }

        return finderView;
    }

    /**
     * 启动拍照
     */
    public void startTakePicture() {
        // Requests a photo and shows the recognizing dialog; for take mode, onDecodeSuccess or
        // onDecodeFailed dismisses it.
        FileLogger.debug("startTakePicture()");
        if (cameraView != null) {
            cameraView.takePicture();
        }
        if (tipDialog != null) {
            tipDialog.show();
            tipDialog.setMessage("识别中...");
        }
    }

    /**
     * 切换相机
     */
    public void switchCamera() {
        // A failure to switch comes back through mOnTurnCameraFailListener as a toast.
        FileLogger.debug("switchCamera()");
        if (cameraView != null) {
            cameraView.switchCamera();
        }
    }

    /**
     * Overridable layout resource. The layout must still contain every view id that initBaseView
     * looks up, since initBaseView calls methods on each view it finds.
     */
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileLogger.debug("onCreate");
        setContentView(getLayoutId());
        // Created here and prepared later in ensurePermissionsAndStart once the camera starts.
        beepManager = new BeepManager(this);
        // Must run before initBaseView, which reads engineConfig, cardType and the mode from the
        // options.
        initEngineFromIntent();
        // Without options the activity closes at once, before any view is bound.
        if (engineConfig == null) {
            finish();
            return;
        }
        initBaseView();
    }

    /**
     * Action from intent
     */
    public void initEngineFromIntent() {
        // Reads the options stored in the intent under the simple class name of RecognizeOptions,
        // then configures the engine and the logger from them. Returns early when the options or
        // the engine are missing; in the second case cardType stays null.
        FileLogger.debug("engineGetAndSetparam()");
        final Intent intent = getIntent();
        engineConfig = (RecognizeOptions) intent.getSerializableExtra(RecognizeOptions.class.getSimpleName());
        if (engineConfig != null) {
            FileLogger.debug("engineGetAndSetparam() engineConfig != null");
        } else {
            return;
        }

        engine = engineConfig.getEngine();
        if (engine == null) {
            Toast.makeText(this, "引擎为空", Toast.LENGTH_SHORT).show();
            return;
        } else {
            String version = engine.getVersion();
            // True only when the version string contains the marker text; a null version counts as
            // not released.
            releaseVersion = version != null && version.contains("授权版本");
            cardType = engineConfig.getCardType();
            // A TR_ENGINE_ERROR status becomes a result with status code 700 and a message naming
            // the link error, returned under "info" with the result code from the options.
            RecognizeStatus status = engine.setSupportEngine(cardType);
            if (status != null && status == RecognizeStatus.TR_ENGINE_ERROR) {
                final IdSideHolder result = new IdSideHolder();
                result.setStatusCode(700);
                result.setStatusMessage("TR_SetSupportEngine() UnsatisfiedLinkError");
                Intent intentResult = getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", result);
                intentResult.putExtras(bundle);
                setResult(engineConfig.getResultCode(), intentResult);
                // finish only schedules the close. The parameter setup below still runs, and
                // onCreate still binds the views.
                finish();
            }
            // Bank cards use 0 for SCAN and 1 for TAKE, and every other type uses the reverse;
            // switchMode applies the same mapping on each switch.
            if (engineConfig.getMode() == RecognizeMode.SCAN) {
                if (cardType == CardSideType.TIDBANK) {
                    engine.setParam(EngineOption.T_SET_RECMODE, 0);
                } else {
                    engine.setParam(EngineOption.T_SET_RECMODE, 1);
                }
            } else if (engineConfig.getMode() == RecognizeMode.TAKE) {
                if (cardType == CardSideType.TIDBANK) {
                    engine.setParam(EngineOption.T_SET_RECMODE, 1);
                } else {
                    engine.setParam(EngineOption.T_SET_RECMODE, 0);
                }
            }

            // The head-image option also drives the bank line-stream parameter, and both get the
            // same value.
            if (engineConfig.isHeadImage()) {
                engine.setParam(EngineOption.T_SET_HEADIMG, 1);
                engine.setParam(EngineOption.T_SET_BANK_LINE_STREAM, 1);
            } else {
                engine.setParam(EngineOption.T_SET_HEADIMG, 0);
                engine.setParam(EngineOption.T_SET_BANK_LINE_STREAM, 0);
            }
            // Each boolean option maps to 1 or 0 for its engine parameter.
            if (engineConfig.isCheckCopy()) {
                engine.setParam(EngineOption.T_SET_CHECKCOPY_MODE, 1);
            } else {
                engine.setParam(EngineOption.T_SET_CHECKCOPY_MODE, 0);
            }
            if (engineConfig.isRotate180()) {
                engine.setParam(EngineOption.T_SET_ROTATE_180, 1);
            } else {
                engine.setParam(EngineOption.T_SET_ROTATE_180, 0);
            }

            // With file logging on but no directory, the logger is configured with false as the
            // second argument. With a directory, the directory is set before the logger is
            // configured. With file logging off, the flag passed is false.
            if (engineConfig.isFileLogEnabled()) {
                if (engineConfig.getLogDirectory() == null || "".equals(engineConfig.getLogDirectory())) {
                    FileLogger.configure(engineConfig.isDebugLog(), false);
                } else {
                    FileLogger.setLogDirectory(engineConfig.getLogDirectory());
                    FileLogger.configure(engineConfig.isDebugLog(), engineConfig.isFileLogEnabled());
                }
            } else {
                FileLogger.configure(engineConfig.isDebugLog(), engineConfig.isFileLogEnabled());
            }
        }
    }

    @Override
    public void onPause() {
        // Stops the camera and releases the beep each time the screen leaves the foreground;
        // onResume restarts both through ensurePermissionsAndStart.
        super.onPause();
        cameraView.stop();
        beepManager.release();
        FileLogger.debug("onPause");
    }

    @Override
    public void onResume() {
        // The orientation is requested before super.onResume; the camera then starts if
        // permissions allow. This runs again after every permission prompt.
        applyScreenOrientation();
        super.onResume();
        FileLogger.debug("onResume");
        ensurePermissionsAndStart();
    }

    /**
     * 字节数据转换为bitmap
     */
    public Bitmap nv21ToBitmap(byte[] frame_data, int frame_width, int frame_height) {
        // Converts the NV21 bytes by compressing them to JPEG at quality 70 and decoding that
        // JPEG; the result is also stored in the static takeBitmap. On any exception or
        // OutOfMemoryError it reports through onDecodeException and returns null.
        try {
            // NV21 格式
            YuvImage image = new YuvImage(frame_data, android.graphics.ImageFormat.NV21, frame_width, frame_height, null);
            //YUV转换为JPeg格式
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The whole frame is compressed, so frame_width and frame_height must match the layout
            // of the byte array.
            Rect rectImage = new Rect(0, 0, frame_width, frame_height);
            image.compressToJpeg(rectImage, 70, stream);

            // bitmap图片内存优化
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

            // RGB_565 takes 2 bytes per pixel instead of 4 for ARGB_8888, so a 1280x720 frame
            // needs about 1.8 MB instead of 3.7 MB.
            decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            // The decoded bitmap is immutable; later rotation and cropping create new bitmaps
            // rather than editing this one.
            decodeOptions.inMutable = false;

            final byte[] bytes = stream.toByteArray();
            //将JPeg图片转换为Bitmap图片
            takeBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
            stream.close();
        }  catch (Exception e) {
            e.printStackTrace();
            FileLogger.debug("nv21ToBitmap() YuvImage " + e.getMessage());
            onDecodeException(RecognizeMode.SCAN, e);
            takeBitmap = null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            FileLogger.debug("nv21ToBitmap() YuvImage " + e.getMessage());
            onDecodeException(RecognizeMode.SCAN, new Exception("nv21ToBitmap OutOfMemoryError"));
            takeBitmap = null;
        }
        return takeBitmap;
    }

    /**
     * 设置回调
     */
    public void setupCameraCallbacks() {
        // Registers the five listener fields on CameraView. ensurePermissionsAndStart calls it
        // only after cameraView.start(), and again on every resume that has both permissions.
        FileLogger.debug("setupCameraCallbacks()");
        cameraView.setOnFocusLockedListener(mOnFocusLockedListener);
        cameraView.setOnTurnCameraFailListener(mOnTurnCameraFailListener);
        cameraView.setOnCameraErrorListener(mOnCameraErrorListener);
        cameraView.setOnPictureTakenListener(mOnTakenPictureListener);
        cameraView.setOnFrameBytesListener(mOnPreviewBytesListener);
    }
}
