/*
 * Reads, adds and clears the whole list of SearchHistory entries.
 */
package com.jx.jzmetronomeapp.common.Dao;

import com.jx.jzmetronomeapp.common.Bean.SearchHistory;

import java.util.List;

public interface SearchHistoryDao {

    //查询所有历史
    List<SearchHistory> getHistoryList();

    //新增历史
    void addHistory(SearchHistory history);

    void deleteAll();
}
