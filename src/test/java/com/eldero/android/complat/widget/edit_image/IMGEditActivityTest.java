/*
 * Exercises IMGEditActivity on a 40x20 picture, red on the left half and blue on the right. The
 * editor is opened with the same file as source and save path, so a save overwrites it. One test
 * checks that a rotation followed by done swaps width and height. The other checks that cancel
 * leaves the file's bytes unchanged, and that dragging the crop frame keeps just the blue
 * top-right quarter. Touches reach IMGCropView as down, move and up events.
 */
package com.eldero.android.complat.widget.edit_image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;

import com.eldero.android.complat.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IMGEditActivityTest {

    /** A 40x20 picture, left half red, right half blue, written to a file. */
    private static File picture() throws Exception {
        File file = File.createTempFile("edit", ".jpg");
        file.deleteOnExit();
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Columns 20 to 39 become blue, so any region with x from 20 on is wholly blue.
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the colours close to pure, so blue() can test them with margins.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** The editor opened on the file as ChooseImageModule opens it (isEdit). */
    private static IMGEditActivity edit(File file) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), IMGEditActivity.class);
        i.putExtra("IMAGE_URI", Uri.parse("file://" + file.getPath()));
        i.putExtra("IMAGE_SAVE_PATH", file);
        return Robolectric.buildActivity(IMGEditActivity.class, i).setup().get();
    }

    private static void drag(IMGCropView view, float x0, float y0, float x1, float y1) {
        // Event times 0, 1 and 2 keep the gesture in order, and all three events share down time
        // 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static boolean blue(int pixel) {
        // Margins for JPEG colour drift: a blue channel above 200 with red below 60 counts as
        // blue.
        return Color.blue(pixel) > 200 && Color.red(pixel) < 60;
    }

    /** 旋转 once saves the picture turned a quarter: 40x20 becomes 20x40. */
    @Test
    public void rotateSavesAQuarterTurn() throws Exception {
        File file = picture();
        IMGEditActivity editor = edit(file);
        // One click on rotate is one quarter turn; done then saves it.
        editor.findViewById(R.id.img_edit_rotate).performClick();
        editor.findViewById(R.id.img_done).performClick();
        // The result code is checked before the saved file is read back.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(20, saved.getWidth());
        assertEquals(40, saved.getHeight());
    }

    /** 取消 leaves the file; a frame shrunk to the top-left quarter and moved right keeps the blue top-right 20x10. */
    @Test
    public void cropKeepsWhatIsInTheFrame() throws Exception {
        File file = picture();
        // Bytes taken before editing, to prove the cancelled session wrote nothing.
        byte[] before = Files.readAllBytes(file.toPath());
        IMGEditActivity cancelled = edit(file);
        // A rotation is made before cancel, so there is a pending change to discard.
        cancelled.findViewById(R.id.img_edit_rotate).performClick();
        cancelled.findViewById(R.id.img_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertArrayEquals(before, Files.readAllBytes(file.toPath()));

        // A fresh editor on the same untouched file.
        IMGEditActivity editor = edit(file);
        editor.findViewById(R.id.img_edit_crop).performClick();
        assertTrue(editor.findViewById(R.id.img_edit_crop).isSelected());
        IMGCropView frame = editor.findViewById(R.id.img_edit_frame);
        // Copied, so the coordinates below are those of the frame before either drag.
        RectF f = new RectF(frame.getFrame());
        // Drags from 2 px inside the bottom-right corner to the centre, shrinking the frame to the
        // top-left quarter.
        drag(frame, f.right - 2, f.bottom - 2, f.centerX() - 2, f.centerY() - 2);
        // Starts 5 px inside the shrunk frame's top-left corner and moves right by half the
        // original width, with no vertical change, so the quarter frame lands on the top-right
        // quarter.
        drag(frame, f.left + 5, f.top + 5, f.centerX() + 5, f.top + 5);
        editor.findViewById(R.id.img_done).performClick();
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The top-right quarter of 40x20 is 20 wide and 10 tall.
        assertEquals(20, saved.getWidth());
        assertEquals(10, saved.getHeight());
        // Points near opposite corners, (2,2) and (17,7), must both be blue, so the kept area lies
        // in the right half.
        assertTrue(blue(saved.getPixel(2, 2)) && blue(saved.getPixel(17, 7)));
    }
}
