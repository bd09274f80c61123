/*
 * Runs the metronome inside a foreground service and keeps its ongoing notification in step with
 * playback. Clients bind to get a MainBinder, which starts and stops the metronome job on a
 * dedicated handler thread and forwards setting changes to it. Buttons in the notification send
 * START, STOP and CLOSE intents back to this service, where onStartCommand only records the
 * requested play state in shared preferences. A MAIN intent sets the activity the notification
 * opens. The plain notification is shown when idle or closed, and a custom tick view replaces it
 * while the job is controlled through the binder.
 */
package com.jx.metronome;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.jx.jzmetronomeapp.common.binder.BugHoleBinder;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.metronome.business.Metronome;
import com.jx.metronomelib.data.AudioConfig;
import com.jx.metronomelib.data.MusicNote;
import com.jx.metronomelib.data.SubGap;

import java.util.TreeMap;

/** Manages metronome process and related notification. */
public class MainService extends Service {
    private static final String TAG = "MainService";
    /**
     * Looper for metronome work; it is started in onCreate before metronomeHandler is built on it,
     * and quit in onDestroy.
     */
    private final HandlerThread metronomeThread = new HandlerThread("METRONOME_THREAD");
    public final static String CHANNEL_ID = "节拍器";
    public static final String Service_name = "节拍通知";
    public static final String Service_Description = "节拍通知";
    private static final String normalAction = "normalAction";
    private NotificationManager notificationManager;
    private PendingIntent openMainPendingIntent = null;
    private String Notification_Title = "示例节拍器";
    private String Notification_Content = "节奏精准，音质清晰，体验录音室级音效!";
    /**
     * Both notification variants use this one ID, so each notify call replaces whichever
     * notification is showing.
     */
    private final int Notification_Id = 0x204;        //通知ID
    private MainBinder mainBinder;
    private Handler metronomeHandler;
    private Metronome metronome;
    /**
     * Set by a CLOSE intent and cleared by the next stopJob. It is volatile because onStartCommand
     * writes it and stopJob may run on another thread.
     */
    private volatile boolean isCloseAction = false;
    /**
     * Built lazily on the first tick update and kept for the service's life, so later updates only
     * change its text, icon and button target.
     */
    private RemoteViews tickView = null;

    public static void apiStartService(Context context) {
        Intent intent = new Intent(context, MainService.class);
        intent.setAction(normalAction);
        // From Android O a background start must use startForegroundService, and onCreate then
        // calls startForeground to meet that requirement. The normalAction set above is ignored by
        // onStartCommand, so this call only creates the service and brings it to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Created lazily and shared with onStartCommand, so bound clients and notification intents
        // act through the same binder instance.
        if (mainBinder == null) mainBinder = new MainBinder();
        return mainBinder;
    }

    @Override
    public void onDestroy() {
        // Pending posts are dropped first so a queued controlJob(true) cannot run after the job is
        // stopped here. quitSafely then lets messages already due finish before the looper ends.
        metronomeHandler.removeCallbacksAndMessages(null);
        metronome.controlJob(false);
        metronomeThread.quitSafely();
        stopForeground(true);
        super.onDestroy();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = getSystemService(NotificationManager.class);
        // The channel must exist before startForeground posts a notification on CHANNEL_ID on
        // Android O and later.
        createNotificationChannel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q the media-playback foreground type is passed explicitly; older
            // versions take no type argument.
            startForeground(Notification_Id, createNormalNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(Notification_Id, createNormalNotification());
        }
        // The thread must be started first, because getLooper returns null for a thread that is
        // not alive.
        metronomeThread.start();
        metronomeHandler = new Handler(metronomeThread.getLooper());
        metronome = new Metronome(this);
    }

