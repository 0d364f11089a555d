/*
 * Runs the password-reset screen, where the user enters a phone number, a new password and a
 * verification code. Tapping send-code first checks that the phone is not empty, then asks the
 * view model whether it is registered. The phoneIsRegister observer then either requests a code
 * for the phone or shows a toast. Three flags, updated by text watchers and the code callback,
 * enable the complete button only when all fields are filled. The complete tap checks each field
 * again before calling editPassWord.
 */
package com.zaltabex.module_user.activity.forget;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.listener.VertificationCodeListener;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;
import com.zaltabex.module_user.R;
import com.zaltabex.module_user.activity.UserViewModelBaseActivity;
import com.zaltabex.module_user.databinding.ActivityForgetPasswordBinding;
import com.zaltabex.module_user.model.UserViewModel;

public class ForgetPasswordActivity extends UserViewModelBaseActivity implements View.OnClickListener {

    /**
     * All three start false, so the button is enabled only after every field has received
     * non-empty text.
     */
    private boolean phoneIsInputComplete = false;
    private boolean passwordIsInputComplete = false;
    private boolean vertificationCodeIsInputComplete = false;

    ActivityForgetPasswordBinding binding;

    private final UserViewModel userViewModel = new UserViewModel();

    @Override
    public BaseViewModel setBaseViewModel() {
        return userViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityForgetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        observerDataChange();
        binding.btnComplete.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.tvSendCode.setOnClickListener(this);
    }

    private void observerDataChange() {
        binding.etInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The phone is trimmed, so a phone made only of spaces counts as missing.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    phoneIsInputComplete = false;
                } else {
                    phoneIsInputComplete = true;
                }
                changeButtonStatus();
            }
        });
        binding.etInputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The password counts as present only after trimming, matching the later check in
                // changePwd.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    passwordIsInputComplete = false;
                } else {
                    passwordIsInputComplete = true;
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
                // The code flag can also be set by the code callback inside the register observer.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    vertificationCodeIsInputComplete = false;
                } else {
                    vertificationCodeIsInputComplete = true;
                }
                changeButtonStatus();
            }
        });
        // Receives the result of checkPhoneIsRegister. A true value requests a code for the phone
        // text as it is at that moment. A false value only shows the toast.
        userViewModel.phoneIsRegister.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasRegister) {
                // A code is requested only after the registration check reports true, so an
                // unregistered phone never reaches getVerificationCode.
                if (hasRegister) {
                    userViewModel.getVerificationCode(ForgetPasswordActivity.this, binding.etInputPhone.getText().toString().trim(), new VertificationCodeListener() {
                        @Override
                        public void getCode(String code) {
                            // The returned code is written into the field; its watcher and the
                            // lines below both mark it complete.
                            binding.etInputVerifyCode.setText(code);
                            vertificationCodeIsInputComplete=true;
                            changeButtonStatus();
                        }
                    });
                } else {
                    ToastUtils.showShort("该手机号未注册！");
                }
            }
        });
        // Same countdown handling as the delete screen: the label shows the seconds left while
        // disabled, and at 0 it is enabled again with the request-code text.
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

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivClose) { //关闭
            finish();
        } else if (view.getId() == R.id.btnComplete) { //完成
            changePwd();
        } else if (view.getId() == R.id.tvSendCode) { //发送验证码
            // The phone is trimmed before the check, so " 138 " is checked and sent as "138".
            checkPhone(binding.etInputPhone.getText().toString().trim());
        }
    }

    private void checkPhone(String phone) {
        // An empty phone shows a toast and returns before any network call. For example, "   "
        // trims to empty and stops here.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请先输入手机号");
            return;
        }
        if (userViewModel != null) {
            userViewModel.checkPhoneIsRegister(this, phone);
        }

    }

    private void changePwd() {
        // The checks run in order phone, password, code, and the first empty one shows its toast
        // and stops. Only a fully filled form reaches the view model.
        if (TextUtils.isEmpty(binding.etInputPhone.getText().toString().trim())) {
            ToastUtils.showShort("请先输入手机号");
            return;
        }
        if (TextUtils.isEmpty(binding.etInputPassword.getText().toString().trim())) {
            ToastUtils.showShort("请先设置密码");
            return;
        }
        if (TextUtils.isEmpty(binding.etInputVerifyCode.getText().toString().trim())) {
            ToastUtils.showShort("请先获取验证码");
            return;
        }
        if (userViewModel != null) {
            // The trimmed password text is passed as both the second and the third argument.
            userViewModel.editPassWord(this, binding.etInputPhone.getText().toString().trim(),
                    binding.etInputPassword.getText().toString().trim(),
                    binding.etInputPassword.getText().toString().trim(),
                    binding.etInputVerifyCode.getText().toString().trim()
            );
        }
    }

    private void changeButtonStatus() {
        // Requires all three flags, so clearing any one field disables the button again.
        if (phoneIsInputComplete && passwordIsInputComplete && vertificationCodeIsInputComplete) {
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
