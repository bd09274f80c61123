/*
 * Work that a queued doing-item task runs through JobExecutor.
 */
package com.jx.jzmetronomeapp.library_threadqueuee.worklist;

public interface WorkListCallBack {
    //回调
    void doTaskItem();
}
