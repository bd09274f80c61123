/*
 * Recording entry: FileData plus a file path, which filterRecordFile checks for existence, and a
 * play flag.
 */
package com.jx.jzmetronomeapp.common.delegate.data;

public class RecordFile extends FileData {
    private String path;
    /**
     * Starts false and is only changed through setPlay.
     */
    private boolean isPlay = false;

    public RecordFile(String fileName, String bpm, int beats, int note, int subIndex, String path) {
        super(fileName, bpm, beats, note, subIndex);
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public boolean getPlay() {
        return isPlay;
    }
}
