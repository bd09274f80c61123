/*
 * Keeps app-wide state for a work list with doing, done and not-done rows, and pairs each doing
 * row with a queued LogTask. addDoingItem appends the row, publishes the new size through
 * LiveData, and enqueues a task whose doTask runs the caller's callback via JobExecutor and then
 * unlocks on the main thread. When that task finishes, it removes its own row by its index in
 * logTaskList, may add a done row, and drops itself from logTaskList; under cancel-all it clears
 * everything instead. Rows go through an attached adapter when one is set, otherwise into the
 * backing lists.
 */
package com.jx.jzmetronomeapp.library_threadqueuee.worklist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jx.jzmetronomeapp.common.utils.JobExecutor;
import com.jx.jzmetronomeapp.library_threadqueuee.threadqueue.BlockTaskQueue;
import com.jx.jzmetronomeapp.library_threadqueuee.threadqueue.LogTask;
import com.jx.jzmetronomeapp.library_threadqueuee.threadqueue.TaskPriority;
import com.jx.jzmetronomeapp.library_threadqueuee.worklist.adapter.DoingItemAdapter;
import com.jx.jzmetronomeapp.library_threadqueuee.worklist.adapter.DoneItemAdapter;
import com.jx.jzmetronomeapp.library_threadqueuee.worklist.adapter.NotDoneItemAdapter;
import com.jx.jzmetronomeapp.library_threadqueuee.worklist.data.DoingItem;
import com.jx.jzmetronomeapp.library_threadqueuee.worklist.data.DoneItem;
import com.jx.jzmetronomeapp.library_threadqueuee.worklist.data.NotDoneItem;

import java.util.ArrayList;
import java.util.List;

//存数据
public class WorkListDataConfig {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile WorkListDataConfig instance;
    private List<DoingItem> doingItemList = new ArrayList<>();
    private List<DoneItem> doneItemList = new ArrayList<>();
    private List<NotDoneItem> notDoneItemList = new ArrayList<>();
    private WorkListCallBack workListCallBack;
    private WorkListDeleteUICallBack deleteUICallBack;
    /**
     * Holds one task per doing row, added in the same order as the rows, so a task's index here is
     * its row index in the doing list.
     */
    private List<LogTask> logTaskList = new ArrayList<>();

    public List<LogTask> getLogTaskList() {
        return logTaskList;
    }

    public void setLogTaskList(List<LogTask> logTaskList) {
        this.logTaskList = logTaskList;
    }

    private DoingItemAdapter doingItemAdapter = null;
    private DoneItemAdapter doneItemAdapter = null;
    private NotDoneItemAdapter notDoneItemAdapter = null;

    /**
     * Size counters the UI observes; each is set only by its own update*ListSize method.
     */
    private final MutableLiveData<Integer> doingListSize = new MutableLiveData<>();
    private final MutableLiveData<Integer> doneListSize = new MutableLiveData<>();
    private final MutableLiveData<Integer> notDoneListSize = new MutableLiveData<>();
    /**
     * Cancel-all request: while set, a task's main-thread step clears BlockTaskQueue, and a
     * successful finishTask wipes every task and doing row and then resets it to false.
     */
    private boolean isAllCancel = false;



    public LiveData<Integer> getLiveDataDoing(){
        return doingListSize;
    }
    public LiveData<Integer> getLiveDataDone(){
        return doneListSize;
    }
    public LiveData<Integer> getLiveDataNotDone(){
        return notDoneListSize;
    }

    public static WorkListDataConfig getInstance() {
        if (instance == null) {
            synchronized (WorkListDataConfig.class) {
                if (instance == null) {
                    instance = new WorkListDataConfig();
                }
            }
        }
        return instance;
    }

    public List<DoingItem> getDoingItemList() {
        return doingItemList;
    }

    public List<DoneItem> getDoneItemList() {
        return doneItemList;
    }

    public List<NotDoneItem> getNotDoneItemList() {
        return notDoneItemList;
    }

