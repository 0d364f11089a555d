/*
 * Shows a short-lived icon-and-text notice through the static show method. That method builds a
 * dialog with no title, no cancellation and no dimming. It shows the dialog only while the
 * activity is alive and posts a main-thread dismissal after SHOW_DURATION. The same Dialog is
 * returned whether or not it was shown.
 */
package com.zaltabex.module_user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltabex.module_user.R;

/**
 * 图标 + 文字的小提示框，显示后 1500 ms 自动关闭。调用方可在返回的 Dialog 上设置
 * OnDismissListener，在提示消失后继续处理。
 */
public class UserTipDialog {

    private static final long SHOW_DURATION = 1500;

    /**
     * Not instantiable; all use goes through the static show method.
     */
    private UserTipDialog() {
    }

    public static Dialog show(final Activity activity, int iconRes, String text) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user_dialog_tip);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of 0 leaves the screen behind the notice undarkened.
            window.setDimAmount(0f);
        }
        ImageView ivIcon = dialog.findViewById(R.id.user_iv_tip_icon);
        TextView tvText = dialog.findViewById(R.id.user_tv_tip_text);
        ivIcon.setImageResource(iconRes);
        tvText.setText(text);
        // Back presses and outside taps cannot close it, so only the timer or the caller can.
        dialog.setCancelable(false);

        // 页面已在关闭时不再弹出，只返回 Dialog
        if (activity.isFinishing() || activity.isDestroyed()) {
            return dialog;
        }
        dialog.show();
        // Posted to the main looper so the dismissal runs on the UI thread after the delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the dismissal if the notice was already closed or the activity is gone.
                // The catch covers a window that was detached along with its activity.
                if (dialog.isShowing() && !activity.isDestroyed()) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException ignored) {
                        // 窗口已随页面移除
                    }
                }
            }
        }, SHOW_DURATION);
        return dialog;
    }
}
