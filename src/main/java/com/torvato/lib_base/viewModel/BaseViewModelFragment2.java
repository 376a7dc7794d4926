/*
 * Fragment counterpart of the activity base. onCreateView builds the binding and model, observes
 * the loading and finish signals against the view lifecycle, calls initView, and returns the
 * binding root. initData runs either right there or, with lazy load (the default), on the first
 * onResume after each view creation. isFirstLoad is the flag that links onResume and
 * onDestroyView.
 */
package com.torvato.lib_base.viewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.torvato.lib_base.fragment.BaseFragment1;
import com.torvato.lib_base.viewModel.data.LoadingData;

public abstract class BaseViewModelFragment2<T extends BaseViewModel2, B extends ViewBinding> extends BaseFragment1 {
    protected B binding;
    public T model;

    private boolean isFirstLoad = true;


    protected abstract B createViewBinding();

    protected abstract T createViewModel();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected boolean isUseLazyLoad() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting here makes a recreated view, for example after the fragment returns from the
        // back stack, run initData again on its next onResume.
        isFirstLoad = true;
        binding = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createViewBinding takes no inflater, so the inflater and container passed here go unused
        // and the subclass must inflate by itself.
        binding = createViewBinding();
        if (binding == null) {
            throw new NullPointerException("binding is must not be null");
        }

        model = createViewModel();
        if (model == null) {
            throw new NullPointerException("ViewModel is must not be null");
        }

        /**
         * 初始化ViewModel观察
         */
        model.loadingViewData.observe(getViewLifecycleOwner(), new Observer<LoadingData>() {
            @Override
            public void onChanged(LoadingData loadingData) {
                int status = loadingData.getStatus();
                switch (status) {
                    case 1001:
                        showLoadingDialog(loadingData.getLoadingTips());
                        break;
                    case 1002:
                        hideLoadingDialog();
                        break;
                    default:
                        break;
                }

            }
        });

        model.finishActivityData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        initView(binding.getRoot());
        if (!isUseLazyLoad()) {
            initData();
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad && isUseLazyLoad()) {
            initData();
            isFirstLoad = false;
        }
    }

}
