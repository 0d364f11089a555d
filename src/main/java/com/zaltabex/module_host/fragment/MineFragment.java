/*
 * Builds the "mine" tab: a list of rows (feedback, cache clearing, rating, privacy, about,
 * customer service) plus a login/VIP header and a banner slot, all routed through one shared click
 * listener. Row clicks open screens directly, through ARouter paths, or through a confirm dialog
 * for cache clearing. The dialog reference is the only state kept between calls; showCommTipDialog
 * and hideCommTipDialog keep at most one dialog alive at a time. onResume re-reads the payment
 * switch, login state and ad switch each time the tab returns, so the header and banner follow
 * changes made on other screens.
 */
package com.zaltabex.module_host.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog;
import com.zaltabex.libbasecoreui.feedback.OneFeedbackActivity;
import com.zaltabex.libbasecoreui.feedback.TwoFeedbackActivity;
import com.zaltabex.libbasecoreui.mvp.BaseFragment;
import com.zaltabex.libbasecoreui.ui.AboutUsActivity;
import com.zaltabex.libbasecoreui.ui.CustomerServiceActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.CacheDataManager;
import com.zaltabex.libbasecoreui.utils.JumpActivityUtils;
import com.zaltabex.module_host.R;
import com.zaltabex.module_host.databinding.FragmentMineBinding;
import com.sy.module_ad_switch_manager.AdShowControlUtils;

public class MineFragment extends BaseFragment {

    private FragmentMineBinding binding;
    private CommonTipsDialog commonTipsDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new binding is made on each view creation, so initData must run here to attach
        // listeners to the fresh views; container is not used, so the root is returned unattached.
        binding = FragmentMineBinding.inflate(getLayoutInflater());
        initData();
        return binding.getRoot();
    }

    private void initData() {
        binding.clFeedback.setOnClickListener(onClickListener);
        binding.clCacheClear.setOnClickListener(onClickListener);
        binding.clScore.setOnClickListener(onClickListener);
        binding.clPrivacy.setOnClickListener(onClickListener);
        binding.clAboutUs.setOnClickListener(onClickListener);
        binding.llLogin.setOnClickListener(onClickListener);
        binding.ivOpenVip.setOnClickListener(onClickListener);
        binding.lxkf.setOnClickListener(onClickListener);

    }

    /**
     * One listener serves every row and picks the action by comparing the clicked view's id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The remote feedback switch picks the screen: 1 opens OneFeedbackActivity, 2 opens
            // TwoFeedbackActivity, and any other value makes the tap do nothing.
            if (v.getId() == R.id.clFeedback) {
                //意见反馈
                if(SwitchKeyUtils.getFeedbackType()==1){
                    JumpActivityUtils.goNormalActivity(requireContext(), OneFeedbackActivity.class);
                }else if(SwitchKeyUtils.getFeedbackType()==2){
                    JumpActivityUtils.goNormalActivity(requireContext(), TwoFeedbackActivity.class);
                }
            } else if (v.getId() == R.id.cl_score) {
                //去好评
                PublicFunction.goComment(getActivity());
            } else if (v.getId() == R.id.cl_cache_clear) {
                //缓存清理
                showCommTipDialog();
            } else if (v.getId() == R.id.cl_privacy) {
                //隐私设置
                ARouter.getInstance().build("/PermissionCenter/route/PRIVACY_SETTING_ACTIVITY").navigation();
            } else if (v.getId() == R.id.cl_about_us) {
                //关于我们
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
            } else if (v.getId() == R.id.ll_login) {
                //登录
                if (UserInfoUtils.getInstance().isLogin()) {
                    // A logged-in user goes to the profile screen; anyone else is sent to login,
                    // the same fallback the VIP button uses below.
                    ARouter.getInstance().build("/usermodule/route/USER_INFO_ACTIVITY").navigation();
                } else {
                    ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation();
                }
            } else if (v.getId() == R.id.iv_open_vip) {
                //开通vip
                if (UserInfoUtils.getInstance().isLogin()) {
                    ARouter.getInstance().build("/usermodule/route/USER_OPEN_VIP_ACTIVITY").navigation();
                } else {
                    ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation();
                }
            } else if (v.getId() == R.id.lxkf) {
                CustomerServiceActivity.start(requireContext());
            }
        }
    };

    /**
     * Any earlier dialog is dismissed first, so repeated taps never stack two tips dialogs and the
     * field always refers to the one on screen.
     */
    private void showCommTipDialog() {
        hideCommTipDialog();
        commonTipsDialog = new CommonTipsDialog(getActivity(), "你确定要清除缓存吗？");
        commonTipsDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCommTipDialog();
            }
        });
        commonTipsDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip closes before the loading dialog opens; the delayed task then hides
                // loading and shows the success toast 1500 ms after clearAllCache returns, a fixed
                // wait posted on the cache row's view.
                hideCommTipDialog();
                showLoadingDialog();
                //删除缓存
                CacheDataManager.clearAllCache(getActivity());

                binding.clCacheClear.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShort("清理成功");
                    }
                }, 1500);
            }
        });
        commonTipsDialog.show();
    }

    /**
     * Clearing the field after dismissing makes a second call, such as cancel followed by
     * onDestroy, do nothing.
     */
    private void hideCommTipDialog() {
        if (commonTipsDialog != null) {
            commonTipsDialog.dismiss();
            commonTipsDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //支付宏开关
        if (SwitchKeyUtils.getPayStatus()) {
            binding.clUserLogin.setVisibility(View.VISIBLE);
            binding.space2.setVisibility(View.VISIBLE);
            // With payment on, a logged-in user with a stored entity sees the user-center label, a
            // logged-in user whose entity is null keeps the previous text, and a logged-out user
            // sees the login/register label; with payment off the row and its spacer are removed
            // from layout.
            if (UserInfoUtils.getInstance().isLogin()) {
                if (UserInfoUtils.getInstance().getUserInfoEntity() != null) {
                    binding.tvUserName.setText("用户中心");
                }
            } else {
                binding.tvUserName.setText("登录/注册");
            }
        } else {
            binding.clUserLogin.setVisibility(View.GONE);
            binding.space2.setVisibility(View.GONE);
        }


        //广告开关 判断是否展示横幅广告
        AdShowControlUtils.checkShowBannerAd(getActivity(), SwitchKeyUtils.getAdStatus(), UserInfoUtils.getInstance().isVip(), "mine", binding.banner);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a tips dialog that is still showing when the fragment is destroyed.
        hideCommTipDialog();
    }

}
