/*
 * Contract for a queueable task: it has a priority, sequence and duration, compares against other
 * tasks, runs and finishes, and can block until unlocked.
 */
package com.jx.jzmetronomeapp.library_threadqueuee.threadqueue;

public interface ITask extends Comparable<ITask> {

    ITask setPriority(TaskPriority priority);

    TaskPriority getPriority();

    void doTask();

    boolean getStatus();

    void finishTask();

    void enqueue();

    void setSequence(int seq);

    int getSequence();

    ITask setDuration(int milliseconds);

    int getDuration();

    void blockTask()throws Exception;

    void unLockBlock();
}
