/*
 * Runs one face-detection session at a time on its own thread. startWorking() resets per-run state
 * and starts a DetectionThread. The thread reads frames from the video source, passes each to the
 * face engine and reports per-frame face status. It stops when the engine accepts a face, when
 * cancel() or finishWorking() is called, or when the source yields an end frame. It then stops the
 * source, releases the engine, and calls onWillStopWorking, onCollectedImages (success only),
 * onResult and onStopWorking in that order.
 */
package com.elvetia.silent.detection;

import com.elvetia.camera.view.FOSIVideoSource;
import com.elvetia.comm.util.FOSAWLogger;
import com.elvetia.comm.util.FOSCommons;
import com.elvetia.silent.FOSSilentError;
import com.elvetia.silent.engine.FaceEngine;
import com.elvetia.silent.engine.FaceInfo;
import com.elvetia.silent.engine.Image;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 描述:带状态保存的逻辑处理机
 */

public abstract class SilentWorker {


    /**
     * Passed as the first argument to getCollectedImages when the single image is fetched after an
     * accepted face.
     */
    private static final int maxSize = 320;
    private FOSIVideoSource videoSource;
    private FaceEngine engine;
    private boolean cancelled = false;
    private boolean finishing = false;
    /**
     * Static, so it is shared by every SilentWorker in the process: while any run is active, no
     * instance can start another.
     */
    private static boolean busy;
    private boolean faceDetected;
    private int processedCount = 0;
    private FOSSilentError error = null;
    private List<Image> images = new ArrayList<>();
    private Map<String, Object> config;


    /**
     * createVideoSource() and createEngine() run here, before the subclass's own field
     * initializers, so an override that returns a field of the subclass itself would yield null;
     * fields of an enclosing instance are already set.
     */
    public SilentWorker(Map<String, Object> configMap) {
        this.config = configMap;

        videoSource = createVideoSource();
        engine = createEngine();

    }

    /**
     * 开启检测
     */
    public void startWorking() {
        FOSAWLogger.d(" startWorking()   ");

        // A second start while busy returns without any callback and leaves the active run as it is.
        if (busy) {
            FOSAWLogger.e(" is busy ");
            return;
        }

        busy = true;
        finishing = false;
        cancelled = false;
        faceDetected = false;
        error = null;
        images = new ArrayList<>();

        // This path reports 1009 only through onResult, on the caller's thread, and clears busy
        // before any thread exists.
        if (videoSource == null || engine == null) {
            String errMsg = " mVideoSource: %s, mFOSSilentIProcessor: %s ";
            FOSAWLogger.e(String.format(Locale.getDefault(), errMsg, videoSource, engine));
            error = new FOSSilentError(1009);
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("error", error);
            onResult(resultMap);
            busy = false;
            return;
        }

        DetectionThread detectionThread = new DetectionThread();
        detectionThread.start();

    }

    /**
     * 检测线程
     */

    public class DetectionThread extends Thread {
        public int collectedCount;

