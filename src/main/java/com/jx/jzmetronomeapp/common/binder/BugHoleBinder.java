/*
 * Binder returned by the background service that starts and stops its worker threads, coordinating
 * through static flags in BugHoleConfig. startOnlineCheck launches an online-check thread unless
 * isOnlineStart is set, then runs the worker for non-VIP users and stops it for VIP users.
 */
package com.jx.jzmetronomeapp.common.binder;

import android.os.Binder;

import com.jx.jzmetronomeapp.common.config.BugHoleConfig;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.handler.BugHoleHandler;
import com.jx.jzmetronomeapp.common.handler.OnlineCheck;

public class BugHoleBinder extends Binder {
    private BugHoleHandler bugHoleHandler;
    private OnlineCheck onlineCheckThread;

    public void startOnlineCheck(boolean isFlash) {
        if (!BugHoleConfig.isOnlineStart) {
            onlineCheckThread = new OnlineCheck(isFlash);
            onlineCheckThread.start();
        }
        if (BeanUserInfo.isVip()) {
            stopBugHole();
        } else {
            startBugHole();
        }
    }

    //启动BugHoleHandle工作线程
    public void startBugHole() {
        if (BugHoleConfig.isBugHoleRunning) return;
        BugHoleConfig.BugHoleServiceFlag = true;
        bugHoleHandler = new BugHoleHandler();
        bugHoleHandler.start();
    }

    public void stopBugHole() {
        BugHoleConfig.BugHoleServiceFlag = false;
        BugHoleConfig.isOver24 = false;
        BugHoleConfig.isOver10 = false;
        if (bugHoleHandler != null) {
            bugHoleHandler.interrupt();
            // Dropping the reference lets the next startBugHole create a new handler instead of
            // reusing the interrupted one.
            bugHoleHandler = null;
        }

    }


}
