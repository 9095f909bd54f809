/*
 * Hosts three capture modes on one screen and returns the outcome to the caller through setResult:
 * a Huawei scan-kit RemoteView that reads QR codes inside a centred square, an ID-card OCR
 * fragment, and a liveness fragment, the last two sharing the second_fl container. The tab bar,
 * and the TYPE intent extra read in initData, pick the mode; each switch recolours the tab icons
 * and changes which container is visible. The RemoteView sits inside qr_fl only while the QR mode
 * is active, and whether qr_fl has a child is the shared state every lifecycle override checks
 * before forwarding to remoteView. A decoded QR value, from the camera or from a picked photo, is
 * returned under SCAN_RESULT with RESULT_OK, while cancel and back report 111, 222 or 333
 * according to the mode on screen.
 */
package com.eldero.android.product.tianjin.huaweiqrcode.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.AliFace.OCR.KSOCRFragment;
import com.eldero.android.product.tianjin.base.BaseQRActivity;
import com.eldero.android.product.tianjin.meglive.KSLivenessFragment;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.kernal.passportreader.sdk.utils.DefaultPicSavePath;

import app.util.StatusBarUtils;

import ocr.scan.config.ScanConfig;

import java.io.IOException;

public class HWQRWithOCRActivity extends BaseQRActivity {



    /**
     * Scan area given to the RemoteView as its bounding box; set once in initView and reused
     * whenever showTab(1) rebuilds the view.
     */
    private Rect rect;
    public int mScreenWidth;

    public int mScreenHeight;


    /**
     * Side length of the square scan area in dp; initView multiplies it by the display density to
     * get pixels.
     */
    public final int SCAN_FRAME_SIZE = 240;

    private static final String TAG = "HWQRActivity";

    /**
     * Matched in onActivityResult, together with RESULT_OK, before a picked image is decoded as a
     * QR code.
     */
    public static final int REQUEST_CODE_PHOTO = 0X1113;

    /**
     * Intent extra key for the decoded QR text, used both for the live camera result and for a
     * picked photo.
     */
    public static final String SCAN_RESULT = "scanResult";

    /**
     * Static accessor used by the flash button listener; it returns whichever view initRemoteView
     * built last.
     */
    public static RemoteView getRemoteView(HWQRWithOCRActivity hwqrActivity) {
        return hwqrActivity.remoteView;
    }
    /**
     * releaseRemoteView destroys this view but leaves the reference set, so the lifecycle
     * overrides check qr_fl's child count before using it.
     */
    private RemoteView remoteView;
    public static int[] getTorchIcons(HWQRWithOCRActivity hwqrActivity) {
        return hwqrActivity.flashIcons;
    }
    /**
     * Index 0 is shown after the light is switched on, index 1 after it is switched off.
     */
    private int flashIcons[] = new int[] {
            R.drawable.flashlight_on, R.drawable.flashlight_off
    };
    @BindView(R.id.rim)
    public FrameLayout qr_fl;
    @BindView(R.id.qr_rl)
    public RelativeLayout qr_rl;
    @BindView(R.id.second_fl)
    public FrameLayout second_fl;
    @BindView(R.id.cancel_tv)
    public TextView cancel_tv;
    @BindView(R.id.ewm_ll)
    public LinearLayout ewm_ll;
    @BindView(R.id.ocr_ll)
    public LinearLayout ocr_ll;
    @BindView(R.id.face_ll)
    public LinearLayout face_ll;
    @BindView(R.id.ewm_iv)
    public ImageView ewm_iv;
    @BindView(R.id.ewm_tv)
    public TextView ewm_tv;
    @BindView(R.id.sfz_iv)
    public ImageView sfz_iv;
    @BindView(R.id.sfz_tv)
    public TextView sfz_tv;
    @BindView(R.id.face_iv)
    public ImageView face_iv;
    @BindView(R.id.face_tv)
    public TextView face_tv;
    @BindView(R.id.flush_btn)
    public ImageView flushBtn;

