/*
 * Keeps commentnum as a String, left null when the parsed JSON lacks it.
 */
package com.eldero.android.product.component.praise;

/**
 * infocount 接口的计数（Gson 解析）
 */
public class PariseNumBean {
    private String commentnum;

    public String getCommentnum() {
        return commentnum;
    }
}
