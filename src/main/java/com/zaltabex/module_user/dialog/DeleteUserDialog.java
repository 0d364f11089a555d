/*
 * Shows a confirm-or-cancel dialog for account deletion. The constructor inflates the layout,
 * sizes the window, fills in the text and buttons, and hooks both buttons to dismiss the dialog
 * and then report the choice to an optional listener. Callers register that listener with
 * setOnButtonClickListener; a tap with no listener set only dismisses.
 */
package com.zaltabex.module_user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.zaltabex.module_user.databinding.DialogAccountDeleteBinding;

/**
 * 注销账号确认弹窗。左边按钮为确认（onLeftButtonClick），右边为取消（onRightButtonClick），
 * 两个按钮都会先关闭弹窗。
 */
public class DeleteUserDialog extends Dialog {

    private static final String DEFAULT_TITLE = "注销账号后，账号数据将被清除且无法恢复，确定要注销吗？";

    private final DialogAccountDeleteBinding binding;
    /**
     * May stay null; each tap checks it at click time, so a listener set after construction still
     * receives later taps.
     */
    private OnButtonClickListener onButtonClickListener;

    public DeleteUserDialog(@NonNull Context context) {
        // Passes an empty content, which goes unused here because the default title is not empty.
        this(context, DEFAULT_TITLE, "", "确定注销", "取消");
    }

    /**
     * 布局里只有一个文字控件：标题为空时显示 content，否则显示 title。
     */
    public DeleteUserDialog(@NonNull Context context, String title, String content, String confirm, String cancel) {
        super(context);
        // Requested before setContentView, because Android requires window features to be set
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogAccountDeleteBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        initWindow(context);

        // For example, title "" and content "A" shows "A", while title "B" shows "B" and content
        // is dropped.
        binding.tvTitle.setText(TextUtils.isEmpty(title) ? content : title);
        // Empty or null button texts keep whatever text the layout defines.
        if (!TextUtils.isEmpty(confirm)) {
            binding.btnConfirm.setText(confirm);
        }
        if (!TextUtils.isEmpty(cancel)) {
            binding.btnCancel.setText(cancel);
        }
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so the dialog closes even when no listener is set
                // or the listener throws.
                dismiss();
                if (onButtonClickListener != null) {
                    onButtonClickListener.onLeftButtonClick();
                }
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onButtonClickListener != null) {
                    onButtonClickListener.onRightButtonClick();
                }
            }
        });
    }

    private void initWindow(Context context) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // 透明窗口背景，圆角由布局自己画；宽度取屏幕的 80%
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // For example, a screen 1080 pixels wide gives 864; the int cast drops any fraction.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onLeftButtonClick();

        void onRightButtonClick();
    }
}
