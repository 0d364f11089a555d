/*
 * Feedback page with an extra contact field. It only swaps the layout, binds that field and passes
 * its trimmed text to the parent's submit.
 */
package com.zaltabex.libbasecoreui.feedback;

import android.widget.EditText;

import com.zaltabex.libbasecoreui.R;

/**
 * 意见反馈（反馈内容 + 联系方式）：联系方式选填，其余同 OneFeedbackActivity。
 */
public class TwoFeedbackActivity extends OneFeedbackActivity {

    private EditText etContact;

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_feedback_two;
    }

    @Override
    protected void initViews() {
        etContact = findViewById(R.id.base_et_feedback_contact);
    }

    @Override
    protected String getContact() {
        // Blank input gives an empty string, which is still sent, unlike null.
        return etContact == null ? "" : etContact.getText().toString().trim();
    }
}
