/*
 * Shows the customer service screen, whose content comes entirely from its layout. start opens it
 * through JumpActivityUtils, which adds the new-task flag when the caller is not an Activity.
 */
package com.zaltabex.libbasecoreui.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.JumpActivityUtils;

/**
 * 联系客服：展示客服的联系方式。
 */
public class CustomerServiceActivity extends BaseActivity {

    public static void start(Context context) {
        JumpActivityUtils.goNormalActivity(context, CustomerServiceActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_customer_service);
    }
}
