/*
 * Carries one recognition result: text fields keyed by result field, a status code and message,
 * the detected card side, a rect, a copy-check mode and a rotation. Being Serializable, it can
 * travel inside an Intent as long as its contents serialize too.
 */
package app.ocr.handler;

import java.io.Serializable;
import java.util.EnumMap;

import app.engine.ResultField;

/**
 * 识别信息，以 "info" 放入结果 Intent 返回给调用方
 */
public class IdSideHolder implements Serializable {

    /**
     * 身份证面：正面、背面、非身份证
     */
    public enum IdSide {
        IDFRONT, IDBACK, IDNONE
    }

    /**
     * EnumMap keeps entries in the enum's declared order and throws NullPointerException on a null
     * key.
     */
    private final EnumMap<ResultField, String> fields = new EnumMap<>(ResultField.class);
    private int statusCode;
    private String statusMessage;
    private String text;
    /**
     * Stays IDNONE unless a side is set.
     */
    private IdSide idSide = IdSide.IDNONE;
    private int[] rect;
    private int checkCopyMode;
    private int rotate;

    /**
     * A second put for the same field replaces the earlier value.
     */
    public void putField(ResultField field, String value) {
        fields.put(field, value);
    }

    /**
     * Returns null for a field that was never put.
     */
    public String getField(ResultField field) {
        return fields.get(field);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setIdSide(IdSide idSide) {
        this.idSide = idSide;
    }

    public void setRect(int[] rect) {
        this.rect = rect;
    }

    public void setCheckCopyMode(int checkCopyMode) {
        this.checkCopyMode = checkCopyMode;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }
}
