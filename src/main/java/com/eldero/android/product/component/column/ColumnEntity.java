/*
 * Holds a parsed column response: the flag string and the ResourceBean list, stored and returned
 * as given by plain setters and getters with no checks.
 */
package com.eldero.android.product.component.column;

import java.util.List;

/**
 * 栏目接口（catescol / chancatescol）解析结果：版本标记与栏目列表
 */
public class ColumnEntity {
    private String flag;
    private List<ResourceBean> resourceList;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<ResourceBean> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<ResourceBean> resourceList) {
        this.resourceList = resourceList;
    }
}
