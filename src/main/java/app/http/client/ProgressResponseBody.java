/*
 * Wraps a response body so that every read counts bytes and reports a percentage to an optional
 * listener. The total length is reported once, at construction. source wraps the real source a
 * single time and caches the result, so every consumer reads through the same counting source and
 * one running total.
 */
package app.http.client;

import android.support.annotation.NonNull;

import app.http.request.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 进度结果集
 */
public class ProgressResponseBody extends ResponseBody {
    // Response响应体
    public ResponseBody responseBody;
    // 进度监听器
    public ProgressListener progressListener;

    public BufferedSource bufferedSource;


    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
        if (progressListener != null) {
            // OkHttp reports -1 when the length is unknown; that value is passed on unchanged.
            progressListener.onTotalLength(responseBody.contentLength());
        }
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Caching keeps repeated source() calls on one buffer and one byte total; re-wrapping
        // would restart the count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    public final Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            public long totalBytesRead = 0;

            @Override
            public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A read of -1 marks end of stream, so nothing is added to the total.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (progressListener != null && bytesRead != -1 && responseBody.contentLength() > 0) {
                    // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives
                    // 51200 / 2048 = 25. Lengths of zero or less are skipped, which avoids
                    // division by zero.
                    progressListener.onProgress((int)(totalBytesRead * 100 / responseBody.contentLength()));
                }
                return bytesRead;
            }
        };
    }
}
