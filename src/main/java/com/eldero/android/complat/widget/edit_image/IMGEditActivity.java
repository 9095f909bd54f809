/*
 * Loads one image into an ImageView, lets the user rotate it and optionally crop it with
 * IMGCropView, then writes the result as JPEG. bitmap is the current working copy: rotate and done
 * replace it with a new bitmap. shown() maps the bitmap's rectangle through the ImageView's image
 * matrix, so the crop view's bounds follow each rotation. done() maps the frame back through the
 * inverse matrix to bitmap pixels.
 */
package com.eldero.android.complat.widget.edit_image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.eldero.android.complat.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util.ImageUtils;

/**
 * 图片编辑：显示 IMAGE_URI 的图片，可旋转（每次顺时针 90°）和裁剪；完成时把编辑后的图片写入 IMAGE_SAVE_PATH
 * 并返回 RESULT_OK；取消或返回为 RESULT_CANCELED
 */
public class IMGEditActivity extends Activity {
    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";

    private Bitmap bitmap;
    private ImageView image;
    private IMGCropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        // Only the Uri's path component is passed on, together with the sizes 1080 and 1920. If
        // the Uri or its path is missing, bitmap stays null and the screen closes with a toast.
        if (uri != null && uri.getPath() != null) {
            bitmap = ImageUtils.decodeSampledBitmap(uri.getPath(), 1080, 1920);
        }
        if (bitmap == null) {
            Toast.makeText(this, R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.img_edit_activity);
        image = findViewById(R.id.img_image);
        image.setImageBitmap(bitmap);
        cropView = findViewById(R.id.img_edit_frame);
        findViewById(R.id.img_edit_rotate).setOnClickListener(v -> rotate());
        findViewById(R.id.img_edit_crop).setOnClickListener(v -> {
            // Each click flips the selected state, and the crop view is visible only while the
            // button is selected. The frame is reset to the full picture on every toggle, so
            // reopening discards the earlier frame.
            v.setSelected(!v.isSelected());
            cropView.setVisibility(v.isSelected() ? View.VISIBLE : View.GONE);
            cropView.reset(shown());
        });
        findViewById(R.id.img_done).setOnClickListener(v -> done());
        findViewById(R.id.img_cancel).setOnClickListener(v -> finish());
    }

    private void rotate() {
        Matrix m = new Matrix();
        m.postRotate(90);
        // The new bitmap has width and height swapped. The crop frame is reset afterwards because
        // the picture's place in the view changes.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        image.setImageBitmap(bitmap);
        cropView.reset(shown());
    }

    /** 图片在视图中的位置（fitCenter 缩放后） */
    private RectF shown() {
        RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        image.getImageMatrix().mapRect(r);
        return r;
    }

    private void done() {
        if (cropView.getVisibility() == View.VISIBLE) {
            Matrix toBitmap = new Matrix();
            // The image matrix maps bitmap pixels to view coordinates, so its inverse takes the
            // frame back. With scale 0.5 and offset (0,100), the frame (50,150,250,350) becomes
            // (100,100,500,500).
            image.getImageMatrix().invert(toBitmap);
            RectF r = new RectF(cropView.getFrame());
            toBitmap.mapRect(r);
            // Rounded edges are clamped to the bitmap, and width and height are kept at least 1 so
            // that createBitmap gets a positive size.
            int left = Math.max(0, Math.round(r.left)), top = Math.max(0, Math.round(r.top));
            int right = Math.min(bitmap.getWidth(), Math.round(r.right)), bottom = Math.min(bitmap.getHeight(), Math.round(r.bottom));
            bitmap = Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
        }
        File out = (File) getIntent().getSerializableExtra(EXTRA_IMAGE_SAVE_PATH);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            // Reached only if compress did not throw. On IOException the result stays at the
            // activity default, RESULT_CANCELED.
            setResult(RESULT_OK);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
