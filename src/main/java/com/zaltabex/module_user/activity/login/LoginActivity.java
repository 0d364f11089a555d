/*
 * Runs the sign-in and sign-up screen: it handles phone-and-password login, registration, WeChat
 * login and one-key login, with the login and register forms shown as two switchable tabs. Six
 * text watchers set flags for whether each field holds non-blank text, and those flags enable or
 * disable the login and register buttons. Most actions in onClick first require privacy consent,
 * which is stored in MMKV under KEY_APPLY_PRIVACY. The first time this activity sees consent as
 * true, it initializes the one-key login SDK. A REGISTER_SUCCESS event on EventBus closes the
 * screen, and onDestroy releases one-key login and unregisters from EventBus.
 */
package com.zaltabex.module_user.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.lib_statistics.UmEventUtils;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.libbasecoreui.utils.QuickClickUtils;
import com.zaltabex.libbasecoreui.utils.RouteUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;
import com.zaltabex.module_user.R;
import com.zaltabex.module_user.activity.UserViewModelBaseActivity;
import com.zaltabex.module_user.databinding.ActivityLoginBinding;
import com.zaltabex.module_user.dialog.PrivacyTipDialog;
import com.zaltabex.module_user.model.UserViewModel;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Objects;

public class LoginActivity extends UserViewModelBaseActivity implements View.OnClickListener {
    /**
     * Inflated in onCreate before any listener or helper uses it.
     */
    ActivityLoginBinding binding;
    private boolean pwdIsShow = false;
    /**
     * Comes from the launching intent's "type" extra. It is passed to every login call and
     * compared with NEED_TO_VIP when registration succeeds.
     */
    String type="";
    int funType=0;
    /**
     * When type equals this value, a successful registration opens the VIP page before the screen
     * closes.
     */
    private static final String NEED_TO_VIP = "needToVip";
    /**
     * MMKV key for the stored consent boolean. onCreate and checkAgree read it, and
     * saveAgreeStatus writes it.
     */
    public static final String KEY_APPLY_PRIVACY = "login_apply_privacy";


    //登录相关监听
    private boolean loginPhoneIsInputComplete=false;
    /**
     * Each flag is true while its field holds text that is not blank after trimming. The two login
     * flags together decide whether btnLogin is enabled.
     */
    private boolean loginPasswordIsInputComplete=false;
    //注册相关监听
    private boolean registerPhoneIsInputComplete=false;
    private boolean registerPasswordIsInputComplete=false;
    private boolean registerPhoneIsConfirmInputComplete=false;
    /**
     * The four register flags must all be true for btnRegister to be enabled.
     */
    private boolean registerPasswordIsConfirmInputComplete=false;

    /**
     * Created when the field is initialized, so it exists before onCreate and is the same instance
     * the base class receives from setBaseViewModel.
     */
    private final UserViewModel userViewModel=new UserViewModel();

