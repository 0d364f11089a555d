/*
 * Runs the account-deletion screen: it fills in the stored phone number for a logged-in user,
 * requests a verification code, and sends a deletion request built from the session token, user
 * id, phone and code. Two flags, kept current by text watchers and the code callback, control
 * whether the complete button is enabled, through changeButtonStatus. The deletion call receives
 * this activity as its BaseCallBackListener. A start shows a loading dialog, success clears the
 * login, posts a DELETE_USER event and closes the screen, and failure shows the error as a toast.
 * A countdown LiveData from the view model drives the send-code label.
 */
package com.zaltabex.module_user.activity.delete;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.libbasecoreui.listener.BaseCallBackListener;
import com.zaltabex.libbasecoreui.listener.VertificationCodeListener;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;
import com.zaltabex.module_user.R;
import com.zaltabex.module_user.activity.UserViewModelBaseActivity;
import com.zaltabex.module_user.activity.login.LoginActivity;
import com.zaltabex.module_user.databinding.ActivityDeleteAccountBinding;
import com.zaltabex.module_user.model.UserViewModel;

import org.greenrobot.eventbus.EventBus;

public class DeleteAccountActivity  extends UserViewModelBaseActivity implements BaseCallBackListener<String>, View.OnClickListener {

    /**
     * Set directly in onCreate when the phone is prefilled, because the watchers are attached only
     * after that setText and so do not see it.
     */
    private boolean phoneIsInputComplete = false;
    private boolean codeIsInputComplete = false;
    /**
     * Created here and returned from setBaseViewModel, so the base activity and this screen share
     * one instance.
     */
    private final UserViewModel userViewModel = new UserViewModel();
    ActivityDeleteAccountBinding binding;

    @Override
    public BaseViewModel setBaseViewModel() {
        return userViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeleteAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The phone is read only for a logged-in user with a non-empty stored phone; otherwise the
        // field and its flag stay empty.
        if(UserInfoUtils.getInstance().isLogin()){
            String phone=UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getPhone();
            if(!TextUtils.isEmpty(phone)){
                binding.etInputPhone.setText(phone);
                phoneIsInputComplete=true;
            }
        }
        setTextChangeListener();
        binding.btnComplete.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.tvSendCode.setOnClickListener(this);
        // Each tick shows the remaining seconds and disables the label, for example 42 gives
        // "42s". When the value reaches 0, the label is enabled again and shows the request-code
        // text.
        userViewModel.verificationCodeTime.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer data) {
                binding.tvSendCode.setText(data+"s");
                binding.tvSendCode.setEnabled(false);
                if(data==0){
                    binding.tvSendCode.setEnabled(true);
                    binding.tvSendCode.setText("获取验证码");
                }
            }
        });
    }

    private void setTextChangeListener() {
        binding.etInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed first, so input made only of spaces counts as empty and
                // clears the flag.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    phoneIsInputComplete = false;
                } else {
                    phoneIsInputComplete = true;
                }
                changeButtonStatus();
            }
        });
        binding.etInputVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same trimming rule as the phone field; the code flag feeds the same button
                // check.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    codeIsInputComplete = false;
                } else {
                    codeIsInputComplete = true;
                }
                changeButtonStatus();
            }
        });
    }

    @Override
    public void onSuccess(String data) {
        // Login data is cleared before the DELETE_USER event, which carries a null payload, and
        // then the screen is finished.
        UserInfoUtils.getInstance().clearLoginInfo();
        //通知用户信息改变
        EventBus.getDefault().post(new EventEntity(EventBusConstants.DELETE_USER, null));
        hideLoadingDialog();
        finish();
    }

    @Override
    public void onFailed(String error) {
        ToastUtils.showShort(error);
        hideLoadingDialog();
    }

    @Override
    public void onHandlerStart() {
        showLoadingDialog("账户注销中...");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnComplete) { //完成
            if (userViewModel != null) {
                // The token and user id are read from the session held by UserInfoUtils, and the
                // phone and code are trimmed field text.
                userViewModel.deleteAccount(this,
                        UserInfoUtils.getInstance().getUserInfoEntity().getToken(),
                        UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getUser_id(),
                        binding.etInputPhone.getText().toString().trim(),
                        binding.etInputVerifyCode.getText().toString().trim()
                );
                // This runs right after the request is issued, not in onSuccess, so the privacy
                // flag is reset whatever the outcome.
                MmkvUtils.save(LoginActivity.KEY_APPLY_PRIVACY,false);
            }
        } else if (view.getId() == R.id.ivClose) { //关闭
            finish();
        } else if (view.getId() == R.id.tvSendCode) { //发送验证码
            if (userViewModel != null){
                // Unlike the password-reset screen, this does not check the phone text first; the
                // trimmed text, possibly empty, goes straight to the request.
                userViewModel.getVerificationCode(this, binding.etInputPhone.getText().toString().trim(), new VertificationCodeListener() {
                    @Override
                    public void getCode(String code) {
                        // setText also fires the code watcher. The explicit flag and button update
                        // below give the same result.
                        binding.etInputVerifyCode.setText(code);
                        codeIsInputComplete = true;
                        changeButtonStatus();
                    }
                });
            }
        }
    }

    private void changeButtonStatus() {
        // Enabled only when both the phone and the code are non-empty after trimming.
        if (phoneIsInputComplete && codeIsInputComplete) {
            binding.btnComplete.setEnabled(true);
        } else {
            binding.btnComplete.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