    private Notification createNormalNotification() {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(Notification_Title)
                .setContentText(Notification_Content)
                .setSmallIcon(R.drawable.service_logo)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(openMainPendingIntent)
                .setOngoing(true)
                .setSilent(true)
                .build();
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, Service_name, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(Service_Description);
            notificationChannel.enableLights(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    private static final int START_REQUEST_CODE = 2;
    private static final int STOP_REQUEST_CODE = 1;
    private static final int CLOSE_REQUEST_CODE = 3;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Null or action-less intents, and the normalAction used only to start the service, return
        // without doing anything. Every start returns START_NOT_STICKY.
        if (intent == null || intent.getAction() == null || normalAction.equals(intent.getAction())) {
            return START_NOT_STICKY;
        }
        if (mainBinder == null) mainBinder = new MainBinder();
        switch (intent.getAction()) {
            case "START":
                // START and STOP do not touch the metronome here; they only write play_state to
                // the default SharedPreferences.
                mainBinder.intentStartJob();
                break;
            case "STOP":
                mainBinder.intentStopJob();
                break;
            case "MAIN":
                String className = intent.getStringExtra("PENDING_NAME");
                intoMainPage(className);
                break;
            case "CLOSE":
                // The flag makes the next stopJob restore the plain notification instead of the
                // paused tick view. The plain notification is also posted right away.
                isCloseAction = true;
                mainBinder.intentStopJob();
                notificationManager.notify(Notification_Id, createNormalNotification());
                break;
        }
        return START_NOT_STICKY;
    }

    /**
     * 创建一个进入指定页面（通过类名创建）的通知,并替换原来的通知
     */
    private void intoMainPage(String className) {
        if (className != null) {
            try {
                // The class is loaded by name; if it is missing, the stack trace is printed and
                // the notification is still reposted with the previous target.
                Intent i = new Intent(this, Class.forName(className));
                openMainPendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_IMMUTABLE);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        notificationManager.notify(Notification_Id, createNormalNotification());
    }

    private void updateTickNotification(boolean isPlaying) {
        // Close and background click targets are attached only when the view is first built; the
        // text, icon and play button target below are refreshed on every call.
        if (tickView == null) {
            tickView = new RemoteViews(getPackageName(), R.layout.tick_notification_view);
            tickView.setOnClickPendingIntent(R.id.notification_close, closeIntent());
            tickView.setOnClickPendingIntent(R.id.notification_bg, openMainPendingIntent);
        }
        // For example, beat 4, note 4 and 120 BPM display as "4/4    BPM=120".
        tickView.setTextViewText(R.id.notification_tv, String.format("%d/%d    BPM=%d", metronome.getBeat(), metronome.getMusicNote(), metronome.getBpm()));
        tickView.setImageViewResource(R.id.notification_btn, isPlaying ? R.drawable.ic_zanting_n : R.drawable.ic_bofang_n);
        // While playing, the button sends STOP; otherwise it sends START. Each press goes back
        // through onStartCommand.
        tickView.setOnClickPendingIntent(R.id.notification_btn, isPlaying ? stopIntent() : startIntent());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(Notification_Title)
                .setSmallIcon(R.drawable.service_logo)
                .setCustomContentView(tickView)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(true).setSilent(true);
        notificationManager.notify(Notification_Id, builder.build());
    }

    private PendingIntent stopIntent() {
        // Each notification action has its own request code. FLAG_UPDATE_CURRENT reuses a matching
        // PendingIntent, and FLAG_IMMUTABLE keeps receivers from altering it.
        return PendingIntent.getService(this, STOP_REQUEST_CODE,
                new Intent(this, MainService.class).setAction("STOP"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent startIntent() {
        return PendingIntent.getService(this, START_REQUEST_CODE,
                new Intent(this, MainService.class).setAction("START"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent closeIntent() {
        return PendingIntent.getService(this, CLOSE_REQUEST_CODE,
                new Intent(this, MainService.class).setAction("CLOSE"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Client-facing control surface. Its start, stop and update calls act on the service's shared
     * metronome and notification.
     */
    public final class MainBinder extends Binder {
        private BugHoleBinder holeBinder = null;

        private Metronome.TickCallback tickCallback = null;

        public void setTickCallback(Metronome.TickCallback tickCallback) {
            // Stored only; it reaches the metronome on the next startJob.
            this.tickCallback = tickCallback;
        }

        public void readyMainPage(Context context, String className) {
            Intent intent = new Intent(context, MainService.class).setAction("MAIN").putExtra("PENDING_NAME", className);
            // Sends MAIN through onStartCommand so that intoMainPage swaps the notification's tap
            // target.
            context.startService(intent);
        }

        /**
         * Starts metronome job.
         */
        public void startJob() {
            // A running job is stopped first, so calling startJob again restarts it with the
            // current callback.
            if (metronome.isStartJob()) {
                metronome.controlJob(false);
            }
            metronome.setTickCallback(tickCallback);
            // Only the start runs on the metronome thread. The stop above runs synchronously on
            // the caller's thread, and the notification is updated before the posted start runs.
            metronomeHandler.post(() -> {
                metronome.controlJob(true);
            });
            updateTickNotification(true);
        }

        private void intentStartJob() {
            SharedPreferences sharedPreferences = SharedPreferencesConfig.getInstance().getDefaultSp();
            sharedPreferences.edit().putBoolean("play_state", true).apply();
        }

        /**
         * Stops metronome job.
         */
        public void stopJob() {
            // Clears a start still queued by startJob, so a quick start then stop leaves nothing
            // running.
            metronomeHandler.removeCallbacksAndMessages(null);
            metronome.controlJob(false);
            // After a CLOSE, the plain notification replaces the tick view once, and the flag is
            // reset so later stops show the paused tick view again.
            if (isCloseAction) {
                notificationManager.notify(Notification_Id, createNormalNotification());
                isCloseAction = false;
            } else {
                updateTickNotification(false);
            }
        }

        private void intentStopJob() {
            SharedPreferences sharedPreferences = SharedPreferencesConfig.getInstance().getDefaultSp();
            sharedPreferences.edit().putBoolean("play_state", false).apply();
        }

        /**
         * Starts the online check.
         */
        public void startOnlineCheck() {
            // Created on first use and reused. stopBugHole does nothing if this was never called.
            if (holeBinder == null) holeBinder = new BugHoleBinder();
            holeBinder.startOnlineCheck(false);
        }

        /**
         * Stops the online check, if it was started.
         */
        public void stopBugHole() {
            if (holeBinder == null) return;
            holeBinder.stopBugHole();
        }

        /**
         * Updates ticking BPM.
         * @param bpm The updated value of BPM.
         */
        public void updateBPM(int bpm) {
            // Each update method forwards directly to the metronome on the caller's thread,
            // without going through metronomeHandler.
            metronome.updateBPM(bpm);
        }

        public void updateBeatVolumeMap(TreeMap<Integer, Integer> beatAndVolumeTreeMap) {
            metronome.updateBeatVolumeMap(beatAndVolumeTreeMap);
        }

        public void updateSubGap(SubGap subGap) {
            metronome.updateSubGap(subGap);
        }

        public void updateBeat(int beat) {
            metronome.updateBeat(beat);
        }

        public void updateAudioConfig(AudioConfig audioConfig) {
            metronome.updateAudioConfig(audioConfig);
        }

        public void updateMusicNote(MusicNote curNoteType) {
            metronome.updateMusicNote(curNoteType);
        }

        public void resetTickCount() {
            metronome.resetTickCount();
        }
    }

}
