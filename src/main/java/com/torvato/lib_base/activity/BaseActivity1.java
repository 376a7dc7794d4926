/*
 * Holds one lazily created loading dialog per activity. The two showLoadingDialog overloads show
 * it, and hideLoadingDialog or onDestroy closes it.
 */
package com.torvato.lib_base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.torvato.lib_base.dialog.LoadingDialog;

/**
 * Base page: fills the @Autowired fields from the route's extras before onCreate goes on, and gives
 * the loading dialog and toasts.
 */
public class BaseActivity1 extends AppCompatActivity {
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the fields are set before the framework
        // restores fragments and before a subclass's code that follows its super call.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(String tips) {
        // No dialog is created or shown once the activity is finishing; the call is simply
        // ignored.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show(tips);
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String text) {
        ToastUtils.showShort(text);
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }
}
