/*
 * Turns JSON parameters into phone, SMS or e-mail intents built by IntentUtils and starts them
 * from the Weex instance's context, which is cast to Activity. No callback is involved, so
 * failures are only logged or, for e-mail, shown as a toast.
 */
package com.eldero.android.jssdklib.communication;

import android.app.Activity;
import android.widget.Toast;

import com.eldero.android.complat.utils.IntentUtils;
import com.eldero.android.complat.utils.StringUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationModule extends WXModule {

    @JSMethod
    public void call(String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            // getString throws when "phone" is absent, so a missing number ends in the catch below
            // and no activity is started.
            String phone = jsonObject.getString("phone").trim();
            Activity activity = (Activity) mWXSDKInstance.getContext();
            activity.startActivity(IntentUtils.makeCallIntent(phone));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @JSMethod
    public void sendEmail(String param) {
        String email="";
        try {
            JSONObject jsonObject = new JSONObject(param);
            // trim removes surrounding spaces, so an address of only spaces becomes empty and is
            // skipped by the check below.
            email = jsonObject.getString("to").trim();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!StringUtil.isEmpty(email)) {
            Activity activity = (Activity) mWXSDKInstance.getContext();
            try {
                activity.startActivity(IntentUtils.makeEmailIntent(email));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "尚未找到邮件应用！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @JSMethod
    public void sendSMS(String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            String phone = jsonObject.getString("phone").trim();
            Activity activity = (Activity) mWXSDKInstance.getContext();
            activity.startActivity(IntentUtils.makeSmsIntent(phone));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
