/*
 * Helper for picker tests. put() writes small single-colour JPEGs to temp files and records their
 * paths through a ContentProvider installed under the media store authority. pick() opens
 * MultiImageSelectorActivity, clicks grid cells and then the commit button. The provider answers
 * every query with the inserted paths in insertion order, so the grid shows the pictures in the
 * order of the colours given. put() must run before pick() for the grid to have cells.
 */
package com.eldero.android.complat.widget.choose_image;

import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.eldero.android.complat.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Pictures in the device's album (Robolectric's media store), and the picker screen a test goes through. */
public final class Album {
    private Album() {
    }

    /** Writes one picture file per colour and inserts them, in this order, into the media store's images. */
    public static List<String> put(Context context, int... colors) throws IOException {
        // Installs MediaStoreImages for MediaStore's authority, so the inserts below and the
        // picker's later queries reach it.
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            File file = File.createTempFile("album", ".jpg");
            file.deleteOnExit();
            // 60x40 pixels filled with one colour, so a test can tell the pictures apart by
            // colour.
            Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG is lossy, so decoded colours are close to the given ones but not exact.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The returned list follows the order of colors, which is also the order of the
            // provider's rows.
            paths.add(file.getPath());
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            // Goes through the resolver, so the provider installed above records the path.
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return paths;
    }

    /** The media store's images: the paths inserted, for any query. */
    public static class MediaStoreImages extends ContentProvider {
        /**
         * Kept per provider instance; query and insert both read and write this list.
         */
        private final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only the DATA column exists, whatever projection, selection or sort order is asked
            // for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // The URI ends in the list size after adding, so the first insert gets /1 and the
            // second /2.
            return Uri.withAppendedPath(uri, String.valueOf(paths.size()));
        }

        /**
         * Deletes change nothing and report zero rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        /**
         * Updates change nothing and report zero rows.
         */
        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Opens the picker the app asked for, ticks the given cells, presses 完成 and returns the finished screen. */
    public static MultiImageSelectorActivity pick(Intent request, int... cells) {
        // setup() takes the activity through create, start and resume, so the grid exists before
        // the clicks.
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, request).setup().get();
        GridView grid = picker.findViewById(R.id.mis_grid);
        for (int cell : cells) {
            // Position and id are both the cell index. getChildAt returns only children that are
            // laid out, so each cell must be among those shown.
            grid.performItemClick(grid.getChildAt(cell), cell, cell);
        }
        picker.findViewById(R.id.mis_commit).performClick();
        // The commit button must finish the picker; otherwise the test fails here.
        assertTrue(picker.isFinishing());
        return picker;
    }
}
