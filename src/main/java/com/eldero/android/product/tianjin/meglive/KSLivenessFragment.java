/*
 * Runs a camera-based face liveness check inside a host HWQRWithOCRActivity and passes the
 * captured face to a presenter. onResume sets up mICamera for cameraID, and the TextureView
 * listener supplies the surface; the surface texture goes to mICamera once both are ready.
 * onPreviewFrame feeds each frame to mDetector, whose callbacks arrive in z0 for each frame, O
 * when an action passes and n0 on failure. showStartPrompt posts mTimeoutRunnable to begin the
 * actions, and mCurStep tracks progress through mIDetection.g_5. After the last action the best
 * image goes base64-encoded to presenter.verifyFace, and the answer arrives in showResult.
 * Failures raise FailNum, which picks the error dialog, and every restart goes through notifyHost.
 */
package com.eldero.android.product.tianjin.meglive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.base.BaseFragment;
import com.eldero.android.product.tianjin.huaweiqrcode.activity.HWQRWithOCRActivity;
import com.eldero.android.product.tianjin.meglive.mvp.KSFaceContract;
import com.eldero.android.product.tianjin.meglive.mvp.KSFacePresenter;
import com.eldero.android.product.tianjin.socialcard.HealthCodeWebviewActivity;
import com.eldero.android.product.utils.BitmapToBase64;
import com.eldero.android.product.widget.dialog.KSFaceFirstErrorDialog;
import com.eldero.android.product.widget.dialog.KSFaceSecondErrorDialog;
import com.megvii.kas.livenessdetection.Detector;
import com.megvii.livenesslib.FaceMask;
import com.megvii.livenesslib.view.CircleProgressBar;

