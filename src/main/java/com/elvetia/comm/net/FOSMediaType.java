/*
 * Upload file types, each with a short name and the MIME type used for its multipart part.
 */
package com.elvetia.comm.net;

/**
 * 上传文件类型
 */
public enum FOSMediaType {
    /**
     * NetProcessor resolves the constant by its name, IMAGE.
     */
    IMAGE("image", "image/jpeg");

    private final String name;
    private final String contentType;

    FOSMediaType(String name, String contentType) {
        this.name = name;
        this.contentType = contentType;
    }

    public String getName() {
        return name;
    }

    public String getContentType() {
        return contentType;
    }
}
