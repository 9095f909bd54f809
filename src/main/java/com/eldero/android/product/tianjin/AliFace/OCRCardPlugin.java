/*
 * Cordova plugin that scans or photographs an ID card. It handles the presentORCRecognizerImgView
 * action only when exactly two arguments are given. It then requests camera and storage
 * permissions, builds a fresh recognition engine and checks its state. When the engine is ready it
 * launches CardOCRActivity and turns the returned "info" object into JSON. Every outcome goes
 * through sendResult, which always calls success with a code field, so JavaScript must branch on
 * code. execute stores the callback, type and timeout in fields that later UI-thread and
 * activity-result code reads, so a new call overwrites those of a pending one.
 */
package com.eldero.android.product.tianjin.AliFace;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.eldero.android.complat.utils.StringUtils;
import com.idcard.b_2;
import com.idcard.d;
import com.idcard.e;
import com.idcard.g;
import com.idcard.h;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yj.a.a_2;

import io.reactivex.disposables.Disposable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明:身份证拍照识别
 */
public class OCRCardPlugin extends CordovaPlugin {

    /**
     * Passed to startActivityForResult, but onActivityResult tests the literal 600, so the two
     * must be changed together.
     */
    private static final int REQUEST_CODE = 600;
    /**
     * Permission subscription, kept so onDestroy can dispose it.
     */
    private Disposable disposable;
    /**
     * Replaced by a new e on every granted permission result; onDestroy calls f() on whichever
     * engine is current.
     */
    public d engine;
    private final h tengineID = h.TIDCARD2;
    /**
     * Set by execute; every later sendResult answers whichever call set it last.
     */
    private CallbackContext callbackContext;
    /**
     * Comes from the first argument: "1" selects SCAN and "2" selects TAKE in startCardScan, and
     * startEngineRecognition rejects any other value with code 400.
     */
    private String type = "1";
    /**
     * Comes from the second argument and defaults to 10 when missing or not convertible. It must
     * be above 0 or the call fails with code 400, and it reaches the activity as the extra
     * "TimeoutTime".
     */
    private int timeoutTime;

    private void requestPermissions() {
        // RxPermissions emits one Boolean for the whole request, which is true only when all three
        // permissions are granted.
        disposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            try {
                // If an earlier call left an engine, f() is called on it before a new e replaces
                // it.
                if (null != engine) {
                    engine.f();
                }
                engine = new e();
                startEngineRecognition();
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                sendResult("500", "初始化异常", null);
            }
        } else {
            // A refusal is still delivered through success, with code 500.
            sendResult("500", "用户取消授权", null);
        }
    }

    private void startCardScan(String type, int timeoutTime) {
        Intent intent = new Intent(cordova.getActivity(), CardOCRActivity.class);
        intent.putExtra("TimeoutTime", timeoutTime);
        // The config carries the current engine and the fixed TIDCARD2 id. It is attached to the
        // intent under the key "a_2", the class's simple name.
        a_2 config = new a_2(engine, tengineID);

        // startEngineRecognition admits only "1" and "2" before this point, so the else branch in
        // practice means "2".
        if (type.equals("1")) {
            config.a(a_2.a_3.SCAN);
        } else {
            config.a(a_2.a_3.TAKE);
        }
        config.d(true);
        config.c(false);
        config.b(false);
        config.a(false);
        config.e(true);
        config.a(601);
        intent.putExtra(a_2.class.getSimpleName(), config);
        cordova.startActivityForResult(this, intent, REQUEST_CODE);
    }

    /**
     * When resultInfo is null, JSONObject.put removes the key, so failure replies hold only code
     * and msg, e.g. {"code":"500","msg":...}. Requires callbackContext to have been set by
     * execute.
     */
    private void sendResult(String code, String msg, JSONObject resultInfo) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("msg", msg);
            result.put("resultInfo", resultInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callbackContext.success(result);
    }

    private void startEngineRecognition() {
        // The engine's own a() result is passed back into its a(activity, ...) call, and the
        // returned state picks the reply.
        g state = engine.a(cordova.getActivity(), engine.a());
        // Null, timed-out, failed and build-error states each end the call with code 500. Only
        // TR_OK goes on to launch the scanner, and states not listed send no reply.
        if (state == null) {
            sendResult("500", "引擎初始化异常", null);
        } else if (state == g.TR_TIME_OUT || state == g.TR_FAIL) {
            sendResult("500", "引擎时间过期", null);
        } else if (state == g.TR_BUILD_ERR) {
            sendResult("500", "包名绑定不一致", null);
        } else if (state == g.TR_OK) {
            // For example, type "2" with timeout 10 starts the scan, while type "3", or type "1"
            // with timeout 0, gives code 400.
            if (type.equals("1") || type.equals("2")) {
                if (timeoutTime > 0) {
                    startCardScan(type, timeoutTime);
                } else {
                    sendResult("400", "参数类型有误", null);
                }
            } else {
                sendResult("400", "参数类型有误", null);
            }
        }
    }

    /**
     * @param action          the action to execute.
     * @param args            the exec() arguments.
     * @param callbackContext the callback context used when calling back into JavaScript.
     * @return 返回结果
     * @throws JSONException JSON异常
     *                       说明:参数1,识别类型(1或2),参数2,超时时间
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // For example ["1", 15]. Any other action or argument count, including three arguments,
        // falls to the else branch.
        if ("presentORCRecognizerImgView".equals(action) && args.length() == 2) {
            type = args.optString(0, "1");
            timeoutTime = args.optInt(1, 10);
            this.callbackContext = callbackContext;
            //调起拍照识别
            cordova.getActivity().runOnUiThread(this::requestPermissions);
            return true;
        } else {
            // The callback is stored first so sendResult can answer with code 300 before false is
            // returned to Cordova.
            this.callbackContext = callbackContext;
            sendResult("300", "缺少参数", null);
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 600 with result code 601 is parsed as a recognition result. The recognized
        // data is read from the Serializable extra "info".
        if (requestCode == 600 && resultCode == 601) {
            if (null != intent) {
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
                    // The ID number must be non-empty and pass StringUtils.isIdCard, otherwise
                    // only code 800 is sent and no fields are returned.
                    boolean idnumpass = !StringUtils.isEmpty((CharSequence) idnum) && StringUtils.isIdCard(idnum);
                    if (!idnumpass) {
                        sendResult("800", "身份证号识别有误", null);
                    } else {
                        JSONObject resultInfo = new JSONObject();
                        // A non-empty name yields IDNum, sex, folk, name, birthday and address. An
                        // empty name yields only issuingAuth and period, even though the ID number
                        // was checked.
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
                        sendResult("200", "识别成功", resultInfo);
                    }
                } else {
                    // A result without an "info" object is reported as code 700, a timeout to
                    // retry.
                    sendResult("700", "操作超时请重试", null);
                }
            }
        }

        // This check is independent of the block above, so a null intent for any request or result
        // code, such as leaving the activity with back, is answered with code 600.
        if (intent == null) {
            Log.d("OcrCvDemo", "back or data is null");
            sendResult("600", "用户取消识别", null);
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

        // Calls f() on the last engine built, if any.
        if (null != engine) {
            engine.f();
        }
    }

}
