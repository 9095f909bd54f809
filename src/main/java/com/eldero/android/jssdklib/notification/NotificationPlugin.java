/*
 * Shows native dialogs, a loading indicator and toasts for a web page, and reports the user's
 * choice back as JSON text such as {"buttonIndex":1}. Cordova calls execute off the UI thread, so
 * each dialog and preloader action is posted to the activity's UI thread. Dialog callbacks are
 * answered later from button listeners, not from execute. The only shared state is the preloader
 * field, which showPreloader replaces and hidePreloader dismisses. Every action is refused with a
 * toast while AppConfig.offlineEnabled is false.
 */
package com.eldero.android.jssdklib.notification;

import app.gateway.AppConfig;
import app.ui.dialog.BottomSheetDialog;
import app.ui.dialog.LoadingDialogFactory;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.PromptDialog;
import app.util.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPlugin extends CordovaPlugin {

    /**
     * The loading dialog last created by showPreloader, or null before the first one. It is read
     * and written only inside code posted to the UI thread.
     */
    public LoadingDialogFactory preloader;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Returns true so Cordova does not flag the action as unknown, but the callback is not
        // answered.
        if (!AppConfig.offlineEnabled) {
            ToastUtils.showTextShort("页面控件组件未被开启");
            return true;
        }
        if ("alert".equals(action)) {
            this.cordova.getActivity().runOnUiThread(() -> showAlert(args, callbackContext));
            return true;
        } else if ("confirm".equals(action)) {
            this.cordova.getActivity().runOnUiThread(() -> showConfirm(args, callbackContext));
            return true;
        } else if ("prompt".equals(action)) {
            this.cordova.getActivity().runOnUiThread(() -> showPrompt(args, callbackContext));
            return true;
        } else if ("actionSheet".equals(action)) {
            this.cordova.getActivity().runOnUiThread(() -> showActionSheet(args, callbackContext));
            return true;
        } else if ("showPreloader".equals(action)) {
            this.cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPreloader(args, callbackContext);
                }
            });
            return true;
        } else if ("hidePreloader".equals(action)) {
            this.cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (preloader != null) {
                        preloader.dismiss();
                    }
                    // Success is sent even when no loader was showing, so the page can call hide
                    // unconditionally.
                    callbackContext.success("success");
                }
            });
            return true;
        } else if ("toast".equals(action)) {
            // Unlike the dialog actions, the toast is shown from the calling thread and the
            // callback is answered right away rather than on a user action.
            String message = args.optString(0);
            ToastUtils.showTextShort(message);
            callbackContext.success("success");
            return true;
        }
        return false;
    }

    /**
     * Labels from the third argument become the sheet items in order, and with no labels the items
     * are set to null. The reply carries, as buttonIndex, whatever index the listener receives as
     * which.
     */
    public final void showActionSheet(JSONArray args, final CallbackContext callbackContext) {
        String title = args.optString(0);
        String subtitle = args.optString(1);
        JSONArray buttonLabels = args.optJSONArray(2);
        String[] optionStrArr = null;
        if (buttonLabels != null && buttonLabels.length() > 0) {
            optionStrArr = new String[buttonLabels.length()];
            for (int i = 0; i < buttonLabels.length(); i ++) {
                optionStrArr[i] = buttonLabels.optString(i);
            }
        }
        BottomSheetDialog.Builder builder = new BottomSheetDialog.Builder(this.cordova.getActivity());
        builder.setTitle(title);
        builder.setItems(optionStrArr);
        builder.setOnItemClickListener((item, which) -> {
            try {
                JSONObject result = new JSONObject();
                result.put("buttonIndex", which);
                // Replies are JSON text built with toString, so the page receives a string to
                // parse rather than an object.
                callbackContext.success(result.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        BottomSheetDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The alert has a single positive button, and a tap on it always reports buttonIndex 0. A
     * missing argument yields an empty string, which is used as the button text.
     */
    public final void showAlert(JSONArray args, final CallbackContext callbackContext) {
        String title = args.optString(0);
        String message = args.optString(1);
        String okText = args.optString(2);
        MessageDialog.Builder builder = new MessageDialog.Builder(cordova.getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(okText, (which, buttonText, input) -> {
            try {
                JSONObject result = new JSONObject();
                result.put("buttonIndex", 0);
                callbackContext.success(result.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        MessageDialog messageDialog = builder.create();
        messageDialog.show();
    }

    /**
     * The third argument decides the layout. With two or more labels, the first becomes the
     * negative button reporting 0 and the second the positive button reporting 1, and extra labels
     * are ignored. With exactly one label, a single positive button reports 0. With none, or a
     * non-array argument, no dialog is shown and the callback gets no reply. For example,
     * ["No","Yes"] and a tap on "Yes" sends {"buttonIndex":1}.
     */
    public final void showConfirm(JSONArray args, final CallbackContext callbackContext) {
        String title = args.optString(0);
        String message = args.optString(1);
        JSONArray buttonLabels = args.optJSONArray(2);
        String cancelText = null;
        String okText = null;
        if (buttonLabels != null && buttonLabels.length() > 0) {
            String[] arr = new String[buttonLabels.length()];
            for (int i = 0; i < buttonLabels.length(); i ++) {
                arr[i] = buttonLabels.optString(i);
            }
            if (arr.length >= 2) {
                cancelText = arr[0];
                okText = arr[1];
            } else if (arr.length == 1) {
                cancelText = arr[0];
            }
        }
        if (cancelText != null && okText != null) {
            MessageDialog.Builder builder = new MessageDialog.Builder(cordova.getActivity());
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setNegativeButton(cancelText, (which, buttonText, input) -> {
                try {
                    JSONObject result = new JSONObject();
                    result.put("buttonIndex", 0);
                    callbackContext.success(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            builder.setPositiveButton(okText, (which, buttonText, input) -> {
                try {
                    JSONObject result = new JSONObject();
                    result.put("buttonIndex", 1);
                    callbackContext.success(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            MessageDialog messageDialog = builder.create();
            messageDialog.show();
        } else if (cancelText != null) {
            MessageDialog.Builder builder = new MessageDialog.Builder(cordova.getActivity());
            builder.setTitle(title);
            builder.setMessage(message);
            // A lone label goes on the positive button here, whereas showPrompt puts a lone label
            // on the negative button.
            builder.setPositiveButton(cancelText, (which, buttonText, input) -> {
                try {
                    JSONObject result = new JSONObject();
                    result.put("buttonIndex", 0);
                    callbackContext.success(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            MessageDialog messageDialog = builder.create();
            messageDialog.show();
        }
    }


    /**
     * A loader already on screen is dismissed before the field is replaced, so at most one loader
     * created here stays visible. The callback is answered as soon as the new loader shows, not
     * when it is hidden.
     */
    public final void showPreloader(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(this.cordova.getActivity());
        builder.setStyle(LoadingDialogFactory.ICON_TYPE_LOADING);
        builder.setMessage(title);
        if (preloader != null) {
            preloader.dismiss();
        }
        preloader = builder.create();
        preloader.show();
        callbackContext.success("success");
    }

    /**
     * Uses the same label parsing as showConfirm and adds an input field whose text is returned as
     * "value". With two labels, the first sits on the positive button and reports 0, and the
     * second sits on the negative button and reports 1. With one label, it sits on the negative
     * button and reports 0. For example, labels ["A","B"], typing "abc" and tapping the "B" button
     * sends {"buttonIndex":1,"value":"abc"}. With no labels nothing is shown or answered.
     */
    public final void showPrompt(JSONArray args, final CallbackContext callbackContext) {
        String title = args.optString(0);
        String message = args.optString(1);
        JSONArray buttonLabels = args.optJSONArray(2);
        String cancelText = null;
        String okText = null;
        if (buttonLabels != null && buttonLabels.length() > 0) {
            String[] arr = new String[buttonLabels.length()];
            for (int i = 0; i < buttonLabels.length(); i ++) {
                arr[i] = buttonLabels.optString(i);
            }
            if (arr.length >= 2) {
                cancelText = arr[0];
                okText = arr[1];
            } else if (arr.length == 1) {
                cancelText = arr[0];
            }
        }
        if (cancelText != null && okText != null) {
            PromptDialog.Builder builder = new PromptDialog.Builder(this.cordova.getActivity());
            builder.setTitle(title);
            builder.setMessage(message);
            builder.enableInput();
            builder.setPositiveButton(cancelText, (dialog, which, text) -> {
                try {
                    JSONObject result = new JSONObject();
                    result.put("buttonIndex", 0);
                    result.put("value", text);
                    callbackContext.success(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            builder.setNegativeButton(okText, (dialog, which, text) -> {
                try {
                    JSONObject result = new JSONObject();
                    result.put("buttonIndex", 1);
                    result.put("value", text);
                    callbackContext.success(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            PromptDialog promptDialog = builder.create();
            promptDialog.show();
        } else if (cancelText != null) {
            PromptDialog.Builder builder = new PromptDialog.Builder(this.cordova.getActivity());
            builder.setTitle(title);
            builder.setMessage(message);
            builder.enableInput();
            builder.setNegativeButton(cancelText, (dialog, which, text) -> {
                try {
                    JSONObject result = new JSONObject();
                    result.put("buttonIndex", 0);
                    result.put("value", text);
                    callbackContext.success(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            PromptDialog promptDialog = builder.create();
            promptDialog.show();
        }
    }

}
