/*
 * Holds one search history entry: a boxed id, the keyword and a primitive long time, with plain
 * accessors and no validation.
 */
package com.eldero.android.product.component.search;

/**
 * 搜索记录历史数据表Bean
 */
public class SearchHistoryBean {
    /**
     * Boxed so it can be null when unset, unlike time, which starts at 0 after the empty
     * constructor.
     */
    private Long id;
    private String keyword;
    private long time;
    public SearchHistoryBean(Long id, String keyword, long time) {
        this.id = id;
        this.keyword = keyword;
        this.time = time;
    }
    public SearchHistoryBean() {
    }
    public Long getId() {
        return this.id;
    }
    public String getKeyword() {
        return this.keyword;
    }
    public long getTime() {
        return this.time;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    public void setTime(long time) {
        this.time = time;
    }
}
