/*
 * Builds the home screen: a two-column staggered list of featured pet articles, plus three tap
 * targets handled by one shared click listener. Tapping either translator image first asks for
 * microphone permission through RxPermissions. A grant hands the translator label to
 * jumpToTranslateOrShowAdDialog, which opens the translator at once when that translator is
 * unlocked or the user is VIP. Otherwise it either shows a dialog offering a rewarded video or
 * defers to PublicFunction.checkCanUsedByPosition. A fully watched video sets the matching static
 * flag on KVConstants before opening, so later taps pass the gate while that flag stays true.
 */
package com.zaltabex.module_home.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.lib_data.constants.KVConstants;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog;
import com.zaltabex.libbasecoreui.mvp.BaseFragment;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.widget.SpacesItemDecoration;
import com.zaltabex.module_home.R;
import com.zaltabex.module_home.activity.PetArticleListActivity;
import com.zaltabex.module_home.activity.PetLanguageTranslateActivity;
import com.zaltabex.module_home.adapter.HomeJinxuanAdapter;
import com.zaltabex.module_home.databinding.FragmentHomePageBinding;
import com.zaltabex.module_home.utils.PetDataProvider;
import com.sy.module_ad_switch_manager.AdSwitchManger;
import com.sy.module_ad_switch_manager.OnVideoAdListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class HomePageFragment extends BaseFragment {

    private FragmentHomePageBinding binding;
    /**
     * Holds the dialog currently on screen, if any; hideCommTipDialog dismisses and clears it
     * before a new one is made, so repeated taps never stack dialogs.
     */
    private CommonTipsDialog commonTipsDialog;
    /**
     * Created in initData from the host activity; the click listener uses it, so initData must
     * have run before any tap, which onCreateView ensures.
     */
    private RxPermissions rxPermissions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomePageBinding.inflate(getLayoutInflater());
        // Runs after the binding is inflated, because it wires views reached through the binding.
        initData();
        return binding.getRoot();
    }

    private void initData() {
        rxPermissions = new RxPermissions(getActivity());
        // The featured list is fixed once at view creation from PetDataProvider and is not
        // refreshed on resume.
        HomeJinxuanAdapter adapter = new HomeJinxuanAdapter(getActivity(), R.layout.item_jingxuan,
                PetDataProvider.getPetJinxuanArticleList());
        binding.rvJingxuan.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.rvJingxuan.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(12), SizeUtils.dp2px(24)));
        binding.rvJingxuan.setAdapter(adapter);
        binding.tvMore.setOnClickListener(onClickListener);
        binding.ivMaoyuTraslation.setOnClickListener(onClickListener);
        binding.ivGouyuTraslation.setOnClickListener(onClickListener);
    }

    /**
     * Decides whether the chosen translator is locked. Any type other than the two known ones
     * counts as locked, but jumpToTranslate opens nothing for it.
     */
    private void jumpToTranslateOrShowAdDialog(String translateType) {
        // True means the chosen translator still needs VIP or an unlock; for example, a cat tap
        // with KEY_MAOYU false gives true, but after a completed video sets KEY_MAOYU it gives
        // false and the translator opens directly.
        boolean isVipType = false;
        if ("喵语翻译".equals(translateType)) {
            isVipType = !KVConstants.KEY_MAOYU;
        } else if ("狗语翻译".equals(translateType)) {
            isVipType = !KVConstants.KEY_GOUYU;
        } else {
            isVipType = true;
        }
        // VIP users skip both the ad dialog and the position check, even for a locked translator.
        if (isVipType && !UserInfoUtils.getInstance().isVip()) {
            if (SwitchKeyUtils.getAdStatus()) {
                // A dialog value of 0 offers the video; any other value falls to the position
                // check, which opens the translator without setting the unlock flag.
                if (SwitchKeyUtils.getJiliAdDialogValue() == 0) {//主动弹窗
                    showAdDialog(translateType);
                } else {
                    if (PublicFunction.checkCanUsedByPosition(1, true)) {
                        jumpToTranslate(translateType, false);
                    }
                }
            } else {
                // With ads switched off, the position check alone decides, and passing it opens
                // the translator without unlocking it.
                if (PublicFunction.checkCanUsedByPosition(1, true)) {
                    jumpToTranslate(translateType, false);
                }
            }
        } else {
            // Reached when the translator is already unlocked or the user is VIP.
            jumpToTranslate(translateType, false);
        }
    }

    private void showAdDialog(String translateType) {
        // Clears any earlier dialog first so only one exists and the field points at the visible
        // one.
        hideCommTipDialog();
        commonTipsDialog = new CommonTipsDialog(requireContext(), "完整观看视频广告可免费解锁", "开通会员", "观看广告");
        // This button does not unlock; it routes through the same position-1 check as the
        // non-dialog paths.
        commonTipsDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PublicFunction.checkCanUsedByPosition(1, true)) {
                    jumpToTranslate(translateType, false);
                }
            }
        });
        commonTipsDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is closed before the ad loads so it does not sit over the video.
                commonTipsDialog.dismiss();
                // Only onVideoComplete unlocks; load and playback errors show the same toast, and
                // the remaining callbacks do nothing.
                AdSwitchManger.loadRewardVideoAd(requireActivity(), new OnVideoAdListener() {
                    @Override
                    public void onAdLoadError() {
                        ToastUtils.showShort("当前无广告推荐，请稍后再试或开通会员");
                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onRewardVerify() {

                    }

                    @Override
                    public void onVideoComplete() {
                        // Passing true makes jumpToTranslate write the unlock flag, so the next
                        // tap on this translator skips the gate.
                        jumpToTranslate(translateType, true);
                    }

                    @Override
                    public void onVideoError() {
                        ToastUtils.showShort("当前无广告推荐，请稍后再试或开通会员");
                    }

                    @Override
                    public void onAdVideoClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }
        });
        commonTipsDialog.show();
    }

    /**
     * The unlock flag is only written when isTrueUnlock is true; an unknown type does nothing.
     */
    private void jumpToTranslate(String translateType, boolean isTrueUnlock) {
        if ("喵语翻译".equals(translateType)) {
            if (isTrueUnlock) {
                KVConstants.KEY_MAOYU = true;
            }
            PetLanguageTranslateActivity.startActivity(getActivity(), "喵语翻译");
        } else if ("狗语翻译".equals(translateType)) {
            if (isTrueUnlock) {
                KVConstants.KEY_GOUYU = true;
            }
            PetLanguageTranslateActivity.startActivity(getActivity(), "狗语翻译");
        }
    }

    private void hideCommTipDialog() {
        if (commonTipsDialog != null) {
            commonTipsDialog.dismiss();
            commonTipsDialog = null;
        }
    }

    /**
     * One listener serves all three views and dispatches on the view id; each translator branch
     * waits for the permission result before gating.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_maoyu_traslation) {
                // The request emits the grant result asynchronously; only a grant reaches the
                // gate, a denial just shows a toast.
                rxPermissions
                        .request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(granted -> {
                            if (granted) {
                                jumpToTranslateOrShowAdDialog("喵语翻译");
                            } else {
                                ToastUtils.showShort("请先获取权限!");
                            }
                        });
            } else if (v.getId() == R.id.iv_gouyu_traslation) {
                rxPermissions
                        .request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(granted -> {
                            if (granted) {
                                jumpToTranslateOrShowAdDialog("狗语翻译");
                            } else {
                                ToastUtils.showShort("请先获取权限!");
                            }
                        });

            } else if (v.getId() == R.id.tv_more) {
                // The "more" link needs no permission and no gate.
                startActivity(new Intent(getActivity(), PetArticleListActivity.class));
            }
        }
    };
}
