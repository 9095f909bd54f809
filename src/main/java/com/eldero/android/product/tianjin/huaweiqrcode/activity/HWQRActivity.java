/*
 * Runs a full-screen QR scan with a RemoteView placed in the R.id.rim frame and returns the first
 * decoded HmsScan to the caller under the scanResult extra with RESULT_OK. initView computes a
 * square scan area centered on the screen, builds the RemoteView, attaches the light and result
 * callbacks, and wires the back, album and flash buttons. onStart, onResume, onPause, onStop and
 * onDestroy each forward the event to remoteView after the superclass call. When the ISHAVEPIC
 * extra is true, an album button lets the user pick an image; its decoded text is shown in a
 * dialog, which offers to open http or https text in a web page.
 */
package com.eldero.android.product.tianjin.huaweiqrcode.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.base.BaseQRActivity;
import com.eldero.android.product.tianjin.socialcard.NewWebviewCountActivity;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;

import app.ui.dialog.ConfirmDialog;

import java.io.IOException;

public class HWQRActivity extends BaseQRActivity {

    private static final String TAG = "HWQRActivity";

    /**
     * Intent extra key that holds the scanned HmsScan in the result returned to the caller.
     */
    public static final String SCAN_RESULT = "scanResult";

    @BindView(R.id.rim)
    public FrameLayout frameLayout;

    @BindView(R.id.back_img)
    public ImageView backBtn;

    @BindView(R.id.btn_tv)
    public TextView albumBtn;

    @BindView(R.id.flush_btn)
    public ImageView flushBtn;

    public int mScreenWidth;

    public int mScreenHeight;

    private RemoteView remoteView;

    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_PHOTO=4371;
    /**
     * Side of the square scan area in density-independent units; initView multiplies it by the
     * display density to get pixels.
     */
    public final int SCAN_FRAME_SIZE=240;

    /**
     * Ordered {on, off}; the flash button handler picks its icon by index from this array.
     */
    private int[] flashIcons = {R.drawable.flashlight_on, R.drawable.flashlight_off};

    /**
     * These static accessors let the anonymous flash listener reach remoteView and flashIcons.
     */
    public static RemoteView getRemoteView(HWQRActivity activity) {
        return activity.remoteView;
    }

    public static int[] getFlashIcons(HWQRActivity activity) {
        return activity.flashIcons;
    }
    /**
     * 跳转网页
     */
    private void openUrl(String  url,int which,String buttonText,String value) {
        // Only url is used; which, buttonText and value from the dialog callback are ignored, and
        // the page opens with empty strings for the other three parameters.
        NewWebviewCountActivity.startSimple(this , url, "" , "" , "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.hw_qr_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        float mDensity = getResources().getDisplayMetrics().density;//像素比
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        //1.设置扫描识别区域
        Rect rect = new Rect();
        // Each edge is the screen center plus or minus half the frame size in pixels; at density 3
        // on a 1080x1920 screen the frame is 720 px, giving left 180, right 900, top 600 and
        // bottom 1320.
        rect.left = mScreenWidth / 2 - (int) (SCAN_FRAME_SIZE * mDensity) / 2;
        rect.right = mScreenWidth / 2 + (int) (SCAN_FRAME_SIZE * mDensity) / 2;
        rect.top = mScreenHeight / 2 - (int) (SCAN_FRAME_SIZE * mDensity) / 2;
        rect.bottom = mScreenHeight / 2 + (int) (SCAN_FRAME_SIZE * mDensity) / 2;

        // The bounding box limits recognition to that centered square, and only QR codes are
        // decoded.
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(HmsScanBase.QRCODE_SCAN_TYPE).build();

        //2.设置光线状态回调，主要用于是否打开闪光灯
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                // Only the visible case is handled, so once shown the flash button stays visible.
                if (visible) {
                    flushBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        //3.设置扫码识别回调，将扫码结果返回
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Only the first result is used, and only when its original text is non-empty;
                // otherwise nothing happens and the activity stays open.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    Intent intent = new Intent();
                    intent.putExtra(SCAN_RESULT, result[0]);
                    setResult(RESULT_OK, intent);
                    HWQRActivity.this.finish();

                }
            }
        });

        //4.绑定扫码view
        remoteView.onCreate(savedInstanceState);

        // The scanner view fills the rim frame, while the scan box above was computed from the
        // whole display size rather than from this frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(remoteView, params);

        //5.初始化返回按钮事件
        initBackButton();

        //6.初始化相册按钮事件
        initAlbumButton();

        //7.初始化闪光灯按钮事件
        initFlashButton();
    }

    /**
     * 初始化返回按钮
     */
    public final void initBackButton() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_CANCELED with no data intent.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * 初始化闪光灯按钮
     */
    public final void initFlashButton() {
        flushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the light is on, it is switched off and icon index 1 is shown; otherwise it
                // is switched on and index 0 is shown. This relies on flashIcons being ordered
                // {on, off}.
                if (getRemoteView(HWQRActivity.this).getLightStatus()) {
                    getRemoteView(HWQRActivity.this).switchLight();
                    flushBtn.setImageResource(getFlashIcons(HWQRActivity.this)[1]);
                } else {
                    getRemoteView(HWQRActivity.this).switchLight();
                    flushBtn.setImageResource(getFlashIcons(HWQRActivity.this)[0]);
                }

            }
        });
    }

    /**
     * 初始化相册按钮
     */
    public final void initAlbumButton() {
        albumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back in onActivityResult under REQUEST_CODE_PHOTO.
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(photoPickerIntent, REQUEST_CODE_PHOTO);
            }
        });
    }
    public final void showResultDialog(final String title,final String content){
        if(content.startsWith("http://")||content.startsWith("https://")){
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(content);
            builder.setPositiveButton("前往", (which, buttonText, value)->{openUrl(content,which,buttonText,value);});
            builder.setNegativeButton("取消", (which, buttonText, value)->{});
            builder.create().show();
        }else{
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(content);
            builder.setPositiveButton("确定", (which, buttonText, value)->{});
            builder.create().show();
        }

    }

    @Override
    public void initData() {
        Intent intent = this.getIntent();
        if (getIntent() != null) {
            // The album button is hidden unless the caller passes ISHAVEPIC as true.
            if(intent.getBooleanExtra("ISHAVEPIC",false)){
                albumBtn.setVisibility(View.VISIBLE);
            }else{
                albumBtn.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for the album request is handled; a cancelled pick does nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            HmsScan[] hmsScans = null;
            try {
                // Photo mode decodes a still image rather than camera frames. If reading the
                // bitmap throws IOException, the error is logged and the invalid-code dialog appears.
                hmsScans = ScanUtil.decodeWithBitmap(this, MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData()), new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
                // Uses the same non-empty check as the live scan, but the text is shown in a
                // dialog rather than returned, so the activity stays open.
                if(hmsScans!=null&&hmsScans.length>0&&hmsScans[0]!=null&&!TextUtils.isEmpty(hmsScans[0].getOriginalValue())){
                    showResultDialog("二维码内容",hmsScans[0].getOriginalValue());
                }else{
                    showResultDialog("提示","无效二维码");
                }
            } catch (IOException e) {
                e.printStackTrace();
                showResultDialog("提示","无效二维码");
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each lifecycle override calls the superclass first and then passes the event to
        // remoteView, so the scanner view follows the activity's state.
        remoteView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        remoteView.onStop();
    }
}
