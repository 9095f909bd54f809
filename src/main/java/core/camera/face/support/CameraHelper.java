/*
 * Pure helpers for the legacy Camera API. They convert display rotation to degrees, derive the
 * preview display orientation and the rotation that frame data needs, and pick the supported
 * preview size closest first in shape and then in size. The degrees argument is expected in the
 * 0/90/180/270 form that getDisplayDegrees returns.
 */
package core.camera.face.support;

import android.hardware.Camera;
import android.view.Surface;

import java.util.List;

/**
 * 相机预览的方向与尺寸计算
 */
public class CameraHelper {

    /**
     * 屏幕旋转 0/180 时（竖屏），传感器横向的预览宽高与界面宽高互换
     */
    public static boolean shouldExchange(int surfaceRotation) {
        return surfaceRotation == Surface.ROTATION_0 || surfaceRotation == Surface.ROTATION_180;
    }

    /**
     * Surface.ROTATION_* 转为角度
     */
    public static int getDisplayDegrees(int surfaceRotation) {
        switch (surfaceRotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                // Any value other than the three above falls back to 0, the same as ROTATION_0.
                return 0;
        }
    }

    /**
     * 预览画面的显示方向（前置摄像头需镜像补偿）
     */
    public static int getDisplayOrientation(Camera.CameraInfo info, int degrees) {
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera example: orientation 270 and degrees 0 give result 270 and display 90;
            // subtracting from 360 offsets the mirrored front preview.
            int result = (info.orientation + degrees) % 360;
            return (360 - result) % 360;
        }
        // Back camera example: orientation 90 and degrees 90 give 0; adding 360 keeps the value
        // non-negative before the modulo.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * 预览帧数据需要旋转的角度，使人脸朝上
     */
    public static int getFrameRotation(Camera.CameraInfo info, int degrees) {
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // No mirror offset is applied here, unlike the display orientation; for example, front
            // orientation 270 and degrees 90 give 0.
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * 与目标宽高比最接近的预览尺寸，比例相同时取高度最接近的；width、height 按传感器方向给出
     */
    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            // Gives null when there are no sizes to choose from.
            return null;
        }
        // Ratios are long side over short side, so the order of width and height does not matter;
        // 1920×1080 gives about 1.78.
        double targetRatio = (double) Math.max(width, height) / Math.min(width, height);
        int targetHeight = Math.min(width, height);
        Camera.Size optimal = null;
        double bestRatioDiff = Double.MAX_VALUE;
        int bestHeightDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            double ratioDiff = Math.abs(ratio - targetRatio);
            int heightDiff = Math.abs(Math.min(size.width, size.height) - targetHeight);
            // A size replaces the best one if its ratio is more than 0.01 closer, or if it is
            // within 0.01 and its short side is nearer the target. For a 1920×1080 target,
            // 1280×720 and 1920×1080 tie on ratio, and 1920×1080 wins with height difference 0.
            if (ratioDiff < bestRatioDiff - 0.01
                    || (Math.abs(ratioDiff - bestRatioDiff) <= 0.01 && heightDiff < bestHeightDiff)) {
                optimal = size;
                bestRatioDiff = ratioDiff;
                bestHeightDiff = heightDiff;
            }
        }
        return optimal;
    }
}
