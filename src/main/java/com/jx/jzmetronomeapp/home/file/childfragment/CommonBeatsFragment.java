/*
 * Shows a list of common beats read from the bundled asset commonBeats.json and keeps that list in
 * step with FragmentFileDelegate. initData registers a callback with the delegate, creates the
 * adapter and starts a background job. The job reads the asset text into json, then parses it into
 * CommonBeatsFile rows on the main thread. Every change to the list republishes its size through
 * FragmentFileViewModel, and an observer uses that size to switch between the list and the empty
 * view. Tapping a row makes it the current beat and switches the main activity to its first page.
 * The delete icon asks for confirmation before removing the row through the delegate.
 */
package com.jx.jzmetronomeapp.home.file.childfragment;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzmetronomeapp.common.base.adapter.BaseAdapter;
import com.jx.jzmetronomeapp.common.base.fragment.BaseBindingFragment;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.delegate.FragmentFileDelegate;
import com.jx.jzmetronomeapp.common.delegate.MainActivityDelegate;
import com.jx.jzmetronomeapp.common.delegate.data.CommonBeatsFile;
import com.jx.jzmetronomeapp.common.utils.JobExecutor;
import com.jx.jzmetronomeapp.common.utils.JsonUtils;
import com.jx.jzmetronomeapp.home.R;
import com.jx.jzmetronomeapp.home.databinding.FragmentCommonBeatsBinding;
import com.jx.jzmetronomeapp.home.file.adapter.CommonBeatsAdapter;
import com.jx.jzmetronomeapp.home.file.viewmodel.FragmentFileViewModel;
import com.jx.jzmetronomeapp.library_dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

