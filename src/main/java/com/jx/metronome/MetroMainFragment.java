/*
 * Runs the metronome's main screen. It gets an activity-scoped MetroViewModel, using a factory
 * that injects the PreferenceStore, and registers observers that push each change to bpm, beats,
 * note, subdivision, sound or per-beat volume JSON on to GlobalServiceUtil. When a change no
 * longer matches the loaded beat file, the observer clears that file. Play state starts and stops
 * the service job and a countdown timer, and an auto-speed mode raises bpm in steps on a
 * main-looper Handler. A record tap runs a microphone check, then a storage check, and ends in
 * recordAction; the recording observer then drives AudioRecordManager and offers to save the file.
 * onDestroy removes the three forever-observers, the pending handler tasks and the preference
 * listener.
 */
package com.jx.metronome;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.example.router.core.Router;
import com.jx.jzmetronomeapp.common.adapter.MyFileFragmentAdapter;
import com.jx.jzmetronomeapp.common.base.fragment.BaseBindingFragment;
import com.jx.jzmetronomeapp.common.config.BeHaviorConfig;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.AppStorageData;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.delegate.FragmentFileDelegate;
import com.jx.jzmetronomeapp.common.delegate.data.CommonBeatsFile;
import com.jx.jzmetronomeapp.common.delegate.data.FileData;
import com.jx.jzmetronomeapp.common.delegate.data.RecordFile;
import com.jx.jzmetronomeapp.common.delegate.data.SaveBeatsFile;
import com.jx.jzmetronomeapp.common.handler.MainThreadHandler;
import com.jx.jzmetronomeapp.common.permissions.CameraPermissionManager;
import com.jx.jzmetronomeapp.common.permissions.FilePermissionManager;
import com.jx.jzmetronomeapp.common.permissions.PermissionHelperWrapper;
import com.jx.jzmetronomeapp.common.permissions.VibratePermissionManager;
import com.jx.jzmetronomeapp.common.utils.FileUtils;
import com.jx.jzmetronomeapp.common.utils.FloatDialogActivity;
import com.jx.jzmetronomeapp.common.utils.HintErrorDialog;
import com.jx.jzmetronomeapp.common.utils.PermissionFloatDialog;
import com.jx.jzmetronomeapp.common.utils.PermissionsUtils;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.library_dialog.AllFilePermissionAllowDialog;
import com.jx.jzmetronomeapp.library_dialog.AutoSpeedDialog;
import com.jx.jzmetronomeapp.library_dialog.CountDownDialog;
import com.jx.jzmetronomeapp.library_dialog.PermissionRejectDialog;
import com.jx.jzmetronomeapp.library_dialog.RecordFileDialog;
import com.jx.jzmetronomeapp.library_dialog.TopMaiKeFengDialog;
import com.jx.jzmetronomeapp.library_dialog.TopPermissionViewDialog;
import com.jx.metronome.adapter.Save5Adapter;
import com.jx.metronome.business.Metronome;
import com.jx.metronome.childfragment.MajorFragment;
import com.jx.metronome.childfragment.TraditionFragment;
import com.jx.metronome.databinding.FragmentMetroMainBinding;
import com.jx.metronome.decoration.MaxHeightDelegate;
import com.jx.metronome.decoration.TvItem5Decoration;
import com.jx.metronome.manager.AudioRecordManager;
import com.jx.metronome.preference.PreferenceStore;
import com.jx.metronome.util.CountDownTimerHelper;
import com.jx.metronome.util.Debouncer;
import com.jx.metronomelib.data.AutoBpmConfig;
import com.jx.metronomelib.util.JobUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * Most screen state lives in metroViewModel, not in this fragment. Fields here hold only the
 * loaded file, first-delivery flags, dialogs and timers.
 */
public class MetroMainFragment extends BaseBindingFragment<FragmentMetroMainBinding> {

