/*
 * Holds the app-wide singleton that owns the background service connection, plus static flags that
 * BugHoleBinder and the worker threads read and write. getInstance(context) must run once with a
 * non-null context before the no-argument getInstance is used, and that first call also creates
 * the notification channel. initBugHoleService starts and binds the service, the connection
 * callback stores the returned binder, and endBugHoleService stops the worker through that binder,
 * then unbinds and stops the service.
 */
package com.jx.jzmetronomeapp.common.config;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.jx.jzmetronomeapp.common.binder.BugHoleBinder;
import com.jx.jzmetronomeapp.common.service.BugHoleService;
import com.jx.jzmetronomeapp.common.utils.UtilLog;

public class BugHoleConfig {
    private static final String TAG = "BugHoleConfig";
    //BugHole是否启动
    public static boolean BugHoleServiceFlag = false;
    public static boolean isBugHoleRunning = false;
    //是否跳出循环
    public static boolean isBreakWhile = false;
    //记录时间是否超过24，true代表超过24，false代表未超过24
    public static boolean isOver24 = false;
    //记录时间是否超过10，true代表超过10，false代表未超过10
    public static boolean isOver10 = false;
    //是否绑定Service
    public boolean isBindService = false;
    //通知渠道ID
    public static final String CHANNEL_ID = "示例应用";

    /**
     * volatile makes the double-checked locking publish a fully constructed instance to other
     * threads.
     */
    private static volatile BugHoleConfig instance;
    private static final Object lock = new Object(); // 用于线程安全的锁对象
    private Context context; // 存储Context
    public static boolean isOnlineStart = false;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    // 私有构造函数
    private BugHoleConfig(Context context) {
        this.context = context; // 保存Context
    }

    // 获取单例实例的方法
    public static BugHoleConfig getInstance(Context context) {
        // Later calls return the existing instance and ignore their argument; setContext is the
        // only way to replace the stored context.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    if (context == null) {
                        throw new IllegalArgumentException("Context must not be null on first initialization");
                    }
                    instance = new BugHoleConfig(context);
                    createNotificationChannel(context);
                }
            }
        }
        return instance;
    }

    private static void createNotificationChannel(Context context) {
        // 创建一个通知渠道，名字叫 "进度通知"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "进度通知";
            String description = "用于展示音频文件处理的进度";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // 屏蔽掉进度时通知的声音
            channel.setSound(null, null);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }


    // 提供静态方法以获取实例（在已经初始化的情况下）
    public static BugHoleConfig getInstance() {
        if (instance == null) {
            throw new IllegalStateException("BugHoleConfig is not initialized. Call getInstance(context) first.");
        }
        return instance;
    }

    private BugHoleBinder bugHoleBinder;
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        //与服务建立连接时回调
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                UtilLog.debug(TAG, "onActivityResult: bind service ");
                // The cast works only when the service returns a BugHoleBinder in the same
                // process, because only a local bind hands back the service's own Binder object.
                bugHoleBinder = (BugHoleBinder) service;
                isBindService = true;
            }
        }

        //与服务的连接断开时调用
        @Override
        public void onServiceDisconnected(ComponentName name) {
            isBindService = false;
            bugHoleBinder = null;
        }
    };

    public void initBugHoleService() {
        //且与服务没有绑定的情况下启动服务
        if (!isBindService && bugHoleBinder == null) {
            BugHoleService.apiStartService(context);
            bindBugholeService();
        }
    }

    private void bindBugholeService() {
        // BIND_AUTO_CREATE creates the service if it is not running, and the binder arrives later
        // through serviceConnection.
        Intent intent = new Intent(context, BugHoleService.class);
        UtilLog.debug(TAG, "tryConnectNet: 尝试绑定服务");
        // 绑定前台服务
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void endBugHoleService() {
        // The fields are reset here because a client's own unbind does not trigger
        // onServiceDisconnected, which Android calls only when the connection is lost.
        if (isBindService) {
            isBindService = false;
            // Runs before unbinding so the worker is stopped while the binder is still connected.
            bugHoleBinder.stopBugHole();
            stopAppService();
            bugHoleBinder = null;
        }
    }

    public void stopAppService() {
        context.unbindService(serviceConnection);
        context.stopService(new Intent(context, BugHoleService.class));
    }
}
