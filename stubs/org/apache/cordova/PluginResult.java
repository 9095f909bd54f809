// Stand-in for Apache Cordova's org.apache.cordova.PluginResult (Cordova is not served):
// a status and a message, kept as the JavaScript literal that goes back to the page's callback.
package org.apache.cordova;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginResult {
    public enum Status { NO_RESULT, OK, CLASS_NOT_FOUND_EXCEPTION, INVALID_ACTION, JSON_EXCEPTION, ERROR }

    private final Status status;
    private final String message;
    private boolean keepCallback;

    public PluginResult(Status status) {
        this(status, status.name());
    }

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = message == null ? "null" : JSONObject.quote(message);
    }

    public PluginResult(Status status, JSONObject message) {
        this.status = status;
        this.message = String.valueOf(message);
    }

    public PluginResult(Status status, JSONArray message) {
        this.status = status;
        this.message = String.valueOf(message);
    }

    public PluginResult(Status status, int message) {
        this.status = status;
        this.message = Integer.toString(message);
    }

    public Status getStatus() {
        return status;
    }

    /** The message as a JavaScript literal. */
    public String getMessage() {
        return message;
    }

    /** Keeps the page's callback open for later results. */
    public void setKeepCallback(boolean keepCallback) {
        this.keepCallback = keepCallback;
    }

    public boolean getKeepCallback() {
        return keepCallback;
    }
}
