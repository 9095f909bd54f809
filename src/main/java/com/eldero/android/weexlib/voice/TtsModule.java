/*
 * Reads text aloud for a Weex page using a cloud speech synthesis SDK. Each speakText call
 * registers the app id and creates a new synthesizer in mTts with the init listener. It then
 * applies the fixed settings from setParam and starts speaking with mTtsListener, which tells the
 * stored callback when playback completes. stopSpeak halts playback, and onActivityDestroy stops
 * and destroys whichever synthesizer was created last. The callback field is shared across calls,
 * so only the most recent speakText caller hears about completion.
 */
package com.eldero.android.weexlib.voice;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.eldero.android.weexlib.R;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.sunflower.FlowerCollector;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.util.ToastUtils;
import app.ui.ResultMaps;

import java.util.Arrays;

public class TtsModule extends WXModule{

  // 语音合成对象
  private SpeechSynthesizer mTts;
  /**
   * Reply target for onCompleted, overwritten by each speakText call.
   */
  private JSCallback callback;

  @Override
  public void onActivityDestroy() {
    super.onActivityDestroy();
    if (mTts != null) {
      mTts.stopSpeaking();
      // 退出时释放连接
      mTts.destroy();
    }
  }

  @JSMethod
  public void speakText(String content, JSCallback callback){
    Context context = mWXSDKInstance.getContext();
    // With no context the call returns quietly and the callback is never invoked.
    if(context == null){
      return;
    }
    this.callback = callback;
    // 设置应用appid
    SpeechUtility.createUtility(context.getApplicationContext(), "appid="+context.getString(R.string.app_id));
    // 初始化合成对象
    mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
    // 开启统计
    FlowerCollector.onEvent(mWXSDKInstance.getContext(), "tts_play");
    // 设置参数
    setParam();
    // A failing start code is only shown as a toast, and the page callback gets no reply in that
    // case.
    int code = mTts.startSpeaking(content, mTtsListener);
    if (code != ErrorCode.SUCCESS) {
      ToastUtils.showTextShort("语音合成失败,错误码:" + code);
    }
  }

  @JSMethod
  public void stopSpeak(){
    if (null != mTts) {
      mTts.stopSpeaking();
    }
  }

  /**
   * 合成回调监听。
   */
  private SynthesizerListener mTtsListener = new SynthesizerListener() {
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
    public void onBufferProgress(int percent, int beginPos, int endPos,
        String info) {
      // 合成进度
    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {
      // 播放进度
    }

    @Override
    public void onCompleted(SpeechError error) {
      // Only an error-free completion answers the page. An error is toasted, and the callback is
      // left without a reply.
      if (error == null) {
        ToastUtils.showTextShort("播放完成");
        if(callback!=null){
          callback.invoke(ResultMaps.makeSuccessMessage("播放完成"));
        }
      } else {
        ToastUtils.showTextShort(error.getPlainDescription(true));
      }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
      // 合成音频数据回调
      if (21001 == eventType) {
        // Reads the synthesized audio bytes from the event bundle and logs them. These events
        // depend on tts_data_notify being set to "1" in setParam.
        byte[] buf = obj.getByteArray("buffer");
        Log.e("MscSpeechLog","buf is =" + Arrays.toString(buf));
      }
    }
  };


  /**
   * 初始化监听。
   */
  private InitListener mTtsInitListener = new InitListener() {
    @Override
    public void onInit(int code) {
      // Init failure only shows a toast; speakText still goes on to call startSpeaking on the
      // synthesizer.
      if (code != ErrorCode.SUCCESS) {
        ToastUtils.showTextShort("初始化失败,错误码："+code);
      }
    }
  };

  /**
   * 参数设置
   */
  private void setParam(){
    // 清空参数
    mTts.setParameter("params", null);
    // 使用云端合成引擎
    mTts.setParameter("engine_type", "cloud");
    // 开启合成音频数据回调
    mTts.setParameter("tts_data_notify", "1");
    // 设置在线合成发音人
    mTts.setParameter("voice_name","xiaoyan");
    //设置合成语速
    mTts.setParameter("speed", "50");
    //设置合成音调
    mTts.setParameter("pitch", "50");
    //设置合成音量
    mTts.setParameter("volume", "50");

    //设置播放器音频流类型
    mTts.setParameter("stream_type", AudioManager.STREAM_MUSIC+"");
    // 设置播放合成音频打断音乐播放
    mTts.setParameter("request_audio_focus", "true");

    // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
    mTts.setParameter("audio_format", "pcm");
    // The path is built from the external storage root as root + "/msc/tts.pcm", and the same path
    // is set on every speakText call.
    mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory()+"/msc/tts.pcm");
  }
}
