/*
 * Prompts for a recording file name, prefilled from the current name with ".wav" removed, and
 * passes the full target path to the caller for saving. An empty entry is rejected on the spot.
 * Otherwise the callback's clickCertain runs inside a JobExecutor task, with UIChange(true) and
 * UIChange(false) around the wait. A false result keeps the dialog open with an already-exists
 * error. Custom title and button labels are held in fields and applied when the view binding is
 * delivered. The warning and input views are exposed through getters once that has happened.
 */
package com.jx.jzmetronomeapp.library_dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;
import com.jx.jzmetronomeapp.common.data.AppStorageData;
import com.jx.jzmetronomeapp.common.utils.JobExecutor;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.library_dialog.databinding.TwoButtonEditViewBinding;

public class RecordFileDialog extends CommonDialog {
    /**
     * For these three labels, null means the layout's own text is kept; see the null checks in the
     * binding callback.
     */
    private String certainText;
    private String cancelText;
    private String titleText;
    private String currentFileName;
    /**
     * These stay null until the binding callback has run, so their getters return null before
     * that.
     */
    private TextView waringTextView;
    private EditText inputEditTextView;
    private CallBack callBack;

    /**
     * setCertainText and setCancelText only store values that the binding callback reads.
     * setTitleText also writes into the already-built dialog.
     */
    public RecordFileDialog(Context context, String currentFileName, CallBack callBack) {
        super(context);
        this.callBack = callBack;
        this.currentFileName = currentFileName;
        initDialog();
    }

    @Override
    public void initDialog() {
        generalDialog = new GeneralDialog.Builder<>().
                width(UtilsSystem.dp2px(context, 275))
                .height( ViewGroup.LayoutParams.WRAP_CONTENT)
                .intercept(new GeneralDialog.GeneralDialogEvent<TwoButtonEditViewBinding>() {
                    @Override
                    public void getView(TwoButtonEditViewBinding mBinding) {

                        mBinding.editFileName.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                                // The clear button is visible only while the field is non-empty.
                                // This watcher is added before the prefill setText below, so the
                                // prefilled text already sets the button's visibility.
                                if (!mBinding.editFileName.getText().toString().isEmpty()) {

                                    mBinding.clearBtn.setVisibility(View.VISIBLE);
                                }else {
                                    mBinding.clearBtn.setVisibility(View.GONE);
                                }

                            }
                        });
                        // replace removes every ".wav", not just a trailing one: "take.wav"
                        // becomes "take", and "a.wav.wav" becomes "a". currentFileName must be
                        // non-null here.
                        mBinding.editFileName.setText(currentFileName.replace(".wav",""));

                        if (titleText != null) {
                            mBinding.dialogTitleContent.setText(titleText);
                        }
                        if (certainText != null) {
                            mBinding.dialogRightBtnTwoStyle.setText(certainText);
                        }

                        if (cancelText != null) {
                            mBinding.dialogLeftBtnTwoStyle.setText(cancelText);
                        }
                        waringTextView = mBinding.errorText;
                        inputEditTextView = mBinding.editFileName;

                        mBinding.dialogLeftBtnTwoStyle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (callBack != null) {
                                    callBack.clickCancel();
                                }
                                finishDialog();
                            }
                        });

                        mBinding.dialogRightBtnTwoStyle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the exact empty string is rejected here; a name made of
                                // spaces goes on to the callback.
                                if (mBinding.editFileName.getText().toString().equals("")) {

                                    mBinding.errorText.setVisibility(View.VISIBLE);
                                    mBinding.errorText.setText("输入文件名不能为空");
                                    mBinding.editFileName.setBackground(context.getDrawable(R.drawable.password_edit_error));
                                } else {
                                    if (callBack != null) {
                                        // UIChange(true) is sent before the job and
                                        // UIChange(false) at the start of its result handler, so
                                        // the caller's loading state covers the whole call.
                                        callBack.UIChange(true);
                                        // The text is read here in the click handler and captured
                                        // as final for use inside run().
                                        final String fileName = mBinding.editFileName.getText().toString();
                                        JobExecutor.getInstance().execute(new JobExecutor.Task<Boolean>() {
                                            @Override
                                            public Boolean run() {
                                                // The path is the record directory, "/", the name
                                                // and ".wav"; the name "song" gives RecordPath +
                                                // "/song.wav". A false return is shown to the user
                                                // as a name-already-exists error.
                                                return callBack.clickCertain(AppStorageData.RecordPath+"/"+fileName+".wav");
                                            }

                                            @Override
                                            public void onMainThread(Boolean aBoolean) {
                                                super.onMainThread(aBoolean);
                                                callBack.UIChange(false);
                                                // True closes the dialog and notifies deleteDialog.
                                                // False leaves it open, with the error text visible
                                                // and the error drawable on the field.
                                                if (aBoolean) {
                                                    finishDialog();
                                                } else {
                                                    mBinding.errorText.setVisibility(View.VISIBLE);
                                                    mBinding.errorText.setText("名称已存在，请重新输入");
                                                    mBinding.editFileName.setBackground(context.getDrawable(R.drawable.password_edit_error));
                                                }
                                            }
                                        });

                                    } else {
                                        // With no callback there is nothing to hand the name to,
                                        // so confirm just closes the dialog.
                                        finishDialog();
                                    }
                                }
                            }
                        });

                        mBinding.clearBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mBinding.editFileName.setText("");
                            }
                        });
                    }
                }).gravity(Gravity.CENTER).setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .layoutId(R.layout.two_button_edit_view).
                Build(context);
    }

    public TextView getWaringTextView() {
        return waringTextView;
    }

    public EditText getInputEditTextView() {
        return inputEditTextView;
    }

    /**
     * Unlike the other dialogs here, this closes first and notifies the callback afterwards.
     */
    private void finishDialog() {
        finishGeneraDialog();
        if (callBack != null) {
            callBack.deleteDialog();
        }
    }

    /**
     * clickCertain is invoked from the job's run(). The other methods are invoked from click
     * handlers or from onMainThread.
     */
    public interface CallBack {
        boolean clickCertain(String inputText);

        void clickCancel();

        void deleteDialog();

        void UIChange(boolean load);
    }

    public String getCertainText() {
        return certainText;
    }

    public void setCertainText(String certainText) {
        this.certainText = certainText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        // Also pushes the title into the built dialog through generalDialog.setText, so it can
        // change while shown; the other two setters do not.
        if (generalDialog != null) generalDialog.setText(R.id.dialog_title_content, titleText);
    }
}
