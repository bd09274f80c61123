/*
 * Lists the user's saved beat files in a RecyclerView and keeps that list in step with the parent
 * file screen. The list is read from SharedPreferences in a background job, and a callback
 * registered with FragmentFileDelegate lets the parent screen add, remove, update or clear items.
 * Each change then publishes saveBeatsFileList's size to the shared ViewModel, whose observer
 * switches between the list and the empty-state view. A row tap loads that beat into the main
 * page. The delete and rename buttons open dialogs whose confirmations send the change back
 * through FragmentFileDelegate.
 */
package com.jx.jzmetronomeapp.home.file.childfragment;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.jx.jzmetronomeapp.common.base.adapter.BaseAdapter;
import com.jx.jzmetronomeapp.common.base.fragment.BaseBindingFragment;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.delegate.FragmentFileDelegate;
import com.jx.jzmetronomeapp.common.delegate.MainActivityDelegate;
import com.jx.jzmetronomeapp.common.delegate.data.FileData;
import com.jx.jzmetronomeapp.common.delegate.data.SaveBeatsFile;
import com.jx.jzmetronomeapp.common.utils.JobExecutor;
import com.jx.jzmetronomeapp.home.R;
import com.jx.jzmetronomeapp.home.databinding.FragmentSaveBeatsBinding;
import com.jx.jzmetronomeapp.home.file.adapter.SaveBeatsAdapter;
import com.jx.jzmetronomeapp.home.file.viewmodel.FragmentFileViewModel;
import com.jx.jzmetronomeapp.library_dialog.RenameDialog;
import com.jx.jzmetronomeapp.library_dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

public class SaveBeatsFragment extends BaseBindingFragment<FragmentSaveBeatsBinding> {

    private FragmentFileViewModel fragmentFileViewModel;                //文件页面的ViewModel
    private SaveBeatsAdapter saveBeatsAdapter;      //自存节拍器列表适配器
    private List<SaveBeatsFile> saveBeatsFileList = new ArrayList<>();      //自存节拍器数据列表

    private TwoButtonDialog twoButtonDialog;                //删除对话框
    private RenameDialog renameDialog;                      //重命名对话框

    private int lastPlayPosition = -1;

    private String fileName;        //重命名时输入的新文件名
    private String filePath;

