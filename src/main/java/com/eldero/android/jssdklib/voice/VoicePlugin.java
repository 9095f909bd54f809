/*
 * Records audio to an MP3 file, uploads it, and plays audio paths for a web page. The recording
 * flag guards startVoice. A start runs on the UI thread, checks that external storage is mounted,
 * asks for RECORD_AUDIO, then creates the file and the MP3Recorder. stopVoice stops that recorder
 * and, when online, uploads the file through GatewayClient and replies with the stored audio
 * reference. playVoice and stopPlayVoice drive the one MediaPlayer held by the shared AudioPlayer
 * instance. Each action passes its own CallbackContext down the chain; none is stored in a field.
 */
package com.eldero.android.jssdklib.voice;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Environment;
import android.widget.Toast;

import app.gateway.AppConfig;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.util.CipherUtils;
import app.util.NetworkUtils;
import app.util.StorageUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.AudioPlayer;
import app.util.AudioUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.czt.mp3recorder.MP3Recorder;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机端使用到的录音方法
 */
public class VoicePlugin extends CordovaPlugin {

    public File file;
    public MP3Recorder recorder;
    /**
     * A single player comes from AudioPlayer.getInstance(), so its playback state carries across
     * calls.
     */
    public AudioPlayer player = AudioPlayer.getInstance();
    public Disposable permissionDisposable;
    /**
     * Set by startRecording and cleared by stopRecording, by a start failure or by onDestroy.
     * While it is true, startVoice only shows a toast.
     */
    public boolean recording = false;
    public int recordCount = 1;
    /**
     * The same object is reused for every successful upload, and each put overwrites the same four
     * keys.
     */
    public JSONObject resultJson = new JSONObject();

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // With the feature flag off, the call is reported as handled and only a toast is shown.
        if (!AppConfig.payEnabled) {
            ToastUtils.showTextShort("媒体资源组件未被开启");
            return true;
        }
        if ("startVoice".equals(action)) {
            if(!recording){
                cordova.getActivity().runOnUiThread(() -> startRecordFlow(callbackContext));
            }else{
                ToastUtils.showTextShort("正在录音！");
            }

            return true;
        }
        if ("stopVoice".equals(action)) {
            // Unlike startVoice, this is not posted to the UI thread.
            stopRecording(callbackContext);
            return true;
        }
        if ("playVoice".equals(action)) {
            // args.getString(0) throws JSONException when the first argument is missing, and
            // execute passes that exception on to its caller.
            String path = args.getString(0);
            playFile(path, callbackContext);
            return true;
        }
        if ("stopPlayVoice".equals(action)) {
            // Resets the shared player and sends no reply.
            resetPlayer();
            return true;
        }
        return false;
    }

    private void startRecordFlow(CallbackContext callbackContext) {
        requestRecordPermission(callbackContext);
    }

    private void onRecordingPermissionResult(CallbackContext callbackContext, Boolean granted) throws Exception {
        if (granted) {
            startRecording(callbackContext);
        } else {
            ToastUtils.showTextShort("您已拒绝权限，无法使用录音组件");
        }
    }

    /**
     * 开始录音
     */
    public final void startRecording(CallbackContext callbackContext) {
        recording = true;
        try {
            // Math.random() is below 1, so the suffix runs from 0 to 99 and is appended after the
            // generated name, as in "<name>-42.mp3".
            int randomSuffix = (int) (Math.random() * 100);
            file = new File(StorageUtils.getExternalCacheDirPath(Environment.DIRECTORY_MUSIC) + File.separator, AudioUtils.generateFileName() + "-" + randomSuffix + ".mp3");
            recorder = new MP3Recorder(file);
            recordCount ++;
            // The page is told recording started only after recorder.start() returns. An exception
            // clears the flag and sends an error reply.
            recorder.start();
            callbackContext.success("开始录音");

        } catch (Exception e) {
            recording = false;
            e.printStackTrace();
            callbackContext.error("录音启动失败");
        }
    }

    /**
     * 准备录音的时候的判断
     */
    public final void requestRecordPermission(CallbackContext callbackContext) {
        // Without mounted external storage, the flow stops here before any permission prompt.
        if (!StorageUtils.isExternalStorageMounted()) {
            ToastUtils.showTextShort("SD卡不存在，请插入SD卡！");
            return;
        }

        // The lambda captures this call's CallbackContext, so a grant leads to startRecording
        // replying to the same page call.
        permissionDisposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> onRecordingPermissionResult(callbackContext, granted));

    }

    /**
     * 播放录音
     */
    public final void playFile(String audioPath, CallbackContext callbackContext) {
        try {
            // A null or empty path gets a success reply rather than an error.
            if (audioPath != null && !"".equals(audioPath)) {
                // MediaPlayer accepts setDataSource only in its Idle state. A player still holding
                // a source throws IllegalStateException, caught below, until completion or
                // stopPlayVoice resets it.
                player.mediaPlayer.setDataSource(audioPath);
                // prepareAsync returns at once; playback starts, and the reply is sent, from the
                // prepared listener.
                player.mediaPlayer.prepareAsync();
                player.mediaPlayer.setOnPreparedListener(mp -> startPlayback(callbackContext, mp));
                player.mediaPlayer.setOnCompletionListener(this::onPlaybackComplete);
            } else {
                callbackContext.success("没有音频");
            }
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            callbackContext.error("音频播放失败");
        }
    }

    private void startPlayback(CallbackContext callbackContext, MediaPlayer mp) {
        player.mediaPlayer.start();
        // The reply is the track length, taken in milliseconds from getDuration and formatted by
        // AudioUtils.
        callbackContext.success(AudioUtils.formatDuration(player.mediaPlayer.getDuration()));
    }
    private void onPlaybackComplete(MediaPlayer mp) {
        // Resetting on completion returns the player to Idle, so the next playVoice can set a new
        // source.
        player.mediaPlayer.reset();
    }

    /**
     * 数据还原
     */
    public final void resetPlayer() {
        player.mediaPlayer.reset();
    }

    /**
     * 录音结束并进行语音的判断
     */
    public final void stopRecording(CallbackContext callbackContext) {
        // The recorder is stopped only when a recording file exists. Otherwise the call ends with
        // no reply and the flag keeps its value.
        if (file != null && file.exists()) {
            recording = false;
            recorder.stop();
            checkNetworkAndUpload(callbackContext);
        }
    }

    public void checkNetworkAndUpload(CallbackContext callbackContext) {
        // When offline, only a toast appears and nothing is uploaded.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(cordova.getActivity(), "网络连接异常！", Toast.LENGTH_SHORT).show();
        } else {
            uploadVoice(callbackContext);
        }
    }

    /**
     * 上传到云端
     */
    public final void uploadVoice( CallbackContext callbackContext) {
        long currentTimeMillis = System.currentTimeMillis();
        String tokenUuid = CipherUtils.encrypt(currentTimeMillis + "318qwe" + AppConfig.deviceImei);
        if (file != null && file.exists()) {
            Map<String, String> formKeys = new HashMap<>();
            formKeys.put("udid", AppConfig.deviceImei);
            formKeys.put("uniquecode", String.valueOf(currentTimeMillis));
            formKeys.put("tokenuuid", tokenUuid);
            // The recording is sent as the "audiofile" part, with the same device id, timestamp
            // and token fields as the video upload.
            GatewayClient.gatewayUpload("jmopennzjk", "mtwjsc", formKeys, "audiofile", file, null,new ResultCallback<String>() {
                @Override
                public void onSuccess(String body) {
                    if (StringUtils.isEmpty(body)) {
                        ToastUtils.showTextShort("音频保存到云端失败！");
                        callbackContext.error("音频保存到云端失败！");
                        return;
                    }
                    try {
                        JSONObject response = new JSONObject(body);
                        // A missing code defaults to "0" and falls through to the error reply
                        // below.
                        if (response.optString("code", "0").equals("200")) {
                            String data = response.optString("data", "");
                            if (!StringUtils.isBlank(data)) {
                                JSONObject data_json = new JSONObject(data);
                                String result = data_json.optString("result", "false");
                                // data is a nested JSON string, and its voicejson value becomes
                                // audioPath in the reply.
                                String voiceJson = data_json.optString("voicejson", "");

                                if ("true".equals(result)) {
                                    resultJson.put("result", "true");
                                    resultJson.put("picPath", "");
                                    resultJson.put("videoPath", "");
                                    resultJson.put("audioPath", voiceJson);
                                    callbackContext.success(resultJson);

                                } else if ("false".equals(result)) {
                                    ToastUtils.showTextShort("音频保存到云端失败！");
                                    callbackContext.error("音频保存到云端失败！");
                                }
                                // Returning here keeps a decided result from also reaching the
                                // generic error below.
                                return;
                            }
                        }
                        // Reached when the code is not "200" or data is blank.
                        callbackContext.error("音频保存到云端失败！");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        callbackContext.error("音频保存到云端失败！");
                    }

                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtils.showTextShort("音频保存到云端失败！" + msg);
                    callbackContext.error("音频保存到云端失败！");
                }
            });
        }
    }



    @Override
    public void onDestroy() {
        if (file != null && file.exists()) {
            // recorder.stop() is called only when a file exists, as in stopRecording. The flag is
            // cleared either way.
            if (recorder != null) recorder.stop();
        }
        // Cleared whether or not a recorder was stopped, so startVoice is accepted again.
        recording = false;
        if (permissionDisposable != null) permissionDisposable.dispose();
        super.onDestroy();
    }
}
