/*
 * Records audio to an MP3 file, uploads it to the audio server and plays audio from a given path,
 * all driven from Weex JavaScript. startRecord checks for storage and for a recording already in
 * progress, then asks for microphone permission. start then creates the file and the MP3Recorder.
 * stopRecord stops that recorder and passes the file through uploadAudio to upload, which posts it
 * and returns the server's stored path. isrecording, soundFile and mRecorder carry state from
 * start to stop, and soundFile is cleared once the upload answers, so each recording is uploaded
 * once. Playback uses the MediaPlayer held by AudioPlayer.
 */
package com.eldero.android.jssdklib.voice;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import com.czt.mp3recorder.MP3Recorder;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.HashUtil;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.SdcardUtils;
import com.eldero.android.complat.utils.StringUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.common.AppConstants;
import com.eldero.android.common.ResultUtil;
import com.eldero.android.widget.media.TimeUtils;
import com.eldero.android.widget.media.AudioPlayer;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceModule extends WXModule {

    /**
     * Set before the recorder is created so a second startRecord is rejected while one is being
     * set up; cleared on failure, on stop and on activity destroy.
     */
    private boolean isrecording = false;
    private File soundFile;
    private Disposable mDisposable;

    private MP3Recorder mRecorder;
    private AudioPlayer player = AudioPlayer.getInstance();

    //开始录音
    @JSMethod
    public void startRecord(final JSCallback jsCallback) {

        //没有SD卡
        if (!SdcardUtils.isAvailable()) {
            ToastUtil.show("SD卡不存在，请插入SD卡！");
            return;
        }
        //还在录音
        if (isrecording) {
            ToastUtil.show("正在录音！");
            return;
        }

        final Activity activity = (Activity) mWXSDKInstance.getContext();
        RxPermissions rxPermissions = new RxPermissions(activity);
        mDisposable = rxPermissions
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override public void accept(Boolean granted) {
                        if (granted) {
                            start(jsCallback);
                        } else {
                            // Oups permission denied
                            ToastUtil.show("您已拒绝权限，无法使用录音组件");
                        }
                    }
                });

    }


    private void start(JSCallback jsCallback) {
        isrecording = true;
        try {
            // The file name joins a time string with a number from 0 to 99, to keep names from
            // colliding within the same time string. For example, a Math.random() value of 0.473
            // gives 47 and a name ending in -47.mp3.
            int random = (int) (Math.random() * 100);
            String filePath = SdcardUtils.getPublicDirPath(Environment.DIRECTORY_MUSIC) + File.separator;
            soundFile = new File(filePath, TimeUtils.getTimeString() + "-" + random + ".mp3");

            mRecorder = new MP3Recorder(soundFile);
            mRecorder.start();
            // The callback is told that recording has begun; the final result of the recording
            // goes to the callback passed to stopRecord.
            success("正在录音...", jsCallback);
        }
        catch (Exception e) {
            isrecording = false;
            e.printStackTrace();
            error("录音失败", jsCallback);
        }

    }

    //停止录制
    @JSMethod
    public void stopRecord(JSCallback jsCallback) {

        // Only an existing file counts as a recording to stop; after an upload answers, soundFile
        // is null, so a repeated stopRecord just shows the not-recording toast.
        if (soundFile != null && soundFile.exists()) {
            isrecording = false;
            mRecorder.stop();
            uploadAudio(jsCallback);
        } else {
            ToastUtil.show("未录音");
        }

    }


    @Override
    public void onActivityDestroy() {
        // If a recording file exists, the recorder is stopped; the flag is cleared either way.
        if (soundFile != null && soundFile.exists()) {
            if (mRecorder != null) {
                mRecorder.stop();
            }
        }
        isrecording = false;

        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onActivityDestroy();
    }

    //播放
    @JSMethod
    public void startPlay(String audioPath, final JSCallback jsCallback) {

        if (audioPath == null || "".equals(audioPath)) {
            error("没有音频",jsCallback);
            return;
        }

        try {
            // setDataSource is valid only while the MediaPlayer is idle; a call during playback
            // throws IllegalStateException, which is caught below as the already-playing case.
            player.mediaPlayer.setDataSource(audioPath);
            player.mediaPlayer.prepareAsync();

            player.mediaPlayer.setOnPreparedListener(mp -> {
                player.mediaPlayer.start();
                // Duration is read once preparation finishes, formatted by TimeUtils, and returned
                // when playback starts.
                success(TimeUtils.formatDuration(player.mediaPlayer.getDuration()),"音频时长",jsCallback);
            });
            // Resetting on completion returns the player to idle so the next startPlay can set a
            // new source.
            player.mediaPlayer.setOnCompletionListener(mp -> player.mediaPlayer.reset());

        } catch (IOException e) {
            e.printStackTrace();
            error("音频无法播放", jsCallback);
        } catch (IllegalStateException e) {
            ToastUtil.show("播放中...");
            e.printStackTrace();
        }
    }

    //停止播放
    @JSMethod
    public void stopPlay() {
        // Reset stops any playback and clears the source, which also lets a later startPlay set a
        // new one.
        player.mediaPlayer.reset();
    }

    private void uploadAudio(final JSCallback jsCallback) {

        // With no network, the user sees a toast and the upload is skipped; the callback is not
        // invoked.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(mWXSDKInstance.getContext(), "网络连接异常！", Toast.LENGTH_SHORT).show();
        } else {
            upload(jsCallback);
        }

    }

    private void upload(final JSCallback jsCallback) {
        long uniquecode = System.currentTimeMillis();
        // uniquecode and tokenuuid are derived from the same timestamp, the hash taking the
        // timestamp, a fixed string and the device UDID.
        String tokenuuid = HashUtil.hash(uniquecode + "TOKEN_SALT_PLACEHOLDER" + AppConstants.UDID);

        if (soundFile == null || !soundFile.exists()) {
            return;
        }

        // A loading dialog is shown for the upload and dismissed in both onSuccess and onFail.
        final LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(mWXSDKInstance.getContext());

        final LoadingDialog loadingDialog = builder
                .setType(1)
                .setMessage("正在上传录音...")
                .create();
        loadingDialog.show();

        HttpClient.upload(AppConstants.AUDIO_UPLOAD_URL)
                .addParam("udid", AppConstants.UDID)
                .addParam("uniquecode", String.valueOf(uniquecode))
                .addParam("tokenuuid", tokenuuid)
                .addFile("audiofile", soundFile)
                .execute(new HttpCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // Cleared first so the uploaded file is never sent again by another
                        // stopRecord.
                        soundFile = null;
                        loadingDialog.dismiss();

                        if(StringUtil.isEmpty((CharSequence) result)){
                            ToastUtil.show("音频保存到云端失败！");
                            error("音频保存到云端失败！", jsCallback);
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(result);

                            String code = jsonObject.optString("code", "0");
                            if (code.equals("200")) {

                                String mDataStr = jsonObject.optString("data", "");
                                if (StringUtil.isBlank(mDataStr)) {
                                    error("音频保存到云端失败！", jsCallback);
                                } else {
                                    JSONObject dataJsonObject = new JSONObject(mDataStr);
                                    // Inside data, result must be the string "true" for success,
                                    // and voicejson is then returned to JavaScript as audioPath; a
                                    // missing result defaults to "false" and is reported as
                                    // failure.
                                    String result1 = dataJsonObject.optString("result", "false");
                                    String voicejson = dataJsonObject.optString("voicejson", "");

                                    if ("true".equals(result1)) {

                                        Map<String, Object> map = new HashMap<>();
                                        map.put("audioPath", voicejson);

                                        success(map, "音频保存到云端成功！", jsCallback);
                                    } else if ("false".equals(result1)) {
                                        ToastUtil.show("音频保存到云端失败！");
                                        error("音频保存到云端失败！", jsCallback);
                                    }
                                }
                            } else {
                                error("音频保存到云端失败！", jsCallback);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            error("音频保存到云端失败！", jsCallback);
                        }
                    }

                    @Override
                    public void onFail(int status, String value) {
                        soundFile = null;
                        loadingDialog.dismiss();
                        // The failure text from the HTTP layer is shown in the toast, but only the
                        // fixed message reaches the callback.
                        ToastUtil.show("音频保存到云端失败！" + value);
                        error("音频保存到云端失败！", jsCallback);
                    }
                });
    }

    private void success(Object result, String value, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ResultUtil.success(result, value));
        }
    }

    private void success(String message, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ResultUtil.success(message));
        }
    }

    private void error(String message, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ResultUtil.fail(message));
        }
    }

}
