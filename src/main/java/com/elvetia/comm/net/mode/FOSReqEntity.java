/*
 * Immutable holder for one uploaded file part. mediaType must be a FOSMediaType constant name,
 * because NetProcessor resolves it with valueOf. The byte array is stored as given, not copied.
 */
package com.elvetia.comm.net.mode;

/**
 * 上传的一个文件：表单字段名、文件名、内容和类型（FOSMediaType 的名字）
 */
public class FOSReqEntity {

    private final String key;
    private final String fileName;
    private final byte[] data;
    private final String mediaType;

    public FOSReqEntity(String key, String fileName, byte[] data, String mediaType) {
        this.key = key;
        this.fileName = fileName;
        this.data = data;
        this.mediaType = mediaType;
    }

    public String getKey() {
        return key;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getData() {
        return data;
    }

    public String getMediaType() {
        return mediaType;
    }
}
