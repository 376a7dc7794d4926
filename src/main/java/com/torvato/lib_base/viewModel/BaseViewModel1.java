/*
 * Holds loading-state and close-screen signals as LiveData that an observing screen reacts to. The
 * helper methods change one shared LoadingData and post it, so status 1001 or 1002 reaches the
 * observer on the main thread.
 */
package com.torvato.lib_base.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ToastUtils;
import com.torvato.lib_base.viewModel.data.LoadingData;
import com.torvato.lib_base.viewModel.data.OtherCodeData;
import com.torvato.lib_base.viewModel.data.ToastData;

public class BaseViewModel1 extends ViewModel {
    public MutableLiveData<LoadingData> loadingViewData = new MutableLiveData<>();
    public MutableLiveData<OtherCodeData> otherStatusData = new MutableLiveData<>();
    public MutableLiveData<Integer> finishActivityData = new MutableLiveData<>();  //结束activity


    // 1001 = show loading, 1002 = hide loading
    protected LoadingData loadingData = new LoadingData(1002);

    protected ToastData toastData = new ToastData("");

    protected void showLoading() {
        loadingData.setStatus(1001);
        loadingViewData.postValue(loadingData);
    }

    protected void showLoading(String loadingText) {
        loadingData.setStatus(1001);
        loadingData.setLoadingTips(loadingText);
        loadingViewData.postValue(loadingData);
    }

    protected void hideLoading() {
        loadingData.setStatus(1002);
        loadingViewData.postValue(loadingData);
    }

    protected void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    protected void finishActivity() {
        finishActivityData.postValue(0);
    }

    /**
     * Clears the loading status before it asks for the screen to close.
     */
    protected void handlerTokenError() {
        hideLoading();
        finishActivity();
    }
}
