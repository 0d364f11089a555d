/*
 * Two-button prompt dialog built from a layout resource. The texts are fixed at construction,
 * while the two click listeners can be set or replaced afterwards. The buttons never dismiss the
 * dialog themselves, so each listener must call dismiss, as PublicFunction does.
 */
package com.zaltabex.libbasecoreui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zaltabex.libbasecoreui.R;

/**
 * 通用提示弹窗：一段提示文字和取消/确定两个按钮。
 * 按钮只回调监听，是否关闭由调用方决定。
 */
public class CommonTipsDialog extends Dialog {

    /**
     * Null until set; a tap with no listener does nothing and leaves the dialog open.
     */
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    public CommonTipsDialog(Context context, String content) {
        // Uses the default labels 取消 and 确定.
        this(context, content, "取消", "确定");
    }

    public CommonTipsDialog(Context context, String content, String cancelText, String confirmText) {
        super(context);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_dialog_common_tips);
        Window window = getWindow();
        if (window != null) {
            // Transparent window background, so only the shape drawn by the layout is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView tvContent = findViewById(R.id.base_tv_tips_content);
        TextView tvCancel = findViewById(R.id.base_tv_tips_cancel);
        TextView tvConfirm = findViewById(R.id.base_tv_tips_confirm);
        tvContent.setText(content);
        tvCancel.setText(cancelText);
        tvConfirm.setText(confirmText);
        // The listener fields are read at tap time, so listeners set after construction still take
        // effect.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
