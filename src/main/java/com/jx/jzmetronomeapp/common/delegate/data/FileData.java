/*
 * Base entry holding a name, a tempo kept as a string, a time signature as beats over note, and a
 * sub index. It derives a numeric ratio and a display string from the signature. All fields are
 * mutable through setters.
 */
package com.jx.jzmetronomeapp.common.delegate.data;

public class FileData {
    private String fileName;
    private String bpm;
    private int beats;
    private int note;
    private int subIndex;

    public FileData(String fileName, String bpm, int beats, int note,int subIndex) {
        this.fileName = fileName;
        this.bpm = bpm;
        this.beats = beats;
        this.note = note;
        this.subIndex = subIndex;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getBpm() {
        return bpm;
    }

    public void setBpm(String bpm) {
        this.bpm = bpm;
    }

    public int getBeats() {
        return beats;
    }

    public void setBeats(int beats) {
        this.beats = beats;
    }

    public int getNote() {
        return note;
    }

    public void setNote(int note) {
        this.note = note;
    }

    /**
     * Uses float division, so 3 and 4 give 0.75. A note of 0 yields Infinity, or NaN when beats is
     * also 0, rather than throwing.
     */
    public float getDivideBeats() {
        return beats * 1.0f / note;
    }

    /**
     * The text is not reduced: beats 6 and note 8 give "6/8", never "3/4".
     */
    public String getStringBeats() {
        return beats + "/" + note;
    }

    public int getSubIndex() {
        return subIndex;
    }

    public void setSubIndex(int subIndex) {
        this.subIndex = subIndex;
    }
}
