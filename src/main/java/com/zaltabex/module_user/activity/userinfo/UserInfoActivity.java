/*
 * A profile screen for the logged-in user that shows name, id, share id, a locally stored
 * signature and, when payment is switched on, VIP level and days. On create it registers with
 * EventBus and checks the login state. A logged-out user makes it finish; a token triggers a fetch
 * whose success LiveData re-renders from UserInfoUtils; without a token the cached entity is
 * rendered directly. Buttons open the VIP route, start account deletion through one or two
 * DeleteUserDialogs, log out after a one-second delay, or export the profile to a text file, with
 * a Handler driving the saving dialog. EventBus codes close or refresh the screen, and onDestroy
 * unregisters and clears pending Handler messages.
 */
package com.zaltabex.module_user.activity.userinfo;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.ThirdLoginInfoEntity;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.libbasecoreui.utils.QuickClickUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;
import com.zaltabex.module_user.R;
import com.zaltabex.module_user.activity.UserViewModelBaseActivity;
import com.zaltabex.module_user.activity.login.LoginActivity;
import com.zaltabex.module_user.databinding.ActivityUserInfoBinding;
import com.zaltabex.module_user.dialog.DeleteUserDialog;
import com.zaltabex.module_user.dialog.UserTipDialog;
import com.zaltabex.module_user.model.UserViewModel;
import com.zaltabex.module_user.utils.FileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends UserViewModelBaseActivity implements View.OnClickListener {

    public static final String KEY_USER_SIGNATURE = "key_user_signature";
    private ActivityUserInfoBinding binding;
    private RxPermissions rxPermissions;
    private PromptDialog promptDialog;
    private CommonTipsDialog commonTipsDialog;
    private DeleteUserDialog deleteUserDialog;
    /**
     * The message toasted by Handler message 2; downloadUserinfo overwrites it for the Android
     * version before that message is sent, so the toast names the folder that was actually used.
     */
    private String dlstr="您的个人信息已经保存在手机存储里。";
    private final UserViewModel userViewModel = new UserViewModel();

    @Override
    public BaseViewModel setBaseViewModel() {
        return userViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must be paired with the unregister in onDestroy; onDestroy still runs when initUserInfo
        // finishes the activity straight away.
        EventBus.getDefault().register(this);
        initUserInfo();
        setOnClick();
        // The entity passed in is not read; setUserInfo always pulls its data from the
        // UserInfoUtils singleton.
        userViewModel.userInfoGetSuccess.observe(this, entity -> {
            setUserInfo();
        });
    }

    /**
     * Three cases: logged in with a token fetches fresh data, logged in with an empty token
     * renders the cached entity, and logged out closes the screen.
     */
    private void initUserInfo() {
        if (UserInfoUtils.getInstance().isLogin()) {
            binding.btnLoginOut.setVisibility(View.VISIBLE);
            binding.btnDeleteUser.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(UserInfoUtils.getInstance().getUserInfoEntity().getToken())) {
                userViewModel.getUserInfo(this, UserInfoUtils.getInstance().getUserInfoEntity().getToken());
            } else {
                setUserInfo();
            }
        } else {
            binding.btnLoginOut.setVisibility(View.GONE);
            binding.btnDeleteUser.setVisibility(View.GONE);
            finish();
        }
    }

    private void setOnClick() {
        binding.tvOpenVip.setOnClickListener(this);
        binding.btnDeleteUser.setOnClickListener(this);
        binding.btnLoginOut.setOnClickListener(this);
        binding.btnDownloadUserInfo.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

    /**
     * Both labels come from UserInfoUtils' current VIP name and days text.
     */
    public void showVipLevel(int vipType) {
        binding.tvVipLevel.setText(UserInfoUtils.getInstance().getVipNameByType());
        binding.tvVipDay.setText(UserInfoUtils.getInstance().getShowVipDaysByType());
    }

    /**
     * Runs on the main thread because it changes views and finishes the activity. The three codes
     * are checked independently, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventEntity entity) {
        if (entity.getCode() == EventBusConstants.LOGIN_OUT) {
            finish();
        }
        if (entity.getCode() == EventBusConstants.DELETE_USER) {
            // Finishing waits until the success tip is dismissed, so the user sees it before the
            // screen closes.
            UserTipDialog.show(this,R.mipmap.user_icon_success_01,"注销成功").setOnDismissListener(dialog -> {
                finish();
            });
        }
        //更新用户信息
        if (entity.getCode() == EventBusConstants.UPDATE_USER_INFO) {
            setUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        // The fast-click guard applies to every button here, the back button included.
        if (QuickClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.tvOpenVip) {
            ARouter.getInstance()
                    .build("/usermodule/route/USER_OPEN_VIP_ACTIVITY")
                    .navigation();
        } else if (v.getId() == R.id.btnDeleteUser) {//注销账号
            if (!UserInfoUtils.getInstance().isLogin()) {
                return;
            }
            showDeleteUserTipsDialog();
        } else if (v.getId() == R.id.btnLoginOut) {
            // After 1000 ms on the button's queue, the runnable clears the login data, hides the
            // loading dialog, broadcasts LOGIN_OUT, resets the privacy flag and finishes. This
            // activity is still registered, so its own event handler also receives LOGIN_OUT.
            showLoadingDialog("正在退出登录...");
            binding.btnLoginOut.postDelayed(() -> {
                UserInfoUtils.getInstance().clearLoginInfo();
                hideLoadingDialog();
                EventBus.getDefault().post(new EventEntity(EventBusConstants.LOGIN_OUT, null));
                MmkvUtils.save(LoginActivity.KEY_APPLY_PRIVACY, false);
                finish();
            }, 1000);
        } else if (v.getId() == R.id.btnDownloadUserInfo) {
            saveUserInfoToLocal();
        } else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * From API 23 on, both storage permissions are checked at runtime. RxPermissions.request emits
     * a single true only when every requested permission is granted. Below API 23 these
     * permissions come with the install, so the export runs directly.
     */
    private void saveUserInfoToLocal() {
        rxPermissions = new RxPermissions(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                downloadUserinfo();
            } else {
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(aBoolean -> {
                    if (aBoolean) {
                        downloadUserinfo();
                    } else {
                        showToast("授予存储权限后才能下载");
                    }
                });
            }
        } else {
            downloadUserinfo();
        }
    }
    /**
     * Message 1 shows the saving dialog and message 2, sent with a 1000 ms delay, closes it and
     * toasts dlstr. promptDialog is created first because the Handler uses it for both messages.
     */
    public void downloadUserinfo() {
        promptDialog = new PromptDialog(this);
        mHandler.sendEmptyMessage(1);
        String name = UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getUser_name();
        String id = UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getUser_id() + "";
        String vip = UserInfoUtils.getInstance().getVipNameByType();
        String days = UserInfoUtils.getInstance().getShowVipDaysByType();
        String str="";
        // The pay switch decides whether the VIP lines are included. For example, with the name A,
        // the id 7 and payment off, the text is "昵称：A\n用户ID：7\n".
        if (SwitchKeyUtils.getPayStatus()) {
            str = "昵称：" + name + "\n用户ID：" + id + "\nvip等级：" + vip + "\nvip剩余天数：" + days + "\n";
        } else {
            str = "昵称：" + name + "\n用户ID：" + id + "\n";
        }

        // The comparison is strict, so API 29 (Q) itself takes the legacy branch; only API 30 and
        // above write to the public Downloads folder.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){//Android 10以后
            dlstr="您的个人信息已经保存在手机存储里的Download文件夹。";
            FileUtils.saveTxt2Public(this, "个人信息副本.txt",str,Environment.DIRECTORY_DOWNLOADS);
        } else {
            dlstr="您的个人信息已经保存在手机存储里。";
            FileUtils.writeTxtToFile(str, FileUtils.getFilepath());
        }

        mHandler.sendEmptyMessageDelayed(2,1000);

    }

    /**
     * The no-argument constructor binds to the looper of the thread that builds the activity,
     * which is normally the main thread. Codes other than 1 and 2 are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    promptDialog.showLoading("保存中...");
                    break;
                case 2:
                    promptDialog.dismiss();
                    ToastUtils.showLong(dlstr);
                    break;
            }
        }
    };

    /**
     * Only the left button acts. Phone-number accounts go to the delete-account route; other
     * accounts need a non-empty third-party login list before WeChat verification is offered, and
     * otherwise they get a contact-support toast.
     */
    private void showDeleteUserTipsDialog() {
        deleteUserDialog = new DeleteUserDialog(this);
        deleteUserDialog.setOnButtonClickListener(new DeleteUserDialog.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                if (UserInfoUtils.getInstance().isPhoneNum()) {
                    ARouter.getInstance()
                            .build("/usermodule/route/USER_DELETE_ACCOUNT")
                            .navigation();
                } else {
                    List<ThirdLoginInfoEntity> loginList =
                            UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getLogin_list();
                    if (loginList != null && loginList.size() > 0) {
                        showWxLogOutDialog();
                    } else {
                        showToast("账号异常，请联系客服进行注销！");
                    }
                }
            }

            @Override
            public void onRightButtonClick() {

            }
        });
        deleteUserDialog.show();
    }

    private void showWxLogOutDialog() {
        String content = "因您正在注销微信登录账号信息，需要再次验证您的微信身份信息，验证成功后将清除微信登录账号数据";
        String confirm = "微信验证";
        String cancel = "取消验证";
        // Replaces the field's reference to the first dialog with this verification dialog.
        deleteUserDialog = new DeleteUserDialog(this, "", content, confirm, cancel);
        deleteUserDialog.setOnButtonClickListener(new DeleteUserDialog.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                MmkvUtils.save(LoginActivity.KEY_APPLY_PRIVACY, false);
                // The verification runs in the view model; results of any activity it starts come
                // back through onActivityResult below.
                userViewModel.verificationWxToLogOut(UserInfoActivity.this);
            }

            @Override
            public void onRightButtonClick() {
            }
        });
        deleteUserDialog.show();
    }


    /**
     * Renders everything from the UserInfoUtils entity and finishes the activity if the login has
     * been lost. The signature is loaded from MMKV under the user name as its key, and the text
     * watcher writes edits back under that same key.
     */
    private void setUserInfo() {
        if (UserInfoUtils.getInstance().isLogin()) {
            if (UserInfoUtils.getInstance().getUserInfoEntity() != null) {
                binding.tvUserName.setText(UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getUser_name());

                // The text is set before the watcher is attached, so filling in the stored
                // signature does not save it again on this call.
                binding.etUserSignature.setText(MmkvUtils.get(UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getUser_name(),""));
                binding.tvUserId.setText(UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getUser_id() + "");
                showVipLevel(UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getVip_info().getVip_type());
                if (SwitchKeyUtils.getPayStatus()) {
                    // Permanent VIPs have nothing to open, so the button is hidden for them only.
                    if (UserInfoUtils.getInstance().isForeverVip()) {
                        binding.tvOpenVip.setVisibility(View.GONE);
                    } else {
                        binding.tvOpenVip.setVisibility(View.VISIBLE);
                    }
                    binding.vipDayContainer.setVisibility(View.VISIBLE);
                    binding.vipLevelContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.vipDayContainer.setVisibility(View.GONE);
                    binding.vipLevelContainer.setVisibility(View.GONE);
                }
                binding.tvShardId.setText(UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getShare_id());

                binding.etUserSignature.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Saves on every edit, trimmed, under the user name. With the name A and
                        // typed text " hi ", the value "hi" is stored under the key A.
                        MmkvUtils.save(UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getUser_name(), editable.toString().trim());
                    }
                });

            }
        } else {
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI, so that third-party authorization started from this
        // activity can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            // Removing all messages drops a pending message 2, so the dialog and toast are not
            // touched after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
