/*
 * Maps a failure Throwable to an ApiException with one of the codes below. The checks run in order
 * and the first match wins. Any other type, including a plain IOException, falls through to
 * UNKNOWN.
 */
package app.http.error;

import android.net.ParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 异常错误编码
 */
public class ErrorHandler {
    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;

    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 1001;

    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 1002;

    /**
     * 证书出错
     */
    public static final int HTTP_ERROR = 1003;

    /**
     * 连接超时
     */
    public static final int TIME_OUT = 1004;

    /**
     * 服务端响应错误
     */
    public static final int SERVER_RESPONSE = 1006;

    /**
     * 将异常转为异常处理类
     * @param throwable Throwable
     * @return ApiException
     */
    public static ApiException toApiException(Throwable throwable){
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // Every non-2xx HTTP response maps to 1006, not to its status code. For example, a 404
            // gives code 1006 with the reason phrase as the message.
            return new ApiException(SERVER_RESPONSE, httpException.message());
        }
        if (throwable instanceof JSONException || throwable instanceof ParseException) {
            return new ApiException(PARSE_ERROR, "解析错误");
        }
        if (throwable instanceof ConnectException) {
            return new ApiException(NETWORK_ERROR, "连接失败");
        }
        if (throwable instanceof SSLHandshakeException) {
            return new ApiException(HTTP_ERROR, "证书验证失败");
        }
        // Read timeouts and connect timeouts share one code.
        if (throwable instanceof SocketTimeoutException  || throwable instanceof ConnectTimeoutException) {
            return new ApiException(TIME_OUT, "连接超时");
        }
        // java.net.UnknownHostException->网络中断或者网络连接超时或者地址错误
        if (throwable instanceof UnknownHostException) {
            return new ApiException(NETWORK_ERROR, "连接失败");
        }

        // This fallback also catches errors thrown inside the download map step, such as a plain
        // IOException from writing the file.
        return new ApiException(UNKNOWN, "未知错误");
    }
}