import app.util.StringUtils;
import app.ui.LoadingDialog;
import g.n.a.a.a_2;
import g.n.a.a.c_2;
import g.n.b.a.b_2;
import g.n.b.a.d_2;
import g.n.b.a.e_2;
import g.n.b.a.f_2;
import g.n.b.a.g_2;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class KSLivenessFragment extends BaseFragment<KSFacePresenter> implements KSFaceContract.View, Camera.PreviewCallback, Detector.b_2, TextureView.SurfaceTextureListener {

    private Activity activity;
    private LinearLayout headViewLinear;
    private RelativeLayout rootView;
    private FaceMask mFaceMask;
    private g_2 sensorUtil;
    private TextureView camerapreview;
    private ProgressBar mProgressBar;
    private HandlerThread mHandlerThread = new HandlerThread("videoEncoder");//检测工作线程
    private Detector mDetector; // 人脸动作检测类
    private c_2 mFaceQualityManager; // 质量检测管理类
    private Handler mainHandler;
    private Handler mHandler;
    private TextView promptText;
    private b_2 mDialogUtil; // 提示框管理类
    private g.n.b.a.c_2 mICamera; // 相机管理类
    private e_2 mIMediaPlayer; // 系统播放器管理类
    private d_2 mIDetection; // 人脸动作检测管理类
    private RelativeLayout timeOutRel;
    private TextView timeOutText;
    private CircleProgressBar mCircleProgressBar;
    /**
     * Posted by showStartPrompt. It resets detection and then shows the first action with a
     * timeout of 10 passed to startStep. onPause removes it along with every other pending
     * callback, so a paused fragment does not start steps later.
     */
    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            startDetection();
            if (mIDetection.g_5 != null) {
                Detector.c_2 step = mIDetection.g_5.get(0);
                startStep(step, 10);
            }
        }
    };
    private String actionType = "";//动作列表
    /**
     * onResume forces this to the back camera unless it is the front or back id and
     * g.n.b.a.c_2.h() returns true.
     */
    private int cameraID;
    private ImageView switch_camera;

    private int FailNum = 0;//判断认证失败次数


    /**
     * The keys written here must match those read in initData. FailNum travels in the arguments,
     * so a newly built instance can continue an existing failure count. A null actionType falls
     * back to the default in initData, but an empty one is kept as is.
     */
    public static KSLivenessFragment newInstance(int camera, int livenesstime, String actionType, int FailNum, String idcardUrl, String regFaceUrl, String faceResultUrl, String faceInterface) {
        KSLivenessFragment fragment = new KSLivenessFragment();
        Bundle args = new Bundle();
        args.putInt("cameraID", camera);
        args.putInt("timeOutTime", livenesstime);
        args.putString("actionType", actionType);
        args.putInt("FailNum", FailNum);
        args.putString("idcardUrl", idcardUrl);
        args.putString("regFaceUrl", regFaceUrl);
        args.putString("faceResultUrl", faceResultUrl);
        args.putString("faceInterface", faceInterface);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_liveness_layout;
    }


    @Override
    public void initData() {
        // Relies on initView having already set mDialogUtil, mIDetection and switch_camera.
        // Without arguments none of the values below are read, and mDetector is left null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            actionType = bundle.getString("actionType", "1,2,3,4");
            int timeOut = bundle.getInt("timeOutTime", 10);
            cameraID = bundle.getInt("cameraID", Camera.CameraInfo.CAMERA_FACING_BACK);
            FailNum = bundle.getInt("FailNum", 0);
            idcardUrl = bundle.getString("idcardUrl", "");
            regFaceUrl = bundle.getString("regFaceUrl", "");
            faceResultUrl = bundle.getString("faceResultUrl", "");
            faceInterface = bundle.getString("faceInterface", "");
            a_2.a_3 configBuilder = new a_2.a_3();
            // The timeout is multiplied by 1000 before going into the config; for example, the
            // default 10 becomes 10000.
            configBuilder.m(timeOut * 1000);
            a_2 config = configBuilder.c();
            mDetector = new Detector(activity, config);
            String warnMessage = "";
            // warnMessage goes in empty. When B returns false, the dialog shows the localized
            // init-failed text instead.
            if (!mDetector.B(activity, g.n.b.a.a_2.b(activity), warnMessage)) {
                warnMessage = getString(R.string.meglive_detect_initfailed);
                mDialogUtil.c(warnMessage);
            }
        }
        // mIDetection.a() runs on a separate thread, so initData returns without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mIDetection.a();
            }
        }).start();
        switch_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles only between front and back. Any other id is left as is and corrected
                // in onResume.
                if (cameraID == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraID = Camera.CameraInfo.CAMERA_FACING_BACK;
                } else if (cameraID == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraID = Camera.CameraInfo.CAMERA_FACING_FRONT;
                }

                // Passes 0 as the failure count rather than FailNum, so a camera switch does not
                // hand the current count on.
                notifyHost(cameraID, 0);


            }
        });

    }


    @Override
    public void initView(View view) {
        // Views are looked up on the host activity, not on the passed view, so the layout must
        // already be in the activity's hierarchy when this runs.
        activity = getActivity();
        sensorUtil = new g_2(activity);
        f_2.a(activity);
        mainHandler = new Handler();
        // The worker thread has to be started before its Looper is taken for mHandler; onDestroy
        // quits it.
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        mIMediaPlayer = new e_2(activity);
        mDialogUtil = new b_2(activity);
        rootView = activity.findViewById(R.id.liveness_layout_rootRel);
        mIDetection = new d_2(activity, rootView);
        mFaceMask = activity.findViewById(R.id.liveness_layout_facemask);
        mICamera = new g.n.b.a.c_2();
        promptText = activity.findViewById(R.id.liveness_layout_promptText);
        camerapreview = activity.findViewById(R.id.liveness_layout_textureview);
        camerapreview.setSurfaceTextureListener(this);
        mProgressBar = activity.findViewById(R.id.liveness_layout_progressbar);
        mProgressBar.setVisibility(View.INVISIBLE);
        headViewLinear = activity.findViewById(R.id.liveness_layout_bottom_tips_head);
        headViewLinear.setVisibility(View.VISIBLE);
        timeOutRel = activity.findViewById(R.id.detection_step_timeoutRel);
        timeOutText = activity.findViewById(R.id.detection_step_timeout_garden);
        mCircleProgressBar = activity.findViewById(R.id.detection_step_timeout_progressBar);
        switch_camera = activity.findViewById(R.id.switch_camera_iv);

        mIDetection.j();
    }


    @Override
    public void createPresenter() {
        presenter = new KSFacePresenter();
    }

    ////引导界面将要开始下一个动作 检测成功回调
    @Override
    public Detector.c_2 O(g.n.a.a.b_2 faceResult) {
        // Advances mCurStep after a passed action. With three actions, the third success makes
        // mCurStep 3, equal to the list size, so the progress bar appears, verification starts and
        // DONE is returned. Otherwise the next action is both shown and returned to the detector.
        mIMediaPlayer.d();
        mCurStep++;
        mFaceMask.setFaceInfo(null);
        if (mCurStep == mIDetection.g_5.size()) {
            mProgressBar.setVisibility(View.VISIBLE);

            startVerify();
        } else {
            startStep(mIDetection.g_5.get(mCurStep), 10);
        }
        return mCurStep >= mIDetection.g_5.size() ? Detector.c_2.DONE : mIDetection.g_5
                .get(mCurStep);
    }

    ////进入下一个动作
    public void startStep(Detector.c_2 step, long timeout) {
        // 引导页开始下一个动作指导
        mIDetection.b(step, timeout);
        mFaceMask.setFaceInfo(null);
        // The first action only plays the clip that mIMediaPlayer.c picks for the step. Later
        // actions first play the well-done clip and then hand the step to mIMediaPlayer.e.
        if (mCurStep == 0) {
            mIMediaPlayer.b(mIMediaPlayer.c(step));
        } else {
            mIMediaPlayer.b(R.raw.meglive_well_done);
            mIMediaPlayer.e(step);
        }
    }


    /**
     * startCameraPreview does nothing until this is true. If the surface already exists at
     * onResume, onResume hands it to mICamera; otherwise onSurfaceTextureAvailable does so later.
     */
    private boolean mHasSurface = false;

    public final void startCameraPreview() {
        if (!mHasSurface) {
            return;
        }
        mICamera.j(camerapreview.getSurfaceTexture());
    }

    /**
     * Frame counter that throttles prompt text. handleFaceFrame raises it on every frame, and it
     * is reset to 0 whenever text is written, so after a reset the prompt changes again only once
     * the count passes 10.
     */
    private int mFailFrame = 0;

    public void showFaceQualityPrompt(List<c_2.a_2> qualityResult) {
        // Only the first issue in the list is shown. A null or empty list means no issue and
        // triggers the one-time start prompt instead. A code with no branch leaves text empty, and
        // that empty text is still written when the throttle allows.
        if (qualityResult != null && qualityResult.size() != 0) {
            String text = "";
            c_2.a_2 qualityCode = qualityResult.get(0);
            if (qualityCode == c_2.a_2.FACE_NOT_FOUND) {
                text = KSLivenessFragment.this.getString(R.string.face_not_found);
            } else if (qualityCode == c_2.a_2.FACE_POS_DEVIATED) {
                text = KSLivenessFragment.this
                        .getString(R.string.face_not_found);
            } else if (qualityCode == c_2.a_2.FACE_NONINTEGRITY) {
                text = KSLivenessFragment.this
                        .getString(R.string.face_not_found);
            } else if (qualityCode == c_2.a_2.FACE_TOO_DARK) {
                text = KSLivenessFragment.this.getString(R.string.face_too_dark);
            } else if (qualityCode == c_2.a_2.FACE_TOO_BRIGHT) {
                text = KSLivenessFragment.this.getString(R.string.face_too_bright);
            } else if (qualityCode == c_2.a_2.FACE_TOO_SMALL) {
                text = KSLivenessFragment.this.getString(R.string.face_too_small);
            } else if (qualityCode == c_2.a_2.FACE_TOO_LARGE) {
                text = KSLivenessFragment.this.getString(R.string.face_too_large);
            } else if (qualityCode == c_2.a_2.FACE_TOO_BLURRY) {
                text = KSLivenessFragment.this.getString(R.string.face_too_blurry);
            } else if (qualityCode == c_2.a_2.FACE_OUT_OF_RECT) {
                text = KSLivenessFragment.this.getString(R.string.face_out_of_rect);
            }
            // Shares the throttle with handleFaceFrame, which has already raised mFailFrame for
            // this frame.
            if (mFailFrame > 10) {
                mFailFrame = 0;
                promptText.setText(text);
            }
        } else {
            showStartPrompt();
        }
    }

    /**
     * 返回一帧人脸信息
     */
    @Override
    public void z0(long remainTime, g.n.a.a.b_2 faceResult) {
        // Frames are processed only while sensorUtil.c() returns true. Otherwise the frame is
        // dropped and one of two sensor prompts is shown; the motion-permission text is used only
        // on HUAWEI devices when sensorUtil.a is 0.
        if (sensorUtil.c()) {
            handleFaceFrame(faceResult);
            updateCountdown(remainTime);
            mFaceMask.setFaceInfo(faceResult);
        } else {
            if (sensorUtil.a == 0 && Build.MANUFACTURER.equals("HUAWEI")) {
                promptText.setText(R.string.meglive_getpermission_motion);
            } else {
                promptText.setText(R.string.meglive_phone_vertical);
            }
        }
    }

    /**
     * 对人脸帧检测结果进行处理。
     * 如果左右眼或嘴巴的检测值超过 0.5，则进行UI提示。
     * 否则提示人脸质量问题
     *
     * @param faceResult 人脸信息
     */
    public final void handleFaceFrame(g.n.a.a.b_2 faceResult) {
        // Counted before any check, so frames without a face still move the throttle.
        mFailFrame++;
        if (faceResult != null) {
            g.n.a.a.d.b_2 attr = faceResult.a();
            if (attr != null) {
                if (attr.o > 0.5
                        || attr.p > 0.5) {
                    if (mFailFrame > 10) {
                        mFailFrame = 0;
                        promptText.setText(R.string.meglive_keep_eyes_open);
                    }
                    // Returning here skips both the frontal update and the quality check for this
                    // frame.
                    return;
                } else if (attr.q > 0.5) {
                    if (mFailFrame > 10) {
                        mFailFrame = 0;
                        promptText.setText(R.string.meglive_keep_mouth_open);
                    }
                    return;
                }
                // Reached only when neither eye value nor the mouth value is above 0.5; attr.s is
                // passed to mIDetection as is.
                boolean isFrontal = attr.s;
                mIDetection.c(isFrontal);
            }
        }
        // Runs even when faceResult or its attributes are null, passing faceResult through
        // unchanged. mFaceQualityManager is created in onResume only after mICamera setup
        // succeeds, so it must exist before frames arrive.
        List<c_2.a_2> qualityResult = mFaceQualityManager.a(faceResult);
        showFaceQualityPrompt(qualityResult);
    }

    private JSONObject jsonObject;

    public final void startVerify() {
        // mDetector.v() is called on a new thread, and its result is posted back with
        // runOnUiThread because handleVerifyResult changes views and shows dialogs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                g.n.a.a.d.a_2 instance = mDetector.v();
                String delta = instance.a;
                Map<String, byte[]> images = instance.b;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleVerifyResult(R.string.verify_success, delta, images);
                    }
                });
            }
        }).start();

    }

    public void updateCountdown(final long remainTime) {
        // Non-positive times are ignored. For example, 7450 shows "7" and sets the progress to 74,
        // so the progress counts tenths of a second.
        if (remainTime > 0) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    timeOutText.setText(remainTime / 1000 + "");
                    mCircleProgressBar.setProgress((int) (remainTime / 100));
                }
            });
        }
    }

    public final void handleVerifyResult(int resID, String delta, final Map<String, byte[]> images) {
        // With non-null data, the upload starts only when this resolved text equals the literal
        // compared below; any other text leads to no action.
        String toastMessage = getResources().getString(resID);
        // n0 always passes null delta and images, so every detector failure raises FailNum and
        // shows the error dialog.
        if (delta == null || images == null) { //活体检测为空  或者  检测图片为空  直接显示错误弹窗
            FailNum++;
            showErrorDialog();

        } else if (toastMessage.equals("验证成功")) {
            // image_best is the frame that gets encoded and sent.
            byte[] bestimag = images.get("image_best");
            byte[] envImage = images.get("image_env");
            Bitmap bitmap = BitmapFactory.decodeByteArray(bestimag, 0, bestimag.length);
            // If decoding fails, liveness restarts through the host without raising FailNum. On
            // success a loading dialog is shown, and showResult dismisses it.
            if (bitmap != null) {

                String image = BitmapToBase64.encodeBitmapToBase64(bitmap);
                LoadingDialog.show(activity, "认证中");
                presenter.verifyFace(image, faceInterface);


            } else {
                notifyHost(cameraID, FailNum);
            }

        }
    }

    public final void notifyHost(int cameraID, int FailNum) {
        // Acts only while the fragment is attached. The cast requires the host to be
        // HWQRWithOCRActivity and otherwise throws ClassCastException.
        if (isAdded()) {
            HWQRWithOCRActivity activity = (HWQRWithOCRActivity) getActivity();
            if (activity != null) {
                activity.startLiveness(cameraID, FailNum);
            }
        }
    }

    /**
     * Target pages for openHealthCodeWebview. All four start empty and are filled from the
     * arguments in initData.
     */
    private String idcardUrl = "";
    private String regFaceUrl = "";
    private String faceResultUrl = "";
    private String faceInterface = "";


    @Override
    public void showResult(String level, String userName, String usercode) {
        LoadingDialog.dismiss();


        // All three values must be non-empty to count as a pass. The page URL is faceResultUrl
        // followed by name, level and idCardNo as query values and a "#1" fragment; for example,
        // level 2 gives "?name=<name>&level=2&idCardNo=<code>#1".
        if (!StringUtils.isEmpty(level) && !StringUtils.isEmpty(userName) && !StringUtils.isEmpty(usercode)) {
            FailNum = 0;
            openHealthCodeWebview(faceResultUrl + "?name=" + userName + "&level=" + level + "&idCardNo=" + usercode + "#1");
        } else {
            FailNum++;
            showErrorDialog();
        }

    }

    private void exitWithCancel(int which, String title, String content) {
        // Returns result code 333 to whatever started the host activity, then finishes it. The
        // dialog arguments are not used.
        activity.setResult(333);
        activity.finish();

    }

    private void retryVerify(int which, String title, String content) {
        // Keeps FailNum unchanged, unlike the camera switch, which passes 0.
        notifyHost(cameraID, FailNum);
    }

    private void openIdCardVerify() {
        openHealthCodeWebview(idcardUrl);
    }

    private void openFaceRegister() {
        openHealthCodeWebview(regFaceUrl);
    }

    private void retryVerifyFallback() {
        // Runs when the second dialog is closed and restarts the same way retryVerify does.
        notifyHost(cameraID, FailNum);
    }

    @Override
    public void n0(Detector.a_2 type) {
        // Each failure type only chooses the text. Because handleVerifyResult receives null data
        // here, the chosen text does not change what happens next.
        int resId;
        switch (type) {
            case ACTIONBLEND:
                resId = R.string.liveness_detection_failed_action_blend;
                break;
            case NOTVIDEO:
                resId = R.string.liveness_detection_failed_not_video;
                break;
            case TIMEOUT:
                resId = R.string.liveness_detection_failed_timeout;
                break;
            default:
                resId = R.string.liveness_detection_failed;
                break;
        }
        handleVerifyResult(resId, null, null);

    }

    public final void startDetection() {
        // Does nothing while mICamera.a is null. Otherwise it gives actionType to mIDetection.d,
        // resets mCurStep and hands the first entry of mIDetection.g_5 to mDetector after J().
        // That list must hold at least one entry, or get(0) throws.
        if (mICamera.a == null) {
            return;
        }
        mProgressBar.setVisibility(View.INVISIBLE);
        mIDetection.d(actionType);
        mCurStep = 0;

        mDetector.J();
        mDetector.p(mIDetection.g_5.get(0));
    }


    public final void openHealthCodeWebview(String url) {
        // onActivityResult checks request code 600 to restart liveness.
        Intent intent = new Intent(activity, HealthCodeWebviewActivity.class);
        intent.putExtra("URL", url);
        startActivityForResult(intent, 600);

    }


    /**
     * Makes showStartPrompt run its animation and post mTimeoutRunnable only once per resume;
     * onResume clears it.
     */
    private boolean isHandleStart = false;
    /**
     * Index of the current action in mIDetection.g_5. startDetection resets it to 0, and O raises
     * it.
     */
    private int mCurStep = 0;

    public final void showStartPrompt() {
        if (isHandleStart) {
            return;
        }
        // Slides the tip header out and the first view of mIDetection.c in, reveals the countdown
        // area when the slide-out ends, and posts mTimeoutRunnable to start the steps.
        isHandleStart = true;

        Animation rightInAnimation = AnimationUtils.loadAnimation(activity, R.anim.liveness_rightin);
        Animation leftOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.liveness_leftout);
        headViewLinear.startAnimation(leftOutAnimation);
        mIDetection.c[0].setVisibility(View.VISIBLE);
        mIDetection.c[0].startAnimation(rightInAnimation);
        leftOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                timeOutRel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mainHandler.post(mTimeoutRunnable);
        jsonObject = new JSONObject();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 600 matches openHealthCodeWebview. Returning from the page restarts liveness with the
        // current count.
        if (requestCode == 600 && resultCode == Activity.RESULT_CANCELED) {
            notifyHost(cameraID, FailNum);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // mDialogUtil, mIDetection and sensorUtil are used below without null checks, so initView
        // must have run.
        if (mDetector != null) {
            mDetector.I();
        }
        mDialogUtil.b();
        mIDetection.i();
        sensorUtil.d();

        if (mHandlerThread != null) {
            // quitSafely exists only from API 18 and lets messages that are already due finish.
            // Older versions fall back to quit, which drops pending ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mHandlerThread.quitSafely();
            } else {
                mHandlerThread.quit();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clears every pending callback on mainHandler, including mTimeoutRunnable and the
        // countdown updates, before mICamera.d() and mIMediaPlayer.a() run.
        mainHandler.removeCallbacksAndMessages(null);
        mICamera.d();
        mIMediaPlayer.a();
    }


    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // For example, if mICamera.e returns 90, then 270 is passed on, and it becomes 90 when
        // mICamera.d is 0.
        int orientation = 360 - mICamera.e(activity);
        if (mICamera.d == 0) {
            orientation = orientation - 180;
        }
        mDetector.r(data, size.width, size.height, orientation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared so the start prompt and mTimeoutRunnable can run again on this resume.
        isHandleStart = false;
        if (!g.n.b.a.c_2.h()) {
            cameraID = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        // Any other id falls back to the back camera; for example, an id of 2 becomes the back id.
        if (cameraID != Camera.CameraInfo.CAMERA_FACING_FRONT && cameraID != Camera.CameraInfo.CAMERA_FACING_BACK) {
            cameraID = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        // A null result shows only the error dialog. The quality manager, layout and camera
        // callback are then left as they were.
        if (mICamera.i(activity, cameraID) != null) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraID, info);
            // Tells the mask whether the chosen camera faces front.
            mFaceMask.setFrontal(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
            RelativeLayout.LayoutParams params = mICamera.f();
            camerapreview.setLayoutParams(params);
            mFaceMask.setLayoutParams(params);
            // Recreated on each successful resume, with both thresholds at 0.5.
            mFaceQualityManager = new c_2(0.5f, 0.5f);
            mIDetection.f = -1;
            // Does the work of onSurfaceTextureAvailable when the surface already exists;
            // otherwise that callback does it later.
            if (mHasSurface) {
                startCameraPreview();
                mICamera.a(this);
            }
        } else {
            mDialogUtil.c(getString(R.string.meglive_camera_initfailed));
        }
    }

    //初始化camera surfaceTexutre
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Set before startCameraPreview because that method checks it. This fragment is then
        // passed to mDetector.K and mICamera.a.
        mHasSurface = true;
        startCameraPreview();
        mDetector.K(this);
        mICamera.a(this);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Clearing the flag stops onResume from handing a destroyed surface to mICamera.
        mHasSurface = false;
        // Returning true lets the TextureView release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }


    public final void showErrorDialog() {


        // The dialog depends on FailNum. At 0 nothing is shown; at 1 the dialog offers retry or
        // exit; at 2 or more it offers ID-card entry, face registration, or closing to retry.
        // Starting from 0, the first failure makes the count 1 and the second makes it 2.
        if (FailNum == 1) {
            KSFaceFirstErrorDialog.Builder builder = new KSFaceFirstErrorDialog.Builder(getActivity());
            builder.setTitle("提示");
            builder.setMessage("　　人脸识别失败,请正对屏幕重试或者选择其他核验方式");
            builder.setPositiveButton("再试一次", (which, title, content) -> retryVerify(which, title, content));
            builder.setNegativeButton("退出", (which, title, content) -> exitWithCancel(which, title, content));
            builder.create(false).show();


        } else if (FailNum >= 2) {

            KSFaceSecondErrorDialog.Builder builder = new KSFaceSecondErrorDialog.Builder(activity);
            builder.setTitle("人脸核验失败");
            builder.setMessage("　　可能由于该用户目前未在天津市公安库注册导致，您可选择输入该用户身份证号或者帮其注册人脸信息进行核验");
            // Both options open a web page with request code 600, and returning with
            // RESULT_CANCELED restarts liveness through onActivityResult.
            builder.setFirstButton("输入身份证号码核验", () -> openIdCardVerify());
            builder.setSecondButton("注册人脸信息", () -> openFaceRegister());
            builder.setCloseListener(() -> retryVerifyFallback());
            builder.create(false).show();

        }
    }

}
