/*
 * Holds the pic result as parsed by Gson: a title text, a download url and a list of pictures,
 * each with an id, title, text and two urls.
 */
package com.eldero.android.product.component.photobrowse;

import java.util.List;

/**
 * 组图接口（pic）的结果（Gson 解析）
 */
public class PhotoEntity {
    private String titletext;
    private String downurl;
    /**
     * Gson leaves this null when the JSON has no pics array, so callers must check before
     * iterating.
     */
    private List<PicsBean> pics;

    public String getTitletext() {
        return titletext;
    }

    public String getDownurl() {
        return downurl;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public static class PicsBean {
        private String id;
        private String title;
        private String text;
        private String picurl;
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getPicUrl() {
            return picurl;
        }

        public String getUrl() {
            return url;
        }
    }
}
