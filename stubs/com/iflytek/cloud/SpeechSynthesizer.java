// Stand-in for iFlytek's speech SDK (com.iflytek.cloud, not served). No audio engine: startSpeaking()
// reports, on the main thread, onSpeakBegin and then onCompleted(null) as a finished synthesis would;
// pause/resume/stop report what a real synthesizer does to its listener.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private SynthesizerListener listener;
    private boolean speaking;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            synthesizer.handler.post(() -> initListener.onInit(ErrorCode.SUCCESS));
        }
        return synthesizer;
    }

    /** params 为 null 时清空参数 */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        this.listener = listener;
        speaking = true;
        // Unlike the SDK, which synthesizes and plays the text, nothing is heard here; the posted
        // callbacks fire only if no stopSpeaking or later startSpeaking has replaced the listener
        // in the meantime.
        handler.post(() -> {
            if (speaking && this.listener == listener) {
                listener.onSpeakBegin();
                listener.onSpeakProgress(100, 0, text == null ? 0 : text.length());
                speaking = false;
                listener.onCompleted(null);
            }
        });
        return ErrorCode.SUCCESS;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void pauseSpeaking() {
        if (speaking && listener != null) {
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (speaking && listener != null) {
            listener.onSpeakResumed();
        }
    }

    public void stopSpeaking() {
        speaking = false;
        listener = null;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
