/*
 * Answers two web-page calls that rely on UrlRouter. One narrows a list of app URLs to those the
 * router can handle, and the other opens a single URL when the router accepts it. Both reply
 * through the Cordova callback with a small JSON object.
 */
package com.eldero.android.jssdklib.launcher;

import app.util.UrlRouter;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LauncherPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if ("checkInstalledApps".equals(action)) {
            try {
                JSONArray appUrls = args.optJSONArray(0);
                JSONObject reusult = new JSONObject();
                JSONArray installed = new JSONArray();
                for (int i = 0; appUrls != null && i < appUrls.length(); i ++) {
                    if (UrlRouter.canHandle(appUrls.optString(i))) {
                        installed.put(appUrls.optString(i));
                    }
                }
                reusult.put("installed", installed);
                callbackContext.success(reusult);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if ("launchApp".equals(action)) {
            try {
                String appUrl = args.optString(0);
                JSONObject reusult = new JSONObject();
                // "result" is true only when canHandle accepted the URL and open was called.
                if (UrlRouter.canHandle(appUrl)) {
                    UrlRouter.open(appUrl);
                    reusult.put("result", true);
                } else {
                    reusult.put("result", false);
                }
                callbackContext.success(reusult);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
        // Returning false lets Cordova report the action as unknown to the page.
        return false;
    }
}
