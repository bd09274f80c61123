/*
 * Lists completed tasks from the shared WorkListDataConfig and offers a confirmed delete-all
 * action. Like the in-progress page, initData creates an adapter over the singleton's done list,
 * registers it with the config and observes a size LiveData. initView attaches whichever adapter
 * the field holds at that moment to the RecyclerView. Every size update toggles between the empty
 * view and the list, then posts a full adapter refresh to the main thread.
 */
package com.jx.jzmetronomeapp.home.queuefile.worklist;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzmetronomeapp.common.base.fragment.BaseBindingFragment;
import com.jx.jzmetronomeapp.common.handler.MainThreadHandler;
import com.jx.jzmetronomeapp.common.utils.SpacesItemDecoration;
import com.jx.jzmetronomeapp.home.databinding.FragmentDoneBinding;
import com.jx.jzmetronomeapp.library_dialog.ShowCloseDialog;
import com.jx.jzmetronomeapp.library_threadqueuee.worklist.WorkListDataConfig;
import com.jx.jzmetronomeapp.library_threadqueuee.worklist.adapter.DoneItemAdapter;

/**
 * @description 列表中已完成列表的fragment
 */
public class DoneFragment extends BaseBindingFragment<FragmentDoneBinding> {

    private ShowCloseDialog showAllCloseDialog;
    private DoneItemAdapter doneItemAdapter;

    public DoneFragment() {
        // Starts with whatever adapter the config currently holds; initData replaces the field
        // with a new adapter and registers that one instead.
        doneItemAdapter = WorkListDataConfig.getInstance().getDoneItemAdapter();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        // The loading overlay is hidden from the start because nothing on this page shows it.
        binding.fgAudioLoading.getRoot().setVisibility(View.GONE);
        initRecyclerView();
        initAdapterAction();
        initClickEvent();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.cvBelongFgAudio.setAdapter(doneItemAdapter);
        binding.cvBelongFgAudio.setLayoutManager(linearLayoutManager);
        binding.cvBelongFgAudio.addItemDecoration(new SpacesItemDecoration(20));
        binding.cvBelongFgAudio.setHasFixedSize(true);
    }

    private void initAdapterAction() {

    }


    private void initShowAllCloseDialog() {
        showAllCloseDialog = new ShowCloseDialog(getContext(), new ShowCloseDialog.CallBack() {
            @Override
            public void clickCertain() {
                // Deletion is delegated to the shared config, which owns the done list.
                WorkListDataConfig.getInstance().clearAllDoneItem();
            }

            @Override
            public void finishAllDialog() {
                // Clearing the reference makes the click handler build a fresh dialog next time.
                showAllCloseDialog = null;
            }

            @Override
            public void clickCancel() {
            }
        }, "确定删除列表所有文件?");
    }

    @Override
    protected void initData(Context context) {
        doneItemAdapter = new DoneItemAdapter(getContext(), WorkListDataConfig.getInstance().getDoneItemList());
        WorkListDataConfig.getInstance().setDoneItemAdapter(doneItemAdapter);

        //livedata绑定Observe
        WorkListDataConfig.getInstance().getLiveDataDone().observe(this, sizeLd -> updateUIBySize(sizeLd));
        // Applies the current size at once instead of waiting for the LiveData.
        updateUIBySize(WorkListDataConfig.getInstance().getDoneListSize());
    }


    private void initClickEvent() {
        binding.btnAllClose.setOnClickListener(view -> {
            if (showAllCloseDialog == null) {
                initShowAllCloseDialog();
            }
            showAllCloseDialog.showGeneraDialog();
        });
    }

    private void updateUIBySize(int sizeLd) {
        if (sizeLd == 0) {
            binding.cvBelongFgAudio.setVisibility(View.GONE);
            binding.fgFileNoMusic.getRoot().setVisibility(View.VISIBLE);
            binding.btnAllClose.setVisibility(View.GONE);
            binding.fileNum.setVisibility(View.GONE);
            binding.fileNum.setText("文件数：0");
        } else {
            binding.btnAllClose.setVisibility(View.VISIBLE);
            binding.fileNum.setVisibility(View.VISIBLE);
            binding.cvBelongFgAudio.setVisibility(View.VISIBLE);
            binding.fgFileNoMusic.getRoot().setVisibility(View.GONE);
            binding.fileNum.setText("文件数：" + sizeLd);
        }
        // Unlike the in-progress page, this page refreshes on every size change. The refresh is
        // posted to the main thread, so it runs after the current work finishes.
        MainThreadHandler.post(()->{
            doneItemAdapter.notifyDataSetChanged();
        });
    }


}