    @Override
    public BaseViewModel setBaseViewModel() {
        return userViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Objects.toString gives "" when the extra is absent, so type is never null and later
        // isEmpty and equals checks work on an empty string.
        type = Objects.toString(getIntent().getStringExtra("type"), "");
        // Registration is paired with the unregister call in onDestroy. The event method below
        // receives the posted EventEntity objects.
        EventBus.getDefault().register(this);
        initPrivacy();
        // Restores the checkbox from stored consent by reading MMKV directly, so this line alone
        // does not initialize the one-key SDK, unlike checkAgree.
        binding.checkView.setSelected(MmkvUtils.get(KEY_APPLY_PRIVACY, false));
        setTextChangeListener();
        initClick();
        // A successful one-key authorization delivers a token string. An empty string is ignored,
        // and a non-empty one is exchanged for a login together with type.
        userViewModel.oneKeyLoginAuthSuccess.observe(this, s -> {
            if(!TextUtils.isEmpty(s)){
                    userViewModel.loginByAccessToken(LoginActivity.this,s,type);
            }
        });
        // When either WeChat credential begins with "xxxx", the WeChat entry and the other-login
        // row are hidden from the start.
        if(AppConfigInfo.WECHAT_APP_ID.startsWith("xxxx") || AppConfigInfo.WECHAT_APP_SECRET.startsWith("xxxx")){
            binding.llOtherLogin.setVisibility(View.GONE);
            binding.clLoginWx.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initStatusBarColor() {
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.loginStatusBarColor));
        // Dark status-bar icons are used only when the default night mode is explicitly
        // MODE_NIGHT_NO. Follow-system and the other modes get light icons.
        BarUtils.setStatusBarLightMode(this, AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Every clickable view is routed to the single onClick below, which branches on the view id.
     */
    private void initClick() {
        binding.tvLogin.setOnClickListener(this);
        binding.tvRegister.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.btnRegister.setOnClickListener(this);
        binding.checkView.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.tvRegister.setOnClickListener(this);
        binding.tvForgetPassword.setOnClickListener(this);
        binding.clLoginWx.setOnClickListener(this);
        binding.clOnekeylogin.setOnClickListener(this);
    }

    private void initPrivacy() {
        // The span offsets below depend on this exact text. The prefix "已阅读并同意 " is 7 chars, so
        // [7,13) covers 《用户协议》, char 13 is 与, and [14,20) covers 《隐私政策》. Changing the wording
        // shifts these ranges.
        SpannableString spannableString = new SpannableString("已阅读并同意 " + "《用户协议》" + "与《隐私政策》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Both links are drawn in the same accent colour without an underline.
                ds.setColor(Color.parseColor("#FB6544"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                PrivacyWebActivity.start(LoginActivity.this, PrivacyConstantsUtils.ProtocolType.USER_PROTOCOL);
            }
        }, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FB6544"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                PrivacyWebActivity.start(LoginActivity.this, PrivacyConstantsUtils.ProtocolType.PRIVACY);
            }
        }, 14, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvAgreementTip.setText(spannableString);
        // A transparent highlight hides the background that appears when a link is pressed.
        binding.tvAgreementTip.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // neither link would open.
        binding.tvAgreementTip.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Each watcher recomputes only its own flag in afterTextChanged, using trimmed text so
     * whitespace-only input counts as empty. It then re-evaluates the button of the form the field
     * belongs to.
     */
    private void setTextChangeListener() {
        binding.etLoginInpuPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    loginPhoneIsInputComplete=false;
                }else{
                    loginPhoneIsInputComplete=true;
                }
                // true selects the login form's button.
                changeLoginOrRegisterButtonStatus(true);
            }
        });

        binding.etLoginInputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    loginPasswordIsInputComplete=false;
                }else{
                    loginPasswordIsInputComplete=true;
                }
                changeLoginOrRegisterButtonStatus(true);
            }
        });


        binding.etRegisterInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    registerPhoneIsInputComplete=false;
                }else{
                    registerPhoneIsInputComplete=true;
                }
                // false selects the register form's button.
                changeLoginOrRegisterButtonStatus(false);
            }
        });


        binding.etRegisterInputConfirmPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    registerPhoneIsConfirmInputComplete=false;
                }else{
                    registerPhoneIsConfirmInputComplete=true;
                }
                changeLoginOrRegisterButtonStatus(false);
            }
        });


        binding.etRegisterInputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    registerPasswordIsInputComplete=false;
                }else{
                    registerPasswordIsInputComplete=true;
                }
                changeLoginOrRegisterButtonStatus(false);
            }
        });

        binding.etRegisterInputConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    registerPasswordIsConfirmInputComplete=false;
                }else{
                    registerPasswordIsConfirmInputComplete=true;
                }
                changeLoginOrRegisterButtonStatus(false);
            }
        });

    }

    /**
     * 改变登录、注册按钮的状态
     * @param isLogin true登录 false,注册
     */
    private void changeLoginOrRegisterButtonStatus(boolean isLogin){
        if(isLogin){
            // For example, a filled phone with an empty password leaves the button disabled.
            if(loginPasswordIsInputComplete && loginPhoneIsInputComplete){
                binding.btnLogin.setEnabled(true);
            }else{
                binding.btnLogin.setEnabled(false);
            }
        }else{
            // Only non-empty fields are required here. Whether the confirm fields match their
            // originals is left to userViewModel.register.
            if(registerPhoneIsInputComplete && registerPasswordIsInputComplete && registerPhoneIsConfirmInputComplete && registerPasswordIsConfirmInputComplete){
                binding.btnRegister.setEnabled(true);
            }else{
                binding.btnRegister.setEnabled(false);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // A fast repeated click is dropped before any other handling, including close and tab
        // switching.
        if(QuickClickUtils.isFastClick()){
            return;
        }

        // 检查是否同意隐私协议
        if (v.getId() == R.id.btnLogin
                || v.getId() == R.id.btnRegister
                || v.getId() == R.id.tvForgetPassword
                || v.getId() == R.id.cl_login_wx
                || v.getId() == R.id.cl_onekeylogin) {
            if(!checkAgree()){
                showPrivacyTipDialog(v.getId());
                return;
            }
        }

        if (v.getId() == R.id.btnLogin) {
            // The statistics event is recorded before the login request starts.
            UmEventUtils.onEvent("login_count");
            login();
        }else if (v.getId()==R.id.ivClose){
            finish();
        }else if (v.getId() == R.id.btnRegister) {
            if(userViewModel!=null){
                // The trimmed fields are passed in the order phone, password, confirm phone,
                // confirm password.
                userViewModel.register(LoginActivity.this,
                        binding.etRegisterInputPhone.getText().toString().trim(),
                        binding.etRegisterInputPassword.getText().toString().trim(),
                        binding.etRegisterInputConfirmPhone.getText().toString().trim(),
                        binding.etRegisterInputConfirmPassword.getText().toString().trim()
                );
            }
        } else if (v.getId() == R.id.tvForgetPassword) {
            // Opens the forgot-password screen through its ARouter path.
            ARouter.getInstance().build("/usermodule/route/USER_FORGET_PASSWORD").navigation();
        } else if (v.getId() == R.id.cl_login_wx) {
            wxLogin();
        }else if(v.getId() == R.id.cl_onekeylogin){
            // This is reached only after checkAgree returned true in the gate above, and that call
            // has already initialized the one-key SDK for this activity.
            userViewModel.checkOneKeyLoginEnv();
        } else if (v.getId() == R.id.tv_login) {
            // Login tab shows the login form and the third-party login entries; the WeChat entry
            // stays hidden while onCreate's placeholder-credential check would hide it.
            binding.clLogin.setVisibility(View.VISIBLE);
            if (!AppConfigInfo.WECHAT_APP_ID.startsWith("xxxx") && !AppConfigInfo.WECHAT_APP_SECRET.startsWith("xxxx")) {
                binding.llOtherLogin.setVisibility(View.VISIBLE);
                binding.clLoginWx.setVisibility(View.VISIBLE);
            }
            binding.clOnekeylogin.setVisibility(View.VISIBLE);
            binding.clRegister.setVisibility(View.GONE);
            binding.tvLogin.setTextColor(Color.parseColor("#FFFFFF"));
            binding.tvRegister.setTextColor(Color.parseColor("#717171"));
        } else if (v.getId() == R.id.tv_register) {
            // The register tab hides every login entry, including WeChat, whatever the credentials
            // are.
            binding.clLogin.setVisibility(View.GONE);
            binding.llOtherLogin.setVisibility(View.GONE);
            binding.clLoginWx.setVisibility(View.GONE);
            binding.clOnekeylogin.setVisibility(View.GONE);
            binding.clRegister.setVisibility(View.VISIBLE);
            binding.tvRegister.setTextColor(Color.parseColor("#FFFFFF"));
            binding.tvLogin.setTextColor(Color.parseColor("#717171"));
        }else if(v.getId() == R.id.checkView){
            // Toggles consent by negating the stored value, then re-reads it to set the checkbox.
            // Example: stored false becomes true, which also initializes the one-key SDK if it has
            // not been initialized, and the box becomes selected. Unticking stores false, but the
            // SDK stays initialized.
            saveAgreeStatus(!checkAgree());
            binding.checkView.setSelected(checkAgree());
        }
    }



    /**
     * 显示隐私协议弹框
     */
    private void showPrivacyTipDialog(int id) {
        // Shown when a gated action is tapped without stored consent.
        PrivacyTipDialog dialog = new PrivacyTipDialog(this);
        dialog.setOnButtonClickListener(new PrivacyTipDialog.OnButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                // The right button means agree: it stores true and syncs the checkbox. The left
                // button changes nothing, so consent stays false.
                saveAgreeStatus(true);
                binding.checkView.setSelected(checkAgree());
            }

            @Override
            public void onLeftButtonClick() {

            }
        });
        dialog.show();
    }

    private void wxLogin() {
        if(userViewModel!=null){
            // type is passed so the view model can use the same post-login routing as the other
            // login paths.
            userViewModel.wxLogin(this,type);
        }
    }

    /**
     * 登录
     */
    private void login() {
        if(userViewModel!=null){
            // Argument order is activity, type, phone, password. The field text is trimmed as in
            // the watchers.
            userViewModel.loginByPhone(LoginActivity.this,type,
                    binding.etLoginInpuPhone.getText().toString().trim(),
                    binding.etLoginInputPassword.getText().toString().trim());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventEntity event) {
        // Only REGISTER_SUCCESS is handled. The screen closes for every such event, and it opens
        // the VIP page first only when type is "needToVip".
        if (event.getCode() == EventBusConstants.REGISTER_SUCCESS) {
            if(!TextUtils.isEmpty(type)){
                if(NEED_TO_VIP.equals(type)){
                    RouteUtils.routeToOpenVip();
                }
            }
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share API so that third-party authorization
        // screens it opened, such as WeChat, can report back.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(userViewModel!=null){
            // Releases the one-key login state tied to this screen before EventBus unregistration.
            userViewModel.destroyOneKeyLogin();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * A guard for each activity instance, so initOneKeyLogin runs at most once, whether consent is
     * first seen in saveAgreeStatus or in checkAgree.
     */
    private boolean initOnekeySdk = false;

    public void saveAgreeStatus(boolean isAgree) {
        // The SDK is initialized before the consent value is persisted, and only when consent is
        // being granted.
        if (isAgree && !initOnekeySdk) {
            initOnekeySdk = true;
            userViewModel.initOneKeyLogin(getApplication(), AppConfigInfo.ALI_LOGIN_KEY, false);
        }
        MmkvUtils.save(KEY_APPLY_PRIVACY, isAgree);
    }

    public boolean checkAgree() {
        // Defaults to false when no consent has ever been stored.
        boolean isAgree = MmkvUtils.get(KEY_APPLY_PRIVACY, false);
        // checkAgree is not a pure query: the first call that finds consent stored also
        // initializes the one-key SDK, and the consent gate in onClick relies on this.
        if (isAgree && !initOnekeySdk) {
            initOnekeySdk = true;
            userViewModel.initOneKeyLogin(getApplication(), AppConfigInfo.ALI_LOGIN_KEY, false);
        }
        return isAgree;
    }
}
