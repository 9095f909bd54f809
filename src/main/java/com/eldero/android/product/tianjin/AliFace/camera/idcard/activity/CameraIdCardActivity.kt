/*
 * Lets the user photograph one side of an ID card with CameraX, preview the result, and on
 * confirmation return it to the caller as a Base64 string stored in preferences. onCreate reads
 * pageType and calls initView, which labels the page, wires the buttons and starts the permission
 * check. Once permission is granted, openCamera obtains the camera provider, and
 * bindCameraUseCases sizes the preview and binds the Preview and ImageCapture use cases. The
 * shutter saves a JPEG to MediaStore, converts it to Base64, deletes the saved file and shows the
 * decoded bitmap in place of the preview. The fields imageCapture, camera and base64String carry
 * state between these steps.
 */
package com.eldero.android.product.tianjin.AliFace.camera.idcard.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.eldero.android.product.R
import com.eldero.android.product.databinding.ActivityCameraIdcardBinding
import com.eldero.android.product.tianjin.AliFace.camera.idcard.config.CameraUtils
import com.eldero.android.product.tianjin.base.BaseCameraActivity
import app.ui.LoadingDialog as LoadingUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.util.PreferenceUtils as SpUtils
import app.util.StatusBarUtils

/**
 * description: 上传IDCard
 */
