/*
 * A settings screen whose four rows each start one action: PublicFunction.goComment, the feedback
 * screen, a confirmed cache clear, or the about-us screen. The cache clear goes through a
 * CommonTipsDialog held in a field. hideCommTipDialog dismisses and drops that dialog, and it is
 * called before a new one is built, from both dialog buttons, and in onDestroy. After the user
 * confirms, the cache is cleared, and a loading dialog stays up for a fixed delay before a success
 * toast appears.
 */
package com.zaltabex.module_user.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog;
import com.zaltabex.libbasecoreui.feedback.OneFeedbackActivity;
import com.zaltabex.libbasecoreui.utils.CacheDataManager;
import com.zaltabex.libbasecoreui.utils.JumpActivityUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;
import com.zaltabex.module_user.R;
import com.zaltabex.module_user.activity.UserViewModelBaseActivity;
import com.zaltabex.module_user.databinding.ActivityUserSettingBinding;
import com.zaltabex.module_user.model.UserViewModel;

public class UserSettingActivity extends UserViewModelBaseActivity implements  View.OnClickListener{
    ActivityUserSettingBinding binding;
    private CommonTipsDialog commonTipsDialog;
    private UserViewModel userViewModel=new UserViewModel();
    /**
     * Hands the base class the same view model instance this screen created, so both work on one
     * object.
     */
    @Override
    public BaseViewModel setBaseViewModel() {
        return userViewModel;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as the content before the listeners below are
        // attached, because the row views exist only after inflation.
        binding=ActivityUserSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.stVipContainer.setOnClickListener(this);
        binding.stUserFeedBack.setOnClickListener(this);
        binding.stClearCache.setOnClickListener(this);
        binding.stAboutUs.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; a click from any other view matches no branch and does
        // nothing.
        if(v.getId()== R.id.stVipContainer){
            PublicFunction.goComment(this);
        }else if(v.getId()==R.id.stUserFeedBack){
            JumpActivityUtils.goNormalActivity(this,OneFeedbackActivity.class);
        }else if(v.getId()==R.id.stClearCache){
            showCommTipDialog();
        }else if(v.getId()==R.id.stAboutUs){
            JumpActivityUtils.goAboutUsActivity(this);
        }
    }

    /**
     * 清除缓存的弹窗
     */
    private void showCommTipDialog() {
        // Drops any earlier dialog first, so repeated taps leave at most one confirmation open and
        // referenced.
        hideCommTipDialog();
        commonTipsDialog = new CommonTipsDialog(this, "你确定要清除缓存吗？");
        commonTipsDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCommTipDialog();
            }
        });
        commonTipsDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCommTipDialog();
                showLoadingDialog();
                //删除缓存
                CacheDataManager.clearAllCache(UserSettingActivity.this);
                // The loading dialog is shown for a fixed 1500 ms and then success is reported.
                // Posting on the view ties the callback to its message queue.
                binding.stClearCache.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShort("清理成功");
                    }
                },1500);
            }
        });
        commonTipsDialog.show();
    }

    /**
     * Nulling the field after dismissing makes later calls do nothing, so this can run from either
     * button, from a new show and from onDestroy in any order.
     */
    private void hideCommTipDialog() {
        if (commonTipsDialog != null) {
            commonTipsDialog.dismiss();
            commonTipsDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideCommTipDialog();
    }
}
