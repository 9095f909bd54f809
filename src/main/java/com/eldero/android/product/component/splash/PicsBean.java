/*
 * A mutable splash entry, built empty and then filled by setters, or built all at once by the
 * four-argument constructor.
 */
package com.eldero.android.product.component.splash;

/**
 * 启动页图片：pic 为图片地址，link 为点击链接，text 为文字（缓存在 PicsBean 表）
 */
public class PicsBean {

    /**
     * A boxed Long, so an entry can exist with no id, for example one built by the empty
     * constructor.
     */
    private Long id;
    private String pic;
    private String link;
    private String text;

    public PicsBean() {
    }

    /**
     * Argument order is id, pic, link, text; swapping the three strings still compiles.
     */
    public PicsBean(Long id, String pic, String link, String text) {
        this.id = id;
        this.pic = pic;
        this.link = link;
        this.text = text;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
