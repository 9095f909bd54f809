/*
 * Runs a camera-based face check and returns its outcome to the caller. onResume registers the
 * accelerometer and magnetometer, and it starts detection only if the accelerometer registered.
 * startDetection builds an FOSSilentChecker, and prepareChecker loads it on a worker thread, then
 * reports to mHandler on the main thread. A successful prepare sets isInit and schedules a
 * 10-second timeout. After that, sensor events call startWorking once the phone is held upright.
 * The listener callbacks update the tip text, and onFinish wraps the outcome in an FOSCheckResult
 * under the "det_result" extra and finishes the activity.
 */
package com.eldero.android.product.tianjin.fosaction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvetia.camera.view.FOSCameraPreview;
import com.elvetia.comm.FOSImageUtil;
import com.elvetia.comm.util.FOSAWLogger;
import com.elvetia.silent.FOSSilentChecker;
import com.elvetia.silent.FOSSilentError;
import com.elvetia.silent.FOSSilentListener;
import com.eldero.android.product.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FOSActionAct extends Activity implements View.OnClickListener, SensorEventListener {


  public FOSCameraPreview mCameraView;
  public TextView a_face_collect_tv_tips;
  public TextView l_top_tv_left;
  public TextView l_top_tv_title;
  public ImageView a_face_iv_outline;


  /**
   * Filled by onCollectedImages and attached to the success result in onFinish; it stays null if
   * that callback never ran.
   */
  private List<byte[]> mImages;

  /**
   * True only after prepare succeeds on the handler; both sensor paths wait for it before calling
   * startWorking.
   */
  private boolean isInit = false;
  private static final int MSG_PREPARE_OK = 0x01;
  private static final int MSG_PREPARE_ERROR = 0x02;

  private static final String SECRET_KEY = "YOUR_LICENSE_SECRET";

  private FOSSilentChecker mFOSSilentChecker;

  private SensorManager mSensorManager;
  private Sensor mAccelerometer, mMagneticField;
  private float[] mGravity;
  private float[] mGeomagnetic;

  /**
   * Latch that keeps startWorking to a single call; nothing in this class sets it back to false.
   */
  private boolean isStartFaceDet = false;

  /**
   * Set only when the timeout cancels a check that is still running.
   */
  private boolean isActionDetectFailed;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a_silent_det);
    mCameraView = (FOSCameraPreview) findViewById(R.id.camera_view);
    a_face_collect_tv_tips = (TextView) findViewById(R.id.a_face_collect_tv_tips);
    l_top_tv_left = (TextView) findViewById(R.id.l_top_tv_left);
    l_top_tv_title = (TextView) findViewById(R.id.l_top_tv_title);
    a_face_iv_outline = (ImageView) findViewById(R.id.a_face_iv_outline);
    mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    mMagneticField = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    l_top_tv_left.setVisibility(View.VISIBLE);
    l_top_tv_title.setText(getString(R.string.app_name));
    l_top_tv_left.setOnClickListener(this);
  }

  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case MSG_PREPARE_OK://初始化完成
          isInit = true;
          // The delay is 10000 ms, or 10 s. onFinish, a passing detection, onPause and onDestroy
          // each remove it, so it fires only if none of those came first.
          mHandler.postDelayed(this::handleTimeout, 10000);
          break;
        case MSG_PREPARE_ERROR:
          FOSSilentError error = (FOSSilentError) msg.obj;
          Intent resultIntent = new Intent();
          int status = RESULT_OK;
          String message = "初始化失败:" + error.getErrorDescription();
          FOSCheckResult result = new FOSCheckResult(error.getErrorCode(), message);
          // Error code CANCELED gives RESULT_CANCELED. Any other error gives RESULT_OK. Success
          // also returns RESULT_OK, so the caller must read det_result to tell the two apart.
          if (error.getErrorCode() == FOSSilentError.CANCELED) {
            status = RESULT_CANCELED;
          }
          a_face_collect_tv_tips.setText(message);
          resultIntent.putExtra("det_result", result);
          setResult(status, resultIntent);
          finish();
          break;
      }
    }

    private void handleTimeout() {
      FOSAWLogger.d("timeout" + mFOSSilentChecker.isFinished());
      // Cancels only a check that has actually started and has not yet finished.
      if (isStartFaceDet && !mFOSSilentChecker.isFinished()) {
        isActionDetectFailed = true;
        mFOSSilentChecker.cancel();
      }
    }
  };

  /**
   * 设置检测器配置参数，LicenseSecret 为许可证密钥
   *
   * @return 参数集合
   */
  public final Map<String, Object> buildCheckerConfig() {
    // The checker's only setting is the licence secret under the "LicenseSecret" key.
    Map<String, Object> config = new HashMap();
    config.put("LicenseSecret", SECRET_KEY);
    return config;
  }

  /**
   * 开始检测
   * 初始化检测器并在子线程中加载资源
   */
  public final void startDetection() {
    // Cleared first so the sensors cannot start the new checker before its prepare has succeeded.
    isInit = false;
    a_face_iv_outline.setImageBitmap(FOSImageUtil.readBitMap(getApplication(), R.drawable.face_white));
    //绑定自定义View
    mCameraView.showFaceObjects(true);
    //初始话检测器
    mFOSSilentChecker = new FOSSilentChecker(this, mCameraView, buildCheckerConfig());
    // 注册监听器
    mFOSSilentChecker.setSilentListener(mFOSSilentListener);
    // prepare is heavy, so it runs off the UI thread; its result comes back only as a handler
    // message.
    new Thread(this::prepareChecker).start();

  }

  /**
   * 在线程中调用，prepare会做资源加载等资源消耗较多的工作，所以不要在UI线程中执行
   */
  private void prepareChecker() {
    Object prepareResult = mFOSSilentChecker.prepare();
    // Any return value that is not an FOSSilentError counts as success.
    if (prepareResult instanceof FOSSilentError) {
      Message.obtain(mHandler, MSG_PREPARE_ERROR, prepareResult).sendToTarget();
    } else {
      Message.obtain(mHandler, MSG_PREPARE_OK).sendToTarget();
    }
  }

  /**
   * 检测监听器
   */
  private FOSSilentListener mFOSSilentListener = new FOSSilentListener() {

    @Override
    public void onEnd() {
    }

    @Override
    public void onCollectedImages(List<byte[]> images) {
      mImages = images;
    }

    @Override
    public void onFinish(Map<String, Object> stateMap) {
      FOSAWLogger.d(" onFinish  ");
      // Drops the pending timeout so it cannot cancel the checker after the result has been built.
      mHandler.removeCallbacksAndMessages(null);
      FOSSilentError error = (FOSSilentError) stateMap.get("error");
      Intent resultIntent = new Intent();
      int status = RESULT_OK;
      String msg = null;
      FOSCheckResult result = null;
      if (error != null) {
        if (error.getErrorCode() == FOSSilentError.CANCELED) {
          msg = "检测失败:长时间未检测到人像信息,请重试";
        } else {
          msg = "检测失败:" + error.getErrorDescription();
        }
        result = new FOSCheckResult(error.getErrorCode(), msg);
        // Same status rule as a failed prepare: CANCELED gives RESULT_CANCELED, and any other
        // error gives RESULT_OK.
        if (error.getErrorCode() == FOSSilentError.CANCELED) {
          status = RESULT_CANCELED;
        }
      } else {
        msg = "检测成功:检测通过";
        // Success has code 0 and carries the collected images, so the caller reads getCode() to
        // tell success from a non-cancel error.
        result = new FOSCheckResult(0, "检测成功:检测通过", mImages);
      }
      a_face_collect_tv_tips.setText(msg);
      resultIntent.putExtra("det_result", result);
      setResult(status, resultIntent);
      finish();
    }

    @Override
    public void onReady() {
      a_face_collect_tv_tips.setText(getString(R.string.tips_camera));
    }


    @Override
    public void onStatusChanged(Map<String, Object> stateMap) {
      //检测未结束时才更新状态
      if (!mFOSSilentChecker.isFinished()) {
        updateDetectStatus(stateMap);
      }
    }

  };

  @Override
  public void onDestroy() {
    super.onDestroy();
    mHandler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.l_top_tv_left) {
      // Back button returns RESULT_CANCELED with no det_result extra.
      setResult(RESULT_CANCELED);
      finish();
    }

  }

  /**
   * 检测结果监听，根据状态更新提示文字
   *
   * @param stateMap 检测状态集合
   */
  public final void updateDetectStatus(Map<String, Object> stateMap) {
    // Unboxed directly, so the map must contain this key; a missing value throws
    // NullPointerException.
    boolean detRes = (boolean) stateMap.get("det_result");

    if (detRes) {
      // A passing detection stops the timeout, shows the lit outline and asks the checker to
      // finish, which ends in onFinish.
      mHandler.removeCallbacksAndMessages(null);
      a_face_iv_outline.setImageBitmap(FOSImageUtil.readBitMap(getApplication(), R.drawable.face_light));
      mFOSSilentChecker.finishWorking();
      return;
    }

    Boolean isMultiFace = (Boolean) stateMap.get("is_multi_face");


    Boolean areaLarge = (Boolean) stateMap.get("area_large");
    Boolean areaSmall = (Boolean) stateMap.get("area_small");
    Boolean bright = (Boolean) stateMap.get("bright");
    Boolean dark = (Boolean) stateMap.get("dark");
    String msg = "";
    // The first true flag wins, in order: too large, too small, bright, dark, then multiple faces.
    // For example, dark and is_multi_face both true gives tips_dark. Each flag is unboxed, so all
    // must be present.
    if (areaLarge) {
      msg = getString(R.string.tips_faraway);
    } else if (areaSmall) {
      msg = getString(R.string.tips_near);
    } else if (bright) {
      msg = getString(R.string.tips_bright);
    } else if (dark) {
      msg = getString(R.string.tips_dark);
    } else if (isMultiFace) {
      msg = getString(R.string.tips_multi_face);
    } else {
      //未检测到人脸
      msg = getString(R.string.tips_no_face);
    }
    a_face_collect_tv_tips.setText(msg);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Leaving the screen stops sensors, timers and a running check, and it also closes the
    // activity, so the flow never resumes after a pause.
    mSensorManager.unregisterListener(this);
    mHandler.removeCallbacksAndMessages(null);
    if (mFOSSilentChecker != null && !mFOSSilentChecker.isFinished()) {
      mFOSSilentChecker.cancel();
    }
    finish();
  }

  @Override
  public void onResume() {
    super.onResume();

    // registerListener returns false when the device has no such sensor.
    boolean hasAccelerometer = mSensorManager.registerListener(this, mAccelerometer,
        SensorManager.SENSOR_DELAY_UI);
    // This result chooses which branch onSensorChanged uses.
    hasMagnetometer = mSensorManager.registerListener(this, mMagneticField,
        SensorManager.SENSOR_DELAY_UI);
    if (hasAccelerometer) {
      a_face_collect_tv_tips.setText(getString(R.string.tips_camera));
      this.startDetection();
    } else {
      a_face_collect_tv_tips.setText(getString(R.string.tips_no_sensor));
    }
  }

  public boolean hasMagnetometer = false;

  @Override
  public void onSensorChanged(SensorEvent event) {
    FOSAWLogger.d("onSensorChanged");
    // With a magnetometer, the pitch angle decides; without one, the raw accelerometer axes
    // decide.
    if (hasMagnetometer) {
      if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
        mGravity = event.values;
      }
      if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
        mGeomagnetic = event.values;
      }
      // Waits until both sensors have reported at least once and the checker is prepared.
      if (mGravity != null && mGeomagnetic != null && isInit) {
        float[] R = new float[9];
        float[] I = new float[9];
        boolean success = SensorManager.getRotationMatrix(R, I, mGravity, mGeomagnetic);
        if (success && isInit) {
          float[] orientation = new float[3];
          SensorManager.getOrientation(R, orientation);
          // getOrientation fills index 1 with the pitch, in radians.
          float pitchAngle = orientation[1];
          checkVerticalAngle(pitchAngle);
        }

      }

    } else {
      // Accelerometer values in m/s², where gravity is about 9.8. An upright portrait phone reads
      // about x=0, y=9.8, z=0 and passes all four checks below.
      float x = event.values[0];
      float y = event.values[1];
      float z = event.values[2];
      // Beyond ±8 on z means the phone is lying close to flat.
      if (z > 8 || z < -8) {
        if (!isStartFaceDet) {
          a_face_collect_tv_tips.setText(getString(R.string.tips_vertical_phone));
        }
        return;
      }
      // Strong x with small y means the phone is held in landscape.
      if (x > 7 && y > -4 && y < 4) {
        if (!isStartFaceDet) {
          a_face_collect_tv_tips.setText(getString(R.string.tips_vertical_phone));
        }
        return;
      }
      if (x < -7 && y > -4 && y < 4) {
        if (!isStartFaceDet) {
          a_face_collect_tv_tips.setText(getString(R.string.tips_vertical_phone));
        }
        return;
      }
      // A negative y below -4 means the phone is upside down.
      if (y < -4) {
        if (!isStartFaceDet) {
          a_face_collect_tv_tips.setText(getString(R.string.tips_vertical_phone));
        }
        return;
      }

      // Starts only once, and only after prepare has succeeded.
      if (!isStartFaceDet && mFOSSilentChecker != null && isInit) {
        // 开始人脸识别，摇晃手机不处理
        isStartFaceDet = true;
        mFOSSilentChecker.startWorking();
      }
    }
  }

  public final void checkVerticalAngle(float pitchAngle) {
    FOSAWLogger.d("checkVertical");
    // Accepts pitch between -1.7 and -1.1 rad, about -97° to -63°. An upright phone gives about
    // -π/2 ≈ -1.57, which starts detection, while a flat phone gives about 0 and shows the
    // hold-upright tip.
    if (pitchAngle < -1.1f && pitchAngle > -1.7f) {
      if (!isStartFaceDet && mFOSSilentChecker != null) {
        // 开始人脸识别，摇晃手机不处理
        isStartFaceDet = true;
        mFOSSilentChecker.startWorking();
      }
    } else {
      if (!isStartFaceDet) {
        a_face_collect_tv_tips.setText(getString(R.string.tips_vertical_phone));
      }
    }
  }


  @Override
  public void onAccuracyChanged(Sensor sensor, int i) {

  }
}
