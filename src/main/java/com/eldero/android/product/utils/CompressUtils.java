/*
 * Compresses a video to an output path. It reads the width and height from the input file's
 * metadata and hands them to VideoCompressor, together with a bitrate taken from a fixed level
 * table. The callback passed in receives the compression result.
 */
package com.eldero.android.product.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import videocompress.CompressCallback;
import videocompress.VideoCompressor;

import y6.g0_2;

public class CompressUtils {
    /**
     * Nine bitrates in bits per second, from 500,000 up to 8,000,000; a level is an index from 0
     * to 8.
     */
    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = new int[]{
            500 * 1000,
            800 * 1000,
            1000 * 1000,
            1200 * 1000,
            1600 * 1000,
            2000 * 1000,
            2500 * 1000,
            4000 * 1000,
            8000 * 1000
    };
    public static void compressVideo(Context context, String input,
                                     String output, CompressCallback callback) {
        // A null or empty input only passes a message to g0_2.j and returns, so the callback is
        // never invoked.
        if (TextUtils.isEmpty(input)) {
            g0_2.j("请先选择转码文件！");
            return;
        }
        VideoCompressor compressor = new VideoCompressor(context, input, output);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
        retriever.setDataSource(input);

        String videoHeightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String videoWidthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

        // A missing height or width value makes parseInt throw NumberFormatException, but the
        // finally block still releases the retriever.
        int videoHeight = Integer.parseInt(videoHeightStr);
        int videoWidth = Integer.parseInt(videoWidthStr);
        // Level 4 selects 1,600,000 bits per second from the table.
        compressor.compress(videoWidth, videoHeight, getEncodingBitrate(4), callback);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static int getEncodingBitrate(int level) {
        // Any level outside 0 to 8 throws ArrayIndexOutOfBoundsException.
        return ENCODING_BITRATE_LEVEL_ARRAY[level];
    }
}
