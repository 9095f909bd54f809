/*
 * Hosts two scanners on one screen, a camera QR-code scanner and an ID-card OCR fragment, switched
 * by two tabs. On the QR path, startCamera builds a CameraManager, and once a preview surface
 * exists initCamera opens the driver and creates a CaptureActivityHandler. That handler feeds
 * preview frames to a decode thread and calls handleDecodeResult, which returns the text through
 * finishWithResult. On the OCR path, the first switch runs initOcrEngine, which adds a
 * CardOCRFragment to ocr_fl, and later switches only show or hide it. The camera follows
 * onResume/onPause and the tabs: the OCR tab releases it and the QR tab restarts it.
 */
package com.eldero.android.product.tianjin.AliFace.qrcode.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.AliFace.OCR.CardOCRFragment;
import com.eldero.android.product.tianjin.AliFace.qrcode.assit.AmbientLightManager;
import com.eldero.android.product.tianjin.AliFace.qrcode.assit.BeepManager;
import com.eldero.android.product.tianjin.AliFace.qrcode.camera.CameraManager;
import com.eldero.android.product.tianjin.AliFace.qrcode.view.ViewfinderView;

import com.google.zxing.Result;
import app.util.StatusBarUtils;
import app.util.DensityUtils;
import app.engine.RecognitionEngine;
import app.engine.RecognizeStatus;
import app.engine.CardSideType;
import app.ocr.handler.RecognizeOptions;

import io.reactivex.disposables.Disposable;

/**
 * Implements SurfaceHolder.Callback so that creation of the preview surface can trigger initCamera
 * when startCamera ran before the surface existed.
 */
