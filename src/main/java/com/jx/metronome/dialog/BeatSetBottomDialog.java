/*
 * Lets the user edit a metronome pattern in a dialog, using a 1–16 beat-count picker, a note-value
 * picker and a five-column subdivision grid. The constructor snapshots the MetroViewModel's note,
 * subdivision, beat length and beats JSON, and every later change is written to the ViewModel at
 * once. As a result, close restores the snapshot, while save only dismisses and keeps the live
 * values. Beat-count changes resize the shared BeatsAdapter and are then copied back into the
 * ViewModel as JSON.
 */
package com.jx.metronome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.router.core.Router;
import com.jx.jzmetronomeapp.common.config.BeHaviorConfig;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.metronome.MetroViewModel;
import com.jx.metronome.R;
import com.jx.metronome.adapter.BeatsAdapter;
import com.jx.metronome.adapter.SubListAdapter;
import com.jx.metronome.decoration.NoteItemDecoration;
import com.jx.metronomelib.data.MusicNote;
import com.jx.metronomelib.data.SubGap;
import com.jx.metronomelib.util.JobUtil;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.TreeMap;

public class BeatSetBottomDialog extends Dialog {

    /**
     * 标签
     */
    private static final String TAG = "BeatSetBottomDialog";

    private MetroViewModel viewModel;
    /**
     * 列表管理者
     */
    private RecyclerView listView;
    private DialogEvent event;
    private SubListAdapter subListAdapter;
    private NumberPicker beatPicker;
    private NumberPicker notePicker;

    // 添加adapter引用用于动态节拍管理
    private BeatsAdapter beatsAdapter;

    /**
     * 记住上次的数据
     */
    private int lastBeatLength;
    private int lastNote;
    private int lastSubIndex;
    private String lastJSON;


    public BeatSetBottomDialog(@NonNull Context context, int themeResId, MetroViewModel viewModel,DialogEvent event) {
        super(context, themeResId);
        this.viewModel = viewModel;
        this.event=event;
        // 获取adapter引用
        this.beatsAdapter = viewModel.getAdapter();
        // The snapshot is taken once here, so if this instance is shown again, close restores the
        // values from construction time.
        rememberLastValue();
    }

    /**
     * 记住最后一次数据，如果没有保存就恢复为原来的数据
     */
    private void rememberLastValue(){
        lastJSON = viewModel.getBeatsAndVolumeJson().getValue();
        lastBeatLength=viewModel.getBeatsLength();
        lastNote=viewModel.getNoteValue();
        lastSubIndex=viewModel.getSubIndex();
    }
    private void resetRememberValue(){
        // Restores through the same setters used for live edits, including the full beats JSON
        // that the beat picker rewrites.
        viewModel.updateNoteType(lastNote);
        viewModel.updateSubType(SubGap.fromValue(lastSubIndex));
        viewModel.updateBeatsLength(lastBeatLength);
        viewModel.updateBeatsAndVolumeJson(lastJSON);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_beat_and_note_dialog);
        //Vip显示
        if(BeanUserInfo.isVip()){
            findViewById(R.id.vip_icon).setVisibility(View.GONE);
        }
        findViewById(R.id.close_btn).setOnClickListener((l)->{
            if(event!=null)event.close();
            // Closing undoes every edit made while the dialog was open.
            resetRememberValue();
            dismiss();
        });

        findViewById(R.id.save_btn).setOnClickListener((l)->{
            // Nothing is written here; the pickers and grid have already updated the ViewModel.
            if(event!=null)event.save();
            dismiss();
        });

        listView =findViewById(R.id.cv_sub_list);
        beatPicker= findViewById(R.id.beatPicker);
        notePicker= findViewById(R.id.subPicker);

