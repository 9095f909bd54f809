/*
 * Shows native alert, confirm, prompt, picker and action-sheet dialogs, a loading indicator and
 * toasts on behalf of Weex JavaScript. Each dialog method parses its params string as a JSON
 * object and builds a dialog on the Weex instance's context. When a button or item is tapped, the
 * method reports its index back to the JS callback through one of the two private success
 * overloads; prompt also reports the entered text. A null context or a JSON parse failure ends the
 * call without invoking the callback. The loading and toast methods take the raw params string and
 * answer the callback at once.
 */
package com.eldero.android.jssdklib.notification;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.ActionSheetDialog;
import com.eldero.android.complat.widget.dialog.AlertDialog;
import com.eldero.android.complat.widget.dialog.PickerDialog;
import com.eldero.android.support.LoadingHelper;
import com.eldero.android.support.ResultBuilder;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationModule extends WXModule {

    @JSMethod
    public void alert(String params, final JSCallback callback) {
        // No dialog can be built without a context, so the call ends here and the JS callback is
        // never answered.
        if (mWXSDKInstance.getContext() == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(params);

            // optString with an empty default means a missing key gives a blank text instead of a
            // JSONException.
            String message = jsonObject.optString("message","");
            String title = jsonObject.optString("title","");
            String buttonName = jsonObject.optString("buttonName","");

            // The lone button's listener passes the index supplied by AlertDialog straight to
            // success, so JS receives only buttonIndex.
            AlertDialog mAlertDialog = new AlertDialog.Builder(mWXSDKInstance.getContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttonName, (which, label, input) -> success(which, callback)).create();
            mAlertDialog.show();

        } catch (JSONException e) {
            // A malformed params string is only printed; the callback is not invoked.
            e.printStackTrace();
        }
    }

    @JSMethod
    public void confirm(String params, final JSCallback callback) {
        if (mWXSDKInstance.getContext() == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(params);
            String message = jsonObject.optString("message","");
            String title = jsonObject.optString("title","");

            // A missing or empty buttonLabels array leaves buttons null, which makes the method
            // return below without showing anything.
            JSONArray jsonArray = jsonObject.optJSONArray("buttonLabels");
            String[] buttons = null;
            if (jsonArray != null && jsonArray.length() > 0){
                buttons = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++){
                    buttons[i] = jsonArray.optString(i);
                }
            }

            AlertDialog mAlertDialog = null;
            // The first label becomes the positive button and the second the negative one. Any
            // further labels are ignored, so ["OK","Cancel","Later"] shows only OK and Cancel.
            if (buttons != null && buttons.length >= 2){
                mAlertDialog = new AlertDialog.Builder(mWXSDKInstance.getContext())
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(buttons[0], (which, label, input) -> success(which, callback))
                        .setNegativeButton(buttons[1], (which, label, input) -> success(which, callback)).create();
            }else if (buttons != null && buttons.length == 1){
                mAlertDialog = new AlertDialog.Builder(mWXSDKInstance.getContext())
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(buttons[0], (which, label, input) -> success(which, callback)).create();
            }else {
                // With no labels, neither a dialog nor a callback result is produced.
                return;
            }
            mAlertDialog.show();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JSMethod
    public void prompt(String params, final JSCallback callback) {
        if (mWXSDKInstance.getContext() == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(params);
            String message = jsonObject.optString("message","");
            String title = jsonObject.optString("title","");
            // optBoolean falls back to false, so the input is masked only when isPassword is
            // explicitly true.
            boolean isPassword = jsonObject.optBoolean("isPassword", false);

            JSONArray jsonArray = jsonObject.optJSONArray("buttonLabels");
            String[] buttons = null;
            if (jsonArray != null && jsonArray.length() > 0){
                buttons = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++){
                    buttons[i] = jsonArray.optString(i);
                }
            }

            AlertDialog mAlertDialog = null;
            // Only the positive button reports back, with both its index and the text typed into
            // the input.
            if (buttons != null && buttons.length >= 2){
                mAlertDialog = new AlertDialog.Builder(mWXSDKInstance.getContext())
                        .setTitle(title)
                        .setMessage(message)
                        .setPassword(isPassword)
                        .setPositiveButton(buttons[0], (which, label, input) -> success(which, input, callback))
                        // the second button only closes the dialog, no result is reported
                        .setNegativeButton(buttons[1], (which, label, input) -> {}).create();
            }else if (buttons != null && buttons.length == 1){
                mAlertDialog = new AlertDialog.Builder(mWXSDKInstance.getContext())
                        .setTitle(title)
                        .setMessage(message)
                        .setPassword(isPassword)
                        .setPositiveButton(buttons[0], (which, label, input) -> success(which, input, callback)).create();
            }else {
                // As in confirm, no labels means no dialog and no callback.
                return;
            }
            mAlertDialog.show();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a two-key map with buttonIndex and value, then wraps it with ResultBuilder.success
     * and an empty message. A null callback is tolerated and simply skipped.
     */
    private void success(int buttonIndex, String value, final JSCallback callback) {
        Map resultMap = new HashMap<>();
        resultMap.put("buttonIndex", buttonIndex);
        resultMap.put("value", value);
        if (callback != null) {
            callback.invoke(ResultBuilder.success(resultMap, ""));
        }
    }

    /**
     * Index-only variant used by alert, confirm, showPicker and actionSheet. Like the prompt
     * variant, it does nothing when the callback is null.
     */
    private void success(int buttonIndex, final JSCallback callback) {
        Map resultMap = new HashMap<>();
        resultMap.put("buttonIndex", buttonIndex);
        if (callback != null) {
            callback.invoke(ResultBuilder.success(resultMap, ""));
        }
    }

    @JSMethod
    public void showPicker(String params, final JSCallback callback) {
        if (mWXSDKInstance.getContext() == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(params);

            String title = jsonObject.optString("title","");
            // optInt without a default yields 0 when index is absent or not numeric, so the first
            // entry is preselected.
            int index = jsonObject.optInt("index");

            JSONArray jsonArray = jsonObject.optJSONArray("data");
            // Stays null when data is missing or empty, and that null is what reaches setData.
            String[] arrayDatas = null;
            if (jsonArray != null && jsonArray.length() > 0){
                arrayDatas = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++){
                    arrayDatas[i] = jsonArray.optString(i);
                }
            }
            // Tapping an entry reports its position as buttonIndex through the index-only success.
            PickerDialog mPickerDialog = new PickerDialog.Builder(mWXSDKInstance.getContext()).setTitle(title).setSelectedIndex(index).setData(arrayDatas)
                    .setOnItemClickListener((item, which) -> success(which, callback)).create();
            mPickerDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @JSMethod
    public void actionSheet(String params, final JSCallback callback) {
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            String title = jsonObject.optString("title","");
            // cancelButton is read here but is not passed to the builder below.
            String cancelButton = jsonObject.optString("cancelButton","");
            JSONArray jsonArray = jsonObject.optJSONArray("otherButtons");
            String[] buttons = null;

            if (jsonArray != null && jsonArray.length() > 0){
                buttons = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++){
                    buttons[i] = jsonArray.optString(i);
                }
            }
            // The otherButtons labels become the sheet's items, and a tap reports the item's
            // position as buttonIndex.
            ActionSheetDialog sheetDialog = new ActionSheetDialog.Builder(mWXSDKInstance.getContext())
                    .setTitle(title)
                    .setItems(buttons)
                    .setOnItemClickListener((item, which) -> success(which, callback))
                    .create();
            sheetDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JSMethod
    public void showPreloader(String params, final JSCallback callback) {
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        // params is handed over unparsed, and the callback fires right after show returns rather
        // than when the indicator is dismissed.
        LoadingHelper.show(mWXSDKInstance.getContext(), params);
        if (callback != null) {
            callback.invoke(ResultBuilder.success(""));
        }
    }

    @JSMethod
    public void hidePreloader(final JSCallback callback) {
        // Unlike the other methods, this one does not check the context before dismissing and
        // always answers a non-null callback.
        LoadingHelper.dismiss();
        if (callback != null) {
            callback.invoke(ResultBuilder.success(""));
        }
    }

    @JSMethod
    public void toast(String params, final JSCallback callback) {
        // The raw params string is shown as the toast text; it is not parsed as JSON. This method
        // also skips the context check.
        ToastUtils.show(params);
        if (callback != null) {
            callback.invoke(ResultBuilder.success(""));
        }
    }

}