    /**
     * Kept from initView so that a RemoteView rebuilt later by showTab(1) is created with the same
     * bundle.
     */
    private Bundle savedInstanceState;
    private Fragment ocrFragment;
    private Fragment livenessFragment;
    /**
     * Passed to the OCR fragment as TimeoutTime; initData sets it to 20 when the OCR_TIME extra is
     * absent.
     */
    private int OcrTimeout;
    /**
     * Passed to every liveness fragment; initData sets it to 10 when the FACE_TIME extra is
     * absent.
     */
    private int FaceTimeout;
    private String actionType; //动作类型
    /**
     * initData overwrites this with the TYPE extra, which may be null; any value other than "2" or
     * "3" leaves the QR mode showing.
     */
    private String type = "1";  //进入扫描界面的类型  （1二维码 2 sfz 3 实人）
    private String idcardUrl = "";  //证件识别链接
    private String regFaceUrl = "";  //人脸识别链接
    private String faceResultUrl = "";  //活体结果主动上传
    private String faceInterface= "";

    @Override
    public int getLayoutId() {
        return R.layout.hw_qrwithocr_activity;
    }

    @Override
    public void initBase() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        StatusBarUtils.setStatusBar(this, false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        float density = getResources().getDisplayMetrics().density;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        rect = new Rect();
        // The pixel size is truncated to int before halving, and each edge lies half of it from
        // the screen centre. Example: width 1080, height 2340 and density 3 give 720 px, so left
        // 180, right 900, top 810, bottom 1530.
        rect.left = mScreenWidth / 2 - (int) (SCAN_FRAME_SIZE * density) / 2;
        rect.right = mScreenWidth / 2 + (int) (SCAN_FRAME_SIZE * density) / 2;
        rect.top = mScreenHeight / 2 - (int) (SCAN_FRAME_SIZE * density) / 2;
        rect.bottom = mScreenHeight / 2 + (int) (SCAN_FRAME_SIZE * density) / 2;

        // The lifecycle overrides forward to remoteView while qr_fl holds it, so it is built here.
        // rect and savedInstanceState must already be set by this point.
        initRemoteView();

        initExtra();

        setupFlashButton();


    }

