/*
 * Saved beat setting that carries the same optional integer list and JSON helper as
 * CommonBeatsFile. It adds an optional sound id string. getSoundSpID substitutes a default built
 * from PreferenceConstants whenever no id was given.
 */
package com.jx.jzmetronomeapp.common.delegate.data;

import com.jx.metronomelib.preference.PreferenceConstants;
import com.jx.metronomelib.util.JobUtil;

import java.util.List;

public class SaveBeatsFile extends FileData {
    private List<Integer> strongerCommonBeatsList;

    public SaveBeatsFile(String fileName, String bpm, int beats, int note, int subIndex) {
        super(fileName, bpm, beats, note, subIndex);
    }

    public SaveBeatsFile(String fileName, String bpm, int beats, int note, int index, List<Integer> strongerCommonBeatsList) {
        super(fileName, bpm, beats, note, index);
        this.strongerCommonBeatsList = strongerCommonBeatsList;
    }

    public List<Integer> getStrongerCommonBeatsList() {
        return strongerCommonBeatsList;
    }

    public void setStrongerCommonBeatsList(List<Integer> strongerCommonBeatsList) {
        this.strongerCommonBeatsList = strongerCommonBeatsList;
    }

    // 声音id
    private String soundSpID = null;

    /**
     * bottom and top go to FileData's beats and note in that order. For example, bottom 3 with top
     * 4 gives getStringBeats "3/4" and getDivideBeats 0.75.
     */
    public SaveBeatsFile(String fileName,
                         String bpm,
                         int bottom,
                         int top,
                         int index,
                         List<Integer> strongerCommonBeatsList,
                         String soundResID) {
        super(fileName, bpm, bottom, top, index);
        this.strongerCommonBeatsList = strongerCommonBeatsList;
        soundSpID = soundResID;
    }

    public String getSoundSpID() {
        // An unset id returns SOUND_VALUE_FAST_BOARD joined with "&null"; a non-null id, even an
        // empty one, is returned as given.
        if (soundSpID == null) {
            return PreferenceConstants.SOUND_VALUE_FAST_BOARD + "&null";
        }
        return soundSpID;
    }

    /**
     * Same serialization as CommonBeatsFile.getJsonString, applied to this entry's list.
     */
    public String getJsonString() {
        String strongerCommonBeatsJsonString = JobUtil.listToJson(strongerCommonBeatsList);
        return strongerCommonBeatsJsonString;
    }
}
