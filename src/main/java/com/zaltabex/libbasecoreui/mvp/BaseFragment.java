/*
 * Fragment base class with a loading dialog. It prefers the host BaseActivity's dialog. Otherwise
 * it builds its own with BaseActivity.createLoadingDialog and dismisses it when the view is
 * destroyed.
 */
package com.zaltabex.libbasecoreui.mvp;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 所有 Fragment 的基类：加载弹窗。所在页面是 BaseActivity 时用它的弹窗。
 */
public class BaseFragment extends Fragment {

    private Dialog loadingDialog;

    public void showLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A BaseActivity host shows its own dialog with the default text, and this fragment's
        // dialog stays unused.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoadingDialog();
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = BaseActivity.createLoadingDialog(activity);
            ((TextView) loadingDialog.findViewById(android.R.id.message)).setText("加载中...");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        // This hides the host's single dialog, which other fragments of the same activity may also
        // have shown.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoadingDialog();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses only the fragment's own dialog; a host BaseActivity's dialog stays up.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }
}
