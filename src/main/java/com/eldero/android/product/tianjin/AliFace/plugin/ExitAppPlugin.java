/*
 * Handles the Cordova action exitAppAtOnce by starting MainActivity with the extra type set to 2.
 * It invokes no callback, and every other action returns false so Cordova treats it as unknown.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import android.content.Intent;

import com.eldero.android.product.appproject.main.MainActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class ExitAppPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        if ("exitAppAtOnce".equals(action)) {
            Intent intent = new Intent(cordova.getActivity(), MainActivity.class);
            intent.putExtra("type", "2");
            cordova.getActivity().startActivity(intent);
            return true;
        }

        return false;
    }
}