    private void onEwmTabClick(View v) {
          showTab(1);
    }
    private void onOcrTabClick(View v) {
        showTab(2);
    }
    private void onFaceTabClick(View v) {
        showTab(3);
    }
    /**
     * 切换tab
     * @param tab
     */
    public void showTab(int tab) {
        // Tab 1 is QR, tab 2 is ID-card OCR, and any other value falls through to the liveness
        // branch; each branch sets all three icon and text pairs so exactly one tab looks
        // selected.
        if (tab == 1) {
            ewm_iv.setImageResource(R.drawable.cdv_ewmselect);
            ewm_tv.setTextColor(ContextCompat.getColor(this, R.color.app_theme_color));
            sfz_iv.setImageResource(R.drawable.cdv_sfz);
            sfz_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
            face_iv.setImageResource(R.drawable.cdv_face_normal);
            face_tv.setTextColor(ContextCompat.getColor(this, R.color.white));

            // Both fragments are removed from second_fl before the QR view returns; a fragment
            // that was never created is skipped.
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            if (ocrFragment != null) ft.remove(ocrFragment);
            if (livenessFragment != null) ft.remove(livenessFragment);
            ft.commit();

            second_fl.setVisibility(View.GONE);
            // This builds a new view only when qr_fl is empty. The activity has already resumed,
            // so the new view gets onStart and onResume explicitly.
            initRemoteView();
            remoteView.onStart();
            remoteView.onResume();

            qr_fl.setVisibility(View.VISIBLE);
            qr_rl.setVisibility(View.VISIBLE);

        }else if (tab == 2) {
            ewm_iv.setImageResource(R.drawable.cdv_ewm);
            ewm_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
            face_iv.setImageResource(R.drawable.cdv_face_normal);
            face_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
            sfz_iv.setImageResource(R.drawable.cdv_sfzselect);
            sfz_tv.setTextColor(ContextCompat.getColor(this, R.color.app_theme_color));

            // The scan view is destroyed and detached, not just hidden, so the lifecycle overrides
            // stop forwarding to it while this tab is shown.
            releaseRemoteView();
            qr_fl.setVisibility(View.GONE);
            qr_rl.setVisibility(View.GONE);


            // isFirstInit is shared with initData: only the first OCR visit builds and configures
            // a fragment through startOcrScan, and later visits re-attach the same ocrFragment
            // instance under tag "1".
            if(isFirstInit){
                // 显示
                startOcrScan();
                isFirstInit = false;
            }else {
                FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
                if (ocrFragment != null) ft.replace(R.id.second_fl, ocrFragment, "1");
                ft.commit();
            }
            second_fl.setVisibility(View.VISIBLE);

        } else {
            face_iv.setImageResource(R.drawable.cdv_face_select);
            face_tv.setTextColor(ContextCompat.getColor(this, R.color.app_theme_color));
            sfz_iv.setImageResource(R.drawable.cdv_sfz);
            sfz_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
            ewm_iv.setImageResource(R.drawable.cdv_ewm);
            ewm_tv.setTextColor(ContextCompat.getColor(this, R.color.white));

            releaseRemoteView();
            qr_fl.setVisibility(View.GONE);
            qr_rl.setVisibility(View.GONE);

            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            // A new liveness fragment is created on every visit, with the back camera and a fail count of 0.
            livenessFragment = KSLivenessFragment.newInstance(Camera.CameraInfo.CAMERA_FACING_BACK, FaceTimeout, actionType, 0, idcardUrl, regFaceUrl,
                    faceResultUrl, faceInterface);
            if (livenessFragment != null) ft.replace(R.id.second_fl, livenessFragment, "2");
            ft.commit();
            second_fl.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 扫码初始化
     */
    public final void initRemoteView() {
        // The child count guards against adding a second view: if qr_fl already holds one,
        // remoteView is kept and nothing is rebuilt.
        if (qr_fl.getChildCount() == 0) {
            remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(HmsScanBase.QRCODE_SCAN_TYPE).build();

            // This callback only makes the flash button visible; it does not hide it when visible
            // turns false.
            remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
                @Override
                public void onVisibleChanged(boolean visible) {
                    if (visible) {
                        flushBtn.setVisibility(View.VISIBLE);
                    }
                }
            });
            remoteView.setOnResultCallback(new OnResultCallback() {
                @Override
                public void onResult(HmsScan[] result) {
                    // Only the first result is used, and only when its original value is
                    // non-empty; any other callback does nothing.
                    if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                        Intent intent = new Intent();
                        intent.putExtra(SCAN_RESULT, result[0].originalValue);
                        setResult(RESULT_OK, intent);
                        HWQRWithOCRActivity.this.finish();
                    }
                }
            });
            // Receives the bundle kept by initView; onStart and onResume then come from the
            // forwarded activity lifecycle or, after a rebuild, from showTab(1).
            remoteView.onCreate(savedInstanceState);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            qr_fl.addView(remoteView, params);
        }
    }

    /**
     * 扫码释放
     */
    public final void releaseRemoteView() {
        // Guarded by the child count, so a second call, or a call when no view was ever added,
        // does nothing.
        if (qr_fl.getChildCount() > 0) {
            remoteView.onDestroy();
            qr_fl.removeAllViews();
        }
    }

    public final void initExtra() {
    }

    /**
     * Each call makes a new fragment whose arguments carry the timeout under TimeoutTime and the
     * ID-card link under idCardUrl.
     */
    public final KSOCRFragment createOcrFragment() {
        KSOCRFragment fragment = new KSOCRFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TimeoutTime", OcrTimeout);
        bundle.putString("idCardUrl", idcardUrl);
        fragment.setArguments(bundle);
        return fragment;
    }


    private boolean isFirstInit = true;
    /**
     * Passed to ScanConfig as the main and sub scene ids.
     */
    private int nMainID = 2;
    private int nSubID = 0;
    public final void startOcrScan() {
        // The shared ScanConfig instance is configured, with this activity as context, before the
        // fragment is created and committed.
        ScanConfig inst = ScanConfig.getInstance();
        inst.setContext(this);
        inst.setMainId(nMainID);	//主场景
        inst.setSubId(nSubID);		//子场景
        inst.setBorderColor(0);			//边框颜色(0:绿色，1：蓝色，2：红色，3：黄色)
        inst.setScanCount(1);			//扫描次数
        inst.setShowFlash(false);		//显示闪光灯控制
        inst.setShowVoice(false);		//显示语音播报
        inst.setShowRetake(false);		//显示重拍按钮
        inst.setTrimEdge(false);		//修边开关
        inst.setRemoveGlare(true);		//排除反光
        inst.setFlashHint(false);		//扫描闪动提示
        inst.setSingleSide(true);		//单面展示控制
        inst.setPicSavePath(new DefaultPicSavePath(this, true));		//图片保存路径

        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        // Replaces ocrFragment with a fresh instance; showTab and initData call this only while
        // isFirstInit is true.
        ocrFragment = createOcrFragment();
        ft.replace(R.id.second_fl, ocrFragment, "1");
        ft.commit();

    }

    /**
     * Unlike showTab, this lets the caller choose the camera and the failure count.
     */
    public void startLiveness(int cameraId, int failCount) {		//立即启动人脸识别
        // Only the content of second_fl changes; the tab icons and the visibility of qr_fl, qr_rl
        // and second_fl stay as they are.
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        livenessFragment = KSLivenessFragment.newInstance(cameraId, FaceTimeout, actionType, failCount, idcardUrl, regFaceUrl,
                faceResultUrl, faceInterface);
        ft.replace(R.id.second_fl, livenessFragment, "2");
        ft.commit();

    }

    /**
     * 闪光灯
     */
    public final void setupFlashButton(){
        // The light state is read before toggling, so the icon matches the new state: on becomes
        // off with icon 1, off becomes on with icon 0.
        flushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HWQRWithOCRActivity.getRemoteView(HWQRWithOCRActivity.this).getLightStatus()) {
                    // 关闭闪光灯。
                    HWQRWithOCRActivity.getRemoteView(HWQRWithOCRActivity.this).switchLight();
                    flushBtn.setImageResource(HWQRWithOCRActivity.getTorchIcons(HWQRWithOCRActivity.this)[1]);
                } else {
                    // 打开闪光灯。
                    HWQRWithOCRActivity.getRemoteView(HWQRWithOCRActivity.this).switchLight();
                    flushBtn.setImageResource(HWQRWithOCRActivity.getTorchIcons(HWQRWithOCRActivity.this)[0]);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Missing numeric extras fall back to 20 and 10, while missing string extras set the
        // fields to null, replacing their empty-string initial values.
        OcrTimeout = getIntent().getIntExtra("OCR_TIME", 20);
        FaceTimeout = getIntent().getIntExtra("FACE_TIME", 10);
        actionType = getIntent().getStringExtra("ACTION_TYPE");
        type = getIntent().getStringExtra("TYPE");
        idcardUrl = getIntent().getStringExtra("IDCARDURL");
        regFaceUrl = getIntent().getStringExtra("REGFACEURL");
        faceResultUrl = getIntent().getStringExtra("FACE_RESULT_URL");
        faceInterface = getIntent().getStringExtra("FACE_INTERFACE");

        // TYPE "2" opens on the OCR tab and "3" on liveness, following the same steps as the
        // matching showTab branch; any other value keeps the QR view that initView built.
        if("2".equals(type)){
            ewm_iv.setImageResource(R.drawable.cdv_ewm);
            ewm_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
            sfz_iv.setImageResource(R.drawable.cdv_sfzselect);
            sfz_tv.setTextColor(ContextCompat.getColor(this, R.color.app_theme_color));
            releaseRemoteView();
            qr_fl.setVisibility(View.GONE);
            qr_rl.setVisibility(View.GONE);
            if(isFirstInit){
                // 显示
                startOcrScan();
                isFirstInit = false;
            }else {
                FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
                if (ocrFragment != null) ft.replace(R.id.second_fl, ocrFragment, "1");
                ft.commit();
            }
            second_fl.setVisibility(View.VISIBLE);
        }else if("3".equals(type)){
            ewm_iv.setImageResource(R.drawable.cdv_ewm);
            ewm_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
            releaseRemoteView();
            qr_fl.setVisibility(View.GONE);
            qr_rl.setVisibility(View.GONE);
            sfz_iv.setImageResource(R.drawable.cdv_sfz);
            sfz_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
            face_iv.setImageResource(R.drawable.cdv_face_select);
            face_tv.setTextColor(ContextCompat.getColor(this, R.color.app_theme_color));
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            livenessFragment = KSLivenessFragment.newInstance(Camera.CameraInfo.CAMERA_FACING_BACK, FaceTimeout, actionType, 0, idcardUrl, regFaceUrl,
                    faceResultUrl, faceInterface);
            ft.replace(R.id.second_fl, livenessFragment, "2");
            ft.commit();
            second_fl.setVisibility(View.VISIBLE);
        }

        // The result code follows what is on screen: 111 while the QR view is visible, 222 when
        // second_fl holds the OCR fragment, 333 for any other fragment there; if neither container
        // is visible, no code is set before finish.
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qr_fl.getVisibility() == View.VISIBLE) {
                    setResult(111);
                } else if(second_fl.getVisibility() == View.VISIBLE){
                    Fragment cardFragment =  getSupportFragmentManager().findFragmentById(R.id.second_fl);
                    if (cardFragment instanceof KSOCRFragment) {
                        setResult(222);
                    }else {
                        setResult(333);
                    }
                }
                finish();
            }
        });
        ewm_ll.setOnClickListener(v -> onEwmTabClick(v));
        ocr_ll.setOnClickListener(v -> onOcrTabClick(v));
        face_ll.setOnClickListener(v -> onFaceTabClick(v));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with REQUEST_CODE_PHOTO is decoded, in photo mode; an unreadable
        // image prints the IOException and the activity stays open, and an image with no readable
        // code does nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create();
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(HWQRWithOCRActivity.this, bitmap, options);
                if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                    Intent intent = new Intent();
                    intent.putExtra(SCAN_RESULT, hmsScans[0].originalValue);
                    setResult(RESULT_OK, intent);
                    HWQRWithOCRActivity.this.finish();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if(requestCode == 8888){
            showTab(1);
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same mapping as cancel_tv, after which the default back handling ends the
        // activity.
        if(qr_fl.getVisibility() == View.VISIBLE) {
            setResult(111);
        } else if(second_fl.getVisibility() == View.VISIBLE){
            Fragment cardFragment =  getSupportFragmentManager().findFragmentById(R.id.second_fl);
            if (cardFragment instanceof KSOCRFragment) {
                setResult(222);
            }else {
                setResult(333);
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lifecycle calls are forwarded so the scan view follows the activity, while qr_fl holds
        // it: the OCR and liveness tabs have released it.
        if (qr_fl.getChildCount() > 0) remoteView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (qr_fl.getChildCount() > 0) remoteView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (qr_fl.getChildCount() > 0) remoteView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (qr_fl.getChildCount() > 0) remoteView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (qr_fl.getChildCount() > 0) remoteView.onStop();
    }
}