    private String oldPath;
    private String newPath;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View rootView) {
        initAdapter();
        initRecyclerView();
    }

    @Override
    protected void initData(Context context) {
        // The callback is registered before the adapter is built further down. Every mutating
        // callback checks the adapter for null, so a call that arrives early only re-publishes the
        // size.
        FragmentFileDelegate.setSaveBeatsCallBack(initDelegateCallBack());

        fragmentFileViewModel = new ViewModelProvider(this).get(FragmentFileViewModel.class);
        // The observer is tied to this fragment's lifecycle. A size of 0 hides the list and shows
        // the empty view; any other size does the reverse.
        fragmentFileViewModel.getSaveBeatsFileSize().observe(this, integer -> {
            if (integer != 0) {
                binding.showRecyclerView.setVisibility(View.VISIBLE);
                binding.noFileView.getRoot().setVisibility(View.GONE);
            } else {
                binding.showRecyclerView.setVisibility(View.GONE);
                binding.noFileView.getRoot().setVisibility(View.VISIBLE);
            }
        });

        // The loading view stays visible until the background load finishes in onMainThread below.
        binding.loadView.getRoot().setVisibility(View.VISIBLE);

        saveBeatsAdapter = new SaveBeatsAdapter(context, saveBeatsFileList);

        // run() only appends the stored items to saveBeatsFileList. onMainThread() then tells the
        // adapter the whole data set changed, because nothing was notified per item. It also
        // publishes the new size and hides the loading view.
        JobExecutor.getInstance().execute(new JobExecutor.Task<Object>() {
            @Override
            public Object run() {
                // Reads the list stored under key "save_beats_file_list", building its entries as
                // SaveBeatsFile.
                saveBeatsFileList.addAll(SharedPreferencesConfig.getInstance().getListValue("save_beats_file_list", SaveBeatsFile.class));
                return super.run();
            }

            @Override
            public void onMainThread(Object o) {
                super.onMainThread(o);

                saveBeatsAdapter.notifyDataSetChanged();
                fragmentFileViewModel.getSaveBeatsFileSize().setValue(saveBeatsFileList.size());

                binding.loadView.getRoot().setVisibility(View.GONE);
            }
        });
    }

    /**
     * 上一级界面的处理回调
     */
    private FragmentFileDelegate.SaveRecordFileCallBack initDelegateCallBack() {
        // Each mutating method changes the adapter first and then publishes
        // saveBeatsFileList.size(), so the empty-state toggle follows the list's size after that
        // change.
        return new FragmentFileDelegate.SaveRecordFileCallBack() {

            @Override
            public void addSaveBeatsFile(SaveBeatsFile saveBeatsFile) {
                if (saveBeatsAdapter != null)
                    saveBeatsAdapter.addItem(saveBeatsFile);

                fragmentFileViewModel.getSaveBeatsFileSize().setValue(saveBeatsFileList.size());
            }

            @Override
            public void removeSaveBeatsFile(SaveBeatsFile saveBeatsFile) {
                if (saveBeatsAdapter != null)
                    saveBeatsAdapter.removeItem(saveBeatsFile);

                fragmentFileViewModel.getSaveBeatsFileSize().setValue(saveBeatsFileList.size());
            }

            @Override
            public void removeSaveBeatsPosition(int position) {
                if (saveBeatsAdapter != null)
                    saveBeatsAdapter.removeItem(position);

                fragmentFileViewModel.getSaveBeatsFileSize().setValue(saveBeatsFileList.size());
            }

            @Override
            public void updatePositionItem(int position) {
                if (saveBeatsAdapter != null)
                    saveBeatsAdapter.notifyItemChanged(position);

                fragmentFileViewModel.getSaveBeatsFileSize().setValue(saveBeatsFileList.size());
            }

            @Override
            public void clearSaveBeatsFile() {
                if (saveBeatsAdapter != null)
                    saveBeatsAdapter.clearData();

                fragmentFileViewModel.getSaveBeatsFileSize().setValue(saveBeatsFileList.size());
            }

            @Override
            public SaveBeatsFile getItemRecordFile(int currentClickPosition) {
                // Out-of-range positions return null instead of throwing. For example, with 3
                // items, positions 0 to 2 return an item, while 3 or -1 return null.
                if (currentClickPosition >= 0 && currentClickPosition < saveBeatsAdapter.getItemCount())
                    return saveBeatsAdapter.getItem(currentClickPosition);
                else
                    return null;
            }
        };
    }

    private void initRecyclerView() {
        binding.showRecyclerView.setAdapter(saveBeatsAdapter);
        binding.showRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.showRecyclerView.setHasFixedSize(false);
    }

    /**
     * 初始化自存节拍器列表的适配器
     */
    private void initAdapter() {
        //列表条目的点击事件（加载该条目并切换到第一个页面）
        saveBeatsAdapter.setOnChildClickListener(R.id.save_beats_layout, (parent, view, position) -> {

            // The tapped item becomes the main page's content, and its position is recorded in
            // FragmentFileDelegate. Page 0 is then selected.
            SharedPreferencesConfig.getInstance().updateMainFragment((FileData) saveBeatsAdapter.getItem(position));
            FragmentFileDelegate.setCurrentSaveBeatsFilePosition(position);
            MainActivityDelegate.getInstance().getCallBack().setFragmentItem(0);

            // Closes the row's swipe menu so it isn't left open.
            closeSwipeLayout(parent, position);
        });

        //删除键的点击事件（打开删除对话框的操作）
        saveBeatsAdapter.setOnChildClickListener(R.id.img_delete, (parent, view, position) -> {
            // The dialog is built only when none exists, and finishDialog clears the field. Each
            // open therefore builds a new dialog whose callbacks capture the parent and position
            // of the tap that opened it.
            if (twoButtonDialog == null)
                twoButtonDialog = new TwoButtonDialog(getContext(), new TwoButtonDialog.CallBack() {
                    @Override
                    public void clickCertain() {
                        closeSwipeLayout(parent, position);
                        // The removal goes through FragmentFileDelegate rather than straight to
                        // the adapter, so the parent screen handles the data change.
                        FragmentFileDelegate.removeSaveBeatsFilePosition(position);
                    }

                    @Override
                    public void clickCancel() {
                        closeSwipeLayout(parent, position);
                    }

                    @Override
                    public void finishDialog() {
                        twoButtonDialog = null;
                    }
                });
            twoButtonDialog.showGeneraDialog();
        });

        //重命名键的点击事件（打开重命名对话框的操作）
        saveBeatsAdapter.setOnChildClickListener(R.id.img_rename, (parent, view, position) -> {
            if (renameDialog == null) {
                // The rename field starts with the item's current file name.
                renameDialog = new RenameDialog(getContext(), saveBeatsAdapter.getItem(position).getFileName(), new RenameDialog.CallBack() {
                    @Override
                    public int renameOption(String fileName) {
                        // This only stores the entered name. It is applied to the item later, in
                        // successRename, which also closes the row on the main thread (this runs
                        // on a worker thread).
                        SaveBeatsFragment.this.fileName = fileName;

                        return 0;
                    }

                    @Override
                    public void successRename() {
                        // The item is fetched again by the captured position, and the name stored
                        // by renameOption is applied to it.
                        SaveBeatsFile saveBeatsFile = saveBeatsAdapter.getItem(position);
                        saveBeatsFile.setFileName(fileName);

                        //在上层管理数据
                        FragmentFileDelegate.updateSaveBeatsItem(saveBeatsFile, position);
                        closeSwipeLayout(parent, position);

                        //在本界面管理UI
                        binding.loadView.getRoot().setVisibility(View.GONE);
                    }

                    @Override
                    public void finishDialog() {
                        renameDialog = null;
                    }

                    @Override
                    public void UiChange(boolean show) {
                        // Shows the loading view while the dialog reports work in progress and
                        // hides it otherwise.
                        if (show)
                            binding.loadView.getRoot().setVisibility(View.VISIBLE);
                        else
                            binding.loadView.getRoot().setVisibility(View.GONE);
                    }

                    @Override
                    public String failRename() {
                        // Returns the message the dialog uses when the new name clashes with an
                        // existing file.
                        return "存在同名文件";
                    }

                });
            }

            renameDialog.showGeneraDialog();
        });

    }

    private void closeSwipeLayout(RecyclerView parent, int position) {
        // The holder is null when the row isn't laid out, for example when it is scrolled off
        // screen. In that case only the rebind below runs.
        RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            SwipeRevealLayout swipeRevealLayout = holder.itemView.findViewById(R.id.record_save_swipe_layout);
            // Passing false closes the swipe menu without animation.
            swipeRevealLayout.close(false);
        }
        // Rebinding the row makes its content reflect any change, such as a new name.
        saveBeatsAdapter.notifyItemChanged(position);
    }

}
