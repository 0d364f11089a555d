/*
 * Shows the about screen. It puts the app_name string in one text view and a version label in
 * another.
 */
package com.zaltabex.libbasecoreui.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;

/**
 * 关于我们：应用图标、名称和版本号。
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_about_us);
        TextView tvName = findViewById(R.id.base_tv_about_app_name);
        TextView tvVersion = findViewById(R.id.base_tv_about_version);
        tvName.setText(getString(R.string.app_name));
        // The version name is read from the installed package at run time through AppUtils, so it
        // always matches the build that is running.
        tvVersion.setText("版本号：V" + AppUtils.getAppVersionName());
    }
}
