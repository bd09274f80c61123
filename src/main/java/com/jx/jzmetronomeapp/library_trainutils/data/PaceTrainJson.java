package com.jx.jzmetronomeapp.library_trainutils.data;

import java.util.List;

/**
 * Carries a first and a second list of integers, exposed both as public fields and through getters
 * and setters. The given list references are stored as they are, without copying, so changes made
 * through either reference show up in both places.
 */
public class PaceTrainJson {
    public List<Integer> firstInstrumentList;
    public List<Integer> secondInstrumentList;

    public PaceTrainJson(List<Integer> firstInstrumentList, List<Integer> secondInstrumentList) {
        this.firstInstrumentList = firstInstrumentList;
        this.secondInstrumentList = secondInstrumentList;
    }

    public List<Integer> getFirstInstrumentList() {
        return firstInstrumentList;
    }

    public void setFirstInstrumentList(List<Integer> firstInstrumentList) {
        this.firstInstrumentList = firstInstrumentList;
    }

    public List<Integer> getSecondInstrumentList() {
        return secondInstrumentList;
    }

    public void setSecondInstrumentList(List<Integer> secondInstrumentList) {
        this.secondInstrumentList = secondInstrumentList;
    }
}
