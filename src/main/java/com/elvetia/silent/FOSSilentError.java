/*
 * Immutable error value that pairs a numeric code with a readable message. The constructors
 * resolve the message through buildDescription unless the caller asks for its own text to be used
 * as given. toString prints the message followed by the code in parentheses.
 */
package com.elvetia.silent;

import java.util.Locale;

/**
 * @class FOSSilentError
 * @purpose 错误Objects
 * @end
 */
public final class FOSSilentError {
    private int errorCode;
    private String errorDescription;
    public static final int UNKNOWN = 1001;                     //未知错误
    public static final int WRONG_ARGS = 1002;                  //参数错误
    public static final int BUSY = 1009;                        //引擎忙
    public static final int CANCELED = 1010;                    //已取消
    public static final int NOT_PREPARED = 1102;                //请先调用prepare
    public static final int SDK_CHECK_FAIL = 1014;    //SDK交验失败
    public static final int DET_FAILED = 1015;        //检测失败
    public static final int TIMEOUT = 1016;           //检测超时
    public static final int FAILED_NO_VALID_DATA = 1017;    //长时间未检测到有效数据
    /**
     * FAILED_SCORE has no case in buildDescription, so it gets the unknown-error text.
     */
    public static final int FAILED_SCORE = 1018;
    public FOSSilentError(int code) {
        this.errorCode = code;
        // Passing empty extra text means a WRONG_ARGS error built here ends with a bare colon.
        errorDescription = buildDescription(code, "");
    }

    public FOSSilentError(int code, String extraMsg) {
        this.errorCode = code;
        errorDescription = buildDescription(code, extraMsg);
    }

    /**
     * With useDirectly true, the description replaces the built text entirely. With false, it is
     * passed as the extra message, which only WRONG_ARGS appends.
     */
    public FOSSilentError(int code, String description, boolean useDirectly) {
        this.errorCode = code;
        if(useDirectly){
            errorDescription = description;
        }else {
            errorDescription = buildDescription(code, description);
        }

    }

    /**
     * Maps a code to fixed text; only WRONG_ARGS uses extraMsg, and every other code ignores it.
     * Codes with no case, including any number outside these constants, fall through to the
     * unknown-error text.
     */
    private String buildDescription(int errorCode, String extraMsg) {
        String errorDes;
        switch (errorCode) {
            case WRONG_ARGS:
                errorDes = "参数缺失:" + extraMsg;
                break;
            case BUSY:
                errorDes = "引擎忙.";
                break;
            case NOT_PREPARED:
                errorDes = "未准备好，需要先调用相应的prepare方法.";
                break;
            case CANCELED:
                errorDes = "已取消.";
                break;
            case SDK_CHECK_FAIL:
                errorDes = "SDK校验失败";
                break;
            case DET_FAILED:
                errorDes = "检测失败";
                break;
            case TIMEOUT:
                errorDes = "检测超时.";
                break;
            case FAILED_NO_VALID_DATA:
                errorDes = "长时间未检测到有效数据";
                break;
            case UNKNOWN:
            default:
                errorDes = "未知错误.";
                break;
        }
        return errorDes;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        // Example: new FOSSilentError(TIMEOUT).toString() gives "检测超时.(1016)". The default locale
        // decides how the digits are formatted.
        return String.format(Locale.getDefault(), "%s(%d)", errorDescription, errorCode);
    }
}
