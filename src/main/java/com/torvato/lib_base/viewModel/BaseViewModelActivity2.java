/*
 * Base screen that builds its view binding and ViewModel through subclass hooks and fails fast if
 * either is null. It then maps the model's loading status to showing or hiding a dialog, and any
 * finishActivityData emission to finish(). The observers use the activity as lifecycle owner, so
 * they are dropped when it is destroyed. initView runs last, after both binding and model exist.
 */
package com.torvato.lib_base.viewModel;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.torvato.lib_base.activity.BaseActivity1;
import com.torvato.lib_base.viewModel.data.LoadingData;

public abstract class BaseViewModelActivity2<T extends BaseViewModel2, B extends ViewBinding> extends BaseActivity1 {
    public B binding;
    public T model;

    protected abstract B createViewBinding();

    protected abstract T createViewModel();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = createViewBinding();
        if (binding == null) {
            throw new NullPointerException("binding is must not be null");
        }
        setContentView(binding.getRoot());

        model = createViewModel();
        if (model == null) {
            throw new NullPointerException("ViewModel is must not be null");
        }

        /**
         * 初始化ViewModel观察
         */
        model.loadingViewData.observe(this, new Observer<LoadingData>() {
            @Override
            public void onChanged(LoadingData loadingData) {
                // 1001 shows the dialog with the tip text and 1002 hides it; any other status is
                // ignored.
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

        model.finishActivityData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The emitted value is not read, so any posted integer closes the screen.
                finish();
            }
        });

        initView();
    }
}
