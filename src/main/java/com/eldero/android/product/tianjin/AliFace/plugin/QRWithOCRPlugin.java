/*
 * Runs a scan, ID-card OCR or liveness check for the "openScanToolGView" action, whose single JSON
 * object argument sets the options in the fields below. The permission request is posted to the UI
 * thread, and once it is granted HWQRWithOCRActivity starts with request code 600 and those
 * options as extras. onActivityResult reads the returned result code to pick the outcome: 601 for
 * OCR, RESULT_OK for a scan, 602 for a face check, and 111/222/333 for a cancel. Each outcome is
 * answered through one of three senders, which wrap the code, message and payload in a typed JSON
 * envelope and reply through the stored callbackContext.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import com.eldero.android.product.tianjin.huaweiqrcode.activity.HWQRWithOCRActivity;
import com.eldero.android.product.utils.BitmapToBase64;
import com.kernal.passportreader.sdk.utils.ManageIDCardRecogResult;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util.StringUtils;

import io.reactivex.disposables.Disposable;

import scan.core.result.IdCardResult;

import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * [功能描述:扫码、OCR、活体检测 ]
 */
public class QRWithOCRPlugin extends CordovaPlugin {

    /**
     * Handle of the current permission subscription; each request overwrites it, and onDestroy
     * disposes of the last one.
     */
    private Disposable disposable;
    /**
     * Forwarded as OCR_TIME. Defaults to 20 when the option is absent; FaceTimeout below defaults
     * to 10.
     */
    private int OcrTimeout;
    private int FaceTimeout;
    /**
     * Mode sent as the TYPE extra; every accepted call sets it again, and it falls back to "1"
     * when the key is absent.
     */
    private String type = "1";
    private String actionType;
    /**
     * Replaced on every accepted call, so all three senders reply to the most recent caller.
     */
    private CallbackContext callbackContext;
    private Activity activity; // 获取宿主activity的context
    /**
     * These four URLs default to "" and are only forwarded to the activity as extras.
     */
    private String idcardUrl = "";
    private String regFaceUrl = "";
    private String faceResultUrl = "";
    private String faceInterface = "";