class CameraIdCardActivity :
    BaseCameraActivity<ActivityCameraIdcardBinding>() {
    /**
     * Read from the "pageType" intent extra before initView runs; 0 selects the portrait-side
     * title and guide image, and any other value selects the emblem side.
     */
    private var pageType = 0
    /**
     * Read only by the CameraSelector built in bindCameraUseCases; nothing shown here changes it.
     */
    private var lensFacing = CameraSelector.LENS_FACING_BACK  //初始为后置
    private var type = 0
    private var uri: Uri? = null

    //是否支持闪光灯
    @SuppressLint("UnsafeOptInUsageError")
    private var camera2Info: Camera2CameraInfo? = null
    /**
     * Used only when the ImageCapture use case is built in bindCameraUseCases.
     */
    private var flashMode = androidx.camera.core.ImageCapture.FLASH_MODE_OFF
    /**
     * Set asynchronously after each successful capture; onResultSureClick stores it, or an empty
     * string if it is still null.
     */
    private var base64String: String? = null
    private var aspectRatio = 0

    /**
     * 预览视图
     */
    private var preview: Preview? = null

    /**
     * 拍照用例
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Null until bindToLifecycle returns, so focus and torch calls made before binding silently do
     * nothing because of the safe calls.
     */
    private var camera: Camera? = null
    private var cameraProvider: androidx.camera.lifecycle.ProcessCameraProvider? = null

    /**
     * Registered as a property initializer so it exists before the activity starts, which
     * registerForActivityResult requires; the result map goes to onPermissionResult.
     */
    private val premissionLuncher =
        registerForActivityResult(RequestMultiplePermissions()) { results ->
            onPermissionResult(results)
        }

    @SuppressLint("ClickableViewAccessibility", "UnsafeOptInUsageError")
    override fun initView() {
        // Local copy captured by the cancel-click lambda below.
        val binding = this.binding
        val layoutParams = binding.statusBar.layoutParams
        layoutParams.height = StatusBarUtils.getStatusBarHeight()
        binding.toolbar.titleTv.text = if (pageType == 0) "上传人像页" else "上传国徽页"
        binding.ivCameraPreview
            .setImageResource(
                if (pageType == 0) R.drawable.camera_idcard_front else R.drawable.camera_idcard_back
            )
        binding.toolbar.leftIv.setOnClickListener { v: View? -> onBackClick(v) }
        binding.ivCamera.setOnClickListener { v: View? -> onCameraClick(v) }
        binding.resultCancel.setOnClickListener { v: View? -> onResultCancelClick(binding, v) }
        binding.resultSure.setOnClickListener { v: View? -> onResultSureClick(v) }
        // onPreviewTouch returns false, so the touch is left to the preview view's own handling.
        binding.cameraPreview.setOnTouchListener { v: View?, event: MotionEvent ->
            onPreviewTouch(v, event)
        }
        // The camera is opened only through this check, either directly or after the permission
        // dialog.
        checkCameraPermission()
    }

    // 点击事件委托方法
    private fun onBackClick(v: View?) {
        // Cancelled result without touching preferences, so the caller gets no new image.
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun onCameraClick(v: View?) {
        // The shutter is ignored until bindCameraUseCases has created the ImageCapture; the
        // loading dialog is dismissed in both capture callbacks.
        if (imageCapture == null) return
        LoadingUtils.show(this, "")
        takePicture()
    }

    private fun onResultCancelClick(
        binding: ActivityCameraIdcardBinding,
        v: View?
    ) {
        // Retake only swaps the panels back; the camera stays bound, and base64String keeps the
        // old value until the next capture replaces it.
        binding.previewRl.visibility = View.VISIBLE
        binding.resultRl.visibility = View.GONE
    }

    private fun onResultSureClick(v: View?) {
        // Result handoff: the caller reads key "base64Str" from preference store "camera_idcard"
        // after RESULT_OK.
        val sp = SpUtils.getInstance("camera_idcard")
        sp.put("base64Str", base64String ?: "")
        setResult(RESULT_OK)
        finish()
    }

    private fun onPreviewTouch(v: View?, event: MotionEvent): Boolean {
        runBlocking {
            showFocus(event.x, event.y)
        }
        // The factory maps view coordinates to a normalized metering point; the action requests
        // autofocus only and is cancelled after 3 seconds.
        val factory = binding.cameraPreview.meteringPointFactory
        val point = factory.createPoint(event.x, event.y)
        val action = FocusMeteringAction.Builder(point)
            .addPoint(point, FocusMeteringAction.FLAG_AF)
            .setAutoCancelDuration(3, TimeUnit.SECONDS)
            .build()
        camera?.cameraControl?.startFocusAndMetering(action)
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityCameraIdcardBinding =
            ActivityCameraIdcardBinding.inflate(getLayoutInflater())
        // binding must be assigned and pageType read before initView, which uses both.
        this.binding = binding
        setContentView(this.binding.root)
        pageType = intent.getIntExtra("pageType", 0)
        initView()
    }

    /*
    检查相机权限是否打开
     */
    fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            premissionLuncher.launch(arrayOf(Manifest.permission.CAMERA))
        } else {
            openCamera()
        }
    }

    private fun onPermissionResult(
        results: Map<String, Boolean>
    ) {
        // A missing key counts as denial; there is no retry, and the camera stays unopened.
        if (results[Manifest.permission.CAMERA] == true) {
            openCamera()
        } else {
            Toast.makeText(this, "未获得相机权限", Toast.LENGTH_SHORT).show()
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun openCamera() {
        //是否支持闪关灯
        if (camera2Info?.getCameraCharacteristic(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true) {
            //默认关闭
            camera?.cameraControl?.enableTorch(false)
        }
        val cameraProviderFuture = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor after the future completes, so get() returns
        // without blocking.
        cameraProviderFuture.addListener({
            // 获取相机信息实例
            cameraProvider = cameraProviderFuture.get()
            // 必须在获取到cameraProvider后再绑定用例
            binding.cameraPreview.post {
                bindCameraUseCases()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun bindCameraUseCases() {
        // 获取设备屏幕的宽度和高度
        val displayMetrics: DisplayMetrics = getResources().getDisplayMetrics()
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels - StatusBarUtils.getStatusBarHeight() - 44// 减去状态栏和操作栏的高度
        // 根据屏幕的宽度和高度动态设置预览视图的大小
        val previewWidth = width - 22 - 22
        val params: ViewGroup.LayoutParams = binding.cameraPreview.layoutParams
        val ratio: Float = previewWidth / 1324f
        params.width = previewWidth + 44//还原两侧空间
        params.height = (2080 * ratio.toDouble() + 80).toInt()//还原上下空间
        binding.cameraPreview.layoutParams = params
        // 选择后置摄像头为默认的镜头
        val cameraSelector: CameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()

        // 初始化预览用例，使用全屏比例
        preview = Preview.Builder()
            .setTargetResolution(Size(width, height))
            .build()

        // 初始化拍照用例，使用全屏比例
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY) // X方向换成Y轴
            .setTargetResolution(Size(height, width))
            .setFlashMode(flashMode)
            .build()
        // 预览视图与CameraX的用例绑定
        preview?.setSurfaceProvider(binding.cameraPreview.surfaceProvider)

        // 在重新绑定之前取消所有用例
        cameraProvider?.unbindAll()
        // 绑定用例到生命周期
        camera = cameraProvider?.bindToLifecycle(
            this,
            cameraSelector,
            imageCapture, preview
        )
        //是否支持闪关灯
        camera2Info = camera?.cameraInfo?.let { Camera2CameraInfo.from(it) }
    }

    private fun showFocus(x: Float, y: Float) {
        binding.ivFocus.visibility = View.VISIBLE
        // Centers the indicator on the touch point; only y is shifted by the preview's top offset.
        binding.ivFocus.x = x - binding.ivFocus.width / 2
        binding.ivFocus.y = binding.cameraPreview.top + y - binding.ivFocus.height / 2
        // Runs in lifecycleScope, so the hide step is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { //延迟 1000ms 后执行
            delay(1000)
            binding.ivFocus.visibility = View.GONE
        }
    }


    /**
     * 拍照
     */
    @SuppressLint("SimpleDateFormat")
    fun takePicture() {
        val sdf = SimpleDateFormat("yyyyMMdd_hhmmss")
        val time = sdf.format(Date())
        val photoFleName = "jxb_$time"
        val contentValues = ContentValues()
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, photoFleName)
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        // RELATIVE_PATH is only set on API 29 and later; older versions use the collection's
        // default location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        ) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/jxb")
        }
        val dateAdded: Long = System.currentTimeMillis()
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, dateAdded)
        // The photo is first written as a row in the shared external Images collection.
        val outputOptions = ImageCapture.OutputFileOptions.Builder(
            this.getContentResolver(),
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )
            .build()
        // Both callbacks run on the main executor, so the UI and field updates in them happen on
        // the main thread.
        imageCapture?.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    LoadingUtils.dismiss()
                    Log.e(getTag(), "takePicture.onImageSaved: ")
                    type = 0
                    uri = outputFileResults.savedUri
                    Log.i("lxj", "onImageSaved: " + outputFileResults.savedUri)
                    // If savedUri is null, nothing further happens, and the screen stays on the
                    // preview with the dialog already dismissed.
                    uri?.let {
                        lifecycleScope.launch {
                            base64String =
                                CameraUtils.uriToBase64Compressed(
                                    it, 200,
                                    getContentResolver(), 100
                                )
                            // Deleting the MediaStore row after conversion leaves the Base64
                            // string as the only copy; the deletion happens even if conversion
                            // returned null.
                            getContentResolver().delete(it, null, null)
                            // A null Base64 result skips showResult, so the user stays on the
                            // preview.
                            base64String?.let { base64 ->
                                val bitmap = CameraUtils.decodeBase64Bitmap(base64)
                                runOnUiThread { showResult(bitmap) }
                            }
                        }
                    }
                }

                // Errors only dismiss the dialog and log, leaving the preview active so the user
                // can shoot again.
                override fun onError(error: ImageCaptureException) {
                    LoadingUtils.dismiss()
                    Log.e(getTag(), "takePicture.onError: " + error.message)
                }
            })
    }

    private fun showResult(bitmap: Bitmap?) {
        binding.previewRl.visibility = View.GONE
        binding.resultRl.visibility = View.VISIBLE
        // A null bitmap still switches to the result panel, leaving ivAlbum with whatever image it
        // had before.
        if (bitmap != null) {
            binding.ivAlbum.setImageBitmap(bitmap)
        }
    }
}
