/*
 * Hosts three interchangeable fragments in the R.id.rim container: a QR scanner, an ID-card OCR
 * fragment and a liveness check. The starting fragment is chosen by the TYPE intent extra, and
 * later ones by taps on three tab rows. initData reads the timeouts and URLs from the intent
 * before it picks the first tab, so the OCR and liveness fragments receive those values when they
 * are built. switchTab recolors the tab icons and replaces the container's fragment, keeping each
 * fragment in a field for reuse; the first OCR visit goes through startCardScan, which configures
 * CardScanner. Back and cancel both set a result code that depends on the fragment showing.
 */
package com.eldero.android.product.tianjin.huaweiqrcode.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.AliFace.OCR.KSOCRFragment;
import com.eldero.android.product.tianjin.base.BaseQRActivity;
import com.eldero.android.product.tianjin.huaweiqrcode.fragment.HWQRFragment;
import com.eldero.android.product.tianjin.meglive.KSLivenessFragment;
import com.kernal.passportreader.sdk.utils.DefaultPicSavePath;

import cardscan.core.config.CardScanner;

public class HWNewQRWithOCRActivity extends BaseQRActivity {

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
    /**
     * Each fragment is created the first time its tab is selected and then kept, so returning to a
     * tab reuses the same instance with the arguments it was built with.
     */
    private Fragment hwQRFragment;
    private Fragment ocrFragment;
    private Fragment livenessFragment;
    /**
     * The "1" default is overwritten in initData by getStringExtra, which returns null when TYPE
     * is absent.
     */
    private String type = "1";
    /**
     * Defaults are replaced in initData; the values are passed unchanged into the OCR and liveness
     * fragments.
     */
    private int OcrTimeout;
    private int FaceTimeout;
    /**
     * The empty-string defaults are replaced in initData, and getStringExtra yields null for any
     * extra the caller did not send.
     */
    private String idcardUrl="";
    private String regFaceUrl="";
    private String faceResultUrl="";
    private String actionType;
    private  String faceInterface="";

    /**
     * The first OCR selection goes through startCardScan, which configures the scanner and creates
     * the OCR fragment. Later selections reuse ocrFragment.
     */
    private boolean isFirstInit = true;//初始化，启动OCR
    private int nMainID = 2;
    private int nSubID = 0;


    /**
     * The tab rows' click listeners route through these helpers to switchTab with the fixed index
     * 1 (QR), 2 (OCR) or 3 (liveness); the View argument is not used.
     */
    private void selectQrTab(View v) {
        switchTab(1);

    }

    private void selectOcrTab(View v) {
        switchTab(2);
    }

    private void selectFaceTab(View v) {
        switchTab(3);

    }

