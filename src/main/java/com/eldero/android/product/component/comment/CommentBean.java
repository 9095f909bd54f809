/*
 * Holds one comment, with every field stored as a String. Only infotime, goodnum, context and
 * isgood have setters. commentid, name, nameimage, address and clienttype have only getters, so
 * they hold values only when something writes the fields directly, and are null otherwise.
 */
package com.eldero.android.product.component.comment;

/**
 * 一条评论（listComment 接口的 infolist 项，Gson 解析）
 */
public class CommentBean {
    private String commentid;
    private String name;
    private String nameimage;
    private String infotime;
    private String address;
    /**
     * goodnum is a String, so any arithmetic needs parsing first, and it is null until set.
     */
    private String goodnum;
    private String context;
    private String clienttype;
    private String isgood;

    public String getCommentid() {
        return commentid;
    }

    public String getName() {
        return name;
    }

    public String getNameimage() {
        return nameimage;
    }

    public String getInfotime() {
        return infotime;
    }

    public void setInfotime(String infotime) {
        this.infotime = infotime;
    }

    public String getAddress() {
        return address;
    }

    public String getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getClienttype() {
        return clienttype;
    }

    public String getIsgood() {
        return isgood;
    }

    public void setIsgood(String isgood) {
        this.isgood = isgood;
    }
}