    //操作列表-添加元素
    public void addDoingItem(DoingItem doingItem, WorkListCallBack workListCallBack) {
        // With an adapter attached, the row goes through it; otherwise only the backing list
        // changes.
        if (doingItemAdapter != null) {
            doingItemAdapter.addItem(doingItem);
        } else {
            doingItemList.add(doingItem);
        }
        updateDoingListSize(); //数据通知

        // 创建Task
        LogTask task = new LogTask(doingItem.getName()) {
            // Hands the work to JobExecutor: run() calls the caller's callback, then
            // onMainThread() does the queue bookkeeping with the result.
            @Override
            public void doTask() {
                super.doTask();
                // 执行任务
                JobExecutor.getInstance().execute(new JobExecutor.Task<Object>() {
                    @Override
                    public Object run() {
                        // This is the addDoingItem parameter, which shadows the field of the same
                        // name.
                        workListCallBack.doTaskItem();
                        return super.run();
                    }
                    @Override
                    public void onMainThread(Object result) {
                        super.onMainThread(result);
                        //主线程执行
                        WorkListMainHandler.clearAllCallBack();
                        // Unlocked only after doTaskItem has returned and control is back on the
                        // main thread; the line above first removes every pending callback on the
                        // shared main handler.
                        unLockBlock();
                        // A pending cancel-all request empties the shared queue here, right after
                        // this task is unlocked.
                        if (isAllCancel) {
                            BlockTaskQueue.getInstance().clear();
                        }
                    }
                });
            }
            // Row removal happens first, then logTaskList is updated, and the inherited finish and
            // its log run last.
            @Override
            public void finishTask() {
                // Must run before logTaskList.remove. deleteItem finds this task by indexOf, and
                // after removal that gives -1, so its row would be left in place.
                deleteItem(getStatus()); //和 adapter结合 删除这条数据
                // On a true status, the task either drops itself or, under cancel-all, clears
                // every task and row; deleteUICallBack is told in both cases.
                if(getStatus()){
                    if(!isAllCancel){
                        logTaskList.remove(getLogTask()); //删除
                    } else {
                        // Clearing both lists together keeps logTaskList aligned with the doing
                        // rows; isAllCancel is reset so later adds run normally.
                        logTaskList.clear();
                        if (doingItemAdapter != null) {
                            doingItemAdapter.clearData();
                        } else {
                            doingItemList.clear();
                        }
                        updateDoingListSize();
                        isAllCancel = false;
                    }

                    //任务完成停止加载
                    if(deleteUICallBack != null){
                        deleteUICallBack.finishDelete();
                    }
                } else {
                    // With a false status, the task only drops itself; no done row is added and
                    // deleteUICallBack is not called.
                    logTaskList.remove(getLogTask()); //删除
                }
                super.finishTask();
            }
            @Override
            public void deleteItem(boolean status) {
                super.deleteItem(status);
                // Only a successful task whose cancel flag is unset adds a done row.
                if(status && !getLogTask().isCancel()){
                    //添加完成项
                    addDoneItem(new DoneItem("en-等雨停","2025-03-01","04:03", "10MB"));
                }
                // Example: logTaskList is [A, B, C] and B finishes, so row is 1 and doing row 1 is
                // removed; a task no longer listed gives -1 and removes nothing.
                int row = logTaskList.indexOf(getLogTask());
                if(row >= 0 && doingItemAdapter == null){
                    doingItemList.remove(row);
                } else if(row >= 0){
                    doingItemAdapter.removeItem(row);
                }
                // The size is republished even when no row was removed.
                updateDoingListSize();
            }
        };
        task.setPriority(TaskPriority.DEFAULT);
        task.enqueue(); // 加入队列
        logTaskList.add(task);
    }

    public void addDoneItem(DoneItem doneItem) {
        if (doneItemAdapter != null) {
            doneItemAdapter.addItem(doneItem);
        } else {
            doneItemList.add(doneItem);
        }
        updateDoneListSize();
    }

    public void addNotDoneItem(NotDoneItem notDoneItem) {
        if (notDoneItemAdapter != null) {
            notDoneItemAdapter.addItem(notDoneItem);
        } else {
            notDoneItemList.add(notDoneItem);
        }
        updateNotDoneListSize();
    }

    //操作列表-删除元素
    public void removeDoingItemPosition(int position){
        // Out-of-range positions are ignored, but the size is republished either way; logTaskList
        // is not touched.
        if (position >= 0 && position < doingItemList.size()) {
            doingItemList.remove(position);
        }
        updateDoingListSize();
    }
    public void removeDoingItem(){
        // Removes the last row; an empty list is left as is.
        if(doingItemList.size()>0){
            doingItemList.remove((doingItemList.size() - 1));
        }
        updateDoingListSize();
    }