    /**
     * Returns true only when the action matches, there is exactly one argument, and that argument
     * is a JSON object. Otherwise it returns false and sets nothing, which tells Cordova the
     * action was not handled.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // 打开扫码
        if ("openScanToolGView".equals(action) && args.length() == 1) {
            // Stored for RxPermissions and for the OCR result parser.
            activity = cordova.getActivity();
            JSONObject extras = args.optJSONObject(0);
            if (extras != null) {
                type = extras.optString("type", "1");//功能类型 1:扫码 2:识别身份证  3:活体
                OcrTimeout = extras.optInt("OcrTimeout", 20);//OCR拍照时间
                FaceTimeout = extras.optInt("FaceTimeout", 10);//活体检测时间(10秒)
                actionType = extras.optString("actionType", "1,2,3,4");//活体检测类型
                idcardUrl = extras.optString("idCardUrl", "");//获取OCR数据包路径
                regFaceUrl = extras.optString("regFaceUrl", "");//获取faceid
                faceResultUrl = extras.optString("faceResultUrl", "");//获取人脸识别结果
                faceInterface = extras.optString("faceInterface", "");//人脸识别接口地址

                // Stored before the permission request is posted, because every later reply goes
                // through this field.
                this.callbackContext = callbackContext;
                // execute returns at once; the answer arrives later through
                // callbackContext.success.
                cordova.getActivity().runOnUiThread(() -> QRWithOCRPlugin.this.requestPermissionsAndScan());
                return true;
            }

        }
        return false;
    }
    
    /**
     * 检查或申请权限
     */
    public final void requestPermissionsAndScan() {
        // Asks for camera and, where it can still be granted, storage access. The returned handle
        // is kept so onDestroy can dispose of it.
        disposable = new RxPermissions(activity)
                .request(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? new String[]{Manifest.permission.CAMERA}
                        : new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
                .subscribe(this::startScanActivity);
    }
    
    /**
     * 去扫码界面识别
     */
    private void startScanActivity(Boolean granted) throws Exception {
        // When permission is refused, an error is sent back to the callback.
        if (!granted) {
            // A refusal is reported in the scan envelope (type "1") whatever mode was asked for.
            sendScanResult("600", "用户取消授权", "");
            return;
        }
        // Always true at this point, because the refused case has already returned.
        if (granted) {
            // The extra keys must match the names HWQRWithOCRActivity reads.
            Intent intent = new Intent(cordova.getActivity(), HWQRWithOCRActivity.class);
            //识别类型 扫码 2:代表OCR 3:人脸识别
            intent.putExtra("TYPE", type);
            intent.putExtra("OCR_TIME", OcrTimeout);
            intent.putExtra("FACE_TIME", FaceTimeout);
            intent.putExtra("ACTION_TYPE", actionType);
            intent.putExtra("IDCARDURL", idcardUrl);
            intent.putExtra("REGFACEURL", regFaceUrl);
            intent.putExtra("FACE_RESULT_URL", faceResultUrl);
            intent.putExtra("FACE_INTERFACE", faceInterface);
            // Request code 600 is the value every branch of onActivityResult tests.
            cordova.startActivityForResult(this, intent, 600);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // OCR path: the result is the serializable "resultMessage" inside the "resultbundle"
        // bundle extra.
        if (requestCode == 600 && resultCode == 601 && intent != null) { //OCR识别成功回调
            Bundle bundle = intent.getBundleExtra("resultbundle");
            if (bundle != null) {
                IdCardResult recogResult = (IdCardResult) bundle.getSerializable("resultMessage");
                // A bundle without a result object is reported as a timeout with code 700.
                if (recogResult == null) {
                    sendOcrResult("700", "操作超时请重试", null);
                } else {
                    parseIdCardResult(recogResult);
                }
            } else {
                // With no bundle, the "error" extra becomes the message. If it is null, org.json's
                // put drops the msg key.
                String errorMessage = intent.getStringExtra("error");
                sendOcrResult("800", errorMessage, null);
            }
            
        } else if (requestCode == 600 && resultCode == Activity.RESULT_OK && intent != null) { //扫码显示结果界面
            // RESULT_OK carries the decoded scan text in the "scanResult" extra.
            sendScanResult("200", "扫码成功", intent.getStringExtra("scanResult"));
        } else if (requestCode == 600 && resultCode == 602 && intent != null) { //人脸识别成功回调
            handleVerifyResult(intent);
        }else if (requestCode == 600 && resultCode == 111) {
            sendScanResult("600", "用户取消操作", "");
        }else if (requestCode == 600 && resultCode == 222) {
            sendScanResult("600", "用户取消操作", "");
        }else if (requestCode == 600 && resultCode == 333) {
            sendScanResult("600", "用户取消操作", "");
        }
    }
    
    /**
     * 解析身份证信息
     */
    public final void parseIdCardResult(IdCardResult recogResult) {
        // The SDK helper turns the result into a '#'-separated string, and the segment count
        // decides the card side: 8 for the front, 6 for the back.
        JSONObject jsonObject = new JSONObject();
        String strResult_common = ManageIDCardRecogResult.managerSucessRecogResult(recogResult, activity);
        if (!StringUtils.isEmpty(strResult_common)) {
            String[] strResultLines = strResult_common.split("#");
            if (strResultLines.length == 8) {//正面
                //对应正面属性如下
                /*
                 * ID号码：strResultLines[6]
                 * 名字：strResultLines[1]
                 * 性别：strResultLines[2]
                 * 民族：strResultLines[3]
                 * 出生日期：strResultLines[4]
                 * 地址：strResultLines[5]
                 * */
                String IDNum = extractFieldValue(strResultLines[6]);
                String sex = extractFieldValue(strResultLines[2]);
                String folk = extractFieldValue(strResultLines[3]);
                String name = extractFieldValue(strResultLines[1]);
                String birthday = extractFieldValue(strResultLines[4]);
                String address = extractFieldValue(strResultLines[5]);
                // The ID number must be non-empty and pass StringUtils.isIdCard; otherwise the
                // other front fields are dropped and code 800 is sent.
                if (!StringUtils.isEmpty(IDNum) && StringUtils.isIdCard(IDNum)) {
                    try {
                        jsonObject.put("IDNum", IDNum);
                        jsonObject.put("sex", sex);
                        jsonObject.put("folk", folk);
                        jsonObject.put("name", name);
                        jsonObject.put("birthday", birthday);
                        jsonObject.put("address", address);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendOcrResult("200", "识别成功", jsonObject);
                    
                } else {
                    sendOcrResult("800", "身份证号识别有误", null);
                }
                
            } else if (strResultLines.length == 6) {//反面
                // On the back side, segments 1 and 2 hold the issuing authority and the validity
                // period, and neither is checked.
                String issuingAuth = extractFieldValue(strResultLines[1]);
                String period = extractFieldValue(strResultLines[2]);
                try {
                    jsonObject.put("issuingAuth", issuingAuth);
                    jsonObject.put("period", period);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendOcrResult("200", "识别成功", jsonObject);
                
            } else {
                // Any segment count other than 8 or 6 is reported as a recognition failure.
                sendOcrResult("800", "身份证号识别有误", null);
            }
        } else {
            sendOcrResult("800", "身份证号识别有误", null);
        }
    }
    
    /**
     * 获取冒号后面的结果
     */
    public final String extractFieldValue(String field) {
        // Returns the text after the colon only when splitting gives exactly two parts. For
        // example, "k:v" gives "v", "k:v:w" gives "", and "k:" gives "" because split drops the
        // trailing empty string.
        if (StringUtils.isEmpty(field)){
            return "";
        }
        if (field.contains(":")) {
            String[] temp = field.split(":");
            if (temp != null && temp.length == 2) {
                return temp[1];
            }
        }
        return "";
    }
    
    /**
     * 处理活体检测结果
     */
    public final void handleVerifyResult(Intent data) {
        // The "result" extra is a JSON string, and the check succeeds only when its own "result"
        // field equals "验证成功" exactly.
        Bundle bundle = data.getExtras();
        String result = bundle.getString("result");
        JSONObject aliCloudResultObj = null;
        try {
            // If the string is not valid JSON, the exception is only logged and no reply is sent.
            aliCloudResultObj = new JSONObject(result);
            String resultText = aliCloudResultObj.optString("result", "");
            if (resultText.equals("验证成功")) {
                Map<String, byte[]> images = (Map<String, byte[]>) bundle.getSerializable("images");
                byte[] image_best = images.get("image_best");
                byte[] image_env = images.get("image_env");
                // decodeByteArray returns null for bytes it cannot decode, which leads to the code
                // 300 reply below.
                Bitmap bestImage = BitmapFactory.decodeByteArray(image_best, 0, image_best.length);
                //Bitmap 格式转Base64
                String bitmapBase64 = null;
                if (bestImage != null) {
                    // The best frame is sent back Base64-encoded as resultInfo with code 200.
                    bitmapBase64 = BitmapToBase64.encodeBitmapToBase64(bestImage);
                    sendFaceResult("200", "检测成功", bitmapBase64);//成功
                } else {
                    sendFaceResult("300", "检测失败", "");//失败
                }
            } else {
                // Any other verdict is forwarded as the message with code 300.
                sendFaceResult("300", resultText, "");//失败
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * 扫码回调
     * code=200 扫码成功  600 用户取消操作
     * msg="扫码成功" 或者失败原因
     */
    public final void sendScanResult(String code, String msg, String content) {
        // Builds {"type":"1","result":{"code","msg","content"}}. For example, a cancel gives code
        // "600", msg "用户取消操作" and an empty content.
        JSONObject resultJson = new JSONObject();
        JSONObject resultObject = new JSONObject();
        try {
            resultObject.put("code", code);
            resultObject.put("msg", msg);
            resultObject.put("content", content);
            resultJson.put("type", "1");
            resultJson.put("result", resultObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // All outcomes, failures included, go to the success callback, so the caller must check
        // result.code.
        callbackContext.success(resultJson);
    }
    
    /**
     * OCR 回调
     */
    public final void sendOcrResult(String code, String msg, JSONObject resultInfo) {
        // Type "2" envelope. A null resultInfo makes org.json drop that key, so failure replies
        // carry only code and msg.
        JSONObject resultJson = new JSONObject();
        JSONObject resultObject = new JSONObject();
        try {
            resultObject.put("code", code);
            resultObject.put("msg", msg);
            resultObject.put("resultInfo", resultInfo);
            resultJson.put("type", "2");
            resultJson.put("result", resultObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callbackContext.success(resultJson);
    }
    
    /**
     * 活体检测回调
     */
    public final void sendFaceResult(String code, String msg, String resultInfo) {
        // Type "3" envelope, where resultInfo is the Base64 image on success and "" on failure.
        JSONObject resultJson = new JSONObject();
        JSONObject resultObject = new JSONObject();
        try {
            resultObject.put("code", code);
            resultObject.put("msg", msg);
            resultObject.put("resultInfo", resultInfo);
            resultJson.put("type", "3");
            resultJson.put("result", resultObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callbackContext.success(resultJson);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes of the permission subscription so no callback arrives after the plugin is
        // destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }
    
}
