/*
 * Activity that lists device images in a three-column grid, newest first, and lets the user tick
 * up to a maximum. loadImages fills images once in onCreate. toggle updates the selection,
 * refreshes the grid and relabels the commit button. done returns the paths as a string list
 * extra, in the order they were ticked. The adapter reads images, selected and a thumbnail cache,
 * and decodes thumbnails at cell size.
 */
package com.eldero.android.complat.widget.choose_image;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.eldero.android.complat.R;

import java.io.File;
import java.util.ArrayList;

import app.util.ImageUtils;

/**
 * 多图选择：以网格列出媒体库中的图片（新的在前），最多勾选 max_select_count 张；
 * 完成时以 select_result 返回所选图片的路径，未选或返回时为 RESULT_CANCELED
 */
public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_RESULT = "select_result";
    private static final int COLUMNS = 3;

    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    /**
     * LruCache counts entries by default, so it keeps at most 60 thumbnails.
     */
    private final LruCache<String, Bitmap> thumbs = new LruCache<>(60);
    private int maxCount;
    private int cellSize;
    private Button commit;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity_default);
        // Without the extra, up to 9 images can be chosen.
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        // Example: a 1080-pixel-wide screen gives 360-pixel cells, and thumbnails are decoded to
        // about that size.
        cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        // The list is filled before the adapter is set, so the first layout already has every
        // image.
        loadImages();
        commit = findViewById(R.id.mis_commit);
        commit.setOnClickListener(v -> done());
        GridView grid = findViewById(R.id.mis_grid);
        grid.setNumColumns(COLUMNS);
        grid.setEmptyView(findViewById(R.id.mis_empty));
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));
        updateCommit();
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // The query may return null. Paths that are null or no longer point to a file are
            // skipped, so the positions in images match the grid.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    images.add(path);
                }
            }
        }
    }

    private void toggle(String path) {
        // Deselecting is always allowed. At the limit, selecting shows a toast and returns without
        // refreshing.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, getString(R.string.mis_msg_amount_limit, maxCount), Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateCommit();
    }

    private void updateCommit() {
        // The label is formatted from the done text, the number ticked and the maximum.
        commit.setText(getString(R.string.mis_action_button_string, getString(R.string.mis_action_done),
                selected.size(), maxCount));
    }

    private void done() {
        // With nothing ticked, the result is RESULT_CANCELED instead of RESULT_OK with an empty
        // list.
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            // The list is copied so the Intent does not share the live selection.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(selected)));
        }
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells keep their two children. getView relies on child 0 being the image
            // and child 1 the check box.
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(MultiImageSelectorActivity.this) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        // 方格：高同宽
                        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                    }
                };
                ImageView image = new ImageView(MultiImageSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                CheckBox tick = new CheckBox(MultiImageSelectorActivity.this);
                // The check box is not clickable or focusable, so taps reach the grid's item click
                // listener, which calls toggle.
                tick.setClickable(false);
                tick.setFocusable(false);
                tick.setBackgroundColor(0xCCFFFFFF);
                cell.addView(tick, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            String path = images.get(position);
            Bitmap thumb = thumbs.get(path);
            if (thumb == null) {
                // Thumbnails are decoded when a cell is shown and cached by path. A failed decode
                // is not cached and is tried again on the next bind.
                thumb = ImageUtils.decodeSampledBitmap(path, cellSize, cellSize);
                if (thumb != null) {
                    thumbs.put(path, thumb);
                }
            }
            boolean ticked = selected.contains(path);
            ImageView image = (ImageView) cell.getChildAt(0);
            // A null thumb clears the image left from a recycled cell.
            image.setImageBitmap(thumb);
            // Selected images are dimmed to 60% opacity in addition to the tick.
            image.setAlpha(ticked ? 0.6f : 1f);
            ((CheckBox) cell.getChildAt(1)).setChecked(ticked);
            return cell;
        }
    }
}
