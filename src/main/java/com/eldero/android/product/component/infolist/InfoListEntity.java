/*
 * Holds one parsed column from an info list: a message, a flag, an item count kept as a String,
 * and the InfoBean items. The plain setters and getters store and return the same references
 * without checks.
 */
package com.eldero.android.product.component.infolist;

import java.util.List;

/**
 * infolist 接口中一个栏目的解析结果
 */
public class InfoListEntity {
    private String message;
    private String flag;
    private String infoNum;
    private List<InfoBean> infoList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getInfoNum() {
        return infoNum;
    }

    public void setInfoNum(String infoNum) {
        this.infoNum = infoNum;
    }

    public List<InfoBean> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<InfoBean> infoList) {
        this.infoList = infoList;
    }
}
