/*
 * Walks the user through account deletion. initView builds the title, inserts a WebView made in
 * code for the agreement, and starts a ten-second countdown that keeps the delete button disabled.
 * A click opens a fresh confirmation dialog. Confirming shows the loading overlay and calls the
 * server; on success it clears the login state and closes the page. onDestroy stops the countdown
 * and tears the WebView down.
 */
package com.jx.jzmetronomeapp.module_other.ui;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.example.router.core.Router;
import com.jx.jzmetronomeapp.common.base.activity.BaseBindingActivity;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.retrofit.IStatusCallback;
import com.jx.jzmetronomeapp.common.retrofit.RetrofitOkHttp;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.common.utils.UtilsToast;
import com.jx.jzmetronomeapp.common.utils.UtilsUrlParam;
import com.jx.jzmetronomeapp.common.viewmodel.PersonalViewModel;
import com.jx.jzmetronomeapp.common.viewmodel.ViewModelHolder;
import com.jx.jzmetronomeapp.library_dialog.DeleteAccountDialog;
import com.jx.jzmetronomeapp.module_other.databinding.ActivityDeleteAccountBinding;

/**
 * 注销账号: shows the user agreement in a WebView built in code, enables the button after a
 * countdown, confirms with DeleteAccountDialog, deletes the user at the server and then logs out
 * the same way the settings screen does.
 */
public class ActivityDeleteAccount extends BaseBindingActivity<ActivityDeleteAccountBinding> {
    private static final String AGREEMENT_URL = "https://www.vendor.example/NewMetronomeAppAgreement";
    /**
     * Countdown length of 10 s, counted in 1000 ms ticks by the timer in initView.
     */
    private static final long COUNT_SECONDS = 10;
    /**
     * Created in initWeb rather than declared in the layout; it is detached and destroyed in
     * onDestroy.
     */
    private WebView deleteWeb;
    private CountDownTimer countDownTimer;
    /**
     * Set while a dialog is open; finishDialog sets it back to null.
     */
    private DeleteAccountDialog deleteAccountDialog;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        UtilsSystem.setCommonTitleNormal(this, binding.deleteTitle.getRoot(), "注销账号", v -> finish());
        initWeb();
        // Stays disabled until the countdown's onFinish.
        binding.tvDeleteBtn.setEnabled(false);
        binding.tvDeleteBtn.setOnClickListener(v -> showDeleteDialog());
        countDownTimer = new CountDownTimer(COUNT_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds. With 9990 ms left, (9990 + 999) / 1000 = 10, so the
                // label shows 10s. With 1 ms left it still shows 1s, never 0s.
                binding.tvCount.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // The count label goes away at the same moment the button is enabled.
                binding.tvCount.setVisibility(View.GONE);
                binding.tvDeleteBtn.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void initData() {
        Router.init();
    }

    private void initWeb() {
        // The application context keeps this WebView from holding a reference to the Activity.
        deleteWeb = new WebView(getApplicationContext());
        deleteWeb.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.deleteWebLl.addView(deleteWeb);
        deleteWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown at every page start and hidden again in onPageFinished.
                binding.deleteLoading.getRoot().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.deleteLoading.getRoot().setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only a failed host lookup, connection or timeout swaps in the no-network view.
                // Any other error leaves the WebView as it is.
                if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                    // A blank page replaces the WebView's built-in error page before the WebView
                    // is hidden.
                    view.loadUrl("about:blank");
                    deleteWeb.setVisibility(View.GONE);
                    binding.deleteNoNet.getRoot().setVisibility(View.VISIBLE);
                }
            }
        });
        deleteWeb.loadUrl(AGREEMENT_URL);
    }

    private void showDeleteDialog() {
        // A new dialog is built for every click of the button.
        deleteAccountDialog = new DeleteAccountDialog(this, new DeleteAccountDialog.CallBack() {
            @Override
            public void clickCancel() {
            }

            @Override
            public void clickCertain() {
                // Only confirming reaches the server; cancelling does nothing here.
                deleteAccount();
            }

            @Override
            public void finishDialog() {
                deleteAccountDialog = null;
            }
        });
        deleteAccountDialog.showGeneraDialog();
    }

    private void deleteAccount() {
        // Visible for the whole request; both callbacks hide it again.
        binding.deleteLoading.getRoot().setVisibility(View.VISIBLE);
        RetrofitOkHttp.deleteID(UtilsUrlParam.getDeleteIDParam(), new IStatusCallback() {
            @Override
            public void success() {
                binding.deleteLoading.getRoot().setVisibility(View.GONE);
                // Clears the login flag, the stored user_id and the in-memory user, in that order,
                // before the toast and finish.
                ViewModelHolder.get(PersonalViewModel.class).setLogin(false);
                SharedPreferencesConfig.getInstance().removeKey("user_id");
                BeanUserInfo.getInstance().resetUser();
                new UtilsToast(ActivityDeleteAccount.this, "账号已注销").show(0, Gravity.CENTER);
                finish();
            }

            @Override
            public void error(String msg) {
                binding.deleteLoading.getRoot().setVisibility(View.GONE);
                // The server's message is shown and the page stays open, with the button still
                // enabled for another try.
                new UtilsToast(ActivityDeleteAccount.this, msg).show(0, Gravity.CENTER);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks that would otherwise keep writing to the views after the Activity is gone.
        countDownTimer.cancel();
        // The WebView is detached from its parent, destroyed and set to null, so a second pass
        // would skip it.
        if (deleteWeb != null) {
            ((ViewGroup) deleteWeb.getParent()).removeView(deleteWeb);
            deleteWeb.destroy();
            deleteWeb = null;
        }
    }
}
