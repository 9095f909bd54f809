/*
 * Hosts a QR-code-only camera scanner built on a scan-kit RemoteView and hands the first decoded
 * code back to the host activity. initView works out a centered scan box, builds the view,
 * attaches the torch and result callbacks, and adds the view to the rim container. Each lifecycle
 * override calls super and then passes the same callback on to the RemoteView. A successful scan
 * stores the HmsScan under SCAN_RESULT, sets RESULT_OK and finishes the activity.
 */
package com.eldero.android.product.tianjin.huaweiqrcode.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.base.BaseQRFragment;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;

public class HWQRFragment extends BaseQRFragment{
    private RemoteView remoteView;

    public static final String SCAN_RESULT = "scanResult";
    // 自定义识别区域尺寸设置
    public final int SCAN_FRAME_SIZE = 240;
    public static final int REQUEST_CODE_PHOTO = 0X1113;

    @BindView(R.id.rim) public FrameLayout frameLayout;
    @BindView(R.id.btn_tv) public TextView albumBtn;
    @BindView(R.id.flush_btn) public ImageView flushBtn;

    /**
     * Index 0 is shown after the torch is switched on from off, and index 1 after it is switched
     * off.
     */
    private int[] flashIcons = new int[]{R.drawable.flashlight_on, R.drawable.flashlight_off};
    public int mScreenWidth;
    public int mScreenHeight;

    @Override
    public void initPresenter() {

    }

    public static HWQRFragment newInstance() {
        return new HWQRFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.hw_qr_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        Rect rect = new Rect();
        // The box is centered on the screen. At density 3.0 the side is 720 px, so a 1080×2340
        // screen gives left 180, right 900, top 810 and bottom 1530. The side is cast to int and
        // then halved with integer division, so an odd side such as 721 px yields a box 720 px
        // wide.
        rect.left = mScreenWidth / 2 - (int) (SCAN_FRAME_SIZE * density) / 2;
        rect.right = mScreenWidth / 2 + (int) (SCAN_FRAME_SIZE * density) / 2;
        rect.top = mScreenHeight / 2 - (int) (SCAN_FRAME_SIZE * density) / 2;
        rect.bottom = mScreenHeight / 2 + (int) (SCAN_FRAME_SIZE * density) / 2;
        // Limiting the format to QR codes means other barcode types inside the box are not
        // reported.
        remoteView = new RemoteView.Builder().setContext(getActivity()).setBoundingBox(rect).setFormat(HmsScanBase.QRCODE_SCAN_TYPE).build();
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                // A false value leaves the button's visibility unchanged.
                if (visible) {
                    flushBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Only the first result is used, and only when its original text is non-empty.
                // Null or empty arrays produce no action.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    Intent intent = new Intent();
                    intent.putExtra(SCAN_RESULT, result[0]);
                    // getActivity() is null once the fragment is detached, and in that case the
                    // result is dropped.
                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
            }
        });
        // The saved state is passed to the RemoteView before it is added to the rim container at
        // full size.
        remoteView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(remoteView, params);

        setFlashClickListener();
    }

    @Override
    public void initData() {

    }

    public final void setFlashClickListener() {
        flushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The torch status is read before switching, so true means the torch was on and is
                // now being turned off.
                if (remoteView.getLightStatus()) {//开
                    remoteView.switchLight();
                    flushBtn.setImageResource(flashIcons[1]);
                } else {//关
                    remoteView.switchLight();
                    flushBtn.setImageResource(flashIcons[0]);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This and the other lifecycle forwards assume initView has already created remoteView.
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