    /**
     * Set in initData. Every observer and click handler dereferences it, so none of them may run
     * before initData. It is scoped to the activity, so other fragments that ask the same activity
     * for MetroViewModel get this instance.
     */
    private MetroViewModel metroViewModel;
    /**
     * Attached in initData and detached in onDestroy. In between it carries the runtime
     * RECORD_AUDIO request made from the record button.
     */
    private final PermissionHelperWrapper permissionHelper = new PermissionHelperWrapper();
    //开启录音的权限
    private ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // This runs when the user comes back from the app-details screen opened by the
                // microphone rejection dialog. A checkPermission result of 1 is one of the values
                // that sends a record tap straight on to getFileAllowSetting, so the same result
                // continues the flow here. The launcher is registered in a field initializer
                // because the Activity Result API needs registration before the fragment is
                // created.
                if (PermissionsUtils.checkPermission(getContext(), getActivity(), Manifest.permission.RECORD_AUDIO) == 1) {
                    getFileAllowSetting();
                }
            }
    );
    //文件权限检测
    private TopPermissionViewDialog topPermissionViewDialog;
    /**
     * Storage rejection dialog. getFileAllowSetting builds a new one each time the storage check
     * returns 0.
     */
    private PermissionRejectDialog rejectDialog;
    //全文件检测访问
    Intent goRequestFullIntent;
    /**
     * Page order fixes the indices. Index 0 is MajorFragment and index 1 is TraditionFragment, and
     * these match the RadioGroup child index and the title chosen in the viewPageChildPosition
     * observer.
     */
    private List<Fragment> list;
    private TraditionFragment traditionFragment;
    private MajorFragment majorFragment;
    /**
     * Only loadFloatDialog uses this. It closes the previous instance before it builds a new one.
     */
    private PermissionFloatDialog writeDialog;
    private TopMaiKeFengDialog topMaiKeFengDialog;
    private AllFilePermissionAllowDialog allFilePermissionAllowDialog;
    /**
     * Microphone rejection dialog. It is reused while non-null; its finishDialog callback resets
     * it to null, so the next rejected tap builds a fresh one.
     */
    private PermissionRejectDialog permissionRejectDialog;
    /**
     * Each dialog field holds its dialog while it is showing. The dialog's cancel, confirm or
     * finish callback sets the field back to null.
     */
    private AutoSpeedDialog autoSpeedDialog;
    private CountDownDialog countDownDialog;
    private RecordFileDialog recordFileDialog;
    /**
     * Built in initData from the application context and the fragment lifecycle. It must exist
     * before the ViewModel factory and initServiceData run, because both receive it.
     */
    private PreferenceStore preferenceStore;
    /**
     * Caps the saved-beats list height. It is built in initSaveList with 3 and 10 scaled dp, and
     * updateHeight is called with the item count after each refresh.
     */
    private MaxHeightDelegate delegate;

    /**
     * Initialized on the field so initSaveList and the saveSize observer work on the same adapter.
     */
    private Save5Adapter save5Adapter = new Save5Adapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_metro_main;
    }


    /**
     * The order matters. permissionHelper must be attached before any request, the PreferenceStore
     * must exist before the factory uses it, and metroViewModel must exist before listeners and
     * observers that touch it are registered.
     */
    @Override
    protected void initData(Context context) {
        permissionHelper.attach(this);

        preferenceStore = PreferenceStore.getInstance(requireActivity().getApplicationContext(), getLifecycle());

        // create runs only when the activity's ViewModelStore has no MetroViewModel yet; later
        // calls return that first instance. The unchecked cast holds because only
        // MetroViewModel.class is requested.
        metroViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new MetroViewModel(preferenceStore);
            }
        }).get(MetroViewModel.class);
        GlobalServiceUtil.getInstance().initServiceData(preferenceStore);

        // Applies the stored user_id, flash and vibrate values at once, then keeps listening for
        // later changes until onDestroy unregisters.
        listenSpIdChange();

        majorFragment = new MajorFragment();
        traditionFragment = new TraditionFragment();
        list = new ArrayList<>();
        list.add(majorFragment);
        list.add(traditionFragment);

        // consumer is static, so each new fragment instance replaces it. The debounced action
        // inverts the current play state, and it needs getIsStartPlay to hold a non-null value
        // because that value is unboxed.
        consumer = Debouncer.debounce(view -> {
            metroViewModel.controlPlay(!metroViewModel.getIsStartPlay().getValue());
        });
        // initSaveList must come before observeData, since the saveSize observer uses save5Adapter
        // and delegate. initFragment comes last so page-change callbacks find the ViewModel
        // observers already in place.
        initSaveList();
        observeData();
        initFragment();
    }

    private void initSaveList() {
        binding.cvSaveBpmList.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置间隔
        binding.cvSaveBpmList.addItemDecoration(new TvItem5Decoration(getContext()));
        binding.cvSaveBpmList.setAdapter(save5Adapter);
        // The height can only be measured against real layout. Posting updateHeight to the
        // RecyclerView runs it after the view is attached, with the adapter's count at that
        // moment.
        delegate = new MaxHeightDelegate(binding.cvSaveBpmList, 3, UtilsSystem.dp2pxScale(getContext(), 10.0F));

        binding.cvSaveBpmList.post(() -> {
            delegate.updateHeight(save5Adapter.getItemCount());
        });
    }

    //节拍回调，切回主线程更新闪烁位置
    private Metronome.TickCallback tickCallback = beat_p -> {
        // Ticks arrive off the main thread, also after this fragment is gone.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // metroViewModel is read when the posted task runs, not when the tick arrives. The
                // callback is bound to the service by playStartObserver each time playback starts.
                metroViewModel.updateBlinkP(beat_p);
            }
        });
    };
    /**
     * One main-looper handler carries both the auto-speed steps and the recording duration ticker.
     * onDestroy clears all its messages at once, which stops both.
     */
    private Handler autoHandler = new Handler(Looper.getMainLooper());

    /**
     * Replaced each time auto mode starts. autoBpmRunObserver removes it before doing anything
     * else, so at most one step chain is pending.
     */
    private Runnable autoTask;      // 当前执行的任务

    //file数据
    private FileData setPlayFile = null;

    /**
     * The file stores bpm as a string, so it is parsed before the comparison; a non-numeric value
     * would throw NumberFormatException. Example: a file saved at "120" and a new bpm of 121
     * clears the loaded file, and 121 is still forwarded to the service. observeForever means the
     * service also gets bpm changes made while the fragment is stopped, such as auto-speed steps.
     */
    private Observer<Integer> bpmObserver = bpm -> {
        if (setPlayFile != null) {
            if (Integer.parseInt(setPlayFile.getBpm()) != bpm) {
                clearCurPlay();
            }
        }
        GlobalServiceUtil.getInstance().updateBPM(bpm);
    };
    /**
     * The subdivision observer uses this flag to ignore the value delivered when it is registered.
     * Without it, registration would clear the file and start playback.
     */
    private boolean isFirstInSub = true;
    private boolean isFirstInPlayState = true;
    /**
     * The first delivery is the stored initial state, so it is skipped and registration never
     * starts or stops the job. On true, the tick callback is bound before startJob so ticks from
     * the new job reach it, and a pending countdown resumes. On false, auto mode is cancelled, the
     * job stops and the countdown pauses.
     */
    private Observer<Boolean> playStartObserver = isPlaying -> {
        if (isFirstInPlayState) {
            isFirstInPlayState = false;
            return;
        }
        if (isPlaying) {
            GlobalServiceUtil.getInstance().bindCallback(tickCallback);
            GlobalServiceUtil.getInstance().startJob();
            handleTimer(true);
        } else {
            // Stopping playback also ends auto-speed, which runs its observer: the step chain is
            // removed and the off toast is shown. Boolean.TRUE.equals also tolerates a null value.
            if (Boolean.TRUE.equals(metroViewModel.getAutoBpmRunning().getValue())) {
                metroViewModel.updateAutoBpmRunValue(false);
            }
            GlobalServiceUtil.getInstance().stopJob();
            handleTimer(false);
            //获取使用时间
            BeHaviorConfig.getUserPlayResult(getContext());
        }
    };
    private boolean isFirstInAutoBpmRun = true;
    /**
     * Pending steps are removed first, whether the mode turns on or off. The first false is the
     * initial value, so it only clears the flag; any later false is a real switch-off and gives UI
     * feedback. Example with start 60, step 10, max 85, interval 5 s: bpm becomes 60 at once, then
     * 70 at 5 s and 80 at 10 s. At 15 s next is 90, which is above 85, so bpm is set to 85 and the
     * mode switches itself off.
     */
    private Observer<Boolean> autoBpmRunObserver = isAutoRunning -> {
        autoHandler.removeCallbacks(autoTask);
        if (!isAutoRunning) {
            //仅当不是首次的时候才提示关闭
            if (isFirstInAutoBpmRun) {
                isFirstInAutoBpmRun = false;
            } else {
                binding.tvSpeed.setSelected(false);
                Toast.makeText(getContext(), "自动调速模式已关闭", Toast.LENGTH_SHORT).show();
                BeHaviorConfig.getUserUseTimes("AutomaticSpeed", null);
            }
            return;
        }

        // AutoBpmConfig holds static values written by the auto-speed dialog just before the mode
        // is switched on. With a step of 0 or less, or a start at or above max, no step is
        // scheduled.
        if (AutoBpmConfig.step <= 0 || AutoBpmConfig.start >= AutoBpmConfig.max) {
            return;
        }

        metroViewModel.updateBpm(AutoBpmConfig.start);
        // 重置ticktime
        GlobalServiceUtil.getInstance().resetTickCount();

        // Auto mode needs the metronome running. Starting it here runs playStartObserver, which
        // binds the callback and starts the job. The value is unboxed, so it must be non-null.
        if (!metroViewModel.getIsStartPlay().getValue()) {
            metroViewModel.controlPlay(true);
        }

        // 执行任务
        autoTask = new Runnable() {
            // A field of the anonymous Runnable, so its progress survives from one post to the
            // next. It always holds the bpm the following step will apply.
            int next = AutoBpmConfig.start + AutoBpmConfig.step;

            @Override
            public void run() {
                if (next > AutoBpmConfig.max) {
                    // 完成后自动停
                    metroViewModel.updateBpm(AutoBpmConfig.max);
                    metroViewModel.updateAutoBpmRunValue(false);
                } else {
                    // 更新UI数据
                    metroViewModel.updateBpm(next);
                    next += AutoBpmConfig.step;
                    // 启动下一个任务
                    autoHandler.postDelayed(this, AutoBpmConfig.intervalSec * 1000L);
                }
            }
        };
        autoHandler.postDelayed(autoTask, AutoBpmConfig.intervalSec * 1000L);
    };

    /**
     * Recording duration ticker. It is built by startUiTimer and removed by stopUiTimer.
     */
    private Runnable tickRunnable;

    /**
     * Non-null only from confirming a countdown until it finishes or is cancelled. The finish
     * callback sets it back to null.
     */
    private CountDownTimerHelper countDownTimer = null;
    /**
     * True from confirming a countdown until it finishes or is tapped off. handleTimer acts only
     * when this is true and a timer exists.
     */
    private boolean isCountingDown = false;

    /**
     * Most observers here compare the new value with the loaded file in setPlayFile and clear the
     * file when they differ. They then forward the value to GlobalServiceUtil and reset its tick
     * count so the new setting starts on a fresh count. observe(this) observers end with the
     * fragment lifecycle; the three observeForever ones are removed by hand in onDestroy.
     */
    private void observeData() {
        //BPM数据监测
        metroViewModel.getBpm().observeForever(bpmObserver);
        //拍数监测
        metroViewModel.getBeatNumber().observe(this, beatNumber -> {
            // The file's beat count is an int and beatNumber an Integer, so the comparison unboxes
            // and a null beatNumber would throw.
            if (setPlayFile != null) {
                if (setPlayFile.getBeats() != beatNumber) {
                    clearCurPlay();
                }
            }
            GlobalServiceUtil.getInstance().updateBeat(beatNumber);
            GlobalServiceUtil.getInstance().resetTickCount();
        });
        //音符监测
        metroViewModel.getNoteType().observe(this, note -> {
            if (setPlayFile != null) {
                // Compares the note's numeric value, not the note object, with the value stored in
                // the file.
                if (setPlayFile.getNote() != note.getNoteValue()) {
                    clearCurPlay();
                }
            }
            GlobalServiceUtil.getInstance().updateMusicNote(note);
            GlobalServiceUtil.getInstance().resetTickCount();
        });
        //细分监听
        metroViewModel.getSubType().observe(this, gap -> {
            //因为初始化会有自动调用的功能，所以这里加多一层判断
            if (isFirstInSub) {
                isFirstInSub = false;
                return;
            }
            if (setPlayFile != null) {
                clearCurPlay();
            }
            GlobalServiceUtil.getInstance().updateSub(gap);
            if (metroViewModel.getIsStartPlay().getValue()) {
                metroViewModel.updateAutoBpmRunValue(false);
                GlobalServiceUtil.getInstance().resetTickCount();
            } else {
                metroViewModel.controlPlay(true);
            }
        });
        //录音的监听
        metroViewModel.getRecording().observe(this, recording -> {
            // The button state and stop button follow the flag on every delivery, even if the
            // recorder start below fails.
            binding.tvRecord.setSelected(recording);
            binding.stopRecordBtn.setVisibility(recording ? View.VISIBLE : View.GONE);
            if (recording) {
                // A new recording starts only if the manager is not already recording. The
                // generated wav name is passed without its extension, so "take.wav" becomes
                // "take". The UI timer starts only after start returns; an IOException shows a
                // toast instead.
                if (!AudioRecordManager.getInstance().isRecording()) {
                    try {
                        File tempFile = FileUtils.generateWaveFile(AppStorageData.RecordPath);
                        AudioRecordManager.getInstance().start(tempFile.getParentFile(), tempFile.getName().replace(".wav", ""));
                        startUiTimer();
                    } catch (IOException e) {
                        Toast.makeText(getContext(), "录音启动失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Stopping acts only if the manager is actually recording. The UI timer stops
                // first, then the recorder. A returned file opens the save dialog, and a null
                // result skips it.
                if (AudioRecordManager.getInstance().isRecording()) {
                    stopUiTimer();
                    File recordFile = AudioRecordManager.getInstance().stop();
                    metroViewModel.setIsRecording(false);
                    if (recordFile != null) {
                        showSaveRecordDialog(recordFile);
                    }
                }
            }
        });

        metroViewModel.getViewPageChildPosition().observe(this, v -> {
            // Index 0 picks the first title and any other index the second, matching the order of
            // list.
            binding.mainTitle.setText(v == 0 ? "专业节拍器" : "仿真节拍器");
        });

        //播放开始监测
        metroViewModel.getIsStartPlay().observeForever(playStartObserver);

        metroViewModel.getCurPlayFile().observe(this, curPlayJson -> {
            // A null or empty value means no file is loaded. clearCurPlay posts null here, which
            // also clears setPlayFile.
            if (null == curPlayJson || curPlayJson.isEmpty()) {
                setPlayFile = null;
                return;
            }
            try {
                // Saved files carry a soundSpID key and are parsed as SaveBeatsFile; any other
                // JSON is read as CommonBeatsFile. If parsing fails, the file is cleared, so a bad
                // entry never leaves a stale setPlayFile.
                if (curPlayJson.contains("soundSpID")) {
                    setPlayFile = JobUtil.parseJson(curPlayJson, SaveBeatsFile.class);
                } else {
                    setPlayFile = JobUtil.parseJson(curPlayJson, CommonBeatsFile.class);
                }
            } catch (Exception e) {
                Log.d(TAG, "observeData: " + e.toString());
                clearCurPlay();
                return;
            }
            //存储文件自动播放，这个时候默认开始播放
            metroViewModel.controlPlay(true);
            return;
        });

        metroViewModel.getSound().observe(this, sound -> {
            if (setPlayFile != null) {
                // Only SaveBeatsFile carries a sound id, so a CommonBeatsFile stays loaded across
                // sound changes.
                if (setPlayFile instanceof SaveBeatsFile) {
                    if (!sound.equals(((SaveBeatsFile) setPlayFile).getSoundSpID())) {
                        clearCurPlay();
                    }
                }
            }
            GlobalServiceUtil.getInstance().updateSound(sound);
            GlobalServiceUtil.getInstance().resetTickCount();
        });

        metroViewModel.getBeatsAndVolumeJson().observe(this, jsonString -> {
            if (setPlayFile != null) {
                if (setPlayFile instanceof SaveBeatsFile) {
                    // The per-beat volume JSON must match the file's own string exactly. Any
                    // FileData that is neither known type is cleared on every change. jsonString
                    // must be non-null for equals.
                    if (!jsonString.equals(((SaveBeatsFile) setPlayFile).getJsonString())) {
                        clearCurPlay();
                    }
                } else if (setPlayFile instanceof CommonBeatsFile) {
                    if (!jsonString.equals(((CommonBeatsFile) setPlayFile).getJsonString())) {
                        clearCurPlay();
                    }
                } else {
                    clearCurPlay();
                }
            }
            GlobalServiceUtil.getInstance().updateJSON(jsonString);
            GlobalServiceUtil.getInstance().resetTickCount();
        });


        metroViewModel.getSaveSize().observe(this, saveSize -> {
            //更新缓存区信息
            if (saveSize <= 0) {
                binding.cvSaveBpmList.setVisibility(View.GONE);
            } else {
                binding.cvSaveBpmList.setVisibility(View.VISIBLE);
                save5Adapter.refreshList(() -> {
                    binding.cvSaveBpmList.post(() -> {
                        delegate.updateHeight(save5Adapter.getItemCount());
                    });
                });
            }
        });

        // The third observeForever registration. onDestroy removes it together with bpmObserver
        // and playStartObserver.
        metroViewModel.getAutoBpmRunning().observeForever(autoBpmRunObserver);
    }


    /**
     * setPlayFile is cleared before setValue(null), so observers that run during the update
     * already see no file. setValue also re-enters the curPlayFile observer with null and must be
     * called on the main thread.
     */
    private void clearCurPlay() {
        setPlayFile = null;
        metroViewModel.getCurPlayFile().setValue(null);
    }

    private void initFragment() {
        MyFileFragmentAdapter fragmentAdapter = new MyFileFragmentAdapter(getChildFragmentManager(), list);
        binding.vpChildFg.setAdapter(fragmentAdapter);
        //最大保存的fragment个数
        binding.vpChildFg.setOffscreenPageLimit(1);

        //默认选择中其中一个
        binding.bottomRgFg.check(binding.bottomRgFg.getChildAt(0).getId());

        binding.vpChildFg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //滑动时顺带切换几选框
                binding.bottomRgFg.check(binding.bottomRgFg.getChildAt(position).getId());
                metroViewModel.setViewPageChildPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //listen bottom RadioGroup
        binding.bottomRgFg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checking a button from onPageSelected fires this listener too. The index
                // comparison stops that loop, because the pager is already on that page.
                if (binding.vpChildFg.getCurrentItem() != group.indexOfChild(group.findViewById(checkedId))) {
                    binding.vpChildFg.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)));
                    metroViewModel.setViewPageChildPosition(group.indexOfChild(group.findViewById(checkedId)));
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        //赋点击事件
        initClickEvent();
    }

    private void initClickEvent() {
        //问号的点击事件
        binding.questionBtn.setOnClickListener(view1 -> {
            //新手引导重置
            SharedPreferencesConfig.getInstance().putBooleanValue("show_leading_view", false);
        });

        //音色切换
        binding.timbreBtn.setOnClickListener(v -> {
            Router.request("/metronome/ListenToneActivity").build().navigation(getContext());
        });

        //点击计时事件
        binding.tvTiming.setOnClickListener(view -> {
            //暂停节拍器
            metroViewModel.controlPlay(false);
            //显示自定义dialog
            if (!binding.tvTiming.getText().equals("计时")) {
                // 取消计时器
                if (countDownTimer != null) {
                    // A label other than the idle one means a countdown exists, so the tap cancels
                    // it and restores the idle label and selection. Playback was paused just
                    // before either way.
                    countDownTimer.stop();
                    BeHaviorConfig.getUserUseTimes("Countdown", null);
                }
                isCountingDown = false;
                binding.tvTiming.setText("计时");
                binding.tvTiming.setSelected(false);
                return;
            }
            // The dialog opens with the stored preset position and custom value. On confirm,
            // minutes become seconds: 5 gives 300 and a label of formatMs(300000). The timer is
            // built, but this handler does not start it; handleTimer resumes it when playback next
            // starts, since the tap has just paused playback.
            countDownDialog = new CountDownDialog(getContext(), SharedPreferencesConfig.getInstance().getIntValue("count_down_position"), SharedPreferencesConfig.getInstance().getIntValue("count_down_customize"), new CountDownDialog.CallBack() {
                @Override
                public void clickCancel() {
                    countDownDialog = null;
                }

                @Override
                public void clickCertain(int minute) {
                    countDownDialog = null;
                    //开始计时
                    isCountingDown = true;
                    int totalSec = minute * 60;
                    initCountDownTimer(totalSec);
                    binding.tvTiming.setText(CountDownTimerHelper.formatMs(totalSec * 1000L));
                }

                @Override
                public void finishDialog() {

                }
            });
            countDownDialog.showGeneraDialog();
        });

        //录音
        binding.tvRecord.setOnClickListener(view -> {
            // A result of 2 marks the permission as requested, shows the microphone banner and
            // asks at runtime; granting continues to storage. A result of 0 shows the rejection
            // dialog, whose settings button returns through resultLauncher. Any other value goes
            // straight to getFileAllowSetting.
            if (PermissionsUtils.checkPermission(getContext(), getActivity(), Manifest.permission.RECORD_AUDIO) == 2) {
                PermissionsUtils.markRequested(Manifest.permission.RECORD_AUDIO);
                topMaiKeFengDialog = new TopMaiKeFengDialog(getContext());
                topMaiKeFengDialog.showGeneraDialog();
                permissionHelper.requestPermission(Manifest.permission.RECORD_AUDIO, isGranted -> {
                    if (topMaiKeFengDialog != null) {
                        topMaiKeFengDialog.finishGeneraDialog();
                    }
                    if (isGranted) {
                        getFileAllowSetting();
                    }
                });
            } else if (PermissionsUtils.checkPermission(getContext(), getActivity(), Manifest.permission.RECORD_AUDIO) == 0) {
                // Built once and reused while non-null. finishDialog clears it so the next tap
                // builds a new one.
                if (permissionRejectDialog == null) {
                    permissionRejectDialog = new PermissionRejectDialog(getContext(), new PermissionRejectDialog.CallBack() {
                        @Override
                        public void clickSetting() {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                            intent.setData(uri);
                            resultLauncher.launch(intent);
                        }

                        @Override
                        public void clickCancel() {

                        }

                        @Override
                        public void finishDialog() {
                            permissionRejectDialog = null;
                        }
                    }, "因为您已拒绝麦克风权限，无法为您提供相关功能，请您前往手机应用设置追踪开启！");
                }
                permissionRejectDialog.showGeneraDialog();
            } else {
                getFileAllowSetting();
            }
        });

        binding.stopRecordBtn.setOnClickListener(v -> {
            // Setting the flag to false makes the recording observer stop the recorder and offer
            // the save dialog.
            metroViewModel.setIsRecording(false);
        });

        //自动调速
        binding.tvSpeed.setOnClickListener(view -> {
            //弹出setting后确定启动，点击启动后dismiss当前dialog，显示一个隐藏ui
            if (binding.tvSpeed.isSelected()) {
                //关闭自动调速模式，隐藏ui，发送toast
                metroViewModel.updateAutoBpmRunValue(false);
                return;
            }
            // The selected state of tvSpeed is the on/off flag tested above. Confirming writes the
            // four static AutoBpmConfig values before switching the mode on, because
            // autoBpmRunObserver reads them as soon as it runs.
            autoSpeedDialog = new AutoSpeedDialog(getContext(), new AutoSpeedDialog.CallBack() {
                @Override
                public void clickCancel() {
                    autoSpeedDialog = null;
                }

                @Override
                public void clickCertain(int intervalSecond, int incrementBpm, int startBpm, int endBpm) {
                    autoSpeedDialog = null;
                    //更新the data to AutoBPMConfig
                    AutoBpmConfig.intervalSec = intervalSecond;
                    AutoBpmConfig.step = incrementBpm;
                    AutoBpmConfig.start = startBpm;
                    AutoBpmConfig.max = endBpm;
                    metroViewModel.updateAutoBpmRunValue(true);
                    binding.tvSpeed.setSelected(true);
                }

                @Override
                public void finishDialog() {
                    autoSpeedDialog = null;
                }
            });
            autoSpeedDialog.showGeneraDialog();
        });

        // 保存
        binding.tvSaveFile.setOnClickListener(view -> {
            // A non-VIP user can save only while the save count is 0. Example: with one saved
            // entry, a non-VIP tap records the trigger and opens the pay page. lenValue is
            // unboxed, so it must be non-null.
            Integer lenValue = metroViewModel.getSaveSize().getValue();

            if (lenValue != 0 && !BeanUserInfo.isVip()) {
                BeHaviorConfig.insertToTrigger("SaveBeat", "trial", getContext());
                Router.request("/pay/PayVIPActivity").build().navigation(getContext());
                return;
            }
            // Captures the current settings. bpm is stored as a string, which bpmObserver later
            // parses back for comparison.
            SaveBeatsFile saveBeatsFile = new SaveBeatsFile(
                    FileUtils.getTodayDate(),
                    metroViewModel.getBpm().getValue().toString(),
                    metroViewModel.getBeatsLength(),
                    metroViewModel.getNoteValue(),
                    metroViewModel.getSubIndex(),
                    JobUtil.strToMapToArr(metroViewModel.getBeatsAndVolumeJson().getValue()),
                    metroViewModel.getSound().getValue());
            FragmentFileDelegate.addSaveBeatsFile(saveBeatsFile);

            //保存文件埋点
            BeHaviorConfig.getUserUseTimes("SaveBeat", null);
        });
    }

    /**
     * The end of both permission chains. It flips the recording flag, so the same path starts a
     * recording or stops the current one.
     */
    private void recordAction() {
        metroViewModel.setIsRecording(!metroViewModel.getRecording().getValue());
    }

    /**
     * 提示去开权限弹窗
     */
    private void loadFloatDialog() {
        // Any earlier instance is closed before the new one is created, so only one such dialog is
        // shown at a time.
        if (writeDialog != null) {
            writeDialog.finish();
        }
        writeDialog = new PermissionFloatDialog(getActivity());
        writeDialog.create(R.drawable.write_logo, null, null);
        writeDialog.setCancelable(true);
        writeDialog.setCanceledOnTouchOutside(true);
        writeDialog.show();
    }

    private void getFileAllowSetting() {
        // Below Android 11 (API 30, R) the path uses the WRITE_EXTERNAL_STORAGE runtime
        // permission; from R on it checks all-files access. Each path calls recordAction once
        // permission is in hand.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            //在去获取权限之前，先打开灰色选框
            topPermissionViewDialog = new TopPermissionViewDialog(getContext());

            // A result of 0 shows the rejection dialog, whose settings button opens the
            // app-details screen directly. Nothing re-checks the permission on return.
            if (PermissionsUtils.checkPermission(getContext(), getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
                rejectDialog = new PermissionRejectDialog(getContext(), new PermissionRejectDialog.CallBack() {
                    @Override
                    public void clickSetting() {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getActivity().getApplicationContext().getPackageName()));
                        startActivity(intent);
                    }

                    @Override
                    public void clickCancel() {

                    }

                    @Override
                    public void finishDialog() {

                    }
                }, "因为您已拒绝存储权限，无法为您提供相关功能，请您前往手机应用设置追踪开启！");
                rejectDialog.showGeneraDialog();
            } else {
                //NOT get permission
                if (!FilePermissionManager.isHaveFilePermission(getContext(), getActivity())) {
                    //需要转暗背景灰色层
                    topPermissionViewDialog.showGeneraDialog();
                }
                // The dim overlay is shown only when permission is missing. Both callbacks close
                // it before anything else happens.
                PermissionsUtils.markRequested(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                FilePermissionManager.getFilePermission(getContext(), getActivity(), new FilePermissionManager.CallBack() {
                    @Override
                    public void successGetFilePermissionAction() {
                        if (topPermissionViewDialog != null) {
                            topPermissionViewDialog.finishGeneraDialog();
                        }
                        recordAction();
                    }

                    @Override
                    public void failGetFilePermissionAction() {
                        if (topPermissionViewDialog != null) {
                            topPermissionViewDialog.finishGeneraDialog();
                        }
                    }
                });
            }
        } else {
            // Without access, the dialog's settings button starts the request, and success
            // continues to recordAction. topPermissionViewDialog is only created on the pre-R
            // branch, so it may be null here, hence the null checks. With access already granted,
            // recording toggles at once.
            if (!FilePermissionManager.isHaveFilePermission(getContext(), getActivity())) {
                allFilePermissionAllowDialog = new AllFilePermissionAllowDialog(getContext(), new AllFilePermissionAllowDialog.CallBack() {
                    @Override
                    public void clickSetting() {
                        FilePermissionManager.getFilePermission(getContext(), getActivity(), new FilePermissionManager.CallBack() {
                            @Override
                            public void successGetFilePermissionAction() {
                                if (topPermissionViewDialog != null) {
                                    topPermissionViewDialog.finishGeneraDialog();
                                }
                                recordAction();
                            }

                            @Override
                            public void failGetFilePermissionAction() {
                                if (topPermissionViewDialog != null) {
                                    topPermissionViewDialog.finishGeneraDialog();
                                }
                            }
                        });
                    }

                    @Override
                    public void clickCancel() {

                    }

                    @Override
                    public void finishDialog() {
                        allFilePermissionAllowDialog = null;
                    }
                });
                allFilePermissionAllowDialog.showGeneraDialog();
            } else {
                recordAction();
            }
        }
    }

    @Override
    public void onDestroy() {
        // metroViewModel is null if initData never ran; the catch absorbs the resulting exception
        // so the rest of the cleanup still runs.
        try {
            metroViewModel.getBpm().removeObserver(bpmObserver);
            metroViewModel.getIsStartPlay().removeObserver(playStartObserver);
            metroViewModel.getAutoBpmRunning().removeObserver(autoBpmRunObserver);
        } catch (Exception e) {

        }
        // A null token removes every pending message on autoHandler, covering both autoTask and
        // tickRunnable.
        autoHandler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        unregistSpIdChange();
        // Release and detach come before super.onDestroy, while the fragment's fields are still in
        // place.
        AudioRecordManager.getInstance().release();
        permissionHelper.detach(this);
        super.onDestroy();
    }

    /**
     * Registered on the field, as the Activity Result API requires. fullFilePermissionCheck and
     * loadAllHintDialog launch it with goRequestFullIntent.
     */
    private final ActivityResultLauncher<Intent> fullFilePermission = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager();
            }
        }
    });

    private void loadErrorHintDialog() {
        // The dialog cannot be dismissed by back or outside touch, so one of its two buttons must
        // close it. The right button also opens the app-details settings screen.
        HintErrorDialog newHorDialog = new HintErrorDialog(getActivity());
        newHorDialog.createHorizontalDialog("权限请求", "存储空间权限被关闭，您可以在\n“系统设置”中开启", "拒绝", "去设置");
        newHorDialog.setCancelable(false);//取消物理键盘的关闭
        newHorDialog.setCanceledOnTouchOutside(false);//取消其他地方的关闭
        newHorDialog.setHorizontalBtnEvent(new HintErrorDialog.HorizontalBtnEvent() {
            @Override
            public void leftBtn() {
                newHorDialog.finish();
            }

            @Override
            public void rightBtn() {
                newHorDialog.finish();
                Intent set = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                set.setData(Uri.parse("package:" + getActivity().getApplicationContext().getPackageName()));
                startActivity(set);
            }
        });
        newHorDialog.show();
    }


    private void fullFilePermissionCheck() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()) {
            Intent intent = new Intent();
            startActivity(intent);
            return;
        }

        // Built once and cached. loadAllHintDialog launches this same intent, so it needs it to
        // exist first.
        if (goRequestFullIntent == null) {
            goRequestFullIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            goRequestFullIntent.setData(Uri.parse("package:" + getActivity().getApplication().getPackageName()));
        }

        // The refuse_all_file flag makes the direct launch happen once. The first call sets the
        // flag, opens the all-files settings screen and, 500 ms later, opens a float dialog; every
        // later call shows loadAllHintDialog instead.
        if (!SharedPreferencesConfig.getInstance().getBooleanValue("refuse_all_file", false)) {
            SharedPreferencesConfig.getInstance().putBooleanValue("refuse_all_file", true);
            fullFilePermission.launch(goRequestFullIntent);
            new android.os.Handler().postDelayed(() -> {
                getActivity().runOnUiThread(() -> {
                    FloatDialogActivity.openAFloatDialog(getActivity(), false);
                });
            }, 500);
        } else {
            loadAllHintDialog();
        }
    }

    private void loadAllHintDialog() {
        // Needs goRequestFullIntent to be built already. The top button launches it and the bottom
        // button only closes the dialog. Back and outside touch are disabled.
        HintErrorDialog newVerDialog = new HintErrorDialog(getActivity());
        newVerDialog.createVerticalDialog("权限请求", Html.fromHtml("为了向您提供<font color=\"#FF5C63\">全盘扫描文件</font>的服务，需要您授权所有文件访问权限，请您点击“去设置”进行开启"), "去设置", true);
        newVerDialog.setVerticalBtnEvent(new HintErrorDialog.VerticalBtnEvent() {
            @Override
            public void topBtn() {
                newVerDialog.finish();
                fullFilePermission.launch(goRequestFullIntent);
            }

            @Override
            public void bottomBtn() {
                newVerDialog.finish();
            }
        });
        newVerDialog.setCancelable(false);//取消物理键盘的关闭
        newVerDialog.setCanceledOnTouchOutside(false);//取消其他地方的关闭
        newVerDialog.show();
    }

    // 监听 SharedPreferences 变化
    private final SharedPreferences.OnSharedPreferenceChangeListener userSpListener = (sharedPreferences, key) -> {
        // Keys other than these three are ignored. Flash and vibrate values are copied into the
        // static flags before their handlers read them.
        switch (key) {
            case "user_id":
                String str = SharedPreferencesConfig.getInstance().getStringValue(key);
                handleUId(str);
                break;
            case "flash_switch":
                isLightOpen = SharedPreferencesConfig.getInstance().getBooleanValue(key);
                handleLight();
                break;
            case "vibrate_switch":
                isVibrateOpen = SharedPreferencesConfig.getInstance().getBooleanValue(key);

                handleVibrate();
                break;
        }
    };

    /**
     * Static, so other code can read it without a fragment reference. Both listenSpIdChange and
     * userSpListener write it.
     */
    public static boolean isLightOpen;

    public static boolean isVibrateOpen;
    public static Consumer<View> consumer;

    /**
     * Registers first, then applies the current values, so a change made right after registration
     * is still delivered. user_id is read with a null default, and handleUId treats null as no
     * user.
     */
    private void listenSpIdChange() {
        SharedPreferences sharedPref = SharedPreferencesConfig.getInstance().sharedPreferences;

        sharedPref.registerOnSharedPreferenceChangeListener(userSpListener);
        handleUId(SharedPreferencesConfig.getInstance().getStringValue("user_id", null));
        isLightOpen = SharedPreferencesConfig.getInstance().getBooleanValue("flash_switch");
        handleLight();

        isVibrateOpen = SharedPreferencesConfig.getInstance().getBooleanValue("vibrate_switch");
        handleVibrate();

    }

    /**
     * Must pair with listenSpIdChange. onDestroy calls it so the preferences object no longer
     * holds this fragment's listener.
     */
    private void unregistSpIdChange() {
        SharedPreferences sharedPref = SharedPreferencesConfig.getInstance().sharedPreferences;
        sharedPref.unregisterOnSharedPreferenceChangeListener(userSpListener);
    }

    private void initCountDownTimer(int second) {
        // Counts down second * 1000 ms with a 1000 ms interval. Each tick writes the remaining
        // time to the label. On finish, the timer records its use, clears the flag, label,
        // selection and field, and stops playback unless auto-speed is running. The auto flag is
        // unboxed, so it must be non-null.
        countDownTimer = new CountDownTimerHelper(
                second * 1000L,
                1000L,
                () -> {
                    //每秒逻辑
                    binding.tvTiming.setText(CountDownTimerHelper.formatMs(countDownTimer.getRemainingTime()));
                },
                () -> {
                    BeHaviorConfig.getUserUseTimes("Countdown", null);
                    isCountingDown = false;
                    binding.tvTiming.setText("计时");
                    binding.tvTiming.setSelected(false);
                    countDownTimer = null;
                    if (!metroViewModel.getAutoBpmRunning().getValue()) {
                        metroViewModel.controlPlay(false);
                    }
                }
        );
    }

    private void handleTimer(boolean bool) {
        // Does nothing unless a countdown is pending and a timer exists, so play changes without a
        // countdown leave the timer button alone. The first call marks the button selected.
        if (!isCountingDown || countDownTimer == null) {
            return;
        }
        if (!binding.tvTiming.isSelected()) {
            binding.tvTiming.setSelected(true);
        }
        if (bool) {
            countDownTimer.resume();
        } else {
            countDownTimer.pause();
        }
    }

    private void showSaveRecordDialog(File tempFile) {
        // Cancel deletes the temporary file. Confirming the unchanged path keeps the file as is.
        // Any other name is renamed to only if nothing exists there yet; a clash or a failed
        // rename returns false. The file entry is added through a later main-thread post.
        recordFileDialog = new RecordFileDialog(getContext(), tempFile.getName(), new RecordFileDialog.CallBack() {
            @Override
            public void clickCancel() {
                tempFile.delete();
                recordFileDialog = null;
            }

            @Override
            public boolean clickCertain(String fileName) {
                if (fileName.equals(tempFile.getPath())) {
                    MainThreadHandler.post(() -> createRecordFile(tempFile.getPath()));
                    recordFileDialog = null;
                    return true;
                }
                File checkRepeat = new File(fileName);
                if (!checkRepeat.exists()) {
                    File finalFile = new File(fileName);
                    if (tempFile.renameTo(finalFile)) {
                        MainThreadHandler.post(() -> createRecordFile(fileName));
                        recordFileDialog = null;
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            @Override
            public void UIChange(boolean creating) {
                if (creating) {
                    binding.loadingView.getRoot().setVisibility(View.VISIBLE);
                } else {
                    binding.loadingView.getRoot().setVisibility(View.GONE);
                }
            }

            @Override
            public void deleteDialog() {
                recordFileDialog = null;
            }
        });
        recordFileDialog.setTitleText("请输入文件名");
        recordFileDialog.showGeneraDialog();
    }

    private void createRecordFile(String fileName) {
        // The display name is the text after the last '/', so ".../take.wav" gives "take.wav";
        // with no '/', lastIndexOf returns -1 and the whole string is kept. The bpm and other
        // settings are read when this runs, not when recording began.
        RecordFile recordFile = new RecordFile(fileName.substring(fileName.lastIndexOf('/')+1), metroViewModel.getBpmValue() + "", metroViewModel.getBeatsLength(), metroViewModel.getNoteValue(), metroViewModel.getSubIndex(), fileName);
        FragmentFileDelegate.addRecordFile(recordFile);
        //录音埋点
        BeHaviorConfig.getUserUseTimes("recording", null);
    }

    private void startUiTimer() {
        // Runs every 500 ms until stopUiTimer. Example: started 125 s ago, 125 / 60 = 2 and 125 %
        // 60 = 5, so the label shows "02:05". While the start time is still 0 the label is left
        // unchanged, but the task still reschedules.
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                long startTime = AudioRecordManager.getInstance().getStartRecordTime();
                if (startTime > 0) {
                    long durationSec = (System.currentTimeMillis() - startTime) / 1000;
                    binding.stopRecordBtn.setText(String.format(Locale.CHINA, "%02d:%02d", (int) durationSec / 60, (int) durationSec % 60));
                }
                autoHandler.postDelayed(this, 500);
            }
        };

        autoHandler.post(tickRunnable);
    }

    private void stopUiTimer() {
        // Removes only the duration ticker, so a running auto-speed chain on the same handler
        // keeps going.
        autoHandler.removeCallbacks(tickRunnable);
    }

    private void handleLight() {
        // Turning the flag on prepares the camera. Turning it off forces the flashlight off.
        if (isLightOpen) {
            CameraPermissionManager.initCamera(getContext());
        } else {
            CameraPermissionManager.setFlashlight(false);
        }
    }

    private void handleVibrate() {
        // Only the on state needs work here; turning vibration off initializes nothing.
        if (isVibrateOpen) {
            VibratePermissionManager.initVibrator(getContext());
        }
    }


    private void handleUId(String user) {
        // A null or empty user id calls stopBugHole; any other value calls startOnlineCheck.
        if (user == null || user.isEmpty()) {
            GlobalServiceUtil.getInstance().stopBugHole();
        } else {
            GlobalServiceUtil.getInstance().startOnlineCheck();
        }
    }
}
