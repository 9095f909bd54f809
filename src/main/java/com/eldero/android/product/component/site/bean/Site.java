/*
 * Holds one site entry: of its many fields, only the id, name and selection flag are exposed, and
 * the selection flag is the only one with a setter.
 */
package com.eldero.android.product.component.site.bean;

public class Site {
    /**
     * Selection state; setSelected is the only setter in the class, so this is the one field that
     * changes through the class's own methods.
     */
    private boolean selected;
    private String iid;
    private String mobileId;
    private int ordernum;
    private boolean deleted;
    private String creatorId;
    private long createTime;
    private String updateUserId;
    private long updateTime;
    private long ctime;
    private long utime;
    private boolean overrideDefaulTime;
    private String name;
    private int type;
    private int syntype;
    private String delFlag;
    private String parameter;
    private String siteSortId;
    private String siteSplash;
    private String color;
    private String bgPicture;
    private String distinctId;
    private String distinctName;
    private String userName;
    private String userId;
    private int colFlag;
    private int chanFlag;
    private int cardDimensionFlag;
    private int bookColFlag;
    private int pushFlag;

    /**
     * Returns null when the id was never set, since no field has an initial value.
     */
    public String getIid() {
        return iid;
    }


    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