        @Override
        public void run() {
            FOSAWLogger.d(" run() start ");
            try {
                // Runs on the detection thread before the first frame is read.
                onStartWorking();
                //基础参数配置
                float facePercentMin = FOSCommons.getFloat(config, "facePercentMin", 0.5f);
                float facePercentMax = FOSCommons.getFloat(config, "facePercentMax", 0.8f);
                FOSAWLogger.d("facePercentMin:" + facePercentMin + ",facePercentMax:" + facePercentMax);
                FOSAWLogger.d("setFacePercentResult:" + engine.setFacePercent(facePercentMin, facePercentMax));

                // A null frame is simply polled again; only the cancelled flag, the finishing flag
                // or an end frame ends the loop.
                while (!cancelled && !finishing) {
                    //返回图片数据
                    FOSIVideoSource.VideoFrame frame = videoSource.getVideoFrame();

                    // stop once the source signals its end
                    if (frame != null && frame.isEnd()) {
                        break;
                    }

                    // skip frames without data
                    if (frame != null && frame.getVideoData() != null) {
                        processedCount++;
                        Map<String, Object> statusMap = new HashMap<>();

                        // The first argument to detect is the frame height times 1.5, truncated: a
                        // height of 480 gives 720, and 481 gives 721.
                        FaceInfo faceInfo = new FaceInfo();
                        //核心
                        int detectResult = engine.detect((int) (frame.getFrameHeight() * 1.5), frame.getFrameWidth(), frame.getVideoData(), frame.getCameraRotation(), faceInfo);
                        collectedCount = faceInfo.getCollected_image_count();
                        FOSAWLogger.d(" detectResult:" + detectResult + ",mFaceCollected:" + collectedCount + "faceInfo:" + "land_mark_count:" + (int) faceInfo.land_mark_count + ",face_rect:" + Arrays.toString(faceInfo.face_rect) + ",face_status:" + (int) faceInfo.getFace_status());
                        short faceStatus = faceInfo.getFace_status();
                        // A zero result accepts the face and sets finishing, so this frame's
                        // status is still reported and the loop exits on its next check.
                        if (detectResult == 0) {
                            faceDetected = true;
                            finishing = true;
                        }

                        // Status bits map as 8 to area_large, 0x10 to area_small, 0x20 to dark and
                        // 0x40 to bright; for example, status 0x28 sets area_large and dark and
                        // leaves the other two false.
                        boolean areaLarge = (faceStatus & 8) > 0;
                        boolean areaSmall = (faceStatus & 0x10) > 0;
                        boolean isDark = (faceStatus & 0x20) > 0;
                        boolean isBright = (faceStatus & 0x40) > 0;
                        boolean isMultiFace = faceInfo.multi_face > 0;
                        statusMap.put("det_result", detectResult == 0);
                        statusMap.put("face_count", collectedCount);
                        statusMap.put("face_status", faceStatus);
                        statusMap.put("area_large", areaLarge);
                        statusMap.put("area_small", areaSmall);
                        statusMap.put("dark", isDark);
                        statusMap.put("bright", isBright);
                        statusMap.put("is_multi_face", isMultiFace);
                        videoSource.setRectInfo(faceInfo.face_rect);
                        //前台的状态数据
                        onFaceStatus(statusMap);
                    }
                }


                // Only the first image the engine returns is kept; if it returns none, images
                // stays empty but the run still counts as success.
                if (faceDetected) {
                    List<Image> newImages = engine.getCollectedImages(maxSize, 1L);
                    if (newImages != null && !newImages.isEmpty()) {
                        images.add(newImages.get(0));
                    }
                } else {
                    // Leaving the loop without an accepted face (through finishWorking, an end
                    // frame or cancel) gives DET_FAILED; for a cancel, this is replaced by
                    // CANCELED below.
                    if (error == null) {
                        error = new FOSSilentError(FOSSilentError.DET_FAILED);
                    }
                }
                videoSource.clearBuffers();

                FOSAWLogger.d(" total processed frames: " + processedCount);


            } catch (Exception e) {
                e.printStackTrace();
                FOSAWLogger.e(" Exception: " + e.getMessage());
                // Any exception overrides an earlier error with UNKNOWN, and the run then takes
                // the error branch.
                error = new FOSSilentError(FOSSilentError.UNKNOWN);
            } finally {
                // The finally block runs on both normal and exception exits, so the source stop,
                // engine release and onWillStopWorking happen once per run.
                if (videoSource != null) {
                    videoSource.stop();
                }
                engine.release();
                onWillStopWorking();
            }

            // busy is cleared before the result callbacks, so code running inside onResult or
            // onStopWorking can start a new run.
            busy = false;
            Map<String, Object> result = new HashMap<>();
            // Success needs no error and finishing set, and it produces an empty result map. A
            // cancel before any face was accepted turns DET_FAILED into CANCELED, while a face
            // accepted before the cancel still succeeds.
            if (error == null && finishing) {
                onCollectedImages(images);
            } else {
                if (cancelled) {
                    error = new FOSSilentError(FOSSilentError.CANCELED);
                }
                result.put("error", error);
            }
            onResult(result);
            FOSAWLogger.d(" didStopWorking ");
            onStopWorking();


        }

    }

    /**
     * 终止检测
     */
    public void cancel() {
        // During a run, setting cancelled is enough, because the thread reports at its next loop
        // check. When idle, the result is reported here on the caller's thread: the engine is
        // released, CANCELED goes to onResult, and then onStopWorking is called.
        FOSAWLogger.d(" cancel() ");
        cancelled = true;
        if (!busy) {
            engine.release();
            error = new FOSSilentError(FOSSilentError.CANCELED);
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("error", error);
            onResult(resultMap);
            onStopWorking();
        }
    }

    /**
     * Sets finishing and tells the source to finish, so the loop ends on the flag or on an end
     * frame.
     */
    public void finishWorking() {
        FOSAWLogger.d(" finishWorking() ");
        finishing = true;
        if (videoSource != null) {
            videoSource.finish();
        }
    }

    public abstract void onStartWorking();

    /**
     * Called from the thread's finally block, after the source has stopped and the engine has been
     * released, and before the images and result callbacks.
     */
    public abstract void onWillStopWorking();

    /**
     * Last callback of a run; cancel() also calls it directly when no run is active.
     */
    public abstract void onStopWorking();

    /**
     * 检测状态回调
     * 1、面部尺寸变大
     * 2、面部尺寸变小
     * 3、过暗
     * 4、过亮
     * 5、多张人脸
     * 6、搜索状态
     *
     * @param status 人脸状态
     */
    public abstract void onFaceStatus(Map<String, Object> status);

    /**
     * 检测结束回调
     *
     * @param images 采集到的图片
     */
    public abstract void onCollectedImages(List<Image> images);

    /**
     * 手机端认证源
     *
     * @return FOSIVideoSource
     */
    public abstract FOSIVideoSource createVideoSource();

    /**
     * 底层API构造
     *
     * @return FaceEngine
     */
    public abstract FaceEngine createEngine();

    /**
     * 结果回调
     *
     * @param result 结果
     */
    public abstract void onResult(Map<String, Object> result);
}
