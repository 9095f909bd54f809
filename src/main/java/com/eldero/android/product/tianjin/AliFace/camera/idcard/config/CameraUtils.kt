/*
 * Decodes Base64 JPEG strings into bitmaps, rotates bitmaps by the orientation that MediaStore
 * stores for a URI, and turns an image URI into a size-limited Base64 JPEG string.
 * uriToBase64Compressed chains these steps: it opens and decodes the stream, passes the bitmap to
 * rotateBitmapByExif, then re-encodes it at lower and lower quality until it fits. The members are
 * stateless companion functions, so they can be called in any order. A private comparator ranks
 * candidate sizes by how closely their aspect ratio matches a target.
 */
package com.eldero.android.product.tianjin.AliFace.camera.idcard.config

import android.content.ContentResolver
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.util.Size
import com.eldero.android.product.utils.withDispatcher
import java.io.ByteArrayOutputStream
import kotlin.math.abs

class CameraUtils {

    companion object {

        private val TAG = javaClass.simpleName

        /**
         * Null or empty input gives null. Otherwise the JPEG data-URI prefix is removed, and
         * BitmapFactory returns null if the decoded bytes are not an image.
         */
        fun decodeBase64Bitmap(base64Bitmap: String?): Bitmap? {
            return if (base64Bitmap.isNullOrEmpty()) {
                null
            } else {
                val prefix = "data:image/jpeg;base64,"
                // Only the JPEG data-URI prefix is recognised. Any other prefix, such as one for
                // PNG, goes to the Base64 decoder unchanged.
                val actualBase64 = if (base64Bitmap.startsWith(prefix)) {
                    base64Bitmap.replace(prefix, "")
                } else {
                    base64Bitmap
                }

                val imageBytes = Base64.decode(actualBase64, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            }

        }

        /**
         * Reads the orientation column for the URI as degrees. If the query returns null or does
         * not give exactly one row, the angle is 0. For example, 90 turns a 4000x3000 bitmap into
         * a new 3000x4000 one.
         */
        fun rotateBitmapByExif(bitmap: Bitmap, uri: Uri, contentResolver: ContentResolver): Bitmap {
            var orientation: Int
            var cursor: Cursor? =
                contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.ORIENTATION), null, null, null)
            if (cursor == null || cursor.count != 1) {
                cursor?.close()
                orientation = 0
            } else {
                cursor.moveToFirst()
                orientation = cursor.getInt(0)
                cursor.close()
            }
            // Both -1 and 0 mean no rotation, and in that case the same bitmap instance is
            // returned rather than a copy.
            return if (orientation != -1 && orientation != 0) {
                val m = Matrix()
                m.postRotate(orientation.toFloat()) // 旋转图片 动作
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
            } else {
                bitmap
            }
        }


        /**
         * Returns null if the URI can't be opened or decoded, and on any exception. Otherwise it
         * returns Base64 JPEG bytes no larger than targetSizeKB whole kilobytes, or those at quality 0
         * when even they are larger.
         */
        suspend fun uriToBase64Compressed(
            uri: Uri,
            targetSizeKB: Int,
            contentResolver: ContentResolver,
            originQuality: Int
        ): String? = withDispatcher {
            // Any exception from opening, decoding, rotating or compressing ends in null, just
            // like the explicit failure returns.
            try {
                val inputStream = contentResolver.openInputStream(uri)
                    ?: run {
                        Log.e(TAG, "Failed to open input stream for URI: $uri")
                        return@withDispatcher null
                    }
                // use closes the stream once decoding finishes, whether or not it succeeds.
                val decodeResult = inputStream.use { BitmapFactory.decodeStream(it) }
                if (decodeResult == null) {
                    Log.e(TAG, "Failed to decode bitmap from URI: $uri")
                    return@withDispatcher null
                }
                // The bitmap is rotated before compression so that the encoded bytes are already
                // upright.
                val currentBitmap = rotateBitmapByExif(decodeResult, uri, contentResolver)
                
                // 初始压缩
                var outputStream = ByteArrayOutputStream()
                var quality = originQuality
                var compressedBytes: ByteArray ?
                currentBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)

                compressedBytes = outputStream.toByteArray()
                // Integer division rounds down. With a target of 10, any output up to 11263 bytes
                // counts as 10 KB and is accepted.
                var compressedSizeInKB = compressedBytes.size / 1024
                Log.d("Compressed", "Compressed Image Size0: $compressedSizeInKB KB")
                // 如果大小还不满足要求，继续压缩
                while (compressedSizeInKB > targetSizeKB && quality > 0) {
                    // Steps down by 5 per pass. From quality 90 the tries are 85, 80, 75 and so on
                    // until the size fits or quality 0 is reached.
                    quality -= 5
                    // A new stream is made on each pass so the bytes of the earlier attempt are
                    // not prepended to the new JPEG.
                    outputStream = ByteArrayOutputStream()
                    currentBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                    compressedBytes = outputStream.toByteArray()
                    compressedSizeInKB = compressedBytes.size / 1024
                    Log.d("Compressed", "Compressed Image Size: $compressedSizeInKB KB")
                }
                // Base64.DEFAULT inserts line breaks into the output, so the string is multi-line.
                Base64.encodeToString(compressedBytes, Base64.DEFAULT)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        }


    }

    /**
     * Sorts sizes in ascending order of the distance between their aspect ratio and the target's.
     * For a 1920x1080 target (1.778), 1280x720 has a difference of 0 and 640x480 has 0.444, so
     * 1280x720 comes first. Equal differences compare as 0.
     */
    private class ChooseSizeComparator(private val targetSize: Size) : Comparator<Size> {
        override fun compare(o1: Size, o2: Size): Int {
            // 宽高比越接近目标尺寸的排在越前
            val diff1 =
                abs(targetSize.width.toFloat() / targetSize.height - o1.width.toFloat() / o1.height)
            val diff2 =
                abs(targetSize.width.toFloat() / targetSize.height - o2.width.toFloat() / o2.height)
            return compareValues(diff1, diff2)
        }
    }
}