        // initData must run first because it creates subListAdapter, which updateRecycleView uses.
        initData();
        updateRecycleView();
    }


    /**
     * 初始化数据
     */
    private void initData(){
        // 设置尽可能的参数
        beatPicker.setMinValue(1); // 设置最小值
        beatPicker.setMaxValue(16); // 设置最大值
        beatPicker.setValue(viewModel.getBeatsLength());
        beatPicker.setWrapSelectorWheel(false); // 禁止循环滚动
        
        // 拍号改变事件 - 动态调整节拍数量
        beatPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (oldVal != newVal) {
                Log.d(TAG, "beatPicker changed: " + oldVal + " -> " + newVal);
                adjustBeatsCount(newVal);
            }
        });
        
        notePicker.setDisplayedValues(MusicNote.noteStrArray);
        notePicker.setMinValue(0); // 设置最小值
        notePicker.setMaxValue(MusicNote.noteStrArray.length -1); // 设置最大值
        notePicker.setValue(getNoteSit());
        notePicker.setWrapSelectorWheel(false); // 禁止循环滚动
        // 音符值改变事件 - 只修改音符类型
        notePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // The displayed string is parsed back with Integer.valueOf, so every noteStrArray
            // entry must be numeric or this throws.
            if (oldVal != newVal && newVal < MusicNote.noteStrArray.length) {
                String newNoteType = MusicNote.noteStrArray[newVal];
                viewModel.updateNoteType(Integer.valueOf(newNoteType));
                
                // 只需要刷新音符列表以显示新的音符类型图标
                updateRecycleView();
            }
        });
        
        // 设置可滚动的列表管理者
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(), 5);
        listView.setLayoutManager(gridLayoutManager);
        // Span count 5 is passed to both the layout manager and the decoration so the decoration's
        // column math matches the real grid.
        NoteItemDecoration noteItemDecoration=new NoteItemDecoration(5,3, UtilsSystem.dp2pxScale(getContext(),6));
        listView.addItemDecoration(noteItemDecoration);

        // Non-VIP users may only pick position 0. Any other tap records a trial behavior event and
        // opens the VIP page without changing the selection or the ViewModel.
        subListAdapter =new SubListAdapter(getContext(), viewModel.getSubIndex(),(position) -> {
            // 判断vip状态，非vip用户只能选择第一个分音
            if(!BeanUserInfo.isVip() && position!=0){
                BeHaviorConfig.insertToTrigger("SubdivideBeat","trial",getContext());
                //需要跳转到VIP页面
                Router.request("/pay/PayVIPActivity").build().navigation(getContext());
            }else{
                subListAdapter.updateView(position);
                // The grid position is used directly as the SubGap value, the same way
                // lastSubIndex is restored.
                viewModel.updateSubType(SubGap.fromValue(position));
            }
        });
        listView.setAdapter(subListAdapter);

    }
    
    /**
     * 动态调整节拍数量
     * 在末尾添加或删除节拍，确保数量一致
     */
    private void adjustBeatsCount(int targetCount) {
        // Without the adapter neither the resize nor the ViewModel sync happens.
        if (beatsAdapter == null) {
            Log.w(TAG, "adjustBeatsCount: beatsAdapter为null");
            return;
        }
        
        int currentCount = beatsAdapter.getBeatCount();
        Log.d(TAG, "adjustBeatsCount: 当前数量=" + currentCount + ", 目标数量=" + targetCount);
        
        if (targetCount == currentCount) {
            Log.d(TAG, "adjustBeatsCount: 数量相同，无需调整");
            return;
        }
        
        if (targetCount < currentCount) {
            // 需要删除节拍
            int removedCount = beatsAdapter.adjustBeatCountTo(targetCount);
            Log.d(TAG, "adjustBeatsCount: 删除了 " + removedCount + " 个节拍");
        } else {
            // 需要添加节拍（在末尾添加）
            int needToAdd = targetCount - currentCount;
            // Example: going from 4 to 7 requests beats at positions 4, 5 and 6, after the
            // existing ones.
            for (int i = 0; i < needToAdd; i++) {
                int newPosition = currentCount + i;
                beatsAdapter.addBeat(newPosition);
                Log.d(TAG, "adjustBeatsCount: 添加节拍 " + newPosition);
            }
            Log.d(TAG, "adjustBeatsCount: 添加了 " + needToAdd + " 个节拍");
        }
        
        // 直接更新ViewModel
        updateViewModelWithCurrentBeats();
    }
    

    
    /**
     * 更新ViewModel中的节拍数据
     * 在adapter中的数据发生变化后调用
     */
    private void updateViewModelWithCurrentBeats() {
        if (beatsAdapter == null || viewModel == null) {
            Log.w(TAG, "updateViewModelWithCurrentBeats: adapter或ViewModel为null，无法同步数据");
            return;
        }
        
        try {
            // 从adapter获取当前节拍数据
            TreeMap<Integer, Integer> beatsMap = beatsAdapter.getAllBeatsAsMap();
            // The length is taken from the map itself, so the ViewModel's length and JSON describe
            // the same beats.
            int actualBeatsCount = beatsMap.size();
            
            // 检查数据有效性
            if (actualBeatsCount == 0) {
                Log.w(TAG, "updateViewModelWithCurrentBeats: 当前没有节拍数据");
                return;
            }
            
            // 转换为JSON格式
            String newJson = JobUtil.mapToJson(beatsMap);
            
            // 同时更新ViewModel
            viewModel.updateBeatsLength(actualBeatsCount);
            viewModel.updateBeatsAndVolumeJson(newJson);
            
            Log.d(TAG, "updateViewModelWithCurrentBeats: 成功同步 " + actualBeatsCount + " 个节拍数据到ViewModel");
            Log.d(TAG, "updateViewModelWithCurrentBeats: JSON数据 = " + newJson);
            
        } catch (Exception e) {
            // Errors are logged and not rethrown, so the picker keeps its new value either way.
            Log.e(TAG, "updateViewModelWithCurrentBeats: 同步数据时发生错误", e);
        }
    }

    /**
     * Finds the picker index by matching the ViewModel's note value, as a string, against
     * noteStrArray; when nothing matches it falls back to index 2.
     */
    private int getNoteSit(){
        String noteStrValue=""+viewModel.getNoteValue();
        for (int i = 0; i < MusicNote.noteStrArray.length; i++) {
            if(MusicNote.noteStrArray[i].equals(noteStrValue)){
                return i;
            }
        }
        return 2;
    }

    /**
     * 刷新view视图
     */
    public void updateRecycleView(){
        // Swaps the subdivision icons to the set for the current note type; a note type without a
        // case leaves the icons as they are. The listener then receives the selected index so its
        // own image can follow.
        MusicNote noteValue = viewModel.getNoteType().getValue();
        switch (noteValue){
            case ONE:subListAdapter.updateShowDrawable(SubGap.ONE_ARRAY);break;
            case TWO:subListAdapter.updateShowDrawable(SubGap.TWO_ARRAY);break;
            case FOUR:subListAdapter.updateShowDrawable(SubGap.FOUR_ARRAY);break;
            case EIGHT:subListAdapter.updateShowDrawable(SubGap.EIGHT_ARRAY);break;
            case SIXTEEN:subListAdapter.updateShowDrawable(SubGap.SIXTEEN_ARRAY);break;
        }
        event.updateSubImage(subListAdapter.getCurrentSelectIndex());
    }


    /**
     * save and close fire from the buttons before dismissal (close before the rollback), and
     * updateSubImage fires after each icon refresh.
     */
    public interface DialogEvent{
        void save();
        void close();
        void updateSubImage(int index);
    }
}
