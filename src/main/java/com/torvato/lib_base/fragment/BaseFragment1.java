/*
 * Keeps one loading dialog per fragment. It is created on the first show from the fragment's
 * context and hidden when the fragment's view is destroyed.
 */
package com.torvato.lib_base.fragment;

import androidx.fragment.app.Fragment;

import com.torvato.lib_base.dialog.LoadingDialog;

/**
 * Base fragment with the loading dialog of the base pages.
 */
public class BaseFragment1 extends Fragment {
    private LoadingDialog loadingDialog;

    public void showLoadingDialog(String tips) {
        // A fragment that is not attached has no context, so the call is skipped instead of
        // letting requireContext throw.
        if (getContext() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireContext());
        }
        loadingDialog.show(tips);
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        super.onDestroyView();
    }
}
