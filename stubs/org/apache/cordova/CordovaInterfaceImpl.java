// Stand-in for Apache Cordova's org.apache.cordova.CordovaInterfaceImpl (Cordova is not served):
// the host of the plugins in an Activity; routes activity results back to the plugin that asked.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CordovaInterfaceImpl implements CordovaInterface {
    private static final String CALLBACK_SERVICE = "callbackService";
    protected final Activity activity;
    protected final ExecutorService threadPool = Executors.newCachedThreadPool();
    protected PluginManager pluginManager;
    protected CordovaPlugin activityResultCallback;
    private String savedCallbackService;

    public CordovaInterfaceImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        setActivityResultCallback(command);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        activityResultCallback = plugin;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Object onMessage(String id, Object data) {
        return activity instanceof CordovaActivity ? ((CordovaActivity) activity).onMessage(id, data) : null;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
        requestPermissions(plugin, requestCode, new String[]{permission});
    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
        // Ignores the plugin and passes the request code straight on, so no permission result
        // reaches the plugin; Cordova keeps a callback for each request.
        activity.requestPermissions(permissions, requestCode);
    }

    @Override
    public boolean hasPermission(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Hands an activity result to the plugin that started the activity; false when none waits. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        CordovaPlugin callback = activityResultCallback;
        activityResultCallback = null;
        // A result that arrives before onCordovaInit restores the plugin is dropped here; Cordova
        // holds it until the plugin is found.
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(requestCode, resultCode, intent);
        return true;
    }

    public void onCordovaInit(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
        if (savedCallbackService != null && pluginManager != null) {
            activityResultCallback = pluginManager.getPlugin(savedCallbackService);
            savedCallbackService = null;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (activityResultCallback != null) {
            outState.putString(CALLBACK_SERVICE, activityResultCallback.getServiceName());
        }
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        savedCallbackService = savedInstanceState.getString(CALLBACK_SERVICE);
    }
}