    /**
     * Highlights the chosen tab's icon and label with the theme color and resets the other two to
     * white, then swaps the fragment in R.id.rim, tagging it "1", "2" or "3". Any index other than
     * 1 or 2 takes the liveness branch, so switchTab(0) also shows liveness.
     */
    public void switchTab(int index) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (index == 1) {
            ewm_iv.setImageResource(R.drawable.cdv_ewmselect);
            ewm_tv.setTextColor(ContextCompat.getColor(this,R.color.app_theme_color));
            sfz_iv.setImageResource(R.drawable.cdv_sfz);
            sfz_tv.setTextColor(ContextCompat.getColor(this,R.color.white));
            face_iv.setImageResource(R.drawable.cdv_face_normal);
            face_tv.setTextColor(ContextCompat.getColor(this,R.color.white));
            if (hwQRFragment == null) {
                hwQRFragment = HWQRFragment.newInstance();
            }
            // replace removes whatever fragment is in the container, so only one of the three is
            // attached at a time.
            fragmentTransaction.replace(R.id.rim, hwQRFragment, "1");
            fragmentTransaction.commit();
        } else if(index == 2) {
            ewm_iv.setImageResource(R.drawable.cdv_ewm);
            ewm_tv.setTextColor(ContextCompat.getColor(this,R.color.white));
            face_iv.setImageResource(R.drawable.cdv_face_normal);
            face_tv.setTextColor(ContextCompat.getColor(this,R.color.white));
            sfz_iv.setImageResource(R.drawable.cdv_sfzselect);
            sfz_tv.setTextColor(ContextCompat.getColor(this,R.color.app_theme_color));
            // On the first OCR visit startCardScan begins and commits its own transaction to show
            // the new OCR fragment.
            if(isFirstInit){
                startCardScan();
                isFirstInit = false;
            }else{
                // Later visits reattach the stored OCR fragment; if it is null the commit changes
                // nothing and the current fragment stays.
                if (ocrFragment != null){
                    fragmentTransaction.replace(R.id.rim, ocrFragment, "2");
                }
                fragmentTransaction.commit();
            }
        }else{
            face_iv.setImageResource(R.drawable.cdv_face_select);
            face_tv.setTextColor(ContextCompat.getColor(this,R.color.app_theme_color));
            sfz_iv.setImageResource(R.drawable.cdv_sfz);
            sfz_tv.setTextColor(ContextCompat.getColor(this,R.color.white));
            ewm_iv.setImageResource(R.drawable.cdv_ewm);
            ewm_tv.setTextColor(ContextCompat.getColor(this,R.color.white));
            // The liveness fragment uses the back camera and captures FaceTimeout, actionType and
            // the URLs when it is first created; later changes to those fields don't reach the
            // stored instance.
            if (livenessFragment == null) {
                livenessFragment = KSLivenessFragment.newInstance(Camera.CameraInfo.CAMERA_FACING_BACK, FaceTimeout,actionType,0,idcardUrl,regFaceUrl,faceResultUrl,faceInterface);
            }
            fragmentTransaction.replace(R.id.rim, livenessFragment, "3");
            fragmentTransaction.commit();
        }
    }

    /**
     * @return OCR控件
     */
    public final KSOCRFragment createOcrFragment() {
        // Passes the OCR timeout and ID card URL through the fragment arguments under the keys
        // "TimeoutTime" and "idCardUrl", so they survive fragment recreation. Each call builds a
        // new instance.
        KSOCRFragment ksocrFragment = new KSOCRFragment();
        Bundle args = new Bundle();
        args.putInt("TimeoutTime", OcrTimeout);
        args.putString("idCardUrl",idcardUrl);
        ksocrFragment.setArguments(args);
        return ksocrFragment;
    }


    /**
     * 扫描配置选项
     */
    public final void startCardScan() {

        // Configures the scanner from CardScanner.getInstance with this activity as context before
        // the OCR fragment is created and shown.
        CardScanner scanner = CardScanner.getInstance();
        scanner.setContext(this);
        scanner.setMainId(nMainID);
        scanner.setSubId(nSubID);
        scanner.setScanType(0);
        scanner.setMode(1);
        scanner.setBeepEnabled(false);//扫描反馈音
        scanner.setAlbumEnabled(false);//相册
        scanner.setFlashEnabled(false);//闪光灯
        scanner.setTorchEnabled(false);
        scanner.setCropEnabled(true);//矫正
        scanner.setLightEnabled(false);//灯光
        scanner.setShowResult(true);//是否显示结果
        scanner.setPicSavePath(new DefaultPicSavePath(this, true));//卡片识别图片是否保存
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Storing the fragment lets later OCR selections in switchTab reattach it instead of
        // rerunning this setup.
        ocrFragment = createOcrFragment();
        fragmentTransaction.replace(R.id.rim, ocrFragment,"2");
        fragmentTransaction.commit();
    }

    @Override
    public void initData() {

        // Extras are read before the first switchTab call so the fragments built there get them;
        // for example, without OCR_TIME and FACE_TIME the fragments receive 20 and 10.
        OcrTimeout = getIntent().getIntExtra("OCR_TIME", 20);
        FaceTimeout = getIntent().getIntExtra("FACE_TIME", 10);
        actionType = getIntent().getStringExtra("ACTION_TYPE");
        type = getIntent().getStringExtra("TYPE");
        idcardUrl=getIntent().getStringExtra("IDCARDURL");
        regFaceUrl=getIntent().getStringExtra("REGFACEURL");
        faceResultUrl=getIntent().getStringExtra("FACE_RESULT_URL");
        faceInterface=getIntent().getStringExtra("FACE_INTERFACE");
        // Only "1", "2" or "3" select a starting tab; any other TYPE, including null, leaves the
        // container empty until a tab is tapped.
        if ("1".equals(type)) {
            switchTab(1);
        } else if("2".equals(type)) {
            switchTab(2);
        }else if("3".equals(type)){
            switchTab(3);
        }

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result code follows the fragment currently in R.id.rim: 111 for the QR
                // fragment, 222 for OCR, and 333 for anything else, including liveness or an empty
                // container.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.rim);

                if (fragment instanceof HWQRFragment) {
                    //二维码tab
                    setResult(111);
                } else if (fragment instanceof KSOCRFragment) {
                    setResult(222);
                } else{
                    setResult(333);
                }
                finish();
            }
        });
        // Tapping the tab already showing replaces its fragment with itself.
        ewm_ll.setOnClickListener(view -> {
            // 二维码
            selectQrTab(view);
        });
        ocr_ll.setOnClickListener(view -> {
            selectOcrTab(view);
        });

        face_ll.setOnClickListener(view -> {
            selectFaceTab(view);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.hw_new_qrwithocr_activity;
    }

    /**
     * Nothing is set up here; view listeners and the first tab are handled in initData.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onBackPressed() {

        // Uses the same mapping as the cancel button, set before super.onBackPressed so the result
        // is in place when the activity closes.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.rim);

        if (fragment instanceof HWQRFragment) {
            //二维码tab
            setResult(111);
        } else if (fragment instanceof KSOCRFragment) {
            setResult(222);
        }else {
            setResult(333);
        }
        super.onBackPressed();
    }
}
