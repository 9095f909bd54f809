/*
 * Cordova plugin that starts a face verification flow when JavaScript calls the "humanface" or
 * "humanfaceByNameId" action. Both actions set the name and ID-number fields and then run
 * startFaceVerify on the UI thread. If no name was passed and no user info is stored, the flow
 * opens a login activity named in the app's meta-data, using request code 1122. onActivityResult
 * then calls startFaceVerify again once login returns OK and user info exists. The callback
 * context is kept in a field because the reply to JavaScript can come later from onActivityResult
 * rather than from execute.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.product.component.user.UserModel;

import app.gateway.AppConfig;
import app.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 人脸识别验证插件
 */

public class CDVHumanFace extends BaseCordovaPlugin {
    private final UserModel mUserModel = new UserModel();
    private JSONObject mjsonObject;
    private CallbackContext mCallbackContext;
    private String name;
    private String cardid;
    private final Map<String, String> resultmap = new HashMap<>();



    @Override
    public boolean execute(String action, JSONArray args,
                           CallbackContext callbackContext) throws JSONException {
        // Each call replaces the stored context, so only the latest JavaScript caller can receive
        // a reply.
        this.mCallbackContext = callbackContext;//构造回调
        if ("humanface".equals(action)) {
            // An empty name tells startFaceVerify to check the logged-in user's stored info
            // instead of using passed values.
            name = "";
            cardid = "";
            // Execute returns without waiting; the verification runs later on the UI thread.
            cordova.getActivity().runOnUiThread(this::startFaceVerify);
        }if ("humanfaceByNameId".equals(action)) {
            // args.getString throws JSONException when the array has fewer than two elements, and
            // that exception reaches Cordova.
            name = args.getString(0);
            cardid = args.getString(1);
            cordova.getActivity().runOnUiThread(this::startFaceVerify);
        }

        // Returns true for every action string, so Cordova treats unrecognised actions as handled
        // too.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1122 matches the request code used when launching the login page; a cancelled login or
        // any other request code leaves the JavaScript callback without a reply.
        if(requestCode == 1122 && resultCode == Activity.RESULT_OK){
            // The login page is expected to have written user_info; if it is still empty,
            // JavaScript gets an empty success string.
            String userinfo = PreferenceUtils.getInstance("user_info").getString("userinfo", "");
            if(TextUtils.isEmpty(userinfo)){
                mCallbackContext.success("");
            }else {
                // On this second pass userinfo is non-empty, so startFaceVerify reaches onVerified
                // as long as name is still empty.
                startFaceVerify();
            }
        }
    }

    public void startFaceVerify() {
        String userinfo = PreferenceUtils.getInstance("user_info").getString("userinfo", "");
        if ("".equals(name)) {
            //没有传值进来就是用当前的用户信息进行人脸验证
            if (TextUtils.isEmpty(userinfo)) {
                Intent intent = new Intent();
                String className = "";
                try {
                    // The login page class name is read from the application's meta-data bundle; a
                    // lookup failure leaves className empty.
                    Bundle bundle = cordova.getActivity().getPackageManager()
                            .getApplicationInfo(cordova.getActivity().getPackageName(),
                                    PackageManager.GET_META_DATA).metaData;
                    className = bundle.getString("");//读取配置的登录页面类名
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // With no configured class name, the plugin replies with an empty success string
                // and returns before starting any activity.
                if (!"".equals(className) && className != null) {
                    intent.setComponent(new ComponentName(cordova.getActivity().getPackageName(), className));
                    // A Weex page activity receives its page as JSON in the intent data, for
                    // example {"WeexBundle":loginUrl,"WeexTitle":""}.
                    if(className.endsWith(".WXPageActivity")){
                        try {
                            JSONObject wxdata = new JSONObject();
                            wxdata.put("WeexBundle", Uri.parse(AppConfig.loginUrl).toString());
                            wxdata.put("WeexTitle", "");
                            intent.setData(Uri.parse(wxdata.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    mCallbackContext.success("");
                    return;
                }
                // Passing this plugin as the receiver routes the login result back to
                // onActivityResult.
                cordova.startActivityForResult(CDVHumanFace.this, intent, 1122);
            } else {
              // A user is already logged in, so verification goes ahead with the stored info.
              onVerified();
            }
        } else {
           // A name and ID number were passed in explicitly, so the login check is skipped.
           onVerified();
        }
    }

    public void onVerified() {

    }



    @Override
    public boolean executeAction(String service, JSONArray args) {
        // Reports no service as handled through this entry point.
        return false;
    }

}
