/*
 * Holds the settings for one recognition screen: the engine and card type fixed at construction,
 * the scan or take mode, the result code, and many display, logging, saving and cropping switches.
 * The constructor sets only the engine and card type. Fields with only a getter therefore keep the
 * Java defaults of false, 0 or null unless assigned by other means. The whole object is passed
 * through an Intent, so serializing it needs every field, including the engine and card type, to
 * be serializable.
 */
package app.ocr.handler;

import android.app.Activity;

import java.io.Serializable;

import app.engine.CardSideType;
import app.engine.RecognitionEngine;

/**
 * 识别界面的配置，以类名为键随 Intent 交给 CameraActivity
 */
public class RecognizeOptions implements Serializable {

    /**
     * SCAN 扫描预览帧，TAKE 拍照识别
     */
    public enum RecognizeMode {
        SCAN, TAKE
    }

    public enum Orientation {
        PORTRAIT, LANDSCAPE
    }

    /**
     * 身份证扫描框内的提示图：无、人像面、国徽面
     */
    public enum SideOption {
        NONE, IDCARD_PORTRAIT, IDCARD_EMBLEM
    }

    private final RecognitionEngine engine;
    private final CardSideType cardType;
    /**
     * Defaults to SCAN, so preview frames are scanned unless TAKE is set.
     */
    private RecognizeMode mode = RecognizeMode.SCAN;
    /**
     * Defaults to Activity.RESULT_OK until setResultCode changes it.
     */
    private int resultCode = Activity.RESULT_OK;

    /** 全图字段 TR_FULL_IMAGE 交给引擎的附加参数 */
    public int code;

    /**
     * Has no default, so getOrientation returns null until it is assigned.
     */
    private Orientation orientation;
    private SideOption sideOption = SideOption.NONE;
    private boolean headImage;
    private boolean checkCopy;
    private boolean rotate180;
    private boolean fileLogEnabled;
    private boolean debugLog;
    private String logDirectory;
    private boolean saveImages;
    private String saveDir;
    private boolean rectHidden;
    private boolean fullImage;
    private boolean makeMeasureSpec;
    private boolean cropEnabled;
    private boolean cropExcluded;
    private boolean changeModeEnabled;
    private boolean showScanLine;
    /**
     * A color int that stays 0 if never assigned.
     */
    private int scanLineColor;
    private boolean hideVersionTip;
    private boolean showAboutInfo;
    private int maximumWidth;
    private int maximumPreviewWidth;

    /**
     * The engine and card type are final and cannot change after this point; every other setting
     * starts at its default.
     */
    public RecognizeOptions(RecognitionEngine engine, CardSideType cardType) {
        this.engine = engine;
        this.cardType = cardType;
    }

    public RecognitionEngine getEngine() {
        return engine;
    }

    public CardSideType getCardType() {
        return cardType;
    }

    public RecognizeMode getMode() {
        return mode;
    }

    public void setMode(RecognizeMode mode) {
        this.mode = mode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public SideOption getSideOption() {
        return sideOption;
    }

    public boolean isHeadImage() {
        return headImage;
    }

    public void setHeadImage(boolean headImage) {
        this.headImage = headImage;
    }

    public boolean isCheckCopy() {
        return checkCopy;
    }

    public void setCheckCopy(boolean checkCopy) {
        this.checkCopy = checkCopy;
    }

    public boolean isRotate180() {
        return rotate180;
    }

    public void setRotate180(boolean rotate180) {
        this.rotate180 = rotate180;
    }

    public boolean isFileLogEnabled() {
        return fileLogEnabled;
    }

    public boolean isDebugLog() {
        return debugLog;
    }

    public String getLogDirectory() {
        return logDirectory;
    }

    public boolean isSaveImages() {
        return saveImages;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public boolean isRectHidden() {
        return rectHidden;
    }

    public boolean isFullImage() {
        return fullImage;
    }

    public boolean isMakeMeasureSpec() {
        return makeMeasureSpec;
    }

    public boolean isCropEnabled() {
        return cropEnabled;
    }

    public boolean isCropExcluded() {
        return cropExcluded;
    }

    public boolean isChangeModeEnabled() {
        return changeModeEnabled;
    }

    public void setChangeModeEnabled(boolean changeModeEnabled) {
        this.changeModeEnabled = changeModeEnabled;
    }

    public boolean isShowScanLine() {
        return showScanLine;
    }

    public void setShowScanLine(boolean showScanLine) {
        this.showScanLine = showScanLine;
    }

    public int getScanLineColor() {
        return scanLineColor;
    }

    public boolean isHideVersionTip() {
        return hideVersionTip;
    }

    public boolean isShowAboutInfo() {
        return showAboutInfo;
    }

    public int getMaximumWidth() {
        return maximumWidth;
    }

    public int getMaximumPreviewWidth() {
        return maximumPreviewWidth;
    }
}
