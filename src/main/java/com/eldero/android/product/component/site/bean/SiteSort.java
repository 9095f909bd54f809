/*
 * Groups sites under one category: it exposes the id, name, type, child site list and a selection
 * flag that can change, while the other fields have no accessors.
 */
package com.eldero.android.product.component.site.bean;

import java.util.List;

public class SiteSort {

  private boolean selected;
  private String iid;
  private String pid;
  private String pname;
  private String mobileId;
  private int ordernum;
  private boolean deleted;
  private boolean isParent;
  private String creatorId;
  private long createTime;
  private String updateUserId;
  private long updateTime;
  private long ctime;
  private long utime;
  private boolean overrideDefaulTime;
  private String name;
  private int type;
  /**
   * Sites in this category; getSiteList hands back this same reference, so a caller's changes show
   * up here.
   */
  private List<Site> siteList;
  private String delFlag;

  public String getIid() {
    return iid;
  }

  public String getName() {
    return name;
  }

  public int getType() {
    return type;
  }

  public boolean isSelected() {

    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public List<Site> getSiteList() {

    return siteList;
  }

}
