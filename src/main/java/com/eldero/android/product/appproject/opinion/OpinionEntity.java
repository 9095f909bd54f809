/*
 * Mutable holder for one feedback entry. All six fields are Strings kept exactly as set, with no
 * parsing or validation.
 */
package com.eldero.android.product.appproject.opinion;

/**
 * 意见反馈条目（feedbacklist 返回 infolist 的一项）
 */
public class OpinionEntity {
    private String uid;
    private String siteId;
    private String content;
    private String contact;
    /**
     * ctime is stored as text. Any date formatting or null check is up to the caller.
     */
    private String ctime;
    private String loginName;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
