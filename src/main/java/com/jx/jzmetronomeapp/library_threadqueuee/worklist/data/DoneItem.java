/*
 * Holds one finished-list row as four display strings. They are fixed at construction and read
 * through the getters.
 */
package com.jx.jzmetronomeapp.library_threadqueuee.worklist.data;

/**
 * A row of the finished list.
 */
public class DoneItem {
    private String name;
    private String time;
    private String duration;
    private String size;

    public DoneItem(String name, String time, String duration, String size) {
        this.name = name;
        this.time = time;
        this.duration = duration;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getDuration() {
        return duration;
    }
}
