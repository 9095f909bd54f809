/*
 * Creates an empty, uniquely named JPEG file for the camera to write into, preferring app-specific
 * external storage.
 */
package app.platform.sdk.core.ui.media.photo;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

import app.platform.sdk.core.ui.common.NameGenerator;

/**
 * 拍照用的图片文件：建在应用的图片目录下，供相机写入
 */
public class PhotoFileFactory {

    public static File createImageFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable; in that case a
        // Pictures folder under internal files is used.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // Throws only when the folder is missing and cannot be made.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "IMG_" + NameGenerator.generateName() + ".jpg");
        file.createNewFile();
        return file;
    }
}
