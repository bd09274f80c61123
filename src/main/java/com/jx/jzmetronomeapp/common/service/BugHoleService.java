/*
 * Service that gives every binding client one shared BugHoleBinder and stops that binder's work
 * when the service is destroyed. apiStartService starts it as a started service, so it keeps
 * running after its clients unbind.
 */
package com.jx.jzmetronomeapp.common.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.jx.jzmetronomeapp.common.binder.BugHoleBinder;

/**
 * 虫洞服务：绑定后由 BugHoleBinder 进行会员状态轮询与在线检查
 */
public class BugHoleService extends Service {
    private final BugHoleBinder binder = new BugHoleBinder();

    public static void apiStartService(Context context) {
        context.startService(new Intent(context, BugHoleService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Stopped before super.onDestroy so the binder's work ends while the service is still
        // intact.
        binder.stopBugHole();
        super.onDestroy();
    }
}
