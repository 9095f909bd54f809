/*
 * Runs a card-recognition camera screen. It configures a recognition engine from the
 * RecognizeOptions in the fragment arguments, shows a CameraView preview with a finder rectangle
 * sized per card type, and decodes either continuous preview frames (SCAN) or a single taken
 * picture (TAKE). Camera callbacks enter decodeScanFrame or decodeTakenPicture. These convert,
 * rotate and crop the image, pass it to a Recognizer, and then call onDecodeSuccess or
 * onDecodeFail, which may return an IdSideHolder to the activity and finish it. Atomic flags
 * coordinate the threads: abDecodeProcessing lets one decode run at a time, abCurrentModeIsTaken
 * picks which path accepts input, and toChangeMode defers a mode switch until the running decode
 * ends. The static takeBitmap and smallBitmap hold the latest working and portrait images, which
 * can be saved on request.
 */
package com.eldero.android.product.tianjin.AliFace.OCR;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.base.BaseFragment;
import com.yj.android.cameraview.CameraView;
import com.yj.android.cameraview.FinderView;

import app.ocr.camera.media.CameraCallbacks;
import app.media.FileLogger;
import app.media.RecognitionResult;
import app.ocr.camera.media.FrameInfo;
import app.ocr.camera.util.PermissionUtils;
import app.ocr.camera.util.TipDialog;
import app.ocr.camera.util.BeepManager;
import app.ocr.handler.IdSideHolder;
import app.ocr.handler.RecognizeOptions;
import app.ocr.handler.Recognizer;
import app.ocr.handler.RecognizerFactory;
import app.engine.CardSideType;
import app.engine.EngineOption;
import app.engine.RecognitionEngine;
import app.engine.RecognizeStatus;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public class TjBaseCameraFragment extends BaseFragment implements View.OnClickListener {


    /***************************************************** 公开变量 ************************************************************/
    private static final int PERMISSION_CODE_STORAGE = 3001;
    private static final int PERMISSION_CODE_CAMERA = 3002;

    /**
     * Taken from engineConfig in initEngineParams and null until then. changeMode and both decode
     * paths use it without a null check.
     */
    public RecognitionEngine engine = null;

    /**
     * Static, so it is shared by every instance of this fragment. It holds the working image of
     * the current decode, and after a successful recognition it holds the result image that the
     * handlers may save.
     */
    public static Bitmap takeBitmap;
    /**
     * Portrait image from the last recognition result. It is static like takeBitmap and is saved
     * alongside it.
     */
    public static Bitmap smallBitmap;
    /**
     * Gate that is true while a decode runs. Input that arrives while it is set is dropped, not
     * queued. It is cleared by the decode methods, by the runnable they post, or by
     * ResetDecodeRunnable.
     */
    public AtomicBoolean abDecodeProcessing = new AtomicBoolean(false);
    /**
     * True in TAKE mode. In that mode decodeScanFrame ignores preview frames and
     * decodeTakenPicture accepts pictures; the reverse holds in SCAN mode.
     */
    public AtomicBoolean abCurrentModeIsTaken = new AtomicBoolean(false);//图片识别控制
    /**
     * Set by prepareModeChange while a switch is waiting for the running or next decode to end,
     * and cleared once changeMode has run.
     */
    public AtomicBoolean toChangeMode = new AtomicBoolean(false);
    /**
     * Return value of the last SCAN handler. When it is true, decodeScanFrame leaves
     * abDecodeProcessing set, so no later frame is decoded.
     */
    public AtomicBoolean decodeFinish = new AtomicBoolean(false);

    /**
     * Tracks which of the two setFlash values toggleFlash sends next.
     */
    public boolean flashOpen = false;
    /**
     * Overwritten from engineConfig in initBaseView and flipped by changeMode.
     */
    public RecognizeOptions.RecognizeMode curMode = RecognizeOptions.RecognizeMode.SCAN;
    public View captureButton;
    public View turnButton;

    public TipDialog tipDialog;
    public BeepManager beepManager;
    public View shutterEffect;

    public View flashButton;
    public View changeModeButton;
    public View closeButton;
    public CameraView cameraView;

    /**
     * Set by initEngineParams from the engine version string. When it is false, initBaseView turns
     * on the finder's version tip.
     */
    public boolean releaseVersion = false;//是否授权版本
    /**
     * Scan-line setting that applied at start-up. changeMode restores it when returning to SCAN,
     * because switching to TAKE turns the scan line off.
     */
    public boolean showScanLineBackup;
    public RecognizeOptions engineConfig;
    public CardSideType cardType;


    /***************************************************** 公开常量 ************************************************************/

    // 常量名直接用作保存文件的扩展名
    public static enum Extension {a;}
    /**************************************************** 函数 ****************************************************/

    public static void playShutterEffectOnFocus(TjBaseCameraFragment fragment) {
        fragment.playShutterEffect();
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_ocr_activity;
    }

    @Override
    public void initView(View view) {
        // initEngineParams must run first, because initBaseView reads engineConfig, cardType and
        // releaseVersion. initBaseView also dereferences engineConfig, so the arguments must
        // carry RecognizeOptions.
        beepManager = new BeepManager(getActivity());
        initEngineParams();
        initBaseView();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    /************************* 以下为基类代码 ************************************/


    /**
     * 摄像头权限检测处理。
     */
    public void resumeCamera() {
        if (PermissionUtils.hasStoragePermission(getActivity()) && PermissionUtils.hasCameraPermission(getActivity())) {
            FileLogger.debug("cameraOnResume()");
            cameraView.start();
            setupCameraCallbacks();
            beepManager.prepare();
        } else {
            FileLogger.debug("checkPermission()");
            if (!PermissionUtils.hasCameraPermission(getActivity())) {
                PermissionUtils.requestPermission(getActivity(), Manifest.permission.CAMERA, PERMISSION_CODE_CAMERA);
            } else {
                PermissionUtils.requestPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_CODE_STORAGE);
            }
        }
    }

    /**
     * Hook that returns the bitmap unchanged. Both decode paths pass their final bitmap through it
     * just before recognition, so an override can replace the image the engine sees.
     */
    public Bitmap changeBitmap(Bitmap bitmap) {
        FileLogger.debug("changeBitmap()");
        return bitmap;
    }

    /**
     * Hook that returns the degree unchanged. Its result is the rotation that both decode paths
     * apply, so an override can correct device-specific camera angles.
     */
    public float changeDegree(float degree) {
        FileLogger.debug("changeDegree() " + degree);
        return degree;
    }

    /**
     * Hook that returns false, so no mirroring is done. Each decode path calls it twice, to build
     * the matrix and to decide whether to redraw, so an override must return the same value both
     * times.
     */
    public boolean needMirror() {
        FileLogger.debug("needMirror()");
        return false;
    }


    /**
     * Only logs the error. Decode failures reach this hook from nv21ToBitmap and both decode
     * paths, so an override can react to them.
     */
    public void onDecodeException(RecognizeOptions.RecognizeMode mode, Throwable throwable) {
        FileLogger.error("decodeException()");
    }

    /**
     * In TAKE mode it optionally saves the images, dismisses the progress dialog, finishes the
     * activity and returns true. In SCAN mode it returns false, which makes decodeScanFrame reopen
     * the gate so the next preview frame is tried.
     */
    public boolean onDecodeFail(RecognizeOptions.RecognizeMode mode) {
        FileLogger.debug("decodeFail()");
        if (mode == RecognizeOptions.RecognizeMode.TAKE) {

            if (engineConfig != null && engineConfig.isSaveImages()) {
                if (takeBitmap != null)
                    saveBitmap(getActivity(), takeBitmap, "takeBitmap", Extension.a, 100);
                if (smallBitmap != null)
                    saveBitmap(getActivity(), smallBitmap, "smallBitmap", Extension.a, 100);

            }
            if (mode == RecognizeOptions.RecognizeMode.TAKE) {
                if (tipDialog != null && tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
            }
            getActivity().finish();
            return true;

        } else
            return false;
    }

    /**
     * Returns the recognized holder to the caller and closes the screen. It always returns true,
     * so decodeScanFrame keeps the gate closed after a hit.
     */
    public boolean onDecodeSuccess(RecognizeOptions.RecognizeMode mode, IdSideHolder holder) {
        FileLogger.debug("decodeSuccess()");


        // The activity's own launching intent is reused as the result intent, with the holder
        // added under the key "info".
        Intent intent = getActivity().getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", holder);
        intent.putExtras(bundle);
        // The result code comes from the options, so the caller decides which code signals
        // success.
        getActivity().setResult(engineConfig.getResultCode(), intent);


        if (engineConfig != null && engineConfig.isSaveImages()) {
            if (takeBitmap != null)
                saveBitmap(getActivity(), takeBitmap, "takeBitmap", Extension.a, 100);
            if (smallBitmap != null)
                saveBitmap(getActivity(), smallBitmap, "smallBitmap", Extension.a, 100);

        }
        // The images are saved before the beep and finish, so they are written even though the
        // screen closes right after.
        beepManager.playBeep();
        //结束当前页面
        if (mode == RecognizeOptions.RecognizeMode.TAKE) {
            if (tipDialog != null && tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        }
        getActivity().finish();
        return true;

    }

    /**
     * Decodes one preview frame. The method is synchronized and also gated by the atomic flags, so
     * frames that arrive in TAKE mode or during another decode return at once and are lost.
     */
    public final synchronized void decodeScanFrame(byte[] data, int width, int height, int rotation) {
        if (abCurrentModeIsTaken.get() || abDecodeProcessing.get() == true)
            return;
        FileLogger.debug("decodeByScanOnCallback()");
        abDecodeProcessing.set(true);
        // Recycles the images left from the previous decode and nulls the static fields before new
        // bitmaps are made, so they do not build up memory between frames; System.gc is only a
        // hint.
        if (takeBitmap != null && !takeBitmap.isRecycled()) {
            takeBitmap.recycle();
            takeBitmap = null;
        }

        if (smallBitmap != null && !smallBitmap.isRecycled()) {
            smallBitmap.recycle();
            smallBitmap = null;
        }

        System.gc();

        FileLogger.debug("decodeByScan start");
        IdSideHolder result = decodeByScan(data, width, height, rotation);
        FileLogger.debug("decodeByScan end");

        // The handler's boolean is stored in decodeFinish. With the current handlers, a SCAN
        // success gives true (the activity finishes) and a SCAN failure gives false (scanning
        // continues).
        if (result != null) {
            boolean success = onDecodeSuccess(RecognizeOptions.RecognizeMode.SCAN, result);
            decodeFinish.set(success);
        } else {
            boolean fail = onDecodeFail(RecognizeOptions.RecognizeMode.SCAN);
            decodeFinish.set(fail);
        }

        // The gate is reopened only here. When a mode switch is pending it stays closed until
        // changeMode has run on the view's thread. When a handler has finished the activity it
        // stays closed, so no further frame is decoded.
        if (toChangeMode.get()) {
            // changeMode changes view visibility and finder state, so it is posted to the view's
            // thread instead of running on the frame callback thread.
            cameraView.post(new Runnable() {
                @Override
                public void run() {

                    changeMode();
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                    toChangeMode.set(false);
                    abDecodeProcessing.set(false);
                }
            });
        } else if (!decodeFinish.get()) {
            abDecodeProcessing.set(false);
        }


    }

    /**
     * Decodes a picture delivered by the camera. Only pictures that arrive in TAKE mode while no
     * decode is running are processed; any other picture is dropped without any handler being
     * called.
     */
    public final synchronized void decodeTakenPicture(Bitmap bitmap, int rotation) {
        FileLogger.debug("decodeByTakeOnCallback() " + rotation);
        if (abCurrentModeIsTaken.get() && !abDecodeProcessing.get()) {
            abDecodeProcessing.set(true);
            // Recycles the images from the previous decode before this one makes new ones.
            if (takeBitmap != null && !takeBitmap.isRecycled()) {
                takeBitmap.recycle();
            }
            if (smallBitmap != null && !smallBitmap.isRecycled()) {
                smallBitmap.recycle();
            }

            FileLogger.debug("decodeByTake start");
            IdSideHolder result = decodeByTake(bitmap, rotation);
            FileLogger.debug("decodeByTake end");

            // The handlers' return values are not used here. In TAKE mode both of them finish the
            // activity.
            if (result != null) {
                onDecodeSuccess(RecognizeOptions.RecognizeMode.TAKE, result);
            } else {
                onDecodeFail(RecognizeOptions.RecognizeMode.TAKE);
            }
            // Same deferred switch as in decodeScanFrame: changeMode runs on the view's thread,
            // and only then is the gate reopened.
            if (toChangeMode.get())

                cameraView.post(new Runnable() {
                    @Override
                    public void run() {

                        changeMode();
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        toChangeMode.set(false);
                        abDecodeProcessing.set(false);
                    }
                });
            else
                abDecodeProcessing.set(false);
        }


    }

    /**
     * Shows a one-button alert that finishes the activity when pressed. The exception passed in is
     * not shown to the user.
     */
    public void showCameraErrorAndExit(final Exception exception) {
        FileLogger.debug("displayFrameworkBugMessageAndExit()");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("警告");
        builder.setMessage("相机出现异常，请重新尝试一下");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        builder.show();
    }

    /**
     * Reads the RecognizeOptions stored in the arguments under its simple class name; getArguments
     * must not be null. When no options are stored, every engine field keeps its default and
     * engineConfig stays null, which initBaseView then dereferences.
     */
    public void initEngineParams() {


        if ((engineConfig = (RecognizeOptions) getArguments().getSerializable(RecognizeOptions.class.getSimpleName())) != null) {


            FileLogger.debug("engineGetAndSetparam() engineConfig != null");

            // The engine instance is supplied by the caller inside the options rather than created
            // here.
            engine = engineConfig.getEngine();
            // Without an engine the method returns early, leaving cardType null and
            // releaseVersion false.
            if (engine == null) {
                Toast.makeText(this.getActivity(), "引擎为空", Toast.LENGTH_SHORT).show();
                this.getActivity().finish();
                return;
            }
            String tengineVersion = engine.getVersion();
            // releaseVersion is true only when the version string exists and contains the marker
            // text. A null version gives false.
            releaseVersion = tengineVersion != null && tengineVersion.contains("授权版本");


            cardType = engineConfig.getCardType();

            // When the engine reports TR_ENGINE_ERROR for this card type, the caller receives a
            // holder carrying status code 700 and a message about the native link error, and the
            // activity is finished.
            RecognizeStatus status = engine.setSupportEngine(cardType);
            if (status != null && status == RecognizeStatus.TR_ENGINE_ERROR) {
                IdSideHolder holder = new IdSideHolder();
                holder.setStatusCode(700);
                holder.setStatusMessage("TR_SetSupportEngine() UnsatisfiedLinkError");

                Intent intent = this.getActivity().getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", holder);
                intent.putExtras(bundle);

                getActivity().setResult(engineConfig.getResultCode(), intent);
                this.getActivity().finish();

            }


            // The RECMODE values are swapped for TIDBANK: it uses 0 for SCAN and 1 for TAKE, and
            // every other type uses the reverse. changeMode repeats this mapping and must stay in
            // step with it.
            if (engineConfig.getMode() == RecognizeOptions.RecognizeMode.SCAN) { //切换到取景识别模式
                if (cardType == CardSideType.TIDBANK)
                    engine.setParam(EngineOption.T_SET_RECMODE, 0);
                else
                    engine.setParam(EngineOption.T_SET_RECMODE, 1);
            } else if (engineConfig.getMode() == RecognizeOptions.RecognizeMode.TAKE) {  //切换到照片识别模式
                if (cardType == CardSideType.TIDBANK)
                    engine.setParam(EngineOption.T_SET_RECMODE, 1);
                else
                    engine.setParam(EngineOption.T_SET_RECMODE, 0);
            }
            // One option controls two engine parameters, so both are always set to the same value.
            if (engineConfig.isHeadImage()) {//设置环境参数，高速版是否获取头像，启用推荐流程，一起控制。
                engine.setParam(EngineOption.T_SET_HEADIMG, 1);
                engine.setParam(EngineOption.T_SET_BANK_LINE_STREAM, 1);
            } else {
                engine.setParam(EngineOption.T_SET_HEADIMG, 0);
                engine.setParam(EngineOption.T_SET_BANK_LINE_STREAM, 0);
            }
            // Each boolean option maps to engine value 1 when true and 0 when false. Every branch
            // sets its parameter, so the engine never keeps a value left over from an earlier
            // session.
            if (engineConfig.isCheckCopy())
            {
                engine.setParam(EngineOption.T_SET_CHECKCOPY_MODE, 1);
            } else {
                engine.setParam(EngineOption.T_SET_CHECKCOPY_MODE, 0);
            }
            if (engineConfig.isRotate180()) {
                engine.setParam(EngineOption.T_SET_ROTATE_180, 1);
            } else {
                engine.setParam(EngineOption.T_SET_ROTATE_180, 0);
            }
            // Log files are written only when saving is requested and a non-empty log directory is
            // given. Otherwise logging still follows isDebugLog but nothing is saved.
            if (!engineConfig.isFileLogEnabled()) {//配置是否支持保存日志到文件
                FileLogger.configure(engineConfig.isDebugLog(), engineConfig.isFileLogEnabled());
            } else {
                if (engineConfig.getLogDirectory() != null && !"".equals(engineConfig.getLogDirectory())) {
                    FileLogger.setLogDirectory(engineConfig.getLogDirectory());
                    FileLogger.configure(engineConfig.isDebugLog(), engineConfig.isFileLogEnabled());
                } else {
                    FileLogger.configure(engineConfig.isDebugLog(), false);
                }
            }

        }
    }

    /**
     * Calls Display.getRealMetrics through reflection. That size includes areas covered by system
     * bars. If the call fails, the exception is printed and the Point stays (0,0).
     */
    public Point getScreenResolution(Context context) {
        FileLogger.debug("getScreenResolution()");
        Point screenResolution = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics realMetrics = new DisplayMetrics();
        try {
            Class<?> displayClass = Class.forName("android.view.Display");
            Method method = displayClass.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, realMetrics);
            screenResolution.x = realMetrics.widthPixels;
            screenResolution.y = realMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return screenResolution;
    }

    /**
     * Looks up all views through the hosting activity rather than the fragment's own view. It
     * reads engineConfig, cardType and releaseVersion, so it needs initEngineParams to have run
     * first.
     */
    public void initBaseView() {
        FileLogger.debug("initBaseView()");

        Activity activity = getActivity();
        cameraView = (CameraView) activity.findViewById(R.id.camera_view);
        shutterEffect = activity.findViewById(R.id.shutter_effect);
        captureButton = activity.findViewById(R.id.shutter);
        turnButton = activity.findViewById(R.id.turn);
        closeButton = activity.findViewById(R.id.capture_close);
        flashButton = activity.findViewById(R.id.capture_flashlight);
        changeModeButton = activity.findViewById(R.id.capture_mode_change);
        captureButton.setOnClickListener(this);
        turnButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        changeModeButton.setOnClickListener(this);

        //判断设备是否有闪光灯
        if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            flashButton.setVisibility(View.INVISIBLE);
        }


        // If the configured mode is neither SCAN nor TAKE, the capture button and
        // abCurrentModeIsTaken keep their previous state.
        curMode = engineConfig.getMode();//当前模式
        if (curMode == RecognizeOptions.RecognizeMode.SCAN) {//扫描模式,切换到取景模式
            captureButton.setVisibility(View.INVISIBLE);//是否显示照片捕捉，一般用于切换静/动模式。
            abCurrentModeIsTaken.set(false);//修改状态图片捕获模式,false
        } else if (curMode == RecognizeOptions.RecognizeMode.TAKE) {
            captureButton.setVisibility(View.VISIBLE);
            abCurrentModeIsTaken.set(true);
        }
        if (!engineConfig.isChangeModeEnabled()) {//是否支持动静模式切换
            changeModeButton.setVisibility(View.INVISIBLE);
        }


        // Both finder setups read cardType, which was set by initEngineParams. The TipDialog is
        // created only after them.
        configureFinderRect(cameraView.getFinderView());//识别区域

        setFinderTipText(cameraView.getFinderView());//提示框
        tipDialog = new TipDialog(getActivity());

        // When the scan line is disabled, showScanLineBackup stays false, so returning from TAKE
        // to SCAN keeps the line hidden.
        if (engineConfig.isShowScanLine()) {//设置是否动态显示扫描线
            cameraView.getFinderView().setShowScanLine(engineConfig.isShowScanLine());
            showScanLineBackup = engineConfig.isShowScanLine();

            // A color of 0 leaves the finder's own scan-line color in place.
            if (engineConfig.getScanLineColor() != 0) {
                cameraView.getFinderView().setScanLineColor(engineConfig.getScanLineColor());
            }

        }

        // The version tip first follows releaseVersion, then the hide option may turn it off. This
        // order lets the option override the version check.
        cameraView.getFinderView().setVersionTip(!releaseVersion);

        if (engineConfig.isHideVersionTip())//设置是否隐藏版本提示
            cameraView.getFinderView().setVersionTip(false);

        cameraView.getFinderView().setShowAboutInfo(engineConfig.isShowAboutInfo());

        cameraView.setMakeMeasureSpec(engineConfig.isMakeMeasureSpec());

        // Zero or negative limits leave the CameraView's own maximum sizes in place.
        if (engineConfig.getMaximumWidth() > 0)
            cameraView.setMaximumWidth(engineConfig.getMaximumWidth());//预览界面最大值
        if (engineConfig.getMaximumPreviewWidth() > 0)
            cameraView.setMaximumPreviewWidth(engineConfig.getMaximumPreviewWidth());
    }


    /**
     * Converts a preview frame, rotates and optionally mirrors it, optionally crops it to the scan
     * frame size, then recognizes it. The working image lives in the static takeBitmap; the local
     * convertedBitmap only holds the first conversion. Returns null when nothing was recognized
     * or a step failed; failures are also reported through onDecodeException.
     */
    public final IdSideHolder decodeByScan(byte[] data, int width, int height, int rotation) {
        FileLogger.debug("decodeByScan() w:" + width + " h:" + height + " r:" + rotation);
        // nv21ToBitmap already stores its result in the static takeBitmap. The local variable only
        // keeps the unrotated conversion for the null check and the size reads.
        Bitmap convertedBitmap = nv21ToBitmap(data, width, height);
        this.takeBitmap = convertedBitmap;

        if (convertedBitmap == null) {
            FileLogger.debug("takeBitamp is null");
            onDecodeException(RecognizeOptions.RecognizeMode.SCAN, new Exception("bitmap is null"));
            return null;
        }

        int baseWidth = convertedBitmap.getWidth();
        int baseHeight = TjBaseCameraFragment.takeBitmap.getHeight();

        int displayOrientationT;
        // The rotation depends on screen orientation and frame shape. In landscape, a frame wider
        // than tall uses the camera's landscape rotation, and a taller frame uses the display
        // rotation minus 90. Example: display rotation 90 with a 480x640 frame in landscape gives
        // 0, so no rotated copy is made.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (baseWidth > baseHeight) {
                FileLogger.debug("Landscape and w > h");
                displayOrientationT = cameraView.getCameraViewImpl().getLandscapeRotation();
            } else { //当前竖屏时被使用
                FileLogger.debug("Landscape and w <= h");
                displayOrientationT = cameraView.getCameraViewImpl().getDisplayRotation() - 90;
            }
        } else {
            //适用于横屏时被使用
            FileLogger.debug("Portrait");
            displayOrientationT = cameraView.getCameraViewImpl().getDisplayRotation();

        }
        final float displayOrientation = (float) displayOrientationT;
        final float degree = changeDegree(displayOrientation);


        Matrix matrix = new Matrix();
        // The scale is added after the rotation, so the mirror flips the already rotated image
        // horizontally.
        matrix.postRotate(degree);

        if (needMirror())
            matrix.postScale(-1, 1);


        // A rotated or mirrored copy is drawn only when needed. Otherwise the converted bitmap is
        // used as it is.
        if (degree != 0 || needMirror()) {
            try {
                FileLogger.debug("Bitmap.createBitmap() degree !=0 or needMirror()");
                TjBaseCameraFragment.takeBitmap = Bitmap.createBitmap(TjBaseCameraFragment.takeBitmap, 0, 0, baseWidth, baseHeight, matrix, false);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                FileLogger.debug("Bitmap.createBitmap() " + e.getMessage());
                onDecodeException(RecognizeOptions.RecognizeMode.SCAN, e);
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.debug("Bitmap.createBitmap() " + e.getMessage());
                onDecodeException(RecognizeOptions.RecognizeMode.SCAN, e);
                return null;
            }
        }

        FileLogger.info("frameBitmap size2:" + TjBaseCameraFragment.takeBitmap.getWidth() + "x" + TjBaseCameraFragment.takeBitmap.getHeight());

        try {
            // The argument false asks for the scan-mode frame; decodeByTake passes true for the
            // picture frame.
            FrameInfo scanFrame = cameraView.getFrameInfo(false);
            if (scanFrame != null && cameraView.getFinderView() != null)
                cameraView.getFinderView().setScanRectInPhoto(scanFrame.getRect());
            // With makeMeasureSpec set, the bitmap is cut from its top-left corner to the frame
            // size. If that fails, it retries with the width and height swapped and rotated 90
            // degrees. Example: a 1280x720 bitmap and a 720x1280 frame size fail the first crop;
            // the retry cuts 1280x720 and rotates it to 720x1280.
            if (engineConfig.isMakeMeasureSpec()) {
                try {
                    TjBaseCameraFragment.takeBitmap = Bitmap.createBitmap(TjBaseCameraFragment.takeBitmap, 0, 0, scanFrame.getSize().getWidth(), scanFrame.getSize().getHeight());
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    FileLogger.error("isMakeMeasureSpec() " + e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    FileLogger.error("isMakeMeasureSpec() " + e.getMessage());
                    Matrix newmatrix = new Matrix();
                    newmatrix.postRotate(90);
                    TjBaseCameraFragment.takeBitmap = Bitmap.createBitmap(TjBaseCameraFragment.takeBitmap, 0, 0, scanFrame.getSize().getHeight(), scanFrame.getSize().getWidth(), newmatrix, false);
                }
            }

            FileLogger.info("decodeBitmap size:" + TjBaseCameraFragment.takeBitmap.getWidth() + "x" + TjBaseCameraFragment.takeBitmap.getHeight());

            cameraView.getFinderView().setScanPhotoSize(cameraView.getPreviewSize());//设置CameraView的预览长宽
            cameraView.getFinderView().setTakePhotoSize(cameraView.getPictureSize());//设置拍照长宽

            // A new Recognizer is built for each frame, chosen by cardType. The scan path uses
            // recognizeWithAlignment, while the picture path uses recognize.
            Recognizer recognizer = new RecognizerFactory().create(cardType);
            FileLogger.debug("decodeByBitmap() start");
            TjBaseCameraFragment.takeBitmap = changeBitmap(TjBaseCameraFragment.takeBitmap);
            RecognitionResult result = recognizer.recognizeWithAlignment(TjBaseCameraFragment.takeBitmap, scanFrame.getRect(),
                    cameraView.getFinderView(), getActivity(), engine, engineConfig);
            FileLogger.debug("decodeByBitmap() end");

            // On a hit, the static images are replaced by the result image and portrait so the
            // success handler can save them. A null result falls through and the method returns
            // null.
            if (result != null) {
                TjBaseCameraFragment.takeBitmap = result.getImage();
                TjBaseCameraFragment.smallBitmap = result.getPortrait();
                return result.info();
            }

        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.debug("decodeByScan() " + e.getMessage());
            onDecodeException(RecognizeOptions.RecognizeMode.SCAN, e);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            FileLogger.debug("decodeByScan() " + e.getMessage());
            onDecodeException(RecognizeOptions.RecognizeMode.SCAN, new Exception("decodeByScan OutOfMemoryError"));
        }


        return null;
    }


    /**
     * Same as decodeByScan for a taken picture, using the rotation delivered with it and the
     * picture-mode scan frame.
     */
    public final IdSideHolder decodeByTake(Bitmap bitmap, int rotation) {

        FileLogger.debug("decodeByTake()");

        // A null picture returns null without reporting, so decodeTakenPicture calls onDecodeFail,
        // which in TAKE mode finishes the activity.
        if (bitmap == null) {
            FileLogger.debug("bitmap is null");
            return null;
        }


        Bitmap frameBitmap = bitmap;
        int width = frameBitmap.getWidth();
        int height = frameBitmap.getHeight();

        // The rotation comes from the picture callback instead of the display state used in the
        // scan path.
        final float degree = changeDegree(rotation);

        /***
         * 自己写旋转
         * **/
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        /***
         * 镜像处理
         * **/
        if (needMirror())
            matrix.postScale(-1, 1);

        if (degree != 0 || needMirror()) {
            FileLogger.debug("degree != 0 or needMirror()");
            try {
                // On OutOfMemoryError the unrotated picture is kept. Any other exception is
                // reported and the method returns null.
                frameBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                FileLogger.debug("decodeByTake() " + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.debug("decodeByTake() " + e.getMessage());
                onDecodeException(RecognizeOptions.RecognizeMode.TAKE, e);
                return null;
            }
        }

        FileLogger.info("frameBitmap size2:" + frameBitmap.getWidth() + "x" + frameBitmap.getHeight());
        try {

            FrameInfo scanFrame = cameraView.getFrameInfo(true);

            try {
                //横屏长宽倒置，检测到是长宽处理不成，从新再倒回来

                if (((float) frameBitmap.getWidth() / frameBitmap.getHeight()) < 1 && ((float) scanFrame.getSize().getWidth() / scanFrame.getSize().getHeight()) >= 1
                        && (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                    Matrix newmatrix = new Matrix();
                    newmatrix.postRotate(-90);
                    frameBitmap = Bitmap.createBitmap(frameBitmap, 0, 0, scanFrame.getSize().getHeight(), scanFrame.getSize().getWidth(), newmatrix, false);
                } else {
                    frameBitmap = Bitmap.createBitmap(frameBitmap, 0, 0, scanFrame.getSize().getWidth(), scanFrame.getSize().getHeight());
                }

            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                FileLogger.debug("decodeByTake() " + e.getMessage());
                frameBitmap = null;
            } catch (IllegalArgumentException e) {

                e.printStackTrace();
                FileLogger.debug("decodeByTake() " + e.getMessage());
                Matrix newmatrix = new Matrix();
                newmatrix.postRotate(90);
                frameBitmap = Bitmap.createBitmap(frameBitmap, 0, 0, scanFrame.getSize().getHeight(), scanFrame.getSize().getWidth(), newmatrix, false);
            }

            FileLogger.info("decodeBitmap size:" + frameBitmap.getWidth() + "x" + frameBitmap.getHeight());

            // For TIDCARD2 the picture is cropped to the scan rectangle only when the full frame
            // is not kept. Other types crop whenever isCropEnabled is set. The rectangle must lie
            // inside the bitmap or the outer catch fires.
            if (CardSideType.TIDCARD2 == cardType) {
                if (engineConfig.isCropEnabled() && !engineConfig.isCropExcluded()) {//扫描截图，如果需要返回保存图片，则不裁剪
                    Rect rect = scanFrame.getRect();
                    frameBitmap = Bitmap.createBitmap(frameBitmap, rect.left, rect.top, rect.width(), rect.height());
                    FileLogger.info("decodeBitmap fragment size:" + frameBitmap.getWidth() + "x" + frameBitmap.getHeight());
                }
            } else if (engineConfig.isCropEnabled()) {//扫描截图或全图识别
                Rect rect = scanFrame.getRect();
                frameBitmap = Bitmap.createBitmap(frameBitmap, rect.left, rect.top, rect.width(), rect.height());
                FileLogger.info("decodeBitmap fragment size:" + frameBitmap.getWidth() + "x" + frameBitmap.getHeight());
            }

            cameraView.getFinderView().setScanPhotoSize(cameraView.getPreviewSize());//设置CameraView的预览长宽
            cameraView.getFinderView().setTakePhotoSize(cameraView.getPictureSize());//设置拍照长宽


            // Recognition works on the cropped or full picture together with the frame rectangle,
            // using the same engine and options as the scan path.
            Recognizer recognizer = new RecognizerFactory().create(cardType);
            FileLogger.debug("decodeByPicture() start");
            frameBitmap = changeBitmap(frameBitmap);
            RecognitionResult result = recognizer.recognize(frameBitmap, scanFrame.getRect(), cameraView.getFinderView(), getActivity(), engine, engineConfig);
            FileLogger.debug("decodeByPicture() end");

            // The result images replace the static fields so the TAKE handlers can save them.
            if (result != null) {
                takeBitmap = result.getImage();
                smallBitmap = result.getPortrait();
                return result.info();
            }

        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.debug("decodeByTake() " + e.getMessage());
            onDecodeException(RecognizeOptions.RecognizeMode.TAKE, e);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            FileLogger.debug("decodeByTake() " + e.getMessage());
            onDecodeException(RecognizeOptions.RecognizeMode.TAKE, new Exception("decodeByTake OutOfMemoryError"));
        }


        return null;
    }


    /**
     * A failed switch is reported asynchronously through the OnTurnCameraFailListener set in
     * setupCameraCallbacks, which shows a toast.
     */
    public void switchCamera() {
        FileLogger.debug("switchCamera()");
        if (cameraView != null) {
            cameraView.switchCamera();
        }
    }

    /**
     * The picture arrives later through onPictureTaken and then decodeTakenPicture. The progress
     * dialog shown here stays up until a handler or a mode switch dismisses it.
     */
    public void startTakePicture() {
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
     * Alternates setFlash between the values 2 and 0, using flashOpen to pick the next one.
     */
    public void toggleFlash() {
        FileLogger.debug("changeFlash()");
        if (!flashOpen) {
            cameraView.setFlash(2);
            flashOpen = true;
        } else {
            cameraView.setFlash(0);
            flashOpen = false;
        }
    }


    /**
     * Flips between SCAN and TAKE, updating curMode, abCurrentModeIsTaken and the capture button
     * together. It changes views, so the decode paths post it to the view's thread. The card type
     * is sent to the engine again before RECMODE is set.
     */
    public void changeMode() {
        FileLogger.debug("changeMode()");
        if (curMode == RecognizeOptions.RecognizeMode.SCAN) {//扫描模式,切换到取景模式
            curMode = RecognizeOptions.RecognizeMode.TAKE;
            abCurrentModeIsTaken.set(true);
            captureButton.setVisibility(View.VISIBLE);//是否显示照片捕捉，一般用于切换静/动模式。
            engine.setSupportEngine(cardType);
            if (cardType == CardSideType.TIDBANK)
                engine.setParam(EngineOption.T_SET_RECMODE, 1);
            else
                engine.setParam(EngineOption.T_SET_RECMODE, 0);
            // Entering TAKE clears the alignment line and the decoded image overlay left by
            // scanning, and hides the scan line.
            cameraView.getFinderView().setAlignmentLine(0);//画线置空
            cameraView.getFinderView().setDecodeBitmap(null);//设置识别结果图片
            cameraView.getFinderView().setShowScanLine(false);
        } else if (curMode == RecognizeOptions.RecognizeMode.TAKE) {  //切换到照片识别模式
            curMode = RecognizeOptions.RecognizeMode.SCAN;///模式切换
            abCurrentModeIsTaken.set(false);//修改状态图片捕获模式,false
            captureButton.setVisibility(View.INVISIBLE);//是否显示照片捕捉，一般用于切换静/动模式。
            engine.setSupportEngine(cardType);

            if (cardType == CardSideType.TIDBANK)
                engine.setParam(EngineOption.T_SET_RECMODE, 0);
            else
                engine.setParam(EngineOption.T_SET_RECMODE, 1);
            // Returning to SCAN restores the scan line to the setting saved at start-up.
            cameraView.getFinderView().setShowScanLine(showScanLineBackup);
        }
    }


    /**
     * Starts a mode switch. compareAndSet makes repeated presses while a switch is pending show
     * the dialog only once.
     */
    public void prepareModeChange() {
        FileLogger.debug("changeModePrepare()");

        if (toChangeMode.compareAndSet(false, true)) {
            if (tipDialog != null) {
                tipDialog.show();
                tipDialog.setMessage("切换中...");
            } else {
                tipDialog = new TipDialog(getActivity());
                tipDialog.show();
                tipDialog.setMessage("切换中...");
            }
        }


        // In TAKE mode the switch happens at once when no picture is being decoded. In SCAN mode,
        // or while a decode runs, the pending flag makes the decode methods run changeMode after
        // their current decode.
        if (curMode == RecognizeOptions.RecognizeMode.TAKE) {
            if (!abDecodeProcessing.get()) {
                changeMode();
                toChangeMode.set(false);
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
            }
        }
    }


    /**
     * Requests the orientation from the options only when it differs from the activity's current
     * request, which avoids an orientation request that changes nothing.
     */
    public void changeScreenOrientation() {
        FileLogger.debug("changeScreenOrientation()");
        if (engineConfig != null && engineConfig.getOrientation() != null) {
            if (engineConfig.getOrientation() == RecognizeOptions.Orientation.LANDSCAPE) {
                FileLogger.debug("Landscape");
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else if (engineConfig.getOrientation() == RecognizeOptions.Orientation.PORTRAIT) {
                FileLogger.debug("Portrait");
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    /**
     * Converts an NV21 frame by compressing it to JPEG at quality 70 and decoding it as RGB_565,
     * which takes 2 bytes per pixel (1280x720 gives 1,843,200 bytes). The result is also stored in
     * the static takeBitmap. Any failure is reported and gives null.
     */
    public Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        try {
            YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 70, stream);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inMutable = false;
            takeBitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size(), options);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.debug("nv21ToBitmap() YuvImage " + e.getMessage());
            onDecodeException(RecognizeOptions.RecognizeMode.SCAN, e);
            takeBitmap = null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            FileLogger.debug("nv21ToBitmap() YuvImage " + e.getMessage());
            onDecodeException(RecognizeOptions.RecognizeMode.SCAN, new Exception("nv21ToBitmap OutOfMemoryError"));
            takeBitmap = null;
        }
        return takeBitmap;
    }

    /**
     * Shows the overlay and fades it to alpha 0 over 300 ms. At the end it hides the overlay and
     * resets alpha to 0.8, so the next flash starts from that level.
     */
    public final void playShutterEffect() {
        shutterEffect.setVisibility(View.VISIBLE);
        shutterEffect.animate()
                .alpha(0)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        shutterEffect.setVisibility(View.GONE);
                        shutterEffect.setAlpha(0.8f);
                    }
                });
    }

    //多字段提示框配置
    public FinderView setFinderTipText(FinderView finderView) {

        if (cardType == CardSideType.TIDLPR) {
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

    //识别框的位置和大小
    public FinderView configureFinderRect(FinderView finderView) {
        int widthPercentTemp;
        Point screenResolution;
        // Because of short-circuiting, the screen size is read only in landscape. A failed read
        // gives 0/0 = NaN, which is not greater than 1.78, so the width stays 66.
        if ((getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) && ((float) Math.max((screenResolution = getScreenResolution(getActivity())).x, screenResolution.y) / Math.min(screenResolution.x, screenResolution.y)) > 1.78F) {
            // The standard landscape width is reduced on long screens; driving and vehicle
            // licences and business licences add 2 to whichever value is chosen.
            widthPercentTemp = 60;//长宽比较大的屏幕减小宽度占比
        } else {
            widthPercentTemp = 66;
        }

        if (cardType == CardSideType.TIDLPR) {

            finderView.setRectCenterXPercent(50);
            finderView.setRectCenterYPercent(60);

            finderView.setRectPortraitWidthPercent(60);
            finderView.setRectPortraitHeightPercentByWidth(55);

            finderView.setRectLandscapeWidthPercent(35);
            finderView.setRectLandscapeHeightPercentByWidth(55);

        } else if (cardType == CardSideType.TIDJSZCARD) {

            finderView.setRectPortraitWidthPercent(85);
            finderView.setRectPortraitHeightPercentByWidth(67);


            finderView.setRectLandscapeWidthPercent(widthPercentTemp + 2);
            finderView.setRectLandscapeHeightPercentByWidth(67);

        } else if (cardType == CardSideType.TIDXSZCARD) {

            finderView.setRectPortraitWidthPercent(85);
            finderView.setRectPortraitHeightPercentByWidth(67);

            finderView.setRectLandscapeWidthPercent(widthPercentTemp + 2);
            finderView.setRectLandscapeHeightPercentByWidth(67);

        } else if (cardType == CardSideType.TIDBIZLIC) {
            finderView.setRectCenterXPercent(50);
            finderView.setRectCenterYPercent(50);

            finderView.setRectPortraitWidthPercent(85);
            // For business licences the portrait box height is 130% of its width, which makes it
            // taller than wide, unlike the other types.
            finderView.setRectPortraitHeightPercentByWidth(130);

            finderView.setRectLandscapeWidthPercent(widthPercentTemp + 2);
            finderView.setRectLandscapeHeightPercentByWidth(67);

        } else {
            finderView.setRectCenterXPercent(50);
            finderView.setRectCenterYPercent(45);

            finderView.setRectPortraitWidthPercent(85);//竖屏方向
            finderView.setRectPortraitHeightPercentByWidth(63);

            finderView.setRectLandscapeWidthPercent(widthPercentTemp);//横屏宽度方向
            finderView.setRectLandscapeHeightPercentByWidth(63);//横屏长度方向
        }

        // In landscape, every type except licence plates is re-centered at 50/50, overriding the
        // centers set above.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && cardType != CardSideType.TIDLPR) {
            finderView.setRectCenterXPercent(50);
            finderView.setRectCenterYPercent(50);
        }


        return finderView;
    }

    /**
     * Routes CameraView events to this fragment: focus lock to the shutter flash, camera errors to
     * the exit dialog, and pictures and preview frames to the decode methods. It runs on each
     * resumeCamera after the preview starts.
     */
    public void setupCameraCallbacks() {
        FileLogger.debug("setupCameraCallbacks()");
        //对焦锁定时播放快门效果
        cameraView.setOnFocusLockedListener(new CameraCallbacks.OnFocusLockedListener() {
            @Override
            public void onFocusLocked() {
                playShutterEffectOnFocus(TjBaseCameraFragment.this);
            }
        });


        cameraView.setOnTurnCameraFailListener(new CameraCallbacks.OnTurnCameraFailListener() {
            @Override
            public void onTurnCameraFail(Exception e) {
                Toast.makeText(getActivity(), "切换相机失败，确定设备有其它镜头吗？", Toast.LENGTH_SHORT).show();
            }
        });


        cameraView.setOnCameraErrorListener(new CameraCallbacks.OnCameraErrorListener() {
            @Override
            public void onCameraError(Exception e) {
                showCameraErrorAndExit(e);
            }
        });

        cameraView.setOnPictureTakenListener(new CameraCallbacks.OnPictureTakenListener() {
            @Override
            public void onPictureTaken(Bitmap bitmap, int degree) {//照片处理回调
                decodeTakenPicture(bitmap, degree);
            }
        });

        cameraView.setOnFrameBytesListener(new CameraCallbacks.OnFrameBytesListener() {
            @Override
            public void onFrameBytes(byte[] bytes, int width, int height, int degree) {
                decodeScanFrame(bytes, width, height, degree);
            }
        });

    }

    /**
     * Clamps quality to 1..100 and writes to app-private storage as name plus "." plus the
     * extension, replacing any file with that name. Only Extension.a writes data, as PNG, which
     * ignores the quality value. It returns false after closing the stream on any exception.
     */
    public static boolean saveBitmap(Context context, Bitmap bmp, String name,
                                     Extension ext, int quality) {
        FileLogger.debug("saveBitmapToData()");
        FileOutputStream out = null;
        if (quality > 100) {
            quality = 100;
        } else if (quality < 1) {
            quality = 1;
        }
        try {
            out = context.openFileOutput(name + "." + ext.toString(),
                    Context.MODE_PRIVATE);
            if (ext == Extension.a)
                bmp.compress(Bitmap.CompressFormat.PNG, quality, out);

            if (out != null) {
                out.flush();
                out.close();
                out = null;
            }
        } catch (Exception ex) {
            if (ex.getMessage() != null)
                FileLogger.warn(ex.getMessage());
            else
                ex.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
        return true;
    }

    /***************************************************** CallBack ************************************************************/
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            //界面隐藏停止预览，在show的时候在开启
            cameraView.stop();
            beepManager.release();
        } else {
            changeScreenOrientation();
            resumeCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraView.stop();
        beepManager.release();
        FileLogger.debug("onPause");
    }

    @Override
    public void onResume() {
        //当前界面设置横竖屏
        changeScreenOrientation();
        super.onResume();
        FileLogger.debug("onResume");
        resumeCamera();
    }


    /**
     * 摄像头权限回调处理。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        FileLogger.debug("onRequestPermissionsResult()");
        if (requestCode == PERMISSION_CODE_CAMERA ||
                requestCode == PERMISSION_CODE_STORAGE) {

            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "没有获得相关权限", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        }

        if (requestCode != PERMISSION_CODE_STORAGE && requestCode != PERMISSION_CODE_CAMERA) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.shutter) {
            startTakePicture();
        } else if (view.getId() == R.id.turn) {
            switchCamera();
        } else if (view.getId() == R.id.capture_close) {
            getActivity().finish();
        } else if (view.getId() == R.id.capture_flashlight) {
            toggleFlash();
        } else if (view.getId() == R.id.capture_mode_change) {
            prepareModeChange();
        }
    }

}