public class CommonBeatsFragment extends BaseBindingFragment<FragmentCommonBeatsBinding> {
    /**
     * Backing list handed to the adapter; the delegate callbacks report its size after each
     * change.
     */
    private List<CommonBeatsFile> commonBeatsFiles=new ArrayList<>();
    private CommonBeatsAdapter commonBeatsAdapter;
    /**
     * Written by the background run step and read by onMainThread, so it only holds the asset text
     * once loading has finished.
     */
    private String json;
    /**
     * Created on the first delete click and cleared again in finishDialog.
     */
    private TwoButtonDialog twoButtonDialog;
    private FragmentFileViewModel fragmentFileViewModel;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View bindingView) {
        // initAdapter uses commonBeatsAdapter, which is only created in initData, so initData must
        // already have run when this is called.
        initAdapter();
        initRecyclerView();
    }


    @Override
    protected void initData(Context context) {
        // Registered before the adapter exists, which is why each callback checks
        // commonBeatsAdapter for null.
        FragmentFileDelegate.setCommonBeatsFileCallBack(initDelegateCallBack());
        fragmentFileViewModel=new ViewModelProvider(this).get(FragmentFileViewModel.class);
        fragmentFileViewModel.getCommonBeatsFileSize().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A size of 0 hides the RecyclerView and shows the no-file view; any other size
                // does the reverse.
                if (integer!=0){
                    binding.showRecyclerView.setVisibility(View.VISIBLE);
                    binding.noFileView.getRoot().setVisibility(View.GONE);
                }else{
                    binding.showRecyclerView.setVisibility(View.GONE);
                    binding.noFileView.getRoot().setVisibility(View.VISIBLE);
                }
            }
        });
        // The loading view stays visible until onMainThread has filled the adapter.
        binding.loadView.getRoot().setVisibility(View.VISIBLE);
        commonBeatsAdapter=new CommonBeatsAdapter(context,commonBeatsFiles);
        JobExecutor.getInstance().execute(new JobExecutor.Task<Object>() {
            @Override
            public Object run() {
                json=JsonUtils.loadJSONFromAsset(getContext(),"commonBeats.json");
                return super.run();
            }

            @Override
            public void onMainThread(Object result) {
                super.onMainThread(result);
                // Parsing runs on the main thread because it mutates the adapter that backs the
                // RecyclerView.
                commonBeatsAdapter.addAll(JsonUtils.parseJsonList(json, CommonBeatsFile.class));
                // Publishing the count fires the observer above, so an empty asset list shows the
                // no-file view.
                fragmentFileViewModel.getCommonBeatsFileSize().setValue(commonBeatsAdapter.getCount());
                binding.loadView.getRoot().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each mutating callback changes the adapter only if it exists, then always republishes the
     * list size so the visibility toggle stays correct.
     */
    private FragmentFileDelegate.CommonBeatsFileCallBack initDelegateCallBack() {
        return new FragmentFileDelegate.CommonBeatsFileCallBack() {
            @Override
            public void addCommonBeatsFile(CommonBeatsFile commonBeatsFile) {
                if (commonBeatsAdapter!=null){
                    commonBeatsAdapter.addItem(commonBeatsFile);
                }
                fragmentFileViewModel.getCommonBeatsFileSize().setValue(commonBeatsFiles.size());
            }

            @Override
            public void removeCommonBeatsFile(CommonBeatsFile commonBeatsFile) {
                if (commonBeatsAdapter!=null){
                    commonBeatsAdapter.removeItem(commonBeatsFile);
                }
                fragmentFileViewModel.getCommonBeatsFileSize().setValue(commonBeatsFiles.size());
            }

            @Override
            public void removeCommonBeatsPosition(int position) {
                if (commonBeatsAdapter!=null){
                    commonBeatsAdapter.removeItem(position);
                }
                fragmentFileViewModel.getCommonBeatsFileSize().setValue(commonBeatsFiles.size());
            }

            @Override
            public void updatePositionItem(int position) {
                if (commonBeatsAdapter!=null){
                    commonBeatsAdapter.notifyItemChanged(position);
                }
                fragmentFileViewModel.getCommonBeatsFileSize().setValue(commonBeatsFiles.size());
            }

            @Override
            public void clearCommonBeats() {
                if (commonBeatsAdapter!=null){
                    commonBeatsAdapter.clearData();
                }
                fragmentFileViewModel.getCommonBeatsFileSize().setValue(commonBeatsFiles.size());
            }

            @Override
            public CommonBeatsFile getCommonBeastFile(int position) {
                // Out-of-range positions return null instead of throwing; with 3 rows, positions
                // -1 and 3 both give null.
                if (position>=0&&position<commonBeatsAdapter.getItemCount()) {return commonBeatsAdapter.getItem(position);}
                return null;
            }
        };
    }

    private void initRecyclerView(){
        binding.showRecyclerView.setAdapter(commonBeatsAdapter);
        binding.showRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.showRecyclerView.setHasFixedSize(false);
    }

    private void initAdapter() {
        commonBeatsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Saves the tapped beat as the current selection and records its index in the
                // delegate, then switches the main activity to page 0.
                SharedPreferencesConfig.getInstance().updateMainFragment(commonBeatsAdapter.getItem(position));
                FragmentFileDelegate.setCurrentCommonBeatsPosition(position);
                MainActivityDelegate.getInstance().getCallBack().setFragmentItem(0);
            }
        });
        commonBeatsAdapter.setOnChildClickListener(R.id.img_delete, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView parent, View view, int position) {
                // The dialog callback captures the position of the click that created it, and
                // finishDialog resets the field so the next click builds a fresh dialog.
                if (twoButtonDialog==null){
                    twoButtonDialog=new TwoButtonDialog(getContext(), new TwoButtonDialog.CallBack() {
                        @Override
                        public void clickCertain() {
                            // Removal goes through the delegate rather than straight to the
                            // adapter.
                            FragmentFileDelegate.removeCommonBeatsFilePosition(position);
                        }

                        @Override
                        public void clickCancel() {

                        }

                        @Override
                        public void finishDialog() {
                            twoButtonDialog=null;
                        }
                    });
                }
                twoButtonDialog.showGeneraDialog();
            }
        });
    }
}
