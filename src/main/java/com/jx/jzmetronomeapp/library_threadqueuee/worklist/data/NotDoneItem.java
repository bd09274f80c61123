/*
 * Holds a failed-list row's name and type, fixed at construction.
 */
package com.jx.jzmetronomeapp.library_threadqueuee.worklist.data;

/**
 * A row of the failed list.
 */
public class NotDoneItem {
    private String name;
    private String type;

    public NotDoneItem(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
