/*
 * Lists in-progress conversion tasks taken from the shared WorkListDataConfig singleton and lets
 * the user cancel one task or all of them. initData builds the adapter over the singleton's doing
 * list, registers it, and observes a size LiveData. initView wires clicks and the RecyclerView
 * through doingItemAdapter, so it depends on initData having created that adapter first. A cancel
 * request shows a loading overlay and sets flags on the singleton. The overlay is hidden when the
 * singleton calls the finishDelete callback registered in initView, and that callback is removed
 * in onDestroyView.
 */
package com.jx.jzmetronomeapp.home.queuefile.worklist;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzmetronomeapp.common.base.adapter.BaseAdapter;
import com.jx.jzmetronomeapp.common.base.fragment.BaseBindingFragment;
import com.jx.jzmetronomeapp.common.utils.SpacesItemDecoration;
import com.jx.jzmetronomeapp.home.R;
import com.jx.jzmetronomeapp.home.databinding.FragmentDoingBinding;
import com.jx.jzmetronomeapp.library_dialog.ShowCloseDialog;
import com.jx.jzmetronomeapp.library_threadqueuee.threadqueue.LogTask;
import com.jx.jzmetronomeapp.library_threadqueuee.worklist.WorkListDataConfig;
import com.jx.jzmetronomeapp.library_threadqueuee.worklist.WorkListDeleteUICallBack;
import com.jx.jzmetronomeapp.library_threadqueuee.worklist.adapter.DoingItemAdapter;

/**
 * @description 列表中进行中列表的fragment
 */
public class DoingFragment extends BaseBindingFragment<FragmentDoingBinding> {

    /**
     * Confirm dialog for cancelling everything; its finishAllDialog callback sets it to null, so
     * the click handler rebuilds it when needed.
     */
    private ShowCloseDialog showAllCloseDialog;
    private DoingItemAdapter doingItemAdapter;
    /**
     * Rebuilt on every delete tap so its callback captures the tapped position.
     */
    private ShowCloseDialog showOneCloseDialog;
    /**
     * Ensures updateUIBySize calls notifyDataSetChanged only on its first run.
     */
    private boolean isFirstInit = false;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        initClickEvent();
        initShowAllCloseDialog();
        initAdapterAction();
        initRecyclerView();

        // Hides the loading overlay that the cancel actions show, once the shared config reports
        // the deletion is done.
        WorkListDataConfig.getInstance().setDeleteUICallBack(new WorkListDeleteUICallBack() {
            @Override
            public void finishDelete() {
                binding.fgAudioLoading.getRoot().setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view is destroyed, so the singleton cannot call back into a
        // binding that no longer has a view.
        WorkListDataConfig.getInstance().setDeleteUICallBack(null);
        super.onDestroyView();
    }

    private void initAdapterAction() {
        doingItemAdapter.setOnChildClickListener(R.id.doing_item_delete, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView view, View childView, int position) {
                // A new dialog is built for each tap because the confirm action depends on the
                // position.
                initShowOneCloseDialog(position);
                showOneCloseDialog.showGeneraDialog();
            }
        });
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.cvBelongFgAudio.setAdapter(doingItemAdapter);
        binding.cvBelongFgAudio.setLayoutManager(linearLayoutManager);
        binding.cvBelongFgAudio.addItemDecoration(new SpacesItemDecoration(20));
        binding.cvBelongFgAudio.setHasFixedSize(true);
    }

    private void initShowOneCloseDialog(int position) {
        showOneCloseDialog = new ShowCloseDialog(getContext(), new ShowCloseDialog.CallBack() {
            @Override
            public void clickCertain() {
                // Position 0 is not finished directly: the overlay is shown and the prior-state
                // flag is set on the config, and the overlay stays until finishDelete fires. Any
                // other position is looked up by the same index in getLogTaskList and finished at
                // once without the overlay, which assumes that list is ordered like the adapter
                // rows.
                if (position == 0) {
                    binding.fgAudioLoading.getRoot().setVisibility(View.VISIBLE);
                    WorkListDataConfig.getInstance().setPriorState(true);
                } else {
                    LogTask logTask = WorkListDataConfig.getInstance().getLogTaskList().get(position);
                    logTask.finishTask();
                }
            }

            @Override
            public void finishAllDialog() {
                showOneCloseDialog = null;
            }

            @Override
            public void clickCancel() {
            }
        }, "确定取消当前正在转换的项吗");
    }

    private void initShowAllCloseDialog() {
        showAllCloseDialog = new ShowCloseDialog(getContext(), new ShowCloseDialog.CallBack() {
            @Override
            public void clickCertain() {
                // Cancel-all sets both the all-cancel flag and the prior-state flag; as with a
                // single cancel at position 0, the overlay stays up until finishDelete.
                binding.fgAudioLoading.getRoot().setVisibility(View.VISIBLE);
                WorkListDataConfig.getInstance().setIsAllCancel(true);
                WorkListDataConfig.getInstance().setPriorState(true);
            }

            @Override
            public void finishAllDialog() {
                showAllCloseDialog = null;
            }

            @Override
            public void clickCancel() {
            }
        }, "确定要删除所有正在转换中的文件？");
    }

    @Override
    protected void initData(Context context) {
        // The adapter wraps the singleton's doing list and is handed back to the config, so code
        // outside this fragment can refresh it.
        doingItemAdapter = new DoingItemAdapter(getContext(), WorkListDataConfig.getInstance().getDoingItemList());
        WorkListDataConfig.getInstance().setDoingItemAdapter(doingItemAdapter);

        //livedata绑定Observe
        WorkListDataConfig.getInstance().getLiveDataDoing().observe(this, sizeLd -> {
            updateUIBySize(sizeLd);
        });

        // Applies the current size at once, so the empty or list state is correct before the
        // LiveData next delivers a value.
        updateUIBySize(WorkListDataConfig.getInstance().getDoingListSize());
    }


    private void initClickEvent() {
        binding.btnAllClose.setOnClickListener(view -> {
            // Rebuilds the dialog after finishAllDialog has cleared it.
            if (showAllCloseDialog == null) {
                initShowAllCloseDialog();
            }
            showAllCloseDialog.showGeneraDialog();
        });
    }

    /**
     * A size of 0 hides the list, the count and the cancel-all button and shows the empty view. A
     * size of 3 shows all of them and sets the text to "文件数：3".
     */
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

        // Only the first call forces a full refresh; after that, row updates depend on whoever
        // holds the adapter registered with the config.
        if (!isFirstInit) {
            doingItemAdapter.notifyDataSetChanged();
            isFirstInit = true;
        }

    }


}
