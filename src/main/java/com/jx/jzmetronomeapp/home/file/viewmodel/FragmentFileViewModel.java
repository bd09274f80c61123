/*
 * Holds LiveData for the file screen: the item counts of the record, common-beats and saved-beats
 * lists, plus the index of the list being shown. Fragments observe these to choose between a list
 * and its empty view. Every setter uses setValue, so calls must come from the main thread.
 */
package com.jx.jzmetronomeapp.home.file.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.jx.jzmetronomeapp.common.base.viewmodel.BaseViewModel;

public class FragmentFileViewModel extends BaseViewModel {

    private MutableLiveData<Integer> recordFileSize;

    private MutableLiveData<Integer> commonBeatsFileSize;

    private MutableLiveData<Integer> saveBeatsFileSize;

    private MutableLiveData<Integer> fragmentShowListIndex;

    /**
     * All four holders start without a value. Observers receive nothing until the first set, which
     * is why the saved-beats toggle only runs once its load finishes.
     */
    public FragmentFileViewModel() {
        recordFileSize = new MutableLiveData<>();
        commonBeatsFileSize = new MutableLiveData<>();
        saveBeatsFileSize = new MutableLiveData<>();
        fragmentShowListIndex = new MutableLiveData<>();
    }

    public void setFragmentShowListIndex(int index) {
        this.fragmentShowListIndex.setValue(index);
    }

    public MutableLiveData<Integer> getFragmentShowListIndex() {
        return fragmentShowListIndex;
    }

    public MutableLiveData<Integer> getRecordFileSize() {
        return recordFileSize;
    }

    public void setRecordFileSize(int size) {
        this.recordFileSize.setValue(size);
    }

    public MutableLiveData<Integer> getCommonBeatsFileSize() {
        return commonBeatsFileSize;
    }

    public void setCommonBeatsFileSize(int size) {
        this.commonBeatsFileSize.setValue(size);
    }

    public MutableLiveData<Integer> getSaveBeatsFileSize() {
        return saveBeatsFileSize;
    }

    public void setSaveBeatsFileSize(int size) {
        this.saveBeatsFileSize.setValue(size);
    }

}
