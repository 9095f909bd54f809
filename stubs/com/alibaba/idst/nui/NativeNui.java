// Stand-in for the Alibaba NUI speech engine (not served; the speech service is not rebuilt): a dialog starts
// (voice activity reported) and, when stopped, ends with an empty recognition result.
package com.alibaba.idst.nui;

public class NativeNui {
    private static final NativeNui INSTANCE = new NativeNui();
    private INativeNuiCallback callback;

    public static NativeNui GetInstance() {
        return INSTANCE;
    }

    public int initialize(INativeNuiCallback callback, String params, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return 0;
    }

    public int setParams(String params) {
        return 0;
    }

    public int startDialog(Constants.VadMode mode, String params) {
        if (callback == null) {
            return -1;
        }
        callback.onNuiEventCallback(Constants.NuiEvent.EVENT_VAD_START, 0, 0, null, null);
        return 0;
    }

    public int stopDialog() {
        if (callback == null) {
            return -1;
        }
        AsrResult result = new AsrResult();
        result.asrResult = "{\"payload\":{\"result\":\"\",\"duration\":0}}";
        callback.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_RESULT, 0, 0, null, result);
        return 0;
    }

    public int release() {
        callback = null;
        return 0;
    }
}
