/*
 * A plain holder for an error code and message that is handed to failure callbacks; it does not
 * extend Throwable.
 */
package app.http.error;

public class ApiException {
    public int code;    // 错误编码
    public String message;  // 错误信息

    public ApiException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
