/*
 * Lets the user rename a file by editing only the base name. The extension from the last dot is
 * held in ptx and added back on confirm. Empty input is rejected before any work starts. Otherwise
 * the new name goes to renameOption inside a JobExecutor task, with UiChange(true) and
 * UiChange(false) around it, and the integer result picks the outcome. 0 reports success and
 * closes, -1 shows an inline error, and 1 shows a toast and closes.
 */
package com.jx.jzmetronomeapp.library_dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;
import com.jx.jzmetronomeapp.common.utils.FileUtils;
import com.jx.jzmetronomeapp.common.utils.JobExecutor;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.common.utils.UtilsToast;
import com.jx.jzmetronomeapp.library_dialog.databinding.FileRenameDialogBinding;

public class RenameDialog extends CommonDialog {

    private CallBack callBack;
    private String editName;
    /**
     * Holds the extension including its dot, or "" when there is none. It is set in the binding
     * callback and appended to every rename request.
     */
    private String ptx = "";

    private EditText renameText;

    private TextView editText;

    public RenameDialog(Context context, String editName, CallBack callBack) {
        super(context);
        this.callBack = callBack;
        this.editName = editName;
        initDialog();

    }

    @Override
    public void initDialog() {
        //重命名对话框
        generalDialog = new GeneralDialog
                .Builder<FileRenameDialogBinding>()
                .layoutId(R.layout.file_rename_dialog).intercept(new GeneralDialog.GeneralDialogEvent<FileRenameDialogBinding>() {
                    @Override
                    public void getView(FileRenameDialogBinding mBinding) {
                        // The delayed runnable runs 100 ms later, after the text assigned below.
                        // selectAll then covers the prefilled base name, and the soft keyboard is
                        // requested for the focused field.
                        renameText = mBinding.editFileName;
                        renameText.setSelection(renameText.getText().length());
                        renameText.requestFocus();
                        renameText.postDelayed(() -> {
                            renameText.selectAll();
                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.showSoftInput(renameText, InputMethodManager.SHOW_IMPLICIT);
                        }, 100);

                        // Splits at the last dot. "take1.wav" shows "take1" with ptx ".wav",
                        // "a.b.c" shows "a.b" with ".c", and "notes" leaves ptx empty. A leading
                        // dot such as ".cfg" gives an empty field with ptx ".cfg".
                        if (editName.lastIndexOf('.') != -1) {
                            mBinding.editFileName.setText(editName.substring(0, editName.lastIndexOf('.')));
                            ptx = editName.substring(editName.lastIndexOf('.'));
                        } else {
                            mBinding.editFileName.setText(editName);
                            ptx = "";
                        }
                        mBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finishDialog();
                            }
                        });
                        mBinding.btnCertain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Empty input only shows the error text and starts no job. The
                                // field background is not switched to the error drawable here,
                                // unlike in the -1 branch.
                                if (FileUtils.isEmpty(mBinding.editFileName.getText().toString())) {
                                    mBinding.errorText.setVisibility(View.VISIBLE);
                                    mBinding.errorText.setText("输入的文件名不能为空");
                                } else {
                                    callBack.UiChange(true);
                                    JobExecutor.getInstance().execute(new JobExecutor.Task<Integer>() {
                                        @Override
                                        public Integer run() {
                                            // The extension is appended to the typed base name:
                                            // "take2" plus ".wav" is sent as "take2.wav".
                                            return callBack.renameOption(mBinding.editFileName.getText().toString() + ptx);
                                        }

                                        @Override
                                        public void onMainThread(Integer bool) {
                                            // Any return value other than 0, -1 or 1 changes only
                                            // the loading state and leaves the dialog open.
                                            if (bool == 0) {
                                                callBack.successRename();
                                                finishDialog();
                                            } else if (bool == -1) {
                                                // failRename is called before the field check, so it
                                                // runs even when the generic message below replaces
                                                // its text.
                                                String errorStr = callBack.failRename();
                                                String mstr = mBinding.editFileName.getText().toString();
                                                // An empty name, or one starting with a space, gets
                                                // the generic wrong-name message instead of
                                                // failRename's text.
                                                if (mstr.equals("") || mstr.charAt(0) == ' ') {
                                                    mBinding.editFileName.setBackgroundResource(R.drawable.password_edit_error);
                                                    mBinding.errorText.setVisibility(View.VISIBLE);
                                                    mBinding.errorText.setText("请输入正确名字");
                                                } else {
                                                    mBinding.editFileName.setBackgroundResource(R.drawable.password_edit_error);
                                                    mBinding.errorText.setVisibility(View.VISIBLE);
                                                    mBinding.errorText.setText(errorStr);
                                                }
                                            } else if (bool == 1) {
                                                UtilsToast toast = new UtilsToast(context, "重命名时系统出现问题,请重试");
                                                toast.show(1000, Gravity.CENTER);
                                                finishDialog();
                                            }
                                            // Runs after every branch, including after
                                            // finishDialog for 0 and 1, so the caller's loading
                                            // state is cleared last.
                                            callBack.UiChange(false);

                                        }
                                    });
                                }
                            }
                        });
                    }
                })
                .height(UtilsSystem.dp2px(context, 195))
                .width(UtilsSystem.dp2px(context, 275))
                .gravity(Gravity.CENTER)
                .Build(context);
    }

    /**
     * Notifies the callback, then closes. Cancel and the result codes 0 and 1 reach this.
     */
    public void finishDialog() {
        if (callBack != null) {
            callBack.finishDialog();
        }
        finishGeneraDialog();
    }

    /**
     * renameOption is called inside the job's run(), and its result is read as 0 for success, -1
     * for an inline error or 1 for a toast.
     */
    public interface CallBack {

        int renameOption(String textContent);

        String failRename();

        void successRename();

        void finishDialog();

        void UiChange(boolean isLoad);

    }
}