    public void removeDoneItemPosition(int position){
        if (position >= 0 && position < doneItemList.size()) {
            doneItemList.remove(position);
        }
        updateDoneListSize();
    }
    public void removeDoneItem(){
        if(doneItemList.size()>0){
            doneItemList.remove((doneItemList.size() - 1));
        }
        updateDoneListSize();
    }

    public void removeNotDonePosition(int position){
        if (position >= 0 && position < notDoneItemList.size()) {
            notDoneItemList.remove(position);
        }
        updateNotDoneListSize();
    }
    public void removeNotDoneItem(){
        if(notDoneItemList.size()>0){
            notDoneItemList.remove((notDoneItemList.size() - 1));
        }
        updateNotDoneListSize();
    }


    //操作列表-获取列表大小
    public int getDoingListSize(){
        return doingItemList.size();
    }

    public int getDoneListSize(){
        return doneItemList.size();
    }

    public int getNotDoneListSize(){
        return notDoneItemList.size();
    }


    //操作列表-清空列表
    public void clearAllDoingItem(){
        // Clears rows and tasks together so their positions stay aligned; BlockTaskQueue itself is
        // not cleared here.
        doingItemList.clear();
        logTaskList.clear();
        updateDoingListSize();
    }

    public void clearAllDoneItem(){
        doneItemList.clear();
        updateDoneListSize();
    }

    public void clearAllNotDoneItem(){
        notDoneItemList.clear();
        updateNotDoneListSize();
    }

    //操作列表-更新列表数据通知adapter UI
    public void updateDoingListSize(){
        // LiveData.setValue must run on the main thread, so each method that calls these updates
        // must too.
        doingListSize.setValue(getDoingListSize());
    }
    public void updateDoneListSize(){
        doneListSize.setValue(getDoneListSize());
    }

    public void updateNotDoneListSize(){
        notDoneListSize.setValue(getNotDoneListSize());
    }

    public DoingItemAdapter getDoingItemAdapter() {
        return doingItemAdapter;
    }

    public void setDoingItemAdapter(DoingItemAdapter doingItemAdapter) {
        this.doingItemAdapter = doingItemAdapter;
    }

    public DoneItemAdapter getDoneItemAdapter() {
        return doneItemAdapter;
    }

    public void setDoneItemAdapter(DoneItemAdapter doneItemAdapter) {
        this.doneItemAdapter = doneItemAdapter;
    }

    public NotDoneItemAdapter getNotDoneItemAdapter() {
        return notDoneItemAdapter;
    }

    public void setNotDoneItemAdapter(NotDoneItemAdapter notDoneItemAdapter) {
        this.notDoneItemAdapter = notDoneItemAdapter;
    }

    public boolean getPriorState(){
        // Reports the cancel flag of the first task still in logTaskList, the oldest listed doing
        // task; false when none is listed.
        if(logTaskList != null && logTaskList.size()>0){
            return logTaskList.get(0).isCancel();
        }
        return false;
    }

    public void setPriorState(boolean priorState) {
        // Sets that flag on the first listed task only; with none listed, nothing changes.
        if(logTaskList != null && logTaskList.size()>0){
            logTaskList.get(0).setCancel(priorState);
        }
    }

    public boolean isIsAllCancel() {
        return isAllCancel;
    }

    public void setIsAllCancel(boolean isCancel) {
        this.isAllCancel = isCancel;
    }

    public boolean isCanWork(){
        // True only when the first listed task is not cancelled and no cancel-all is pending; an
        // empty task list counts as not cancelled.
        return !WorkListDataConfig.getInstance().getPriorState() && !WorkListDataConfig.getInstance().isIsAllCancel();
    }

    public void setCallBackFinishUI(){

    }

    public void setCallBackDeleteUI(WorkListDeleteUICallBack deleteUICallBack){

    }

    public WorkListDeleteUICallBack getDeleteUICallBack() {
        return deleteUICallBack;
    }

    /**
     * Stores the callback that a successful finishTask notifies.
     */
    public void setDeleteUICallBack(WorkListDeleteUICallBack deleteUICallBack) {
        this.deleteUICallBack = deleteUICallBack;
    }

    public void clearAllDoingData() {

    }

    public void clearAllDoneData() {

    }

    public void clearAllNotDoneData() {

    }
}
