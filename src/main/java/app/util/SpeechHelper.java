/*
 * Wraps iFlytek text-to-speech. The constructor registers the app id and creates the synthesizer,
 * and speak applies the parameters and starts reading. The listener reports start, completion and
 * errors as toasts. playing is set by speak and resume and cleared by pause, completion or a
 * failed start, while isSpeaking asks the synthesizer itself.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.eldero.android.complat.R;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.sunflower.FlowerCollector;

import java.util.Arrays;

/**
 * 语音引擎封装类
 */
public class SpeechHelper {

    public SpeechSynthesizer synthesizer;
    public String voiceRole = "xiaoyan";//默认发音人
    public String mEngineType = "cloud";
    public Context context;
    public boolean playing = false;
    public SynthesizerListener listener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            ToastUtils.showTextShort("开始播放");
        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError speechError) {
            // Cleared on success and on error alike, before the message is shown.
            playing = false;
            if (null == speechError) {
                ToastUtils.showTextShort("播放完成");
            } else {
                ToastUtils.showTextShort(speechError.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
            //实时音频流输出参考
            if (21001 == i) {
                // For this event code, logs the raw bytes carried under "buffer".
                byte[] buf = bundle.getByteArray("buffer");
                Log.e("MscSpeechLog", "buf is =" + Arrays.toString(buf));
            }
        }
    };

    public SpeechHelper(Context context) {
        this.context = context;
        SpeechUtility.createUtility(context.getApplicationContext(), "appid=" + context.getString(R.string.app_id));
        // The init result arrives here; a failure code is only shown as a toast, and the
        // synthesizer is still kept.
        synthesizer = SpeechSynthesizer.createSynthesizer(context, code -> {
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.showTextShort("初始化失败,错误码：" + code);
            }
        });
    }

    public void release() {
        if (null != synthesizer) {
            synthesizer.stopSpeaking();
            synthesizer.destroy();
        }
    }

    public void pause() {
        if (null != synthesizer) {
            synthesizer.pauseSpeaking();
            playing = false;
        }
    }

    public void resume() {
        if (null != synthesizer) {
            synthesizer.resumeSpeaking();
            playing = true;
        }
    }

    /**
     * Unlike pause, this leaves playing unchanged, so isPlaying still returns true and resume can
     * continue the speech.
     */
    public void pauseInternal() {
        if (null != synthesizer) {
            synthesizer.pauseSpeaking();
        }
    }

    /**
     * 发起朗读
     */
    public void speak(String text) {
        // Set before starting so isPlaying is true at once; reset if startSpeaking returns an
        // error code.
        playing = true;
        FlowerCollector.onEvent(context, "tts_play");
        applyParameters();
        int code = synthesizer.startSpeaking(text, listener);
        if (code != ErrorCode.SUCCESS) {
            playing = false;
            ToastUtils.showTextShort("语音合成失败,错误码:" + code);
        }
    }

    public boolean isSpeaking() {
        return null != synthesizer && synthesizer.isSpeaking();
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * 尝试设置语音合成 的 参数
     */
    public final void applyParameters() {
        // Setting "params" to null clears earlier parameters before the engine-specific ones are
        // applied.
        synthesizer.setParameter("params", null);
        // Cloud mode uses voiceRole with speed, pitch and volume at 50. Any other mEngineType
        // selects the local engine with an empty voice name.
        if (mEngineType.equals("cloud")) {
            synthesizer.setParameter("engine_type", "cloud");
            synthesizer.setParameter("tts_data_notify", "1");
            synthesizer.setParameter("voice_name", voiceRole);
            synthesizer.setParameter("speed", "50");
            synthesizer.setParameter("pitch", "50");
            synthesizer.setParameter("volume", "50");
        } else {
            synthesizer.setParameter("engine_type", "local");
            synthesizer.setParameter("voice_name", "");
        }
        // Stream 3 is AudioManager.STREAM_MUSIC. Audio focus is requested, and the synthesized PCM
        // is also written to msc/tts.pcm on external storage.
        synthesizer.setParameter("stream_type", "3");
        synthesizer.setParameter("request_audio_focus", "true");
        synthesizer.setParameter("audio_format", "pcm");
        synthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.pcm");
    }
}
