/*
 * Lists failed tasks from the shared WorkListDataConfig and lets the user remove one entry or,
 * after confirming, all of them. Its setup follows the done page: the constructor takes the
 * config's current adapter, initData replaces it with a new one over the failed list and registers
 * it, and a size LiveData drives updateUIBySize. initView wires the per-item click and the
 * RecyclerView through the adapter field as it stands when initView runs. Each size change toggles
 * between the empty view and the list and posts a full refresh to the main thread.
 */
package com.jx.jzmetronomeapp.home.queuefile.worklist;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzmetronomeapp.common.base.adapter.BaseAdapter;
import com.jx.jzmetronomeapp.common.base.fragment.BaseBindingFragment;
import com.jx.jzmetronomeapp.common.handler.MainThreadHandler;
import com.jx.jzmetronomeapp.common.utils.SpacesItemDecoration;
import com.jx.jzmetronomeapp.home.R;
import com.jx.jzmetronomeapp.home.databinding.FragmentNotDoneBinding;
import com.jx.jzmetronomeapp.library_dialog.ShowCloseDialog;
import com.jx.jzmetronomeapp.library_threadqueuee.worklist.WorkListDataConfig;
import com.jx.jzmetronomeapp.library_threadqueuee.worklist.adapter.NotDoneItemAdapter;

/**
 * @description 列表中失败任务列表的fragment
 */
public class NotDoneFragment extends BaseBindingFragment<FragmentNotDoneBinding> {
    /**
     * 关闭所有失败任务的dialog
     */
    private ShowCloseDialog showAllCloseDialog;
    /**
     * 关闭一个失败任务的dialog
     */
    private ShowCloseDialog showOneCloseDialog;
    /**
     * 失败任务适配器
     */
    private NotDoneItemAdapter notDoneItemAdapter;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public NotDoneFragment() {
        // Initial adapter from the config; initData swaps in a new one and registers it.
        notDoneItemAdapter = WorkListDataConfig.getInstance().getNotDoneItemAdapter();
    }

    @Override
    protected void initView(View view) {
        // No action on this page shows the overlay, so it is hidden from the start.
        binding.fgAudioLoading.getRoot().setVisibility(View.GONE);
        initAdapterAction();
        initRecyclerView();
        initClickEvent();
    }


    private void initAdapterAction() {
        // Tapping the item's "more" child removes that entry at once, without a confirm dialog.
        notDoneItemAdapter.setOnChildClickListener(R.id.not_done_item_more, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView view, View childView, int position) {
                // The removal goes through the config by adapter position, so the config's failed
                // list must stay in the same order as the rows.
                WorkListDataConfig.getInstance().removeNotDonePosition(position);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.cvBelongFgAudio.setAdapter(notDoneItemAdapter);
        binding.cvBelongFgAudio.setLayoutManager(linearLayoutManager);
        binding.cvBelongFgAudio.addItemDecoration(new SpacesItemDecoration(20));
        binding.cvBelongFgAudio.setHasFixedSize(true);
    }


    private void initShowAllCloseDialog() {
        showAllCloseDialog = new ShowCloseDialog(getContext(), new ShowCloseDialog.CallBack() {
            @Override
            public void clickCertain() {
                // Clears every failed entry held by the shared config.
                WorkListDataConfig.getInstance().clearAllNotDoneItem();
            }

            @Override
            public void finishAllDialog() {
                showAllCloseDialog = null;
            }

            @Override
            public void clickCancel() {
            }
        }, "确定删除列表中所有失败文件？");
    }


    @Override
    protected void initData(Context context) {
        // The adapter wraps the config's failed list and is registered so the config can refresh
        // it.
        notDoneItemAdapter = new NotDoneItemAdapter(getContext(), WorkListDataConfig.getInstance().getNotDoneItemList());
        WorkListDataConfig.getInstance().setNotDoneItemAdapter(notDoneItemAdapter);

        //livedata绑定Observe
        WorkListDataConfig.getInstance().getLiveDataNotDone().observe(this, sizeLd -> updateUIBySize(sizeLd));
        // Shows the correct empty or list state immediately, before any LiveData change.
        updateUIBySize(WorkListDataConfig.getInstance().getNotDoneListSize());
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
        // Every size change ends with a full refresh posted to the main thread, so the rows match
        // the shared list after removals.
        MainThreadHandler.post(()->{
            notDoneItemAdapter.notifyDataSetChanged();
        });
    }

}
