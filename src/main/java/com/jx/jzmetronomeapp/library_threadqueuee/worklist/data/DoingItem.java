package com.jx.jzmetronomeapp.library_threadqueuee.worklist.data;

/**
 * A row of the in-progress list: file name, type, state text and progress (0 to 100).
 */
public class DoingItem {
    private String name;
    private String type;
    private String state;
    private int progress;

    public DoingItem(String name, String type, String state, int progress) {
        this.name = name;
        this.type = type;
        this.state = state;
        this.progress = progress;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }
}
