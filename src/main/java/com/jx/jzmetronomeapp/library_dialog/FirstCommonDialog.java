/*
 * Shows a centered dialog, 280 dp wide and as tall as its content. Its first text holds clickable
 * spans built from the spannText string resource, and there are cancel and confirm buttons.
 * getView styles that text and routes the two span clicks to clickUserProtocol and
 * clickPrivacyProtocol. It also sets LinkMovementMethod so the spans receive taps. Each button
 * reports its click to CallBack and then closes through finishDialog, which notifies the callback
 * before dismissing.
 */
package com.jx.jzmetronomeapp.library_dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.WindowManager;

import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;
import com.jx.jzmetronomeapp.common.utils.SpanStartAndEnd;
import com.jx.jzmetronomeapp.common.utils.TextUtils;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.common.utils.callBack.SpannableCallBack;
import com.jx.jzmetronomeapp.library_dialog.databinding.FirstCommonDialogBinding;

/**
 * 说明：隐私政策，用户协议弹窗
 */
public class FirstCommonDialog extends CommonDialog {

    /**
     * Receives button and link clicks. It is set in the constructor before initDialog wires the
     * listeners that use it.
     */
    private CallBack callBack;


    public FirstCommonDialog(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
        initDialog();
    }

    @Override
    public void initDialog() {
        // Width is fixed while height wraps the content. Cancel and outside-touch cancel are both
        // switched off.
        generalDialog = new GeneralDialog.Builder<>()
                .intercept(new GeneralDialog.GeneralDialogEvent<FirstCommonDialogBinding>() {
                    @Override
                    public void getView(FirstCommonDialogBinding binding) {
                        binding.content1.setTextSize(14);
                        binding.content1.setTextColor(Color.parseColor("#999999"));
                        binding.content1.setText(TextUtils.getClickableSpan(new SpannableCallBack() {
                            @Override
                            public void clickUserProtocol() {
                                callBack.clickUserProtocol();
                            }

                            @Override
                            public void clickPrivacyProtocol() {
                                callBack.clickPrivacyProtocol();
                            }
                        }, context.getString(R.string.spannText), new SpanStartAndEnd(82, 88, 89, 95)));
                        // ClickableSpan taps are only delivered when a LinkMovementMethod is set
                        // on the TextView. Without this line the two links would show but not
                        // react.
                        binding.content1.setMovementMethod(LinkMovementMethod.getInstance());
                        // Click order: clickCancel or clickCertain, then callBack.finishDialog,
                        // then finishGeneraDialog.
                        binding.btnStartCancel.setOnClickListener(v -> {
                            callBack.clickCancel();
                            finishDialog();
                        });

                        binding.btnStartCertain.setOnClickListener(v -> {
                            callBack.clickCertain();
                            finishDialog();
                        });


                    }
                })
                .width(UtilsSystem.dp2px(context, 280))
                .height(WindowManager.LayoutParams.WRAP_CONTENT)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .gravity(Gravity.CENTER)
                .layoutId(R.layout.first_common_dialog)
                .Build(context);
    }

    public interface CallBack {

        void clickCancel();

        void clickCertain();

        void clickUserProtocol();

        void clickPrivacyProtocol();

        void finishDialog();
    }

    /**
     * Checks the callback for null before notifying it, then closes the underlying dialog.
     */
    public void finishDialog() {
        if (null != callBack) callBack.finishDialog();
        finishGeneraDialog();
    }

}
