/*
 * Hosts three file lists (common beats, recordings and saved beats) as child fragments in a paging
 * view and switches between them with three buttons. initData builds the page list and the view
 * model, and initView depends on both being set. Each button writes its page index into the view
 * model's LiveData. The single observer then restyles all three buttons and moves the pager. The
 * index is the only state the buttons and the pager share.
 */
package com.jx.jzmetronomeapp.home.file;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.jx.jzmetronomeapp.common.adapter.MyFileFragmentAdapter;
import com.jx.jzmetronomeapp.common.base.fragment.BaseBindingFragment;
import com.jx.jzmetronomeapp.home.databinding.FragmentFileBinding;
import com.jx.jzmetronomeapp.home.file.childfragment.CommonBeatsFragment;
import com.jx.jzmetronomeapp.home.file.childfragment.RecordFileFragment;
import com.jx.jzmetronomeapp.home.file.childfragment.SaveBeatsFragment;
import com.jx.jzmetronomeapp.home.file.viewmodel.FragmentFileViewModel;

import java.util.ArrayList;
import java.util.List;

public class FragmentFile extends BaseBindingFragment<FragmentFileBinding> {
    /**
     * Page order fixes the indices used everywhere below: 0 is common beats, 1 is recordings, 2 is
     * saved beats; reordering these adds breaks the button handlers and the observer.
     */
    private List<Fragment> list = new ArrayList<>();
    private FragmentFileViewModel fragmentFileViewModel;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData(Context context) {

        list.add(new CommonBeatsFragment());
        list.add(new RecordFileFragment());
        list.add(new SaveBeatsFragment());

        // Scoped to this fragment via ViewModelProvider(this), so the selected index outlives
        // configuration changes along with the ViewModel.
        fragmentFileViewModel = new ViewModelProvider(this).get(FragmentFileViewModel.class);

    }

    @Override
    protected void initView(View view) {

        // With three pages, a limit of 2 keeps every page within reach of any current page, so
        // switching tabs does not tear down the other child fragments' views.
        binding.showFragmentLayout.setOffscreenPageLimit(2);

        binding.showFragmentLayout.setAdapter(new MyFileFragmentAdapter(getChildFragmentManager(), list));
        binding.showFragmentLayout.setScrollable(false);
        // Buttons only write the index; all styling and page changes happen in the observer, so
        // setting the LiveData from anywhere else switches tabs the same way.
        binding.btnRecordList.setOnClickListener(v -> {
            fragmentFileViewModel.getFragmentShowListIndex().setValue(1);
        });
        binding.btnCommonBeatsList.setOnClickListener(v -> {
            fragmentFileViewModel.getFragmentShowListIndex().setValue(0);
        });
        binding.btnSaveBeatsList.setOnClickListener(v -> {
            fragmentFileViewModel.getFragmentShowListIndex().setValue(2);
        });
        // Initial styling matches page 0 before any LiveData value arrives; if the stored value is
        // 0, the observer repeats the same styling.
        binding.btnCommonBeatsList.setSelected(true);
        binding.btnCommonBeatsList.setTextColor(Color.parseColor("#0088FF"));
        // On each value, all three buttons are restyled: the chosen one gets #0088FF text and
        // selected true, the other two get white text and selected false. The pager then moves to
        // the same index.
        fragmentFileViewModel.getFragmentShowListIndex().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The Integer is unboxed here, so the LiveData must never be set to null. Any
                // value other than 0 or 1 falls into the last branch and highlights the
                // saved-beats button.
                if (integer == 0) {
                    binding.btnRecordList.setTextColor(Color.WHITE);
                    binding.btnCommonBeatsList.setTextColor(Color.parseColor("#0088FF"));
                    binding.btnSaveBeatsList.setTextColor(Color.WHITE);
                    binding.btnRecordList.setSelected(false);
                    binding.btnCommonBeatsList.setSelected(true);
                    binding.btnSaveBeatsList.setSelected(false);
                } else if (integer == 1) {
                    binding.btnRecordList.setTextColor(Color.parseColor("#0088FF"));
                    binding.btnCommonBeatsList.setTextColor(Color.WHITE);
                    binding.btnSaveBeatsList.setTextColor(Color.WHITE);
                    binding.btnRecordList.setSelected(true);
                    binding.btnCommonBeatsList.setSelected(false);
                    binding.btnSaveBeatsList.setSelected(false);
                } else {
                    binding.btnRecordList.setTextColor(Color.WHITE);
                    binding.btnCommonBeatsList.setTextColor(Color.WHITE);
                    binding.btnSaveBeatsList.setTextColor(Color.parseColor("#0088FF"));
                    binding.btnRecordList.setSelected(false);
                    binding.btnCommonBeatsList.setSelected(false);
                    binding.btnSaveBeatsList.setSelected(true);

                }
                binding.showFragmentLayout.setCurrentItem(integer);
            }
        });
            // Opens on page 0 regardless of any stored index; LiveData only delivers a stored
            // value once the fragment is started, and the observer then moves to that page.
            binding.showFragmentLayout.setCurrentItem(0);
    }
}
