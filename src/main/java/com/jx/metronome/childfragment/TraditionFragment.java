/*
 * Drives a pendulum view from the activity-shared MetroViewModel. BPM gestures on the view update
 * the model, and model changes in BPM, play state, beat ticks and subdivision are pushed back into
 * the pendulum and its animation controller. initPenView must run before the observers are added,
 * because their callbacks call animatorUtil. All observers use the view lifecycle, so they detach
 * when the view is destroyed.
 */
package com.jx.metronome.childfragment;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jx.jzmetronomeapp.common.base.fragment.BaseBindingFragment;
import com.jx.metronome.MetroMainFragment;
import com.jx.metronome.MetroViewModel;
import com.jx.metronome.databinding.FragmentTraditionBinding;
import com.jx.metronome.preference.PreferenceStore;
import com.jx.metronome.util.Debouncer;
import com.jx.metronome.util.PendulumAnimatorUtil;

public class TraditionFragment extends BaseBindingFragment<FragmentTraditionBinding> {

    private Context fragContext;
    private PendulumAnimatorUtil.AnimController animatorUtil;
    private MetroViewModel viewModel;
    /**
     * Lets the blink observer skip the first value it receives, which can be one stored before
     * this view subscribed rather than a new beat.
     */
    private boolean isFirstInit = true;


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData(Context fragContext) {
        //设置viewModel
        PreferenceStore store = PreferenceStore.getInstance(requireActivity().getApplicationContext(), getLifecycle());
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
        binding.groupViewBpm.setMajorViewModel(viewModel);
        initPenView();
        viewModel.getBpm().observe(getViewLifecycleOwner(),bpm->binding.machinePenView.setCurrentValue(bpm));
        viewModel.getIsStartPlay().observe(getViewLifecycleOwner(),isStart->{
            binding.controlTickBtn.setSelected(isStart);
            // Stopping cancels the swing here. Starting is not handled in this observer; the
            // controller reads the play state through the supplier given to attach.
            if (!isStart){
                animatorUtil.cancel();
            }
        });
        binding.controlTickBtn.setOnClickListener(Debouncer.adapt(MetroMainFragment.consumer));
        viewModel.getBlinkView_P().observe(getViewLifecycleOwner(),blink->{
            if (isFirstInit){
                isFirstInit = false;
                return;
            }
            // Each later beat tick realigns the pendulum's phase with playback.
            animatorUtil.syncPhase();
        });
        viewModel.getSubType().observe(getViewLifecycleOwner(),subGap->{
            // A subdivision change retimes the animation using the current BPM.
            animatorUtil.updateSmooth(viewModel.getBpmValue(),subGap.getSubdivision());
        });
    }

    private void initPenView() {
        //设置BPM变化监听
        binding.machinePenView.setListener(bpm -> {
            viewModel.updateBpm(bpm);
        });
        /* 1. 创建控制器 */
        animatorUtil = PendulumAnimatorUtil.attach(
                binding.machinePenView,
                viewModel.getBpmValue(),
                viewModel.getSubType().getValue().getSubdivision(),
                () -> viewModel.getIsStartPlay().getValue()

        );
        binding.machinePenView.setAnimatorUtil(animatorUtil);
        binding.machinePenView.setOnTouchListener((v, event) -> {

            // After the finger lifts, the animation is retimed to whatever BPM the gesture left.
            // Returning false leaves the event to the view's own touch handling.
            if (event.getAction()==MotionEvent.ACTION_UP){
                animatorUtil.updateSmooth (viewModel.getBpmValue(),viewModel.getSubType().getValue().getSubdivision());
            }
            return false;
        });
    }
}
