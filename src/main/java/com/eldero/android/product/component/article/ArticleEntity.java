/*
 * Mutable holder for one article's content fields. Every String defaults to null and isComment
 * defaults to 0 until set, and no setter checks its value. content can be passed, together with
 * the entity, to ArticleModel.buildHtml, which hands both to SingleInfoModel.
 */
package com.eldero.android.product.component.article;

/**
 * 文章内容（infocontent 接口）
 */
public class ArticleEntity {
    private String infoId;
    private String resourceId;
    private String title;
    private String titleSubText;
    private String time;
    private String source;
    /**
     * The visit count is kept as text, so callers must convert it themselves if they need a
     * number.
     */
    private String visitcount;
    private String content;
    private String downUrl;
    private String type;
    private String message;
    /**
     * isComment is the only numeric field. Callers compare it as an int, and it stays 0 if the
     * data never sets it.
     */
    private int isComment;

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleSubText() {
        return titleSubText;
    }

    public void setTitleSubText(String titleSubText) {
        this.titleSubText = titleSubText;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVisitcount() {
        return visitcount;
    }

    public void setVisitcount(String visitcount) {
        this.visitcount = visitcount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }
}
