/*
 * Builds the pre-login agreement prompt: the constructor loads a layout, sizes the window, fills
 * the prompt text and wires the two buttons. initContent turns the two agreement titles inside the
 * sentence into tappable ProtocolSpan ranges, and each span opens PrivacyWebActivity for its
 * agreement type. A button tap first dismisses the dialog and then calls the optional
 * OnButtonClickListener, whose methods each take no arguments.
 */
package com.zaltabex.module_user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.module_user.R;

/**
 * 登录前的协议提示：左边“不同意”（onLeftButtonClick），右边“同意”（onRightButtonClick），
 * 两个按钮都会关闭弹窗，是否保存同意状态由调用方决定。
 */
public class PrivacyTipDialog extends Dialog {

    /**
     * Both titles are found with indexOf in the sentence built by initContent, so each must appear
     * there exactly as written or the span offsets will be wrong.
     */
    private static final String USER_PROTOCOL = "《用户协议》";
    private static final String PRIVACY = "《隐私政策》";

    /**
     * May stay null; the buttons then only dismiss.
     */
    private OnButtonClickListener onButtonClickListener;

    public PrivacyTipDialog(@NonNull Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_dialog_privacy_tip);
        Window window = getWindow();
        if (window != null) {
            // Replaces the default window background so only what the layout draws is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 80% of the screen width, truncated to whole pixels; a 1080 px wide screen gives 864
            // px.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // Runs after setContentView because findViewById searches the content that was just set.
        initContent(context);

        findViewById(R.id.user_btn_privacy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In both buttons dismissal happens before the callback, so the callback always
                // finds the dialog already closed.
                dismiss();
                if (onButtonClickListener != null) {
                    onButtonClickListener.onLeftButtonClick();
                }
            }
        });
        findViewById(R.id.user_btn_privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onButtonClickListener != null) {
                    onButtonClickListener.onRightButtonClick();
                }
            }
        });
    }

    /**
     * 协议名可点击，打开对应的协议页面
     */
    private void initContent(final Context context) {
        TextView tvContent = findViewById(R.id.user_tv_privacy_content);
        String text = "请阅读并同意" + USER_PROTOCOL + "与" + PRIVACY + "后再继续登录。";
        SpannableString spannableString = new SpannableString(text);
        // "请阅读并同意" has 6 characters, so the user agreement span covers 6 to 12, "与" sits at 12,
        // and the privacy span covers 13 to 19.
        int userStart = text.indexOf(USER_PROTOCOL);
        int privacyStart = text.indexOf(PRIVACY);
        spannableString.setSpan(new ProtocolSpan(context, PrivacyConstantsUtils.ProtocolType.USER_PROTOCOL),
                userStart, userStart + USER_PROTOCOL.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ProtocolSpan(context, PrivacyConstantsUtils.ProtocolType.PRIVACY),
                privacyStart, privacyStart + PRIVACY.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
        // Stops the TextView from painting a colored block over a span while it is pressed.
        tvContent.setHighlightColor(Color.TRANSPARENT);
        // Without a movement method the TextView never routes taps to ClickableSpan.onClick.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onRightButtonClick();

        void onLeftButtonClick();
    }

    /**
     * Static, so it holds only the context and type it is given and not the dialog itself.
     */
    private static class ProtocolSpan extends ClickableSpan {
        private final Context context;
        private final PrivacyConstantsUtils.ProtocolType type;

        ProtocolSpan(Context context, PrivacyConstantsUtils.ProtocolType type) {
            this.context = context;
            this.type = type;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The base call applies the default link color and underline, which the next two lines
            // then override.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FB6544"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Uses the context passed to the dialog's constructor to start the agreement page.
            PrivacyWebActivity.start(context, type);
        }
    }
}
