/*
 * Beat-pattern entry that adds an optional list of integers to the FileData fields. getJsonString
 * turns that list into JSON through JobUtil.listToJson. The list is held by reference, exactly as
 * passed in or set.
 */
package com.jx.jzmetronomeapp.common.delegate.data;

import com.jx.metronomelib.util.JobUtil;

import java.util.List;

public class CommonBeatsFile extends FileData {

    private List<Integer> strongerCommonBeatsList;

    /**
     * This constructor leaves strongerCommonBeatsList null.
     */
    public CommonBeatsFile(String fileName, String bpm, int beats, int note,int index) {
        super(fileName, bpm, beats, note,index);
    }

    public CommonBeatsFile(String fileName, String bpm, int beats, int note,int index, List<Integer> strongerCommonBeatsList) {
        super(fileName, bpm, beats, note,index);
        this.strongerCommonBeatsList = strongerCommonBeatsList;
    }

    public List<Integer> getStrongerCommonBeatsList() {
        return strongerCommonBeatsList;
    }

    public void setStrongerCommonBeatsList(List<Integer> strongerCommonBeatsList) {
        this.strongerCommonBeatsList = strongerCommonBeatsList;
    }

    /**
     * Serializes the list as currently held; the result for a null list is whatever JobUtil
     * returns for null.
     */
    public String getJsonString() {
        String strongerCommonBeatsJsonString = JobUtil.listToJson(strongerCommonBeatsList);
        return strongerCommonBeatsJsonString;
    }
}
