/*
 * A named task built on BaseTask that carries its own cancel flag and logs its name after
 * finishing. deleteItem only logs here and is overridden by subclasses, and getLogTask returns the
 * task itself.
 */
package com.jx.jzmetronomeapp.library_threadqueuee.threadqueue;

import android.util.Log;

public class LogTask extends BaseTask{
    String name;
    private boolean isCancel = false;
    public LogTask(String name) {

        this.name = name;
    }
    public String getName() {
        return name;
    }
    @Override
    public void finishTask() {
        super.finishTask();
        Log.i("LogTask", "--finishTask-" + name);
    }

    public void deleteItem(boolean position){
        Log.d("LogTask", "deleteItem: deleteItem");

    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public LogTask getLogTask(){
        return this;
    }
}
