/*
 * A search-history entry; built from content alone it keeps id 0, since no method here sets id.
 */
package com.jx.jzmetronomeapp.common.Bean;

/**
 * 搜索历史记录项
 */
public class SearchHistory {
    private long id;//表id
    private String content;//搜索内容

    public SearchHistory() {
    }

    public SearchHistory(String content) {
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
