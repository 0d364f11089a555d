/*
 * Base activity that sets a white, light-mode status bar on create. It owns one reusable loading
 * dialog, created on first show and dismissed in onDestroy. createLoadingDialog builds that dialog
 * in code and is shared with BaseFragment. When hosted here, BaseFragment routes to this
 * activity's dialog.
 */
package com.zaltabex.libbasecoreui.mvp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 所有页面的基类：状态栏样式、加载弹窗和 Toast。
 */
public class BaseActivity extends FragmentActivity {

    private static final String DEFAULT_LOADING_TEXT = "加载中...";

    /**
     * One dialog per activity, reused. loadingText points at its message view, so the text can
     * change while the dialog is shown.
     */
    private Dialog loadingDialog;
    private TextView loadingText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every create; subclasses override initStatusBarColor to change the style.
        initStatusBarColor();
    }

    /**
     * 状态栏样式，子类可重写；默认白底深色文字。
     */
    protected void initStatusBarColor() {
        BarUtils.setStatusBarColor(this, Color.WHITE);
        BarUtils.setStatusBarLightMode(this, true);
    }

    public void showLoadingDialog() {
        showLoadingDialog(DEFAULT_LOADING_TEXT);
    }

    public void showLoadingDialog(String text) {
        // Showing a dialog on a finishing activity can leak its window, so the call is skipped.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(this);
            // android.R.id.message is the id that createLoadingDialog gives its TextView.
            loadingText = loadingDialog.findViewById(android.R.id.message);
        }
        // The text updates even when the dialog is already up, so a second call only changes the
        // message.
        loadingText.setText(text);
        // The isShowing check avoids calling show twice on the same dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 应用没有自己的更新服务，版本更新通过应用市场完成。
     */
    protected void checkAppUpdate() {
        LogUtils.d("checkAppUpdate: updates come through the app store");
    }

    @Override
    protected void onDestroy() {
        // Dismisses before super.onDestroy so the dialog does not outlive the activity's window.
        hideLoadingDialog();
        super.onDestroy();
    }

    /**
     * 加载弹窗：一个转圈和一行文字（id 为 android.R.id.message），点外部和返回键不关闭。
     */
    static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = SizeUtils.dp2px(20);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth(SizeUtils.dp2px(120));
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC is 204 of 255, roughly 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(SizeUtils.dp2px(8));
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setPadding(0, SizeUtils.dp2px(10), 0, 0);
        layout.addView(textView);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // No dimming behind the dialog, so the page stays visible under the spinner.
            dialog.getWindow().setDimAmount(0f);
        }
        // Neither the back key nor an outside tap closes it; only hideLoadingDialog or dismiss
        // does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
