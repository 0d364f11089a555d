/*
 * Collects a phone number, a verification code and, for one mode, a password, then either
 * activates the account's phone (TYPE_PHONE) or binds a phone (TYPE_THIRD) through UserViewModel.
 * The mode comes from the "actionType" intent extra, and the screen closes at once without it or
 * when no user is logged in. Three text watchers keep one flag per field, and changeButtonStatus
 * combines them with the mode to enable the complete button. The view model's countdown LiveData
 * drives the send-code button, and a code returned by the view model is filled into the code
 * field.
 */
package com.zaltabex.module_user.activity.bindphone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.listener.VertificationCodeListener;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;
import com.zaltabex.module_user.R;
import com.zaltabex.module_user.activity.UserViewModelBaseActivity;
import com.zaltabex.module_user.databinding.ActivityBindPhoneBinding;
import com.zaltabex.module_user.model.UserViewModel;

public class BindPhoneActivity extends UserViewModelBaseActivity implements View.OnClickListener {

    ActivityBindPhoneBinding binding;

    /**
     * Each flag is true only while its field holds non-blank text; changeButtonStatus is their
     * only reader.
     */
    private boolean phoneIsInputComplete = false;
    private boolean codeIsInputComplete = false;
    private boolean passwordIsInputComplete = false;
    /**
     * The same instance is returned from setBaseViewModel, so the base activity and this screen
     * share one view model.
     */
    private final UserViewModel userViewModel = new UserViewModel();
    public static final int TYPE_PHONE = 0;
    public static final int TYPE_THIRD = 1;
    /**
     * -1 is the "no extra given" value that onCreate rejects.
     */
    public int actionType = -1;

    @Override
    public BaseViewModel setBaseViewModel() {
        return userViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBindPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The mode check runs before the login check; both toast and finish, and the return keeps
        // the rest of setup from running.
        actionType = getIntent().getIntExtra("actionType", -1);
        if (actionType == -1) {
            ToastUtils.showShort("参数错误！");
            finish();
            return;
        }

        if (!UserInfoUtils.getInstance().isLogin()) {
            ToastUtils.showShort("当前状态未登录");
            finish();
            return;
        }

        // Watchers are registered before the phone prefill below, so that setText already runs the
        // phone watcher and updates the button.
        setTextChangeListener();

        binding.btnComplete.setOnClickListener(this);
        binding.tvSendCode.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);

        // Each tick shows the seconds left and disables the button, e.g. 59 shows "59s"; at 0 it
        // is enabled again with the original label.
        userViewModel.verificationCodeTime.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                binding.tvSendCode.setText(integer + "s");
                binding.tvSendCode.setEnabled(false);
                if (integer == 0) {
                    binding.tvSendCode.setEnabled(true);
                    binding.tvSendCode.setText("获取验证码");
                }
            }
        });

        if (actionType == TYPE_PHONE) {
            binding.tvTipsTitle.setText("激 活 手 机 号");
            binding.etInputPassword.setVisibility(View.GONE);

            // Prefills only when the stored account reports a phone and the stored number is
            // non-empty; the password field stays hidden in this mode and is never checked.
            if(UserInfoUtils.getInstance().isPhoneNum()){
                String phone = UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getPhone();
                if(!TextUtils.isEmpty(phone)){
                    binding.etInputPhone.setText(phone);
                    phoneIsInputComplete = true;
                }

            }
        } else if (actionType == TYPE_THIRD) {
            // Showing the password field matters because changeButtonStatus requires it for every
            // mode other than TYPE_PHONE.
            binding.tvTipsTitle.setText("绑 定 手 机 号");
            binding.etInputPassword.setVisibility(View.VISIBLE);
        }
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
                // Trimming means a field holding only spaces counts as empty.
                String phone = editable.toString().trim();
                if (TextUtils.isEmpty(phone)) {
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
            public void afterTextChanged(Editable s) {
                String code = s.toString().trim();
                if (TextUtils.isEmpty(code)) {
                    codeIsInputComplete = false;
                } else {
                    codeIsInputComplete = true;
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
                String password = editable.toString().trim();
                if (TextUtils.isEmpty(password)) {
                    passwordIsInputComplete = false;
                } else {
                    passwordIsInputComplete = true;
                }
                changeButtonStatus();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnComplete) {
            if (userViewModel != null) {
                if (actionType == TYPE_PHONE) {
                    // The token is read from the stored user entity, relying on the login check
                    // done in onCreate; all inputs are passed trimmed.
                    userViewModel.activePhone(this, UserInfoUtils.getInstance().getUserInfoEntity().getToken(), binding.etInputPhone.getText().toString().trim(), binding.etInputVerifyCode.getText().toString().trim());
                } else if (actionType == TYPE_THIRD) {
                    userViewModel.bindPhone(this, UserInfoUtils.getInstance().getUserInfoEntity().getToken(), binding.etInputPhone.getText().toString().trim(), binding.etInputVerifyCode.getText().toString().trim(), binding.etInputPassword.getText().toString().trim());
                }
            }
        } else if (v.getId() == R.id.ivClose) {
            finish();
        } else if (v.getId() == R.id.tvSendCode) {
            if (userViewModel != null) {
                // The trimmed phone is sent as typed; when a code comes back it is written into
                // the code field, which also runs that field's watcher.
                userViewModel.getVerificationCode(BindPhoneActivity.this, binding.etInputPhone.getText().toString().trim(), new VertificationCodeListener() {
                    @Override
                    public void getCode(String code) {
                        binding.etInputVerifyCode.setText(code);
                        codeIsInputComplete = true;
                        changeButtonStatus();
                    }
                });
            }
        }
    }

    /**
     * Phone and code filled with an empty password enables the button for TYPE_PHONE but disables
     * it in TYPE_THIRD; any empty phone or code disables it in every mode.
     */
    private void changeButtonStatus() {
        if (phoneIsInputComplete && codeIsInputComplete) {
            if (actionType == TYPE_PHONE) {
                binding.btnComplete.setEnabled(true);
            } else {
                if (passwordIsInputComplete) {
                    binding.btnComplete.setEnabled(true);
                } else {
                    binding.btnComplete.setEnabled(false);
                }
            }
        } else {
            binding.btnComplete.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // No extra cleanup is done; the countdown observer was bound to this activity's lifecycle,
        // so LiveData drops it on destroy.
        super.onDestroy();
    }
}
