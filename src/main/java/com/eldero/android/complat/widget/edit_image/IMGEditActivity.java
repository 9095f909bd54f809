package com.eldero.android.complat.widget.edit_image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.eldero.android.complat.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util.ImageUtils;

/**
 * 图片编辑：显示 IMAGE_URI 的图片，完成时写入 IMAGE_SAVE_PATH 并返回 RESULT_OK；取消或返回为 RESULT_CANCELED
 */
public class IMGEditActivity extends Activity {
    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";

    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        if (uri != null && uri.getPath() != null) {
            bitmap = ImageUtils.decodeSampledBitmap(uri.getPath(), 1080, 1920);
        }
        if (bitmap == null) {
            Toast.makeText(this, R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.img_edit_activity);
        ((ImageView) findViewById(R.id.img_image)).setImageBitmap(bitmap);
        findViewById(R.id.img_done).setOnClickListener(v -> done());
        findViewById(R.id.img_cancel).setOnClickListener(v -> finish());
    }

    private void done() {
        File out = (File) getIntent().getSerializableExtra(EXTRA_IMAGE_SAVE_PATH);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            setResult(RESULT_OK);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
