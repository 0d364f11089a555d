/*
 * Lists the microphone and storage permissions with their granted state, and links to the local
 * privacy policy page. onCreate connects the three rows to one click handler. Tapping a permission
 * row opens the system details page for this app, where the user changes the permission. onResume
 * rereads each state whenever the screen comes back, so a change made in system settings shows
 * without reopening the page. The activity never requests a permission itself; it only reports
 * them.
 */
package com.zaltabex.libbasecoreui.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;

/**
 * 隐私设置：列出应用使用的权限及其开启状态，点击跳到系统的应用设置页；底部可查看隐私政策。
 */
public class PrivacySettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both fields are assigned in onCreate, which always runs before the first onResume, so
     * onResume uses them without null checks.
     */
    private TextView tvMicState;
    private TextView tvStorageState;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_privacy_setting);
        tvMicState = findViewById(R.id.base_tv_perm_mic_state);
        tvStorageState = findViewById(R.id.base_tv_perm_storage_state);
        findViewById(R.id.base_ll_perm_mic).setOnClickListener(this);
        findViewById(R.id.base_ll_perm_storage).setOnClickListener(this);
        findViewById(R.id.base_ll_privacy_policy).setOnClickListener(this);
    }

    /** 从系统设置返回时刷新状态 */
    @Override
    protected void onResume() {
        super.onResume();
        tvMicState.setText(stateText(isGranted(Manifest.permission.RECORD_AUDIO)));
        // Storage shows as on only when both write and read are granted. Either one alone reads as
        // off.
        tvStorageState.setText(stateText(isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.base_ll_privacy_policy) {
            PrivacyWebActivity.start(this, PrivacyConstantsUtils.ProtocolType.PRIVACY);
        } else if (id == R.id.base_ll_perm_mic || id == R.id.base_ll_perm_storage) {
            // Both permission rows lead to the same settings page, because the user changes either
            // permission there.
            openAppSettings();
        }
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static String stateText(boolean granted) {
        return granted ? "已开启" : "未开启";
    }

    private void openAppSettings() {
        // The package: URI opens the details page of this app itself, not a general list of apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        try {
            // If no activity handles this intent, startActivity throws ActivityNotFoundException.
            // The catch shows a short toast instead of crashing.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("无法打开系统设置");
        }
    }
}
