/*
 * Wraps a list of site categories, and the getter returns that stored list itself.
 */
package com.eldero.android.product.component.site.bean;

import java.util.List;

public class SiteData {
  private List<SiteSort> siteSortList;

  public List<SiteSort> getSiteSortList() {
    return siteSortList;
  }
}
