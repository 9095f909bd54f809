/*
 * Reads ID cards for the "presentORCRecognizerImgView" action, either through the card camera or
 * from a picture chosen in the gallery. execute needs exactly two arguments, a type and a timeout,
 * stores them with the activity and callback, then requests permissions on the UI thread. Once
 * permission is granted, startRecognizeByType opens the scanner (type "1") or the gallery picker
 * (type "2"). Scanner results come back in onActivityResult, while gallery images are recognised
 * on a worker thread by ImportRecog, which calls scanOCRIdCardSuccess or scanOCRIdCardError. Both
 * routes end in handleRecogResult, and every reply passes through sendResultToJs as code, msg and
 * resultInfo.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.eldero.android.product.R;
import com.kernal.passportreader.sdk.CardsCameraActivity;
import com.kernal.passportreader.sdk.ThreadManager;
import com.kernal.passportreader.sdk.utils.DefaultPicSavePath;
import com.kernal.passportreader.sdk.utils.ImportRecog;
import com.kernal.passportreader.sdk.utils.ManageIDCardRecogResult;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util.StringUtils;

import ocr.card.entity.IdCardResultEntity;
import ocr.card.recog.IdCardRecogCallback;
import ocr.card.recog.RecogConfig;

import io.reactivex.disposables.Disposable;

import java.io.FileNotFoundException;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OCRCardPlugin extends CordovaPlugin implements IdCardRecogCallback {

    /**
     * Main and sub type ids handed to RecogConfig for both scanner and gallery recognition;
     * nothing here changes them.
     */
    private int nMainID = 2;
    private int nSubID = 0;  /*接口传入用户需要识别的类型*/

    private String type = "1";  //1扫描身份证   2选择系统相册
    /**
     * Set in execute and used by the scanner, the picker and the recogniser, so those steps depend
     * on execute having run first.
     */
    private Activity activity;
    private int timeoutTime; //超时时间

    public ImportRecog importRecog;

    private CallbackContext callbackContext;

    private static final int REQUEST_SCANACTIVITY = 600;

    private static final int REQUEST_SYSTEMPIC = 700;

    private Disposable disposable;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Any other action, or this action with a different argument count, gets a "300"
        // missing-parameter reply and execute returns false.
        if("presentORCRecognizerImgView".equals(action) && args.length() == 2){
            this.activity = cordova.getActivity();

            type = args.optString(0,"1");

            // A missing or non-numeric timeout falls back to 10.
            timeoutTime = args.optInt(1, 10);

            this.callbackContext = callbackContext;

            cordova.getActivity().runOnUiThread(this::requestScanPermissions);

            return true;
        }

        JSONObject result = new JSONObject();
        result.put("code", "300");
        result.put("msg", "缺少参数");
        callbackContext.success(result);

        return false;
    }


    /**
     * The combined permission flag is true only when all four permissions were granted; a denial
     * answers "600".
     */
    private void onCameraPermissionGranted(Boolean isAllowed)throws Exception {
        if (isAllowed){
            startRecognizeByType(type, timeoutTime);

        }else {
            sendResultToJs("600", "用户取消授权", null);
        }
    }

    public final void requestScanPermissions() {
         disposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .subscribe(this::onCameraPermissionGranted);
    }

    public final void startRecognizeByType(String type, int timeoutTime){
        if(type.equals("1")){//扫描身份证
            openIdCardScanner(timeoutTime);
        }else if(type.equals("2")){//选择系统相册
            pickPictureFromGallery();
        }else{//类型有误
            // An unknown type is answered with "400", and only after permissions were already
            // granted.
            sendResultToJs("400", "参数type,类型有误", null);
        }
    }


    public void openIdCardScanner(int timeoutTime) {
        RecogConfig recogConfig = RecogConfig.getInstance();

        recogConfig.setActivity(this.activity);

        recogConfig.setMainId(this.nMainID);
        recogConfig.setSubId(this.nSubID);

        recogConfig.setLanguage(0);  /*设置识别的初始语言 0:：中文识别  1：英文识别*/
        recogConfig.setOrientation(1);  /*0:竖屏  1:横屏*/

        recogConfig.setSoundEnabled(false);/*是否开启声音*/
        recogConfig.setFlashEnabled(false);/*是否开启闪光灯*/
        recogConfig.setLanguageSwitchEnabled(false);/*是否开启设置中英语言切换功能*/
        recogConfig.setManualInputEnabled(false); /*是否显示手动输入按钮*/
        recogConfig.setAlbumEnabled(true); /*是否开启相册功能*/
        recogConfig.setHeadImageEnabled(false);/*是否生成头像小图*/

        recogConfig.setSavePicEnabled(true);
        recogConfig.setPicSavePath(new DefaultPicSavePath(this.activity, true));/*设置保存身份证正反面图片的文件地址*/

        Intent scanIntent = new Intent(this.activity, CardsCameraActivity.class);
        // The page's timeout goes to the scanner as the "TimeoutTime" extra. A timed-out scan
        // returns a bundle without a result entity, which onActivityResult answers with "700".
        scanIntent.putExtra("TimeoutTime", timeoutTime);
        cordova.startActivityForResult(this, scanIntent, REQUEST_SCANACTIVITY);
    }

    public void pickPictureFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            // If starting the chooser throws, only a toast is shown and the page gets no reply.
            Intent choosePictureIntent = Intent.createChooser(intent, this.activity.getString(R.string.choose_picture));
            cordova.startActivityForResult(this, choosePictureIntent, REQUEST_SYSTEMPIC);
        } catch (Exception e) {
            Toast.makeText(this.activity, this.activity.getString(R.string.install_fillManager), Toast.LENGTH_SHORT).show();
        }
    }

    /*识别从相册选择的图片*/
    public void recognizeFromUri(Uri uri) {
        // Only the settings needed for a still image are set on the shared RecogConfig instance
        // before import recognition starts.
        RecogConfig recogConfig = RecogConfig.getInstance();
        recogConfig.setActivity(this.activity);
        recogConfig.setMainId(this.nMainID);
        recogConfig.setSubId(this.nSubID);
        recogConfig.setFlashEnabled(false);/*是否开启闪光灯*/
        recogConfig.setPicSavePath(new DefaultPicSavePath(this.activity, true));/*设置保存身份证正反面图片的文件地址*/


        // ImportRecog gets this plugin as its IdCardRecogCallback, so its results arrive in
        // scanOCRIdCardSuccess or scanOCRIdCardError.
        importRecog = new ImportRecog(this.activity, this);
        ThreadManager.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // startImportRecogService runs on ThreadManager's pool, so the main thread is
                    // not blocked. An image that cannot be opened is answered with "800".
                    importRecog.startImportRecogService(uri, activity);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    sendResultToJs("800", "图片读取失败", null);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A scanner result with RESULT_OK carries "resultbundle". A bundle without a
        // "resultMessage" entity is treated as a timeout ("700"), and a missing bundle as an error
        // with the "error" extra as msg.
        if(requestCode == REQUEST_SCANACTIVITY && resultCode == Activity.RESULT_OK && null != intent){//扫描结果正常返回
            Bundle resultBundle = intent.getBundleExtra("resultbundle");
            if(null != resultBundle){
                IdCardResultEntity result = (IdCardResultEntity) resultBundle.getSerializable("resultMessage");
                if(null == result){//超时
                    sendResultToJs("700", "操作超时请重试", null);
                    return;
                }
                handleRecogResult(result);
            }else{//识别出错
                sendResultToJs("800", intent.getStringExtra("error"), null);
            }
        }else if(requestCode == REQUEST_SCANACTIVITY && intent == null){//用户取消操作
            sendResultToJs("600", "用户取消识别", null);
        }else if(requestCode == REQUEST_SYSTEMPIC && resultCode == Activity.RESULT_OK && null != intent){//系统相册选择结果
            Uri uri = intent.getData();
            recognizeFromUri(uri);
        }else if(requestCode == REQUEST_SYSTEMPIC && intent == null) {//用户取消操作
            sendResultToJs("600", "用户取消识别", null);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(disposable != null){
            disposable.dispose();
        }
    }

    @Override
    public void scanOCRIdCardError(String str, String[] strArr) {
        sendResultToJs("800", str, null);// 扫描识别错误
    }

    @Override
    public void scanOCRIdCardSuccess(IdCardResultEntity ocrIdCardLicenseEntity, String[] strArr) {
        if (ocrIdCardLicenseEntity != null) {
            handleRecogResult(ocrIdCardLicenseEntity);//扫描识别成功
        } else {
            sendResultToJs("800", "身份证号识别有误", null);
        }
    }

    public final void handleRecogResult(IdCardResultEntity ocrIdCardLicenseEntity){
        JSONObject resultInfo = new JSONObject();

        // The helper flattens the entity into a "#"-separated string, and the element count picks
        // the side: 8 for the personal-data side, 6 for the emblem side, anything else is answered
        // with "800".
        String strResult = ManageIDCardRecogResult.managerSucessRecogResult(ocrIdCardLicenseEntity, this.activity);
        if(!StringUtils.isEmpty(strResult)){
            String[] resultarray = strResult.split("#");
            if(resultarray.length == 8){// 处理身份证结果
                // Indices 1 to 6 hold name, sex, ethnic group, birthday, address and ID number,
                // each as "label:value", which parseFieldValue reduces to the value.
                String idNumber = parseFieldValue(resultarray[6]);
                String sex = parseFieldValue(resultarray[2]);
                String minzu = parseFieldValue(resultarray[3]);
                String name = parseFieldValue(resultarray[1]);
                String birthday = parseFieldValue(resultarray[4]);
                String address = parseFieldValue(resultarray[5]);

                // If the ID number is empty or fails isIdCard, the reply is "800" and none of the
                // other fields are sent.
                if(StringUtils.isEmpty(idNumber) || !StringUtils.isIdCard(idNumber)){//非有效身份证号
                    sendResultToJs("800", "身份证号识别有误", null);
                    return;
                }

                try {
                    resultInfo.put("IDNum", idNumber);
                    resultInfo.put("sex", sex);
                    resultInfo.put("folk", minzu);
                    resultInfo.put("name", name);
                    resultInfo.put("birthday", birthday);
                    resultInfo.put("address", address);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                sendResultToJs("200", "识别成功", resultInfo);
            }else if(resultarray.length == 6){ //处理国徽面信息
                // The emblem side keeps only index 1, the issuing authority, and index 2, the
                // validity period.
                String issuingAuth = parseFieldValue(resultarray[1]);
                String period = parseFieldValue(resultarray[2]);
                try {
                    resultInfo.put("issuingAuth", issuingAuth);
                    resultInfo.put("period", period);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendResultToJs("200", "识别成功", resultInfo);
            }else{
                sendResultToJs("800", "身份证号识别有误", null);
            }
        }else{//身份证号码识别有误
            sendResultToJs("800", "身份证号识别有误", null);
        }
    }


    /**
     * Returns the text after a single colon in "label:value", e.g. "sex:M" gives "M". No colon, an
     * empty value such as "sex:" (split drops the trailing empty part), or more than one colon
     * such as "a:b:c" gives "".
     */
    public final String parseFieldValue(String field){
        if(!StringUtils.isEmpty(field) && field.contains(":")){
            String[] arr = field.split(":");
            if(arr!=null && arr.length == 2){
                return arr[1];
            }
        }

        return "";
    }


    /**
     * resultInfo is null for every error reply, and org.json's put removes the key for a null
     * value, so error replies carry only code and msg.
     */
    public final void sendResultToJs(String code, String msg, JSONObject resultInfo){
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("msg", msg);
            result.put("resultInfo", resultInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Every reply uses success(); the code field is what tells outcomes apart.
        callbackContext.success(result);
    }
}
