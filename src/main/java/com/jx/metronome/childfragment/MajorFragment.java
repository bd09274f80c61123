/*
 * Shows the beat row, rotary knob, tap-tempo panel and start/stop button of one metronome screen,
 * all driven by a view model shared through the activity. initData builds or reuses that view
 * model, and initView then wires the list, knob and button and subscribes to its LiveData. A JSON
 * beat/volume string from the view model is parsed into realMap, which resizes and refreshes the
 * adapter. Tapping a beat writes its new volume into realMap and sends the re-encoded JSON back to
 * the view model.
 */
package com.jx.metronome.childfragment;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jx.jzmetronomeapp.common.base.fragment.BaseBindingFragment;
import com.jx.metronome.MetroMainFragment;
import com.jx.metronome.MetroViewModel;
import com.jx.metronome.adapter.BeatsAdapter;
import com.jx.metronome.databinding.FragmentMajorBinding;
import com.jx.metronome.decoration.BeatItemDecoration;
import com.jx.metronome.manager.NoScrollLinearLayoutManager;
import com.jx.metronome.preference.PreferenceStore;
import com.jx.metronome.util.Debouncer;
import com.jx.metronome.view.BeatItemView;
import com.jx.metronomelib.util.JobUtil;

import java.util.TreeMap;

public class MajorFragment extends BaseBindingFragment<FragmentMajorBinding> {
    private MetroViewModel viewModel;
    /**
     * Last parsed map from beat index to volume. Each JSON update replaces it wholesale, and
     * beatClick edits it in place, but only at keys that are already present.
     */
    private TreeMap<Integer,Integer> realMap=new TreeMap<>();//当前节拍映射集合
    private Context fragContext;
    private BeatsAdapter beatsAdapter;


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData(Context fragContext) {
        //设置viewModel
        PreferenceStore store = PreferenceStore.getInstance(requireActivity().getApplicationContext(), getLifecycle());
        // Scoped to the activity, so every fragment that asks the same activity's provider gets
        // one shared MetroViewModel. The factory runs only when the activity's store holds none
        // yet, and it needs the PreferenceStore built just above.
        viewModel=new ViewModelProvider(requireActivity(), new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new MetroViewModel(store);
            }
        }).get(MetroViewModel.class);
        this.fragContext=fragContext;
    }

    @Override
    protected void initView(View view) {
        // The adapter must exist before observeBeatsData runs, because that observer reads the
        // current beat count from beatsAdapter.
        initBeatsList();
        binding.groupViewBpm.setMajorViewModel(viewModel);

        //设置旋钮
        binding.knob.setListener(bpm -> {
            viewModel.updateBpm(bpm);
        });

        //设置监听数据
        observeBeatsData();

        //设置节拍按钮，停止或开始
        binding.controlTickBtn.setOnClickListener(Debouncer.adapt(MetroMainFragment.consumer));

    }

    /**
     * 初始化节拍列表
     */
    private void initBeatsList() {
        // 在initBeatsList()中创建适配器
        beatsAdapter = new BeatsAdapter(fragContext, beatClick);
        // Hands the same adapter instance to the view model, so both sides hold a reference to the
        // one list adapter.
        viewModel.setAdapter(beatsAdapter);

// 设置布局管理器
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(fragContext,LinearLayoutManager.HORIZONTAL,false);
        // Gives a horizontal row of beats with scrolling turned off in the layout manager.
        layoutManager.setScrollEnabled(false);
        binding.beatsRecyclerView.setLayoutManager(layoutManager);
        binding.beatsRecyclerView.setAdapter(beatsAdapter);
        binding.beatsRecyclerView.addItemDecoration(new BeatItemDecoration(fragContext));

// 关键设置，确保正确测量
        binding.beatsRecyclerView.setHasFixedSize(true);  // 告诉RV item大小固定
        binding.beatsRecyclerView.setNestedScrollingEnabled(false);  // 禁用嵌套滚动

// 设置滚动条和过度滚动模式
        binding.beatsRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.beatsRecyclerView.setHorizontalScrollBarEnabled(false);
        binding.beatsRecyclerView.setVerticalScrollBarEnabled(false);
        binding.beatsRecyclerView.setOnTouchListener((v, event) -> false);

        // 添加数据更新监听
        binding.beatsRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听器避免多次调用
                binding.beatsRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 强制重新测量和布局
                if (beatsAdapter != null) {
                    beatsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void observeBeatsData(){
        viewModel.getBeatsAndVolumeJson().observe(this,beats->{
            realMap=JobUtil.jsonToMap(beats);
            int newSize = realMap.size();
            int oldSize = beatsAdapter.getBeatCount();

            // Only the size difference changes the item count. For example, going from 6 beats to
            // 4 trims the adapter to 4. Going from 4 to 6 adds two beats. When the sizes are
            // equal, only updateBeats below runs.
            if (newSize < oldSize){
                // 数量减少：移除多余的
                beatsAdapter.adjustBeatCountTo(newSize);
                beatsAdapter.notifyDataSetChanged();
            } else if (newSize > oldSize) {
                // 数量增加：添加新的
                for (int i = oldSize; i < newSize; i++) {
                    // Map keys are read as beat positions. Growing from 4 to 6 beats adds beats 4
                    // and 5 with their map volumes, or with 0 when a position has no key.
                    Integer value = realMap.get(i);
                    if (value != null) {
                        beatsAdapter.addBeat(i, value);
                    } else {
                        beatsAdapter.addBeat(i, 0);
                    }
                }
                beatsAdapter.notifyDataSetChanged();
            }
            // Every beat, kept or new, takes its volume from the map.
            beatsAdapter.updateBeats(realMap);
        });
        viewModel.getBpm().observe(this,bpm->binding.knob.setValue(bpm));
        viewModel.getIsStartPlay().observe(this,isStart->binding.controlTickBtn.setSelected(isStart));
        viewModel.getBlinkView_P().observe(this,beatPosition->{
            // The beat position from the view model is used directly as a child index of the list;
            // getChildAt returns null when no child sits at that index.
            View target = binding.beatsRecyclerView.getChildAt(beatPosition);
            beatsAdapter.blinkView(target);
        });
    }

    /**
     * Built in a field initializer, so it is already set when initView passes it to the adapter.
     * Clicks on indexes absent from realMap are ignored and send nothing to the view model.
     */
    private BeatItemView.OnBeatClickListener beatClick=new BeatItemView.OnBeatClickListener() {
        @Override
        public void onBeatClick(int index, int currentVolume) {
            if (realMap.containsKey(index)) {
                realMap.put(index, currentVolume);
                viewModel.updateBeatsAndVolumeJson(JobUtil.mapToJson(realMap));
            }
        }
    };

}
