/*
 * Wires each user-module activity's ViewModel to the shared loading dialog and to short toasts,
 * once in onCreate, so subclasses only supply the ViewModel.
 */
package com.zaltabex.module_user.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;

/**
 * 用户模块页面的基类：观察 ViewModel 的加载框与 Toast 状态。
 */
public abstract class UserViewModelBaseActivity extends BaseActivity {

    /** 本页面的 ViewModel */
    public abstract BaseViewModel setBaseViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the subclass must be able to return its ViewModel at
        // that point; returning null skips both observers.
        BaseViewModel viewModel = setBaseViewModel();
        if (viewModel != null) {
            viewModel.loadingShow.observe(this, text -> {
                // A null value hides the dialog; any other value, even an empty string, shows the
                // dialog with that text.
                if (text == null) {
                    hideLoadingDialog();
                } else {
                    showLoadingDialog(text);
                }
            });
            viewModel.toastMsg.observe(this, msg -> {
                // Null or empty messages are ignored, so posting an empty string shows no toast.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showShort(msg);
                }
            });
        }
    }
}
