/*
 * Holds one recognition outcome: a fixed IdSideHolder created with the object and filled through
 * info(), plus the full image and portrait bitmaps, which stay null until they are set.
 */
package app.media;

import android.graphics.Bitmap;

import app.ocr.handler.IdSideHolder;

/**
 * 一次识别的结果：识别信息（随 Intent 返回的 IdSideHolder）、识别图像和头像（小图）
 */
public class RecognitionResult {

    private final IdSideHolder info = new IdSideHolder();
    private Bitmap image;
    private Bitmap portrait;

    public IdSideHolder info() {
        return info;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public Bitmap getPortrait() {
        return portrait;
    }

    public void setPortrait(Bitmap portrait) {
        this.portrait = portrait;
    }
}
