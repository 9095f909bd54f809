/*
 * Immutable pairing of an image size with the scan rectangle inside it; both references are stored
 * as given.
 */
package app.ocr.camera.media;

import android.graphics.Rect;
import android.util.Size;

/**
 * 取景信息：图像尺寸与其中的扫描框
 */
public class FrameInfo {

    private final Rect rect;
    private final Size size;

    public FrameInfo(Rect rect, Size size) {
        this.rect = rect;
        this.size = size;
    }

    public Rect getRect() {
        return rect;
    }

    public Size getSize() {
        return size;
    }
}