public final class TjQRWithOCRActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    private static final String TAG = TjQRWithOCRActivity.class.getSimpleName();
    /**
     * 输入：扫描超时时间（秒） 类型 1 二维码 2身份证
     */
    private static final String TIMEOUTTIME = "TIMEOUTTIME";
    /**
     * Read in readSettings and passed into every new CameraManager built by startCamera.
     */
    public boolean needExposure;
    private ImageView ewm_iv,sfz_iv;
    private TextView ewm_tv,sfz_tv;
    private FrameLayout ocr_fl,qr_fl;
    private CameraManager cameraManager;
    /**
     * Null whenever no capture loop runs: releaseCamera and startCamera clear it, and initCamera
     * creates it only after the driver has opened.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * Set only in surfaceCreated and cleared only in surfaceDestroyed; startCamera reads it to
     * choose between opening the camera at once or waiting for the callback.
     */
    private boolean hasSurface;
    private BeepManager beepManager;
    private AmbientLightManager ambientLightManager;
    private MyOrientationDetector myOrientationDetector;
    /**
     * Created once by initOcrEngine on TR_OK, then hidden or shown by showTab; null until then,
     * which is why every transaction checks it.
     */
    private Fragment cardOCRFragment;
    private Disposable disposable;
    public RecognitionEngine engine;
    private final CardSideType cardType = CardSideType.TIDCARD2;
    /**
     * Replaced in onCreate by the "TYPE" extra, which may be null; only "2" opens on the OCR tab,
     * and any other value, null included, keeps the QR tab.
     */
    private String type = "1"; //1 二维码 2身份证

    /**
     * Cleared right after the first initOcrEngine call whatever that call returns, so later OCR
     * switches only show the existing fragment.
     */
    private boolean isFirstInit = true; //首次切换到身份证界面时初始化引擎

    /**
     * 输入：是否播放音效（boolean）
     * <p>
     */
    public static final String KEY_NEED_BEEP = "NEED_BEEP";
    public static final boolean VALUE_BEEP = true;
    /**
     * 输入：是否震动（boolean）
     * <p>
     */
    public static final String KEY_NEED_VIBRATION = "NEED_VIBRATION";
    public static final boolean VALUE_VIBRATION = true;
    /**
     * 输入：是否需要曝光补偿（boolean）
     * <p>
     */
    public static final String KEY_NEED_EXPOSURE = "NEED_EXPOSURE";
    public static final boolean VALUE_NO_EXPOSURE = false;
    /**
     * 输入：闪光灯模式（byte）
     * <p>
     */
    public static final String KEY_FLASHLIGHT_MODE = "FLASHLIGHT_MODE";
    /**
     * Values for KEY_FLASHLIGHT_MODE: OFF is the readSettings default, ON turns the torch on in
     * surfaceCreated, and AUTO makes readSettings create an AmbientLightManager.
     */
    public static final byte VALUE_FLASHLIGHT_OFF = 0;
    public static final byte VALUE_FLASHLIGHT_ON = 1;
    /**
     * 自动补光
     */
    public static final byte VALUE_FLASHLIGHT_AUTO = 2;
    /**
     * 输入：屏幕方向模式（byte）
     * <p>
     */
    public static final String KEY_ORIENTATION_MODE = "ORIENTATION_MODE";
    /**
     * Values for KEY_ORIENTATION_MODE: readSettings locks PORTRAIT and LANDSCAPE, sends any other
     * byte to sensor rotation, and only AUTO makes startCamera enable the orientation detector.
     */
    public static final byte VALUE_ORIENTATION_PORTRAIT = 0;
    public static final byte VALUE_ORIENTATION_LANDSCAPE = 1;
    /**
     * 自动屏幕方向
     */
    public static final byte VALUE_ORIENTATION_AUTO = 2;
    /**
     * 闪光灯模式
     */
    public byte flashlightMode;
    /**
     * 屏幕方向模式
     */
    public byte orientationMode;
    /**
     * 是否播放音效
     */
    public boolean needBeep;
    /**
     * 是否震动
     */
    public boolean needVibration;
    /**
     * 输入：设置参数（Bundle）
     */
    public static final String EXTRA_SETTING_BUNDLE = "SETTING_BUNDLE";
    /**
     * 输出：扫描结果文字（String）
     * <p>
     */
    public static final String EXTRA_SCAN_RESULT = "SCAN_RESULT";
    /**
     * Taken from the TIMEOUTTIME extra with a default of 15 and handed to the OCR fragment under
     * the "TimeoutTime" key.
     */
    private int timeoutTime;

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Rebuilds the camera session through onPause and onResume, so releaseCamera runs and then
     * startCamera.
     */
    public static void restartOnOrientationChange(final TjQRWithOCRActivity act) {

        act.pauseAndResume();
    }

    /**
     * Sets result code 111 when the QR panel is visible and 222 otherwise, then finishes;
     * onBackPressed follows the same rule.
     */
    private void onCancelClicked(View view) {
        if (qr_fl.getVisibility() == View.VISIBLE) {
            setResult(111);
        } else {
            setResult(222);
        }
        finish();
    }

    private void onQrTabClicked(View view) {
        showTab(1);
    }

    private void onOcrTabClicked(View view) {
        showTab(2);
    }

    /**
     * Index 1 shows the QR tab and index 2 the OCR tab; any other index changes nothing.
     */
    public void showTab(int index) {
        if (index == 1){
            ewm_iv.setImageResource(R.drawable.cdv_ewmselect);
            ewm_tv.setTextColor(ContextCompat.getColor(TjQRWithOCRActivity.this,R.color.app_theme_color));
            sfz_iv.setImageResource(R.drawable.cdv_sfz);
            sfz_tv.setTextColor(ContextCompat.getColor(TjQRWithOCRActivity.this,R.color.white));
            //显示二维码界面隐藏身份证界面
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (this.cardOCRFragment != null) {
                transaction.hide(this.cardOCRFragment);
            }
            // Commits even when no fragment exists yet, in which case the transaction is empty.
            transaction.commit();
            ocr_fl.setVisibility(View.GONE);
            // startCamera first releases any camera that is still running, so clicking the QR tab
            // again reopens the camera rather than opening it a second time.
            startCamera();
            qr_fl.setVisibility(View.VISIBLE);
        }else if (index == 2){
            ewm_iv.setImageResource(R.drawable.cdv_ewm);
            ewm_tv.setTextColor(ContextCompat.getColor(TjQRWithOCRActivity.this,R.color.white));
            sfz_iv.setImageResource(R.drawable.cdv_sfzselect);
            sfz_tv.setTextColor(ContextCompat.getColor(TjQRWithOCRActivity.this,R.color.app_theme_color));
            // Releases the camera first, so the QR decode loop and preview stop before the OCR
            // panel appears.
            releaseCamera();
            qr_fl.setVisibility(View.GONE);
            // On the first switch the fragment does not exist yet; initOcrEngine adds it on
            // success or finishes the activity with code 444.
            if(isFirstInit)
            {
                //初始化身份证sdk
                this.initOcrEngine();
                isFirstInit = false;
            }else {
                //显示身份证界面
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (this.cardOCRFragment != null) {
                    transaction.show(this.cardOCRFragment);
                }
                transaction.commit();
            }
            ocr_fl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null bundle is replaced by an empty one, so every key falls back to its default: flash
     * off, portrait, beep and vibration on, and no exposure compensation.
     */
    public final void readSettings(Bundle bundle) {
        if (bundle == null)
            bundle = new Bundle();
        flashlightMode = bundle.getByte(KEY_FLASHLIGHT_MODE, VALUE_FLASHLIGHT_OFF);
        orientationMode = bundle.getByte(KEY_ORIENTATION_MODE, VALUE_ORIENTATION_PORTRAIT);
        needBeep = bundle.getBoolean(KEY_NEED_BEEP, VALUE_BEEP);
        needVibration = bundle.getBoolean(KEY_NEED_VIBRATION, VALUE_VIBRATION);
        needExposure = bundle.getBoolean(KEY_NEED_EXPOSURE, VALUE_NO_EXPOSURE);
        switch (orientationMode) {
            case VALUE_ORIENTATION_PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case VALUE_ORIENTATION_LANDSCAPE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        // Only AUTO mode creates the light manager, which is why startCamera and releaseCamera
        // null-check it.
        if (flashlightMode == VALUE_FLASHLIGHT_AUTO) {
            // 自动补光
            ambientLightManager = new AmbientLightManager(this);
        }
        beepManager = new BeepManager(this, needBeep, needVibration);
    }

    public void refreshViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getCaptureHandler() {
        return handler;
    }

    /**
     * Builds RecognizeOptions from engine, so engine must already be initialized; initOcrEngine
     * calls this only after TR_OK. The options are stored under the simple name of
     * RecognizeOptions.
     */
    public final CardOCRFragment createCardOCRFragment() {
        CardOCRFragment fragment = new CardOCRFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TimeoutTime", timeoutTime);
        //实例化识别参数
        RecognizeOptions options = new RecognizeOptions(engine, cardType);

        options.setMode(RecognizeOptions.RecognizeMode.SCAN);
        options.setShowScanLine(true);
        options.setHeadImage(false);
        options.setCheckCopy(false);
        options.setRotate180(false);
        options.setChangeModeEnabled(true);
        options.setResultCode(601);
        bundle.putSerializable(RecognizeOptions.class.getSimpleName(), options);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * A valid barcode has been found, so give an indication of success and
     * return the result.
     *
     * @param rawResult The contents of the barcode.
     */
    public void handleDecodeResult(Result rawResult) {
        beepManager.playBeepSoundAndVibrate();
        finishWithResult(RESULT_OK, rawResult.getText());
    }

    /**
     * A null holder is rejected with IllegalStateException before the driver is touched.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returns early when a late surfaceCreated arrives after initCamera has already opened
        // the driver, so the camera is not opened twice.
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // startCamera clears handler, so each opened driver gets a fresh
            // CaptureActivityHandler, whose constructor starts the preview and requests the first
            // frame.
            if (handler == null) {
                handler = new CaptureActivityHandler(this, cameraManager);
            }
        } catch (Exception e) {
            Log.w(TAG, e);
            finishWithResult(RESULT_CANCELED, getString(R.string.msg_camera_framework_bug));
        }
    }

    /**
     * 初始化引擎
     */
    public final void initOcrEngine() {
        this.engine = new RecognitionEngine();
        RecognizeStatus ret = this.engine.init(this, this.engine.getStartupKey());
        if (ret == null) {
            setResult(444);
            finish();
        } else if (ret == RecognizeStatus.TR_TIME_OUT) {
            setResult(444);
            finish();
        } else if (ret == RecognizeStatus.TR_FAIL) {
            setResult(444);
            finish();
        } else if (ret == RecognizeStatus.TR_BUILD_ERR) {
            setResult(444);
            finish();
        } else if (ret == RecognizeStatus.TR_OK) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            if (this.cardOCRFragment == null) {
                this.cardOCRFragment = this.createCardOCRFragment();
                // Added to the ocr_fl container with tag "1"; later transactions reach it through
                // the cardOCRFragment field.
                transaction.add(R.id.ocr_fl, this.cardOCRFragment, "1");
            } else {
                transaction.show(this.cardOCRFragment);
            }
            transaction.commit();
        }
    }

    /**
     * Calls the lifecycle methods directly, so their super calls run along with releaseCamera and
     * startCamera.
     */
    public final void pauseAndResume() {
        this.onPause();
        this.onResume();
    }

    /**
     * The text travels under EXTRA_SCAN_RESULT for both success and failure results.
     */
    public final void finishWithResult(int code, String result) {
        setResult(code, new Intent().putExtra(EXTRA_SCAN_RESULT, result));
        finish();
    }

    /**
     * Expects startCamera to have run once, since myOrientationDetector, beepManager and
     * cameraManager are used without null checks. The handler quits before closeDriver, so the
     * preview stops and the decode thread is told to quit while the driver is still open.
     */
    public final void releaseCamera() {
        myOrientationDetector.disable();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (ambientLightManager != null) {
            ambientLightManager.stop();
        }
        beepManager.close();
        cameraManager.closeDriver();
        // With no surface yet, the callback added by startCamera is removed, so a late
        // surfaceCreated cannot open a camera that has already been released.
        if (!hasSurface) {
            SurfaceView surfaceView = findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
    }

    public final void startCamera() {
        // Tears down any earlier session, so this method can be called repeatedly from onResume,
        // the QR tab and orientation restarts.
        if (cameraManager != null && (handler != null || cameraManager.isOpen())) {
            releaseCamera();
        }
        // 设定重力感应
        if (orientationMode == VALUE_ORIENTATION_AUTO) {
            // releaseCamera disables the detector every time, and only AUTO mode enables it again
            // here.
            myOrientationDetector.enable();
        }
        // A new CameraManager is built on every start, and the viewfinder is rebound to it.
        cameraManager = new CameraManager(getApplication(), needExposure);
        viewfinderView = findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        // Clearing the handler makes initCamera build a new CaptureActivityHandler bound to this
        // CameraManager. The previous handler was quit in releaseCamera.
        handler = null;
        beepManager.updatePrefs();
        if (ambientLightManager != null) {
            // The light manager is bound to the new CameraManager, because releaseCamera stopped
            // it on the old one.
            ambientLightManager.start(cameraManager);
        }
        SurfaceView surfaceView = findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface already exists, the camera opens now. Otherwise it opens in
        // surfaceCreated, which sets hasSurface before calling initCamera.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    /**
     * 初始化界面
     */
    public final void initView() {
        // Must run after setContentView, since every view here is found by id.
        TextView cancelTv = findViewById(R.id.cancel_tv);
        LinearLayout ewm_ll = findViewById(R.id.ewm_ll);
        LinearLayout ocr_ll = findViewById(R.id.ocr_ll);
        ewm_iv = findViewById(R.id.ewm_iv);
        ewm_tv = findViewById(R.id.ewm_tv);
        sfz_iv = findViewById(R.id.sfz_iv);
        sfz_tv = findViewById(R.id.sfz_tv);
        ocr_fl = findViewById(R.id.ocr_fl);
        qr_fl = findViewById(R.id.qr_fl);

        RelativeLayout top_rl = findViewById(R.id.top_rl);
        // Height equals 80 dp in pixels plus the status bar; for instance, if dp2px(80) gives 160
        // and the status bar is 48 px, the bar is 208 px high.
        top_rl.getLayoutParams().height = DensityUtils.dp2px(80.0F) + StatusBarUtils.getStatusBarHeight();
        cancelTv.setOnClickListener((View.OnClickListener)this::onCancelClicked);
        ewm_ll.setOnClickListener((View.OnClickListener)this::onQrTabClicked);
        ocr_ll.setOnClickListener((View.OnClickListener)this::onOcrTabClicked);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //请求码 8888 返回后切换到二维码界面显示
        if (requestCode == 8888){
            showTab(1);
        }
    }

    /**
     * 拦截返回键
     */
    @Override
    public void onBackPressed() {
        // Result code 111 for the QR panel and 222 otherwise, as in onCancelClicked, before the
        // default back handling finishes.
        if (qr_fl.getVisibility() == View.VISIBLE) {
            setResult(111);
        } else {
            setResult(222);
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tj_qrwithocr_activity);
        initView();

        StatusBarUtils.setStatusBar(this, false);

        // Defaults to 15 when the caller sends no TIMEOUTTIME extra.
        timeoutTime = getIntent().getIntExtra(TIMEOUTTIME, 15);
        type = getIntent().getStringExtra("TYPE");

        // Settings must be read here, before onResume calls startCamera, which depends on
        // orientationMode, needExposure and the light manager.
        readSettings(getIntent().getBundleExtra(EXTRA_SETTING_BUNDLE));
        //初始化重力感应监听
        myOrientationDetector = new MyOrientationDetector(this);
        // Seeds lastOrientation from the current display rotation, so the first flip between the
        // two landscape sides is detected.
        myOrientationDetector.updateLastOrientation(this.getWindowManager().getDefaultDisplay().getRotation());
        // Same steps as the OCR branch of showTab, except releaseCamera, because startCamera has
        // not run yet.
        if ("2".equals(type)){
            ewm_iv.setImageResource(R.drawable.cdv_ewm);
            ewm_tv.setTextColor(ContextCompat.getColor(TjQRWithOCRActivity.this,R.color.white));
            sfz_iv.setImageResource(R.drawable.cdv_sfzselect);
            sfz_tv.setTextColor(ContextCompat.getColor(TjQRWithOCRActivity.this,R.color.app_theme_color));
            qr_fl.setVisibility(View.GONE);
            if(isFirstInit)
            {
                //初始化身份证sdk
                this.initOcrEngine();
                isFirstInit = false;
            }else {
                //显示身份证界面
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (this.cardOCRFragment != null) {
                    transaction.show(this.cardOCRFragment);
                }
                transaction.commit();
            }
            ocr_fl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // The engine exists only if the OCR tab was opened at least once.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (engine != null) {
            engine.release();
        }
    }

    /**
     * 页面不可见时候会回调
     */
    @Override
    public void onPause() {
        // Releases the camera before super.onPause so the driver and decode thread are stopped
        // while the activity is still pausing.
        releaseCamera();
        super.onPause();
    }

    /**
     * 页面重新可见时候回调
     */
    @Override
    public void onResume() {
        super.onResume();
        startCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The flag keeps repeated callbacks from opening the camera more than once.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

        // Turn on torch mode if flashlight mode is set to "on".
        if (flashlightMode == VALUE_FLASHLIGHT_ON) {
            if (cameraManager != null) {
                cameraManager.setTorch(true);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next startCamera wait for a new surfaceCreated before
        // opening the camera.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }



    // 重力感应
    public class MyOrientationDetector extends OrientationEventListener {
        /**
         * 90 or 270 for the two landscape sides, and -1 for anything else.
         */
        private int lastOrientation = -1;

        public MyOrientationDetector(Context context) {
            super(context);
        }

        /**
         * Maps display rotation to the detector's scale: ROTATION_90 becomes 270, ROTATION_270
         * becomes 90, and any other rotation becomes -1.
         */
        public void updateLastOrientation(int windowRotation) {
            switch (windowRotation) {
                case Surface.ROTATION_90:
                    lastOrientation = 270;
                    break;
                case Surface.ROTATION_270:
                    lastOrientation = 90;
                    break;
                default:
                    lastOrientation = -1;
            }
        }

        @Override
        public void onOrientationChanged(int orientation) {
            int newOrientation;
            Log.d(getLogTag(), "orientation:" + orientation);
            // Degrees 46 to 134 count as 90 and 226 to 314 as 270; the boundaries and all other
            // readings, including unknown orientation, count as -1.
            if (orientation > 45 && orientation < 135) {
                newOrientation = 90;
            } else if (orientation > 225 && orientation < 315) {
                newOrientation = 270;
            } else {
                newOrientation = -1;
            }
            // Restarts only on a flip between landscape sides, and -1 readings leave
            // lastOrientation alone. So with lastOrientation 270, a turn through portrait to a
            // reading of 100 still triggers, and lastOrientation becomes 90.
            if ((newOrientation == 90 && lastOrientation == 270) || (newOrientation == 270 && lastOrientation == 90)) {
                Log.i(getLogTag(), "orientation:" + newOrientation + "lastOrientation:" + lastOrientation);
                // Rebuilds the camera session through releaseCamera and startCamera; releaseCamera
                // disables this detector, and startCamera enables it again in AUTO mode.
                TjQRWithOCRActivity.restartOnOrientationChange(TjQRWithOCRActivity.this);
                lastOrientation = newOrientation;
                Log.i(getLogTag(), "SUCCESS");
            }
        }
    }

}
