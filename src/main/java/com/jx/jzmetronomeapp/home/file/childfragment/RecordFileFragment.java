/*
 * Lists the user's recordings and lets each row be played, paused, deleted, shared or renamed.
 * initData registers a callback with FragmentFileDelegate and runs
 * FragmentFileDelegate.filterRecordFile on a background thread. It then loads the saved
 * "record_file_list" from SharedPreferencesConfig into the adapter on the main thread. The row
 * count goes through FragmentFileViewModel to an observer that chooses between the list and the
 * empty view. Playback state is shared between the click handlers through lastPlayPosition, and
 * deletions shift that index so it keeps pointing at the playing row. Renaming passes the new name
 * and path from the dialog's validation step to its success step through fields.
 */
package com.jx.jzmetronomeapp.home.file.childfragment;

import android.content.Context;
import android.view.Gravity;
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
import com.jx.jzmetronomeapp.common.delegate.data.RecordFile;
import com.jx.jzmetronomeapp.common.mediaplay.AudioPlayer;
import com.jx.jzmetronomeapp.common.utils.FileUtils;
import com.jx.jzmetronomeapp.common.utils.JobExecutor;
import com.jx.jzmetronomeapp.common.utils.UtilsToast;
import com.jx.jzmetronomeapp.home.R;
import com.jx.jzmetronomeapp.home.databinding.FragmentRecordFileBinding;
import com.jx.jzmetronomeapp.home.file.adapter.RecordFileAdapter;
import com.jx.jzmetronomeapp.home.file.viewmodel.FragmentFileViewModel;
import com.jx.jzmetronomeapp.library_dialog.RenameDialog;
import com.jx.jzmetronomeapp.library_dialog.TwoButtonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordFileFragment extends BaseBindingFragment<FragmentRecordFileBinding> {
    private List<RecordFile> recordFiles = new ArrayList<>();
    private RecordFileAdapter recordFileAdapter;
    /**
     * Index of the row that owns the player, or -1 when no row has been selected for playback.
     */
    private int lastPlayPosition = -1;
    private RenameDialog renameDialog;
    private TwoButtonDialog twoButtonDialog;
    /**
     * Set by renameOption and read later by successRename, so they hold the values of the most
     * recent rename attempt.
     */
    private String fileName, oldPath, newPath,filePath;
    private FragmentFileViewModel fragmentFileViewModel;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View bindingView) {
        initAdapter();
        initRecyclerView();
    }

    @Override
    protected void initData(Context context) {
        // The callback is registered before the adapter is created; the mutating callbacks check
        // for null but still read recordFileAdapter.getItemCount afterwards.
        FragmentFileDelegate.setRecordFileCallBack(initDelegateCallBack());
        fragmentFileViewModel = new ViewModelProvider(this).get(FragmentFileViewModel.class);
        fragmentFileViewModel.getRecordFileSize().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A size of 0 shows the no-file view; any other size shows the list.
                if (integer != 0) {
                    binding.showRecyclerView.setVisibility(View.VISIBLE);
                    binding.noFileView.getRoot().setVisibility(View.GONE);
                } else {
                    binding.showRecyclerView.setVisibility(View.GONE);
                    binding.noFileView.getRoot().setVisibility(View.VISIBLE);
                }
            }
        });
        binding.loadView.getRoot().setVisibility(View.VISIBLE);
        recordFileAdapter = new RecordFileAdapter(context, recordFiles);
        JobExecutor.getInstance().execute(new JobExecutor.Task<Object>() {
            @Override
            public Object run() {
                // filterRecordFile runs off the main thread; the saved list is read only after it
                // returns, in onMainThread.
                FragmentFileDelegate.filterRecordFile();
                return super.run();
            }

            @Override
            public void onMainThread(Object result) {
                super.onMainThread(result);
                // This local list hides the field of the same name; its rows are added into the
                // adapter's list.
                List<RecordFile> recordFiles = SharedPreferencesConfig.getInstance().getListValue("record_file_list", RecordFile.class);
                recordFileAdapter.addAll(recordFiles);
                // The count comes from the adapter, so it matches what the RecyclerView shows.
                fragmentFileViewModel.getRecordFileSize().setValue(recordFileAdapter.getItemCount());
                binding.loadView.getRoot().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each mutating callback updates the adapter, then republishes getItemCount so the empty-view
     * toggle follows the change.
     */
    private FragmentFileDelegate.RecordFileCallBack initDelegateCallBack() {
        return new FragmentFileDelegate.RecordFileCallBack() {
            @Override
            public void addRecordFile(RecordFile recordFile) {
                if (recordFileAdapter != null) {
                    recordFileAdapter.addItem(recordFile);
                }
                fragmentFileViewModel.getRecordFileSize().setValue(recordFileAdapter.getItemCount());
            }

            @Override
            public void removeRecordFile(RecordFile recordFile) {
                if (recordFileAdapter != null) {
                    recordFileAdapter.removeItem(recordFile);
                }
                fragmentFileViewModel.getRecordFileSize().setValue(recordFileAdapter.getItemCount());
            }

            @Override
            public void removeRecordPosition(int position) {
                if (recordFileAdapter != null) {
                    recordFileAdapter.removeItem(position);
                }
                fragmentFileViewModel.getRecordFileSize().setValue(recordFileAdapter.getItemCount());
            }

            @Override
            public void updatePositionItem(int position) {
                if (recordFileAdapter != null) {
                    recordFileAdapter.notifyItemChanged(position);
                }
                fragmentFileViewModel.getRecordFileSize().setValue(recordFileAdapter.getItemCount());
            }

            @Override
            public void clearRecordFile() {
                if (recordFileAdapter != null) {
                    recordFileAdapter.clearData();
                }
                fragmentFileViewModel.getRecordFileSize().setValue(recordFileAdapter.getItemCount());
            }

            @Override
            public RecordFile getItemRecordFile(int position) {
                // Returns null for an index outside 0 to getItemCount() - 1.
                if (position >= 0 && position < recordFileAdapter.getItemCount()){return recordFileAdapter.getItem(position);}
                return null;
            }
        };
    }



    private void initRecyclerView() {
        binding.showRecyclerView.setAdapter(recordFileAdapter);
        binding.showRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.showRecyclerView.setHasFixedSize(false);
    }

    private void initAdapter() {
        // Tapping the row body only closes its swipe menu.
        recordFileAdapter.setOnChildClickListener(R.id.real_record_layout, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView parent, View view, int position) {
                closeSwipeLayout(parent, position);
            }
        });
        recordFileAdapter.setOnChildClickListener(R.id.img_play, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView parent, View view, int position) {
                // The file is checked before any player call; an empty or non-audio file shows a
                // one-second centred toast saying the file is missing or cannot be played.
                if ((FileUtils.isEmptyFile(recordFileAdapter.getItem(position).getPath())) || (!FileUtils.isMusicFile(recordFileAdapter.getItem(position).getPath()))) {
                    new UtilsToast(getContext(), "当前文件不存在或不支持播放，请尝试其他文件").show(1000, Gravity.CENTER);
                    return;
                }
                // Switching rows, for example from row 2 to row 5, stops the player and clears row
                // 2's button, then makes 5 the current row before handing it to initPlayerAction.
                if (lastPlayPosition != position) {
                    if (lastPlayPosition != -1) {
                        AudioPlayer.getInstance().stop();
                        changeAdapterPlayBtnUI(lastPlayPosition, false);
                    }
                    lastPlayPosition = position;
                    initPlayerAction(lastPlayPosition);
                } else {
                    // Tapping the row that already owns the player toggles between pause and
                    // resume.
                    initPlayerAction(position);
                }
            }
        });
        recordFileAdapter.setOnChildClickListener(R.id.img_delete, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView parent, View view, int position) {
                // The dialog callback keeps the position of the click that built it; finishDialog
                // nulls the field so the next delete click builds a new dialog for its own row.
                if (twoButtonDialog == null) {
                    twoButtonDialog = new TwoButtonDialog(getContext(), new TwoButtonDialog.CallBack() {
                        @Override
                        public void clickCertain() {
                            binding.loadView.getRoot().setVisibility(View.VISIBLE);
                            // The file is deleted on a background thread, and the list and
                            // playback index are updated afterwards on the main thread.
                            JobExecutor.getInstance().execute(new JobExecutor.Task<Object>() {
                                @Override
                                public Object run() {
                                    FileUtils.deleteFile(new File(recordFileAdapter.getItem(position).getPath()));
                                    return super.run();
                                }

                                @Override
                                public void onMainThread(Object result) {
                                    super.onMainThread(result);
                                    // The swipe menu is closed before the row is removed, while
                                    // the position still refers to this row.
                                    closeSwipeLayout(parent, position);
                                    // Deleting the playing row stops playback and clears the
                                    // index; deleting a row above it shifts the index down, so a
                                    // player on row 4 moves to 3 after row 1 is deleted.
                                    if (position == lastPlayPosition) {
                                        AudioPlayer.getInstance().stop();
                                        lastPlayPosition = -1;
                                    } else if (position < lastPlayPosition) {
                                        lastPlayPosition--;
                                    }
                                    // The row leaves the list through the delegate, and then the
                                    // count is republished from the adapter.
                                    FragmentFileDelegate.removeRecordFile(position);
                                    fragmentFileViewModel.getRecordFileSize().setValue(recordFileAdapter.getItemCount());
                                    binding.loadView.getRoot().setVisibility(View.GONE);
                                }
                            });
                        }

                        @Override
                        public void clickCancel() {
                            // Cancelling leaves the file in place and only closes the swipe menu.
                            closeSwipeLayout(parent, position);
                        }

                        @Override
                        public void finishDialog() {
                            twoButtonDialog = null;
                        }
                    });
                }
                twoButtonDialog.showGeneraDialog();
            }
        });
        recordFileAdapter.setOnChildClickListener(R.id.img_shared, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView parent, View view, int position) {
                // Hands the file path to the system share sheet, then closes the swipe menu.
                FileUtils.openSystemShareFile(getContext(), recordFileAdapter.getItem(position).getPath());
                closeSwipeLayout(parent, position);
            }
        });
        recordFileAdapter.setOnChildClickListener(R.id.img_rename, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView parent, View view, int position) {
                // Like the delete dialog, the rename dialog is bound to the position that first
                // opened it until finishDialog clears the field.
                if (renameDialog == null) {
                    renameDialog = new RenameDialog(getContext(), recordFileAdapter.getItem(position).getFileName(), new RenameDialog.CallBack() {
                        @Override
                        public int renameOption(String newName) {
                            fileName=newName;
                            oldPath=recordFileAdapter.getItem(position).getPath();
                            // The new path keeps the old directory and its trailing slash and
                            // appends the name as typed: "/a/b/take1.mp3" renamed to "take2" gives
                            // "/a/b/take2".
                            newPath=oldPath.substring(0,oldPath.lastIndexOf('/')+1)+newName;
                            // The parent directory without its trailing slash, listed below to
                            // detect name clashes.
                            filePath=recordFileAdapter.getItem(position).getPath().substring(0,recordFileAdapter.getItem(position).getPath().lastIndexOf('/'));
                            File[] correspondFiles=new File(filePath).listFiles();
                            // Returns -1 for an empty name or one starting with a space, and also
                            // when any file in the same directory already has the exact new name.
                            if (newName.equals("") || newName.charAt(0) == ' ') {return -1;}
                            for (int i=0;i<correspondFiles.length;i++){if (correspondFiles[i].getName().equals(newName)){return -1;}}
                            try {
                                // Returns 0 when the rename succeeds; if it throws, the exception
                                // is printed and 1 is returned.
                                FileUtils.renameFile(oldPath, newPath);
                                return 0;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return 1;
                        }

                        @Override
                        public void successRename() {
                            // Updates the existing RecordFile in place with the path and name
                            // saved by renameOption, then pushes it to the delegate and the
                            // adapter.
                            RecordFile recordFile=recordFileAdapter.getItem(position);
                            recordFile.setPath(newPath);
                            recordFile.setFileName(fileName);
                            FragmentFileDelegate.updateItem(recordFile,position);
                            recordFileAdapter.setitem(position,recordFile);
                            binding.loadView.getRoot().setVisibility(View.GONE);
                        }

                        @Override
                        public void finishDialog() {
                            renameDialog = null;
                        }

                        @Override
                        public void UiChange(boolean isLoading) {
                            if (isLoading){
                                binding.loadView.getRoot().setVisibility(View.VISIBLE);
                            }else{
                                binding.loadView.getRoot().setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public String failRename() {
                            // Message shown on failure, meaning a file with that name already
                            // exists.
                            return "存在同名文件";
                        }
                    });
                }
                renameDialog.showGeneraDialog();
            }
        });
    }


    /**
     * Sets the row's play flag and refreshes only that row, so the icon follows the player state.
     */
    private void changeAdapterPlayBtnUI(int position, boolean isPlaying) {
        recordFileAdapter.getItem(position).setPlay(isPlaying);
        // payload 1: partial refresh of the item
        recordFileAdapter.notifyItemChanged(position, Integer.valueOf(1));
    }

    private void initPlayerAction(final int position) {
        // A playing player is paused, a paused one resumed, and anything else starts playing this
        // row's file.
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().pause();
            changeAdapterPlayBtnUI(position, false);
        } else if (AudioPlayer.getInstance().isPaused()) {
            AudioPlayer.getInstance().resume();
            changeAdapterPlayBtnUI(position, true);
        } else {
            AudioPlayer.getInstance().playFile(recordFileAdapter.getItem(position).getPath(), new Runnable() {
                @Override
                public void run() {
                    // On completion the completion callback resets the button of whichever row is
                    // current at that moment, read from lastPlayPosition.
                    if (lastPlayPosition != -1) {
                        changeAdapterPlayBtnUI(lastPlayPosition, false);
                    }
                }
            });
            changeAdapterPlayBtnUI(position, true);
        }
    }

    private void closeSwipeLayout(RecyclerView parent, int position) {
        // The holder is null when the row is not currently laid out; then only the adapter refresh
        // below runs.
        RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            SwipeRevealLayout swipeRevealLayout = holder.itemView.findViewById(R.id.record_swipe_layout);
            // Passing true animates the close.
            swipeRevealLayout.close(true);
        }
        // Rebinding the row keeps its content in step with the adapter, whether or not a holder
        // was found.
        recordFileAdapter.notifyItemChanged(position);
    }


}
