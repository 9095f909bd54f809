/*
 * Records voice clips and plays audio for a Weex page. startRecord checks for external storage and
 * the isrecording flag, then requests microphone permission. On grant, start creates an MP3 file
 * in the external music cache and starts MP3Recorder. stopRecord stops the recorder and, when the
 * network is up, upload sends the file through GatewayClient and returns the server's audio path.
 * startPlay and stopPlay drive the single MediaPlayer inside the AudioPlayer, replying with the
 * formatted duration once preparation finishes. soundFile, mRecorder and isrecording are shared
 * across these calls; onActivityDestroy stops any recording, disposes the permission request and
 * releases the player.
 */
package com.eldero.android.weexlib.voice;

import android.Manifest;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Environment;
import android.widget.Toast;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.gateway.AppConfig;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.util.CipherUtils;
import app.util.NetworkUtils;
import app.util.StorageUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.common.lib.core.widget.audio.AudioPlayer;
import app.common.lib.core.widget.audio.AudioUtils;
import app.ui.dialog.LoadingDialogFactory;
import app.ui.ResultMaps;

import io.reactivex.disposables.Disposable;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.czt.mp3recorder.MP3Recorder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceModule extends WXModule {

  private MP3Recorder mRecorder;
  private File soundFile;
  /**
   * Blocks a second recording. It is set before the recorder starts and cleared on start failure,
   * in stopRecord and in onActivityDestroy.
   */
  private boolean isrecording = false;
  private Disposable mDisposable;

  /**
   * One player for the module's lifetime. startPlay resets it before each new source, and
   * onActivityDestroy releases it without creating a new one.
   */
  private AudioPlayer player = AudioPlayer.create();

  /**
   * Starts the module's own player and replies with its duration in milliseconds, formatted by
   * AudioUtils.
   */
  private void startPlayback(JSCallback callback, MediaPlayer mediaPlayer) {
    player.mediaPlayer.start();
    if (callback != null) {
      callback.invoke(ResultMaps.makeSuccess(AudioUtils.formatDuration(player.mediaPlayer.getDuration()), "音频时长"));
    }
  }

  private void resetPlayer(MediaPlayer mediaPlayer) {
    player.mediaPlayer.reset();
  }

  /**
   * 播放音频，准备完成后回传时长
   */
  @JSMethod
  public void startPlay(String url, JSCallback callback) {
    if (url == null || "".equals(url)) {
      if (callback != null) {
        callback.invoke(ResultMaps.makeError("没有音频"));
      }
    } else {
      try {
        // Resetting returns the player to idle, so setDataSource is allowed even if an earlier
        // clip is still playing or has finished.
        player.mediaPlayer.reset();
        player.mediaPlayer.setDataSource(url);
        player.mediaPlayer.prepareAsync();
        // When preparation finishes, startPlayback plays the clip and replies. When the clip ends,
        // the player is reset so the next startPlay begins from idle.
        player.mediaPlayer.setOnPreparedListener(mediaPlayer -> startPlayback(callback, mediaPlayer));
        player.mediaPlayer.setOnCompletionListener(mediaPlayer -> resetPlayer(mediaPlayer));
      } catch (IOException e) {
        e.printStackTrace();
        if (callback != null) {
          callback.invoke(ResultMaps.makeError("音频无法播放"));
        }
      } catch (IllegalStateException e) {
        // An IllegalStateException only shows a toast, and the page gets no reply.
        ToastUtils.showTextShort("播放中...");
        e.printStackTrace();
      }
    }
  }


  /**
   * 停止播放
   */
  @JSMethod
  public void stopPlay() {
    player.mediaPlayer.reset();
  }

  /**
   * 开始录音
   */
  @JSMethod
  public void startRecord(JSCallback callback) {
    if (!StorageUtils.isExternalStorageMounted()) {
      ToastUtils.showTextShort("SD卡不存在，请插入SD卡！");
      return;
    }
    // A startRecord while already recording is refused with a toast, and that caller's callback is
    // not invoked.
    if(isrecording){
      ToastUtils.showTextShort("正在录音！");
      return;
    }
    Activity activity = (Activity) mWXSDKInstance.getContext();
    mDisposable = new RxPermissions(activity).request(
        Manifest.permission.RECORD_AUDIO).subscribe(granted -> handleRecordPermission(callback, granted));
  }

  private void handleRecordPermission(JSCallback mCallback, Boolean granted) throws Exception {
    if (granted) {
      start(mCallback);
    } else {
      ToastUtils.showTextShort("您已拒绝权限，无法使用录音组件");
    }
  }

  private void start(final JSCallback mCallback) {
    // Set before the recorder starts so overlapping starts are refused. The catch below clears it
    // again if setup throws.
    isrecording = true;
    try {
      // Math.random() * 100 truncated to int gives 0 to 99, so a name ends like "-42.mp3" after
      // the timestamp. This makes two files created in the same moment unlikely to share a name.
      int randomSuffix = (int) (Math.random() * 100);
      soundFile = new File(StorageUtils.getExternalCacheDirPath(Environment.DIRECTORY_MUSIC) + File.separator, AudioUtils.createTimestampName() + "-" + randomSuffix + ".mp3");
      mRecorder = new MP3Recorder(soundFile);
      mRecorder.start();
      if (mCallback != null) {
        mCallback.invoke(ResultMaps.makeSuccessMessage("正在录音..."));
      }
    } catch (Exception e) {
      isrecording = false;
      e.printStackTrace();
      if (mCallback != null) {
        mCallback.invoke(ResultMaps.makeError("录音失败"));
      }
    }
  }

  /**
   * 结束录音
   */
  @JSMethod
  public void stopRecord(JSCallback callback) {
    // Stopping needs an existing soundFile. Both upload outcomes set soundFile to null, so a stop
    // after an upload finished only shows the no-recording toast.
    if (soundFile != null && soundFile.exists()) {
      isrecording = false;
      mRecorder.stop();
      uploadAudio(callback);
    } else {
      ToastUtils.showTextShort("未录音");
    }
  }

  @Override
  public void onActivityDestroy() {
    // The recorder is stopped only when a recording file exists.
    if (soundFile != null && soundFile.exists()) {
      if (mRecorder != null) {
        mRecorder.stop();
      }
    }
    isrecording = false;
    if (mDisposable != null) {
      mDisposable.dispose();
    }
    player.mediaPlayer.release();
    super.onActivityDestroy();
  }

  private void uploadAudio(JSCallback callback) {
    // Without a network only a toast is shown; the recording is not sent and the callback gets no
    // reply.
    if (!NetworkUtils.isNetworkConnected()) {
      Toast.makeText(mWXSDKInstance.getContext(), "网络连接异常！", Toast.LENGTH_SHORT).show();
      return;
    }
    upload(callback);
  }

  private static void uploadFailed(JSCallback callback) {
    if (callback != null) {
      callback.invoke(ResultMaps.makeError("音频保存到云端失败！"));
    }
  }

  private void upload(JSCallback callback) {
    long timeStamp = System.currentTimeMillis();
    String uniId = AppConfig.DEVICE_IMEI;
    // The token uses the same scheme as UploadModule: a digest of timestamp, fixed salt and device
    // id, with the timestamp also sent as uniquecode.
    String tokenuuid = CipherUtils.digest(timeStamp + "YOUR_TOKEN_SALT" + uniId);
    // If the file no longer exists, nothing is sent and the callback is never invoked.
    if (soundFile != null && soundFile.exists()) {
      LoadingDialogFactory.Builder loadingBuilder = new LoadingDialogFactory.Builder(mWXSDKInstance.getContext());
      loadingBuilder.setStyle(LoadingDialogFactory.ICON_TYPE_LOADING);
      loadingBuilder.setMessage("正在上传录音...");
      LoadingDialogFactory dialog = loadingBuilder.build();
      dialog.show();
      Map <String, String> params = new HashMap<>();
      params.put("udid", AppConfig.DEVICE_IMEI);
      params.put("uniquecode", String.valueOf(timeStamp));
      params.put("tokenuuid", tokenuuid);
      // The recording goes up as the audiofile part together with the three form fields. Both
      // outcomes below clear soundFile and dismiss the loading dialog.
      GatewayClient.gatewayUpload("jmopennzjk", "mtwjsc", params, "audiofile", soundFile, null,
          new ResultCallback <String>() {
            @Override
            public void onFailure(int errorCode, String erroMsg) {
              soundFile = null;
              dialog.dismiss();
              ToastUtils.showTextShort("音频保存到云端失败！" + erroMsg);
              uploadFailed(callback);
            }

            @Override
            public void onSuccess(String result) {
              soundFile = null;
              dialog.dismiss();
              if (StringUtils.isEmpty(result)) {
                ToastUtils.showTextShort("音频保存到云端失败！");
                uploadFailed(callback);
                return;
              }
              try {
                JSONObject json = new JSONObject(result);
                // Success needs code "200", a JSON data object, and a result field equal to the
                // string "true". The voicejson value, empty if absent, is then returned as
                // audioPath; every other shape ends in uploadFailed.
                if (json.optString("code", "0").equals("200")) {
                  String data = json.optString("data", "");
                  if (!StringUtils.isBlank(data)) {
                    JSONObject dataJson = new JSONObject(data);
                    String status = dataJson.optString("result", "false");
                    String audioPath = dataJson.optString("voicejson", "");
                    if ("true".equals(status)) {
                      if (callback != null) {
                        Map <String, Object> resultMap = new HashMap<>();
                        resultMap.put("audioPath", audioPath);
                        callback.invoke(ResultMaps.makeSuccess(resultMap,"音频保存到云端成功！"));
                      }
                    } else {
                      uploadFailed(callback);
                    }
                    return;
                  }
                }
                uploadFailed(callback);
              } catch (JSONException e) {
                e.printStackTrace();
                uploadFailed(callback);
              }
            }
          }
      );
    }
  }
}
