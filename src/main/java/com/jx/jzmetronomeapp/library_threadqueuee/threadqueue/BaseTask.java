package com.jx.jzmetronomeapp.library_threadqueuee.threadqueue;

import java.util.concurrent.Semaphore;

/**
 * A task of the blocking queue. enqueue hands it to BlockTaskQueue, whose scheduler thread runs
 * doTask, then waits in blockTask until unLockBlock (or sleeps getDuration ms when it is not 0),
 * then calls finishTask. Higher priority runs first; equal priorities run in enqueue order.
 */
public class BaseTask implements ITask {
    private TaskPriority priority = TaskPriority.DEFAULT;
    private int sequence;
    /**
     * True from doTask until finishTask: the task has run and not yet been finished.
     */
    private volatile boolean status = false;
    private int duration = 0;
    private final Semaphore block = new Semaphore(0);

    @Override
    public ITask setPriority(TaskPriority priority) {
        this.priority = priority;
        return this;
    }

    @Override
    public TaskPriority getPriority() {
        return priority;
    }

    @Override
    public void doTask() {
        status = true;
    }

    @Override
    public boolean getStatus() {
        return status;
    }

    /**
     * Also takes the task out of the queue, so a task finished before its turn never runs.
     */
    @Override
    public void finishTask() {
        status = false;
        BlockTaskQueue.getInstance().remove(this);
    }

    @Override
    public void enqueue() {
        BlockTaskQueue.getInstance().add(this);
    }

    @Override
    public void setSequence(int seq) {
        this.sequence = seq;
    }

    @Override
    public int getSequence() {
        return sequence;
    }

    @Override
    public ITask setDuration(int milliseconds) {
        this.duration = milliseconds;
        return this;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public void blockTask() throws Exception {
        block.acquire();
    }

    @Override
    public void unLockBlock() {
        block.release();
    }

    @Override
    public int compareTo(ITask another) {
        if (priority != another.getPriority()) {
            return another.getPriority().ordinal() - priority.ordinal();
        }
        return Integer.compare(sequence, another.getSequence());
    }
}
