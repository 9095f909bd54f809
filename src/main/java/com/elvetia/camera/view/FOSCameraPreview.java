/*
 * Shows a live camera preview in a SurfaceView and queues its raw preview frames for a consumer
 * that polls getVideoFrame. start() opens a camera on a background AsyncTask, and configureCamera
 * runs once both the camera and the first surface size are known, whichever arrives last. It then
 * picks preview size, focus and rotation, and resizes the view to fill its parent. onPreviewFrame
 * fills a queue of at most two frames, shared under a lock with getVideoFrame. stop and finish
 * only halt or end frame delivery, while stopPreview, also run by surfaceDestroyed, releases the
 * camera.
 */
package com.elvetia.camera.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.elvetia.comm.util.FOSAWLogger;

import core.camera.face.support.CameraHelper;
import core.camera.face.support.FaceOverlayView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FOSCameraPreview extends SurfaceView implements Camera.PreviewCallback, SurfaceHolder.Callback, FOSIVideoSource {
    private Context m_Context;

    private SurfaceHolder m_Holder;
    private Camera m_Camera;
    private int m_CameraId = -1;
    /**
     * Rotation of each frame relative to the display, computed in configureCamera and stamped on
     * every queued VideoFrame; -1 until the first configuration.
     */
    private int mCameraRotation = -1;
    private int mCameraFace = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /**
     * Cleared by start() so that configureCamera applies its settings again; set once the preview
     * has been started.
     */
    private boolean m_Configured;

    /**
     * Queue of captured frames; every read and write of it holds its own monitor, because
     * onPreviewFrame and getVideoFrame may run on different threads.
     */
    private final ArrayList<VideoFrame> frames;
    private VideoFrame lastFrame;

    private boolean surfaceReady;

    private boolean m_Previewing;
    private boolean m_Finished;
    private boolean m_Stopped;

    /**
     * Static, so surface and frame sizes are shared by every instance of this view and survive
     * after one is destroyed.
     */
    private static int sSurfaceWidth;
    private static int sSurfaceHeight;
    private static int sFrameWidth;
    private static int sFrameHeight;

    /**
     * Passed unchanged into each VideoFrame as its target width.
     */
    private static float sTargetWidth = 300f;
    /**
     * Factor from camera frame pixels to view pixels, set in configureCamera and reused by
     * setRectInfo to scale face rectangles.
     */
    private float mScale = 0.0f;


    private FaceOverlayView faceView;

    public FOSCameraPreview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        FOSAWLogger.d(" FOSCameraPreview");
        m_Context = context;
        m_Holder = getHolder();
        m_Holder.addCallback(this);
        frames = new ArrayList<VideoFrame>();
        surfaceReady = false;
    }
    @SuppressLint("StaticFieldLeak")
    private void initCamera() {
        FOSAWLogger.d(" initCamera");
        new AsyncTask<Void, Void, Camera>() {
            @Override
            protected Camera doInBackground(Void... params) {
                if (m_Camera != null){
                    FOSAWLogger.d("initCamera mCamera is null");
                    return null;
                }
                // Camera lookup runs in doInBackground, off the UI thread, and the result is
                // handed to onPostExecute.
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                int numberOfCameras = Camera.getNumberOfCameras();
                FOSAWLogger.d("initCamera Camera.getNumberOfCameras(): " + numberOfCameras);
                int cameraId = -1;
                // Takes the first camera whose facing matches mCameraFace.
                for (int i = 0; i < numberOfCameras; ++i) {
                    Camera.getCameraInfo(i, cameraInfo);
                    FOSAWLogger.d(" initCamera camera: " + cameraInfo.facing);
                    if (cameraInfo.facing == mCameraFace){
                        cameraId = i;
                        break;
                    }
                }

                // Falls back to the first back-facing camera when none matches the requested
                // facing.
                if (cameraId == -1) {
                    for (int i = 0; i < numberOfCameras; ++i) {
                        Camera.getCameraInfo(i, cameraInfo);
                        FOSAWLogger.d("initCamera camera: " + cameraInfo.facing);
                        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            cameraId = i;
                            break;
                        }
                    }
                }

                if (cameraId == -1) {
                    // the toast is shown from onPostExecute on the UI thread
                    FOSAWLogger.d("initCamera has no camera");
                    return null;
                }

                FOSAWLogger.d(" Trying to open camera with new open(" + Integer.valueOf(cameraId) + ") ");
                // Camera.open throws RuntimeException when the camera is in use or unavailable;
                // that case yields null.
                try {
                    Camera camera = Camera.open(cameraId);
                    m_CameraId = cameraId;
                    return camera;
                } catch (RuntimeException e) {
                    FOSAWLogger.e(" Camera #" + cameraId + "failed to open: " + e.getMessage());
                }
                return null;
            }
            @Override
            protected void onPostExecute(Camera camera){
                onCameraOpened(camera);
            }
            @Override
            protected void onPreExecute() {
            }

            private void onCameraOpened(Camera camera) {
                if(camera == null){
                    if(m_Camera != null){
                        m_Holder.removeCallback(FOSCameraPreview.this);
                        m_Camera.setPreviewCallback(null);
                        m_Camera.stopPreview();
                        m_Camera.release();
                        m_Camera = null;
                    }
                    Toast.makeText(getContext().getApplicationContext(), "无摄像头", Toast.LENGTH_SHORT).show();
                }else {
                    // If stopPreview ran while the camera was being opened, the new camera is
                    // released at once rather than kept.
                    if(m_Stopped && camera != null){
                        m_Holder.removeCallback(FOSCameraPreview.this);
                        camera.setPreviewCallback(null);
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                    }
                    if(camera != null){
                        m_Camera = camera;
                    }
                    // If no surface size is known yet, the preview does not start here;
                    // surfaceChanged configures the camera once the size arrives.
                    configureCamera();
                }
            }

        }.execute();
    }

    private void releaseBuffers() {
        FOSAWLogger.d("cleanDataBuffer");
        // Clears the queue, detaches the face overlay reference without removing it from its
        // parent, and drops lastFrame.
        synchronized (frames) {
            frames.clear();
        }

        if (faceView != null) {
            faceView.setFaceRect(null);
            faceView.clear();
            faceView = null;
        }

        if (lastFrame != null) {
            lastFrame = null;
        }
    }

    private void startPreview() {
        FOSAWLogger.d(" startPreview() ");
        // Does nothing while a camera is already held, so repeated start() calls do not open a
        // second one.
        if (m_Camera != null)
            return;

        initCamera();
        // Registers the surface callback again, since stopPreview removed it.
        m_Holder.addCallback(this);
        m_Finished = false;
        m_Stopped = false;
    }

    public void setCameraFace(int cameraFace) {
        // Any value of CAMERA_FACING_FRONT (1) or more selects the front camera, anything lower
        // the back one: 0 or -1 gives back, 1 or 5 gives front. It only affects the next
        // initCamera.
        if (cameraFace >= Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mCameraFace = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            mCameraFace = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
    }

    private void configureCamera() {
        FOSAWLogger.d(" configureCamera ");
        // Called from both onCameraOpened and surfaceChanged; it does nothing until a camera is
        // held and a nonzero surface size has been recorded, and nothing again after m_Configured
        // is set.
        if ((!m_Configured) && (m_Camera != null) && (sSurfaceWidth != 0) && (sSurfaceHeight != 0)) {

            Camera.Parameters params = m_Camera.getParameters();
            List<Camera.Size> sizeList = params.getSupportedPreviewSizes();

            // prefer continuous focus, fall back to auto focus
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else {
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    FOSAWLogger.d("focusModes");
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
            }

            int surfaceRotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getRotation();
            boolean exchange = CameraHelper.shouldExchange(surfaceRotation);
            int cameraRotation = CameraHelper.getDisplayDegrees(surfaceRotation);
            Camera.Size previewSize = null;
            FOSAWLogger.d(" shouldExchange:" + exchange);
            // When CameraHelper reports that the axes are exchanged for this display rotation,
            // surface height and width are swapped before the best supported preview size is
            // chosen.
            if (exchange) {
                previewSize = CameraHelper.getOptimalPreviewSize(sizeList, sSurfaceHeight, sSurfaceWidth);
            } else {
                previewSize = CameraHelper.getOptimalPreviewSize(sizeList, sSurfaceWidth, sSurfaceHeight);
            }

            params.setPreviewSize(previewSize.width, previewSize.height);

            FOSAWLogger.d(String.format(Locale.getDefault(),
                    " params mFrameWidth:%d,mFrameHeight%d,mSurfaceWidth:%d,mSurfaceHeight%d", sFrameWidth, sFrameHeight,
                    sSurfaceWidth, sSurfaceHeight));
            FOSAWLogger.d(String.format(Locale.getDefault(), " params previewSize.width:%d,previewSize.height%d",
                    previewSize.width, previewSize.height));

            Camera.CameraInfo info = new Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(m_CameraId, info);

            FOSAWLogger.d(String.format(Locale.getDefault(), " degrees:%d,info.orientation:%d", cameraRotation,
                    info.orientation));

            // The display orientation rotates what is drawn on screen, while mCameraRotation is
            // recorded separately for the consumer of the raw frames.
            int rotation = CameraHelper.getDisplayOrientation(info,cameraRotation);
            mCameraRotation = CameraHelper.getFrameRotation(info,cameraRotation);
            m_Camera.setDisplayOrientation(rotation);

            m_Camera.setParameters(params);

            // A failure to attach the surface is logged, and configuration still continues.
            try {
                m_Camera.setPreviewDisplay(m_Holder);
            } catch (IOException e) {
                e.printStackTrace();
                FOSAWLogger.e(" Exception: " + e.getMessage());
            }

            sFrameWidth = params.getPreviewSize().width;
            sFrameHeight = params.getPreviewSize().height;


            FOSAWLogger.d(String.format(Locale.getDefault(),
                    " params mFrameWidth:%d,mFrameHeight%d,mSurfaceWidth:%d,mSurfaceHeight%d", sFrameWidth, sFrameHeight,
                    sSurfaceWidth, sSurfaceHeight));

            FrameLayout.LayoutParams lp;
            // Frames are landscape and are shown rotated, so frame height is the on-screen width.
            // The branch scales the frame to cover the surface and lets one axis overflow. Surface
            // 1080x1920 and frame 1280x720 give 0.5625 >= 0.5625, so scale 1.5 and 1080x1920.
            // Surface 1080x2340 gives 0.4615 < 0.5625, so the else branch: scale 2340/1280 ≈
            // 1.828, width 1316, centred horizontally.
            if ((float) sSurfaceWidth / sSurfaceHeight >= (float) sFrameHeight / sFrameWidth) {
                FOSAWLogger.d("  充满屏幕1");
                mScale = (float) sSurfaceWidth / sFrameHeight;
                lp = new FrameLayout.LayoutParams(sSurfaceWidth, (int) (sFrameWidth * mScale), Gravity.CENTER_VERTICAL);
                this.setLayoutParams(lp);
                // The overlay gets the same layout params so its coordinates match the preview; an
                // overlay created later is not resized here.
                if (faceView != null) {
                    faceView.setLayoutParams(lp);
                }
            } else {
                FOSAWLogger.d("  充满屏幕2");
                mScale = (float) sSurfaceHeight / sFrameWidth;
                lp = new FrameLayout.LayoutParams((int) (sFrameHeight * mScale), sSurfaceHeight, Gravity.CENTER_HORIZONTAL);
                this.setLayoutParams(lp);
                if (faceView != null) {
                    faceView.setLayoutParams(lp);
                }
            }
            FOSAWLogger.d(" mScale:%d" + mScale);
            // The frame callback is installed before startPreview so that the first frames reach
            // onPreviewFrame.
            m_Camera.setPreviewCallback(this);
            m_Configured = true;
            m_Camera.startPreview();
        }
    }

    @Override
    public void clearBuffers() {
        FOSAWLogger.d(" clearBuffers() ");
        synchronized (frames) {
            if (faceView != null) {
                faceView.setFaceRect(null);
                faceView.clear();
                faceView = null;
            }
            frames.clear();
        }
    }

    @Override
    public void finish() {
        FOSAWLogger.d(" finish() ");
        // After this, getVideoFrame still hands out frames already queued and then returns end
        // markers.
        m_Finished = true;
        releaseBuffers();
    }

    @Override
    public VideoFrame getVideoFrame() {
        // A stopped source reports end of stream at once, even if frames are still queued.
        if (m_Stopped)
            return new VideoFrame(true);

        synchronized (frames) {
            // Returns the oldest frame first. Null means nothing is available yet and the caller
            // should poll again.
            if (frames.size() > 0)
                return frames.remove(0);
            if (m_Finished)
                return new VideoFrame(true);
            else
                return null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size comes only from the minimum and the measure specs; the real size is
        // driven by the layout params set in configureCamera.
        int measureWidth = getSuggestedMinimumWidth();
        int measureHeight = getSuggestedMinimumHeight();

        measureWidth = resolveSize(measureWidth, widthMeasureSpec);
        measureHeight = resolveSize(measureHeight, heightMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // m_Previewing is set by start() and cleared by stop() and stopPreview(), so frames are
        // queued only between those calls.
        if (!m_Previewing)
            return;

        if (m_Finished || m_Stopped)
            return;
        synchronized (frames) {
            // At most two frames are queued; frames arriving while the consumer is behind are
            // dropped, not buffered.
            if (frames.size() < 2) {
                // Height is passed before width, matching the VideoFrame constructor order.
                lastFrame = new VideoFrame(sFrameHeight, sFrameWidth, mCameraRotation, sTargetWidth, data, false);
                frames.add(lastFrame);
            }
        }
    }

    @Override
    public void setRectInfo(float[] rectInfo) {
        FOSAWLogger.d(" setRectInfo() ");
        if (faceView != null) {
            // The rectangle is scaled by the preview factor; invalid input makes create return
            // null, which clears the drawn face.
            ScaledRectF scaledRect = ScaledRectF.create(rectInfo, mScale);
            faceView.setFaceRect(scaledRect);
        }
    }

    /**
     * The parent must be a FrameLayout. Passing false removes the view from its parent and drops
     * the reference.
     */
    public void showFaceObjects(boolean showFaceObjects) {
        FOSAWLogger.d(" showFaceObjects");
        if (showFaceObjects) {
            if (faceView == null) {
                // The overlay is added to the same parent after this view, so it is drawn on top
                // of the preview.
                faceView = new FaceOverlayView(getContext());
                faceView.setShowFace(showFaceObjects);
                FrameLayout mainLayout = (FrameLayout) getParent();
                mainLayout.addView(faceView);
            } else {
                faceView.setShowFace(showFaceObjects);
                faceView.refresh();
            }
        } else {
            if (faceView != null && faceView.getParent() instanceof ViewGroup) {
                ((ViewGroup) faceView.getParent()).removeView(faceView);
            }
            faceView = null;
        }
    }

    @Override
    public void start() {
        FOSAWLogger.d(" start() ");
        m_Previewing = true;
        // Clearing m_Configured and m_Finished lets a new start reconfigure the camera and produce
        // frames again after finish().
        m_Configured = false;
        m_Finished = false;
        startPreview();
    }

    @Override
    public void stop() {
        FOSAWLogger.d(" stop() ");
        // Only frame delivery stops here; the camera stays open and keeps previewing until
        // stopPreview.
        m_Previewing = false;
        releaseBuffers();
    }

    public void stopPreview() {
        FOSAWLogger.d(" stopPreview() ");
        // Repeat calls return here; m_Stopped is cleared only in startPreview.
        if (m_Stopped)
            return;

        if (m_Camera != null) {
            // Removes the callback, detaches the frame callback, then stops and releases, so no
            // frame or surface event reaches a released camera.
            m_Holder.removeCallback(this);
            m_Camera.setPreviewCallback(null);
            m_Camera.stopPreview();
            m_Camera.release();
            m_Camera = null;
        }

        m_Previewing = false;
        m_Stopped = true;
        releaseBuffers();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        FOSAWLogger.d(" surface changed");
        // Only the first size change per instance is recorded; later changes, such as a rotation,
        // do not reconfigure the camera.
        if (!surfaceReady) {
            surfaceReady = true;
            sSurfaceWidth = width;
            sSurfaceHeight = height;
            FOSAWLogger.d(String.format(Locale.getDefault(),
                    " params mFrameWidth:%d,mFrameHeight%d,mSurfaceWidth:%d,mSurfaceHeight%d", sFrameWidth, sFrameHeight,
                    sSurfaceWidth, sSurfaceHeight));
            configureCamera();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
       FOSAWLogger.d(" surface created");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        FOSAWLogger.d(" surfaceDestroyed() ");
        // Losing the surface releases the camera and marks the source stopped.
        stopPreview();

        m_Context = null;
    }
}
