/*
 * Cordova plugin for the openScanToolGView action, which takes the timeout first and the type
 * second. After the camera and storage permissions are granted, it launches TjQRWithOCRActivity
 * with those values as extras. onActivityResult maps that activity's result codes into one of two
 * JSON shapes. Both shapes have an outer "type", "1" for a QR scan and "2" for an ID card, and an
 * inner "result" object. If permission is refused, no reply is sent.
 */
package com.eldero.android.product.tianjin.AliFace;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.tianjin.AliFace.qrcode.activity.TjQRWithOCRActivity;
import com.idcard.b_2;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明:扫码、拍照识别
 */
public class QRWithOCRPlugin extends CordovaPlugin {

    /**
     * Permission subscription, disposed in onDestroy.
     */
    private Disposable disposable;
    private CallbackContext callbackContext;
    /**
     * Second argument, default "1", passed to the activity as the extra "TYPE".
     */
    private String type = "1";
    /**
     * First argument, default 15, passed as the extra "TIMEOUTTIME".
     */
    private int timeoutTime;

    //请求权限
    private void requestPermissions() {
        disposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult);
    }

    //权限结果回调
    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            Intent intent = new Intent(cordova.getActivity(), TjQRWithOCRActivity.class);
            intent.putExtra("TIMEOUTTIME",timeoutTime);
            intent.putExtra("TYPE", type);
            // 600 is the request code that every branch of onActivityResult checks.
            cordova.startActivityForResult(this, intent, 600);
        }
    }

    //扫码回调信息
    private void sendScanResult(String code, String msg, String url) {
        // Builds {"type":"1","result":{"code","msg","content"}}, where content is the scanned text
        // or "" on cancel.
        JSONObject result = new JSONObject();
        JSONObject content = new JSONObject();
        try {
            content.put("code", code);
            content.put("msg", msg);
            content.put("content", url);
            result.put("type", "1");
            result.put("result", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callbackContext.success(result);
    }

    //拍照回调信息
    private void sendIdCardResult(String code, String msg, JSONObject resultInfo) {
        // Builds {"type":"2","result":{"code","msg","resultInfo"}}; a null resultInfo drops that
        // key.
        JSONObject result = new JSONObject();
        JSONObject content = new JSONObject();
        try {
            content.put("code", code);
            content.put("msg", msg);
            content.put("resultInfo", resultInfo);
            result.put("type", "2");
            result.put("result", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callbackContext.success(result);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        boolean isCall = false;
        // Any other action or argument count returns false and sends no reply.
        if ("openScanToolGView".equals(action) && args.length() == 2) {
            //开启扫码、拍照
            isCall = true;
            //超时时间
            timeoutTime = args.optInt(0, 15);
            //识别类型
            type = args.optString(1, "1");
            this.callbackContext = callbackContext;
            //请求摄像头权限
            cordova.getActivity().runOnUiThread(this::requestPermissions);
        }
        return isCall;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //身份证识别成功
        if (requestCode == 600 && resultCode == 601 && null != intent) {
            // Stays null unless the ID number passes, so codes 800 and 700 carry no resultInfo
            // key.
            JSONObject resultInfo = null;
            String code;
            String msg;
            Bundle bundle = intent.getExtras();
            //获取操作结果实例
            com.yj.a.b_2 info = (com.yj.a.b_2) bundle.getSerializable("info");
            if (info != null) {
                //身份证信息
                String idnum = info.a(b_2.NUM);
                String sex = info.a(b_2.SEX);
                String nation = info.a(b_2.FOLK);
                String name = info.a(b_2.NAME);
                String birthday = info.a(b_2.BIRTHDAY);
                String address = info.a(b_2.ADDRESS);
                String issuingAuth = info.a(b_2.ISSUE);
                String period = info.a(b_2.PERIOD);
                // As in the card-only flow, the number must be non-empty and pass isIdCard.
                boolean idnumpass = !StringUtils.isEmpty((CharSequence) idnum) && StringUtils.isIdCard(idnum);
                if (!idnumpass) {
                    code = "800";
                    msg = "身份证号识别有误";
                } else {
                    resultInfo = new JSONObject();
                    // Name present gives the six personal fields; name empty gives only
                    // issuingAuth and period.
                    if (!StringUtils.isEmpty((CharSequence) name)) {
                        try {
                            resultInfo.put("IDNum", idnum);
                            resultInfo.put("sex", sex);
                            resultInfo.put("folk", nation);
                            resultInfo.put("name", name);
                            resultInfo.put("birthday", birthday);
                            resultInfo.put("address", address);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            resultInfo.put("issuingAuth", issuingAuth);
                            resultInfo.put("period", period);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    code = "200";
                    msg = "识别成功";
                }
            } else {
                code = "700";
                msg = "操作超时，请重试";
            }
            sendIdCardResult(code, msg, resultInfo);
        } else if (requestCode == 600 && resultCode == -1 && intent != null) {
            //扫码成功
            sendScanResult("200", "扫码成功", intent.getStringExtra("SCAN_RESULT"));
        } else if (requestCode == 600 && resultCode == 111 || requestCode == 600 && resultCode == 222) {
            //取消操作
            sendScanResult("600", "用户取消操作", "");
        } else if (requestCode == 600 && resultCode == 444) {
            // An engine failure is reported in the ID-card shape even when scanning was requested.
            sendIdCardResult("500", "引擎初始化失败或引擎不支持", null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != disposable) {
            disposable.dispose();
        }
    }

}
