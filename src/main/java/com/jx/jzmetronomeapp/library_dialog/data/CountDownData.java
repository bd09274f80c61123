package com.jx.jzmetronomeapp.library_dialog.data;

/**
 * One cell of the count-down grid: its label ("10分钟" … "自定义") and whether it is selected.
 */
public class CountDownData {
    private String time;
    private boolean select;

    public CountDownData(String time, boolean select) {
        this.time = time;
        this.select = select;
    }

    public String getTime() {
        return time;
    }
}
