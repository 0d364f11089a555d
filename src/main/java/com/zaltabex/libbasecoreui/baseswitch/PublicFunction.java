/*
 * Static helpers for gating paid features and opening the app's store page. checkCanUsedByPosition
 * reads the pay switch and the user's VIP state. When a feature is blocked, it can show a dialog
 * on the top activity. That dialog's confirm button routes to the VIP page, or to login for a
 * logged-out user.
 */
package com.zaltabex.libbasecoreui.baseswitch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.RouteUtils;

/**
 * 公共功能：付费功能的使用检查、去应用市场评分。
 */
public class PublicFunction {

    /**
     * 付费功能检查：支付关闭或用户是会员时可用；否则不可用，showDialog 为 true 时弹窗引导开通会员。
     *
     * @param position 功能位置（1 翻译、2 ~ 4 其它付费入口）
     */
    public static boolean checkCanUsedByPosition(int position, boolean showDialog) {
        // Turning the pay switch off lets everyone through. The switch defaults to on when nothing
        // is stored, so by default only VIP users pass.
        if (!SwitchKeyUtils.getPayStatus() || UserInfoUtils.getInstance().isVip()) {
            return true;
        }
        // With showDialog false the check stays silent, for callers that need only the answer.
        if (showDialog) {
            showOpenVipDialog(position);
        }
        return false;
    }

    private static void showOpenVipDialog(int position) {
        // The dialog goes on whichever activity is on top, so position is used only in the log
        // line.
        Activity activity = ActivityUtils.getTopActivity();
        // With no live activity no dialog is shown, but the caller still gets false.
        if (activity == null || activity.isFinishing()) {
            LogUtils.d("checkCanUsedByPosition: no activity for the vip dialog, position " + position);
            return;
        }
        final CommonTipsDialog dialog = new CommonTipsDialog(activity,
                "该功能为会员专享，开通会员即可使用", "取消", "去开通");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first so the dialog is not left open behind the page being opened.
                dialog.dismiss();
                if (UserInfoUtils.getInstance().isLogin()) {
                    RouteUtils.routeToOpenVip();
                } else {
                    ARouter.getInstance().build("/usermodule/route/USER_LOGIN").withString("type", "needToVip").navigation();
                }
            }
        });
        dialog.show();
    }

    /**
     * 打开应用市场中本应用的详情页，没有应用市场时提示。
     */
    public static void goComment(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("您的手机没有安装应用市场");
        }
    }
}
