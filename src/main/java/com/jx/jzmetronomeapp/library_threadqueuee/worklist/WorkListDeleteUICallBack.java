/*
 * Told when a finished task's status is true, to stop loading.
 */
package com.jx.jzmetronomeapp.library_threadqueuee.worklist;

public interface WorkListDeleteUICallBack {
    void finishDelete();
}
