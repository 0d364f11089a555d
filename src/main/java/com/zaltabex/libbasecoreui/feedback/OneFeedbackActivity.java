/*
 * Feedback form that posts the trimmed content, an optional contact and the user's token, and
 * blocks double submits. Subclasses swap the layout through getLayoutId, bind extra views in
 * initViews and supply the contact through getContact. onCreate sets the layout before calling
 * initViews, so subclass views already exist when they are looked up.
 */
package com.zaltabex.libbasecoreui.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.zaltabex.lib_data.entity.UserInfoEntity;
import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.net.HttpClient;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;

/**
 * 意见反馈（只有反馈内容）：内容为空时提示，否则提交到服务端，成功后提示并关闭。
 */
public class OneFeedbackActivity extends BaseActivity {

    protected EditText etContent;
    /**
     * True while a request is in flight. Both callbacks clear it, so a failed submit can be
     * retried.
     */
    private boolean submitting = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every layout that getLayoutId returns must contain the content field and the submit
        // button looked up below.
        setContentView(getLayoutId());
        etContent = findViewById(R.id.base_et_feedback_content);
        findViewById(R.id.base_btn_feedback_submit).setOnClickListener(v -> submit());
        // Runs after setContentView, so findViewById calls in subclasses succeed.
        initViews();
    }

    /** 页面布局 */
    protected int getLayoutId() {
        return R.layout.base_activity_feedback_one;
    }

    /** 子类查找自己的控件 */
    protected void initViews() {
    }

    /** 联系方式，本页没有 */
    protected String getContact() {
        return "";
    }

    private void submit() {
        // Ignores taps while a request is pending.
        if (submitting) {
            return;
        }
        String content = etContent.getText().toString().trim();
        // Whitespace-only input counts as empty after trim.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        UserInfoEntity user = UserInfoUtils.getInstance().getUserInfoEntity();
        // With no user the token is null, and HttpClient.params drops it from the form rather than
        // sending it.
        String token = user == null ? null : user.getToken();
        submitting = true;
        showLoadingDialog("提交中...");
        HttpClient.post("api/feedback/submit",
                HttpClient.params("content", content, "contact", getContact(), "token", token),
                new HttpClient.Callback<JsonElement>() {
                    @Override
                    public void success(JsonElement data) {
                        submitting = false;
                        hideLoadingDialog();
                        showToast("提交成功，感谢您的反馈");
                        // The page closes only on success; on failure the typed text stays for
                        // another try.
                        finish();
                    }

                    @Override
                    public void failure(int code, String msg) {
                        submitting = false;
                        hideLoadingDialog();
                        showToast(msg);
                    }
                });
    }
}
