/*
 * Publishes how many entries the shared doing-list in WorkListDataConfig holds, as LiveData for
 * observers to watch.
 */
package com.jx.jzmetronomeapp.library_threadqueuee.worklist.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jx.jzmetronomeapp.common.base.viewmodel.BaseViewModel;
import com.jx.jzmetronomeapp.library_threadqueuee.worklist.WorkListDataConfig;
import com.jx.jzmetronomeapp.library_threadqueuee.worklist.data.DoingItem;

import java.util.List;

public class DoingFragmentViewModel extends BaseViewModel {
    private final MutableLiveData<Integer> listSize = new MutableLiveData<>();
    public LiveData<Integer> getListSize() {
        return listSize;
    }

    public void refreshListSize() {
        List<DoingItem> items = WorkListDataConfig.getInstance().getDoingItemList();

        // A null list is published as 0. setValue must run on the main thread, so callers of
        // refreshListSize must be on that thread too.
        listSize.setValue(items != null ? items.size() : 0);
    }
}
