/*
 * Turns a JSON string into an ArticleEntity, or returns null if anything in the parse throws. The
 * message is always copied first. If modecode is present and not null, the entity comes back with
 * only that message; otherwise every article field is copied, each defaulting to an empty string.
 */
package com.eldero.android.product.component.article;

import org.json.JSONObject;

/**
 * 解析文章内容；返回提示（modecode）时只带 message
 */
public class ArticleParser {

    /**
     * 无法解析时返回 null
     */
    public ArticleEntity parseArticle(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            ArticleEntity entity = new ArticleEntity();
            entity.setMessage(obj.optString("message", ""));
            // isNull is also true for a missing key, so only a present, non-null modecode ends
            // parsing early.
            if (!obj.isNull("modecode")) {
                return entity;
            }
            entity.setInfoId(obj.optString("titleid", ""));
            entity.setResourceId(obj.optString("resourceid", ""));
            entity.setTitle(obj.optString("title", ""));
            entity.setTitleSubText(obj.optString("titlesubtext", ""));
            entity.setTime(obj.optString("time", ""));
            entity.setSource(obj.optString("source", ""));
            entity.setVisitcount(obj.optString("visitcount", ""));
            entity.setContent(obj.optString("content", ""));
            entity.setDownUrl(obj.optString("downurl", ""));
            entity.setType(obj.optString("infotype", ""));
            // iscomment defaults to 1 when it is absent or cannot be converted to an int.
            entity.setIsComment(obj.optInt("iscomment", 1));
            return entity;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
