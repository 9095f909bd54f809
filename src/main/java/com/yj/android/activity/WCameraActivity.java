/*
 * Card-recognition camera screen built on CameraActivity. It picks the finder rectangle layout and
 * tip text from cardType, and adds an ID-card side image. It closes once decoding ends. On success
 * it returns the recognized IdSideHolder to the caller with the configured result code. When image
 * saving is on, the captured bitmaps are written as PNG files first. getScreenResolution supplies
 * the screen ratio that applyRectLayout uses to narrow the landscape rectangle on longer screens.
 */
package com.yj.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.yj.android.cameraview.FinderView;
import com.yj.android.cameraview.R;

import java.lang.reflect.Method;

import app.engine.CardSideType;
import app.media.FileLogger;
import app.ocr.handler.IdSideHolder;
import app.ocr.handler.RecognizeOptions;

public class WCameraActivity extends CameraActivity {

    /**
     * Only a TAKE capture ends the screen on failure, and no result is set here. Any other mode
     * returns false and changes nothing.
     */
    @Override
    public boolean onDecodeFailed(RecognizeOptions.RecognizeMode mode) {
        if (mode == RecognizeOptions.RecognizeMode.TAKE) {
            // Both bitmaps are written only when the config exists and asks for saved images, and
            // each is skipped while it is still null.
            if (engineConfig != null && engineConfig.isSaveImages()) {
                if (takeBitmap != null) {
                    saveBitmapToFile(this, takeBitmap, "takeBitmap", ImageFormat.png, 100);
                }
                if (smallBitmap != null) {
                    saveBitmapToFile(this, smallBitmap, "smallBitmap", ImageFormat.png, 100);
                }
            }

            beepManager.playBeep();
            if (mode == RecognizeOptions.RecognizeMode.TAKE && tipDialog != null && tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
            finish();
            return true;
        }
        return false;
    }

    @Override
    public boolean onDecodeSuccess(RecognizeOptions.RecognizeMode mode, IdSideHolder idSideHolder) {
        // The launching intent is reused as the result intent, so its original extras go back to
        // the caller along with the holder under the key "info".
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", idSideHolder);
        intent.putExtras(bundle);
        // The result has to be set before finish() below for the caller to receive it.
        setResult(engineConfig.getResultCode(), intent);

        if (engineConfig != null && engineConfig.isSaveImages()) {
            if (takeBitmap != null) {
                saveBitmapToFile(this, takeBitmap, "takeBitmap", ImageFormat.png, 100);
            }
            if (smallBitmap != null) {
                saveBitmapToFile(this, smallBitmap, "smallBitmap", ImageFormat.png, 100);
            }
        }

        beepManager.playBeep();
        // Only TAKE captures close a showing tip dialog before finishing; other modes finish with
        // the dialog left as it is.
        if (mode == RecognizeOptions.RecognizeMode.TAKE && tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        finish();
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_w_camera;
    }

    /**
     * Reads the full display size by calling Display.getRealMetrics through reflection. If the
     * call fails, the error is printed and the point stays at 0,0. The ratio in applyRectLayout
     * then becomes NaN, every comparison fails, and the landscape width stays at 66.
     */
    @Override
    public Point getScreenResolution(Context context) {
        Point screenResolution = new Point();

        WindowManager windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);  // 获取 WindowManager 服务
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dMetrics = new DisplayMetrics();//new出一个实例
        try {
            Class<?> clazz = Class.forName("android.view.Display");
            Method method = clazz.getMethod("getRealMetrics",DisplayMetrics.class);
            method.invoke(display, dMetrics);//调用methode方法
            screenResolution.x = dMetrics.widthPixels;
            screenResolution.y = dMetrics.heightPixels;
            FileLogger.debug("screenResolution:" + screenResolution.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenResolution;
    }

    @Override
    public void initBaseView() {
        // The tip image is applied only after the base setup has run, using the finder view taken
        // from cameraView.
        super.initBaseView();
        applyTipBitmap(cameraView.getFinderView());
    }

    /**
     * Tip text is chosen from cardType; a card type not listed keeps whatever tip the finder view
     * already has.
     */
    @Override
    public FinderView applyTipText(FinderView finderView){
        if(cardType==CardSideType.TIDLPR){//车牌
            finderView.setTipText("将车牌放入框内，并对齐四周边框");
        }else if(cardType==CardSideType.TIDBANK){//银行卡
            finderView.setTipText("将银行卡放入框内，并对齐四周边框");
        }else if(cardType==CardSideType.TIDCARD2){//身份证
            finderView.setTipText("将身份证放入框内，并对齐四周边框");
        }else if(cardType==CardSideType.TIDXSZCARD){//行驶证
            finderView.setTipText("将行驶证放入框内，并对齐四周边框");
        }else if(cardType==CardSideType.TIDJSZCARD){//驾驶证
            finderView.setTipText("将驾驶证放入框内，并对齐四周边框");
        }else if(cardType==CardSideType.TIDTICKET){//火车票
            finderView.setTipText("将火车票放入框内，并对齐四周边框");
        }else if(cardType==CardSideType.TIDSSCCARD){//社保卡
            finderView.setTipText("将社保卡放入框内，并对齐四周边框");
        }else if(cardType==CardSideType.TIDPASSPORT){//护照识别
            finderView.setTipText("将护照放入框内，并对齐四周边框");
        }else if(cardType==CardSideType.TIDBIZLIC){//营业执照识别
            finderView.setTipText("将营业执照放入框内，并对齐四周边框");
        }else if(cardType==CardSideType.TIDEEPHK){//港澳通行证
            finderView.setTipText("将港澳通行证放入框内，并对齐四周边框");
        }
        return finderView;
    }

    @Override
    public FinderView applyRectLayout(FinderView finderView) {
        // The landscape width percent shrinks on longer screens and is computed only for landscape
        // orientation. For example, 2340x1080 gives a ratio of 2.17, so 50; 2160x1080 gives
        // exactly 2.0, which is not above 2.0, so 60; 1920x1080 gives 1.7778, which is not above
        // 1.78, so it stays 66.
        int rectWidthPercentForLandscape = 66;
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            Point point = getScreenResolution(this);
            float screenRatio = (float) Math.max(point.x, point.y) / Math.min(point.x, point.y);

            if (screenRatio > 2.0f) {
                rectWidthPercentForLandscape = 50;
            } else if (screenRatio > 1.78f) {
                rectWidthPercentForLandscape = 60;
            }
        }

        // The plate rect uses fixed sizes (60 portrait, 35 landscape, height value 55 by width)
        // and its own centre, and ignores rectWidthPercentForLandscape.
        if(cardType==CardSideType.TIDLPR){//车牌
            finderView.setShowAlignmentLine(false);
            finderView.setRectCenterXPercent(50);
            finderView.setRectCenterYPercent(60);
            finderView.setRectPortraitWidthPercent(60);
            finderView.setRectPortraitHeightPercentByWidth(56 - 1);
            finderView.setRectLandscapeWidthPercent(35);
            finderView.setRectLandscapeHeightPercentByWidth(56 - 1);
        }else if(cardType==CardSideType.TIDJSZCARD){//驾驶证
            finderView.setRectPortraitWidthPercent(85);
            finderView.setRectPortraitHeightPercentByWidth(49 + 18);
            // Driving and vehicle licences use a landscape width 2 points above the computed
            // value, with a height value of 67 by width in both orientations.
            finderView.setRectLandscapeWidthPercent(rectWidthPercentForLandscape + 2);
            finderView.setRectLandscapeHeightPercentByWidth(49 + 18);
        }else if(cardType==CardSideType.TIDXSZCARD){//行驶证
            finderView.setRectPortraitWidthPercent(85);
            finderView.setRectPortraitHeightPercentByWidth(49 + 18);
            finderView.setRectLandscapeWidthPercent(rectWidthPercentForLandscape + 2);
            finderView.setRectLandscapeHeightPercentByWidth(49 + 18);
        }else if (cardType == CardSideType.TIDBIZLIC) {
            finderView.setRectCenterXPercent(50);
            finderView.setRectCenterYPercent(50);
            finderView.setRectPortraitWidthPercent(85);
            // The business licence's portrait height value is 130 by width, while landscape keeps
            // 67 like the other licences.
            finderView.setRectPortraitHeightPercentByWidth(67 + 18 + 45);
            finderView.setRectLandscapeWidthPercent(rectWidthPercentForLandscape + 2);
            finderView.setRectLandscapeHeightPercentByWidth(49 + 18);
        }  else{//其他
            finderView.setRectCenterXPercent(50);
            finderView.setRectCenterYPercent(45);
            finderView.setRectPortraitWidthPercent(85);
            finderView.setRectPortraitHeightPercentByWidth(49 + 14);
            finderView.setRectLandscapeWidthPercent(rectWidthPercentForLandscape);
            finderView.setRectLandscapeHeightPercentByWidth(49 + 14);
        }

        // 横屏模式：设置小rect在rectView中显示的位置比例
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && cardType!=CardSideType.TIDLPR) {
            // In landscape, every type except the plate is re-centred at 50/50, replacing any
            // centre set above, such as the default vertical 45.
            finderView.setRectCenterXPercent(50);
            finderView.setRectCenterYPercent(50);
        }
        return finderView;
    }


    /**
     * Puts a side-specific tip image into the finder rect, but only for TIDCARD2. IDCARD_PORTRAIT
     * and IDCARD_EMBLEM each select their own drawable, while NONE or any other side option
     * returns the view unchanged. A decoding error is printed, and the view is returned without a
     * tip image.
     */
    public FinderView applyTipBitmap(FinderView finderView) {
        if(cardType!=CardSideType.TIDCARD2){
            return finderView;
        }
        if(engineConfig!=null && engineConfig.getSideOption() == RecognizeOptions.SideOption.NONE){
            return finderView;
        }
        int resId = 0;
        if(engineConfig!=null && engineConfig.getSideOption() != RecognizeOptions.SideOption.NONE){
            if (engineConfig.getSideOption() == RecognizeOptions.SideOption.IDCARD_PORTRAIT) {
                resId = R.drawable.tip_idcard_portrait;
            }else if (engineConfig.getSideOption() == RecognizeOptions.SideOption.IDCARD_EMBLEM) {
                resId = R.drawable.tip_idcard_emblem;
            }else {
                return finderView;
            }
        }
        try{
            Bitmap tipBitmap = BitmapFactory.decodeResource(this.getResources(), resId);
            finderView.setTipBitmapToRect(tipBitmap);
        }catch (Exception e){
            e.printStackTrace();
        }
        return finderView;
    }

}
