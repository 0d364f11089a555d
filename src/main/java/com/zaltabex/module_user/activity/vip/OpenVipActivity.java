/*
 * Shows a VIP purchase screen for a logged-in user: a horizontal list of goods from the user view
 * model, the chosen item's price, and buttons to read the purchase agreement or start payment.
 * Goods arrive through a LiveData observer that selects the first item, and taps in the list
 * replace that selection. Starting payment checks that WeChat is installed and that the user is
 * not a lifetime member, sets isPay, and asks the view model to check the subscription. Success
 * can arrive three ways: an EventBus event, otherStatusData code 2, or onResume after isPay. Each
 * of these leads to a delayed user-info refresh.
 */
package com.zaltabex.module_user.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.lib_data.entity.goods.GoodsEntity;
import com.zaltabex.lib_data.entity.goods.SignStatusEntity;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.listener.OnListClickListener;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.CommonUtils;
import com.zaltabex.libbasecoreui.utils.CustomItemDecoration;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.libbasecoreui.utils.QuickClickUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;
import com.zaltabex.libbasecoreui.viewmodel.data.OtherCodeData;
import com.zaltabex.module_user.R;
import com.zaltabex.module_user.activity.UserViewModelBaseActivity;
import com.zaltabex.module_user.adapter.VipPriceAdapter;
import com.zaltabex.module_user.databinding.ActivityOpenVipBinding;
import com.zaltabex.module_user.model.UserViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenVipActivity extends UserViewModelBaseActivity implements View.OnClickListener {
    private String token = "";
    private ActivityOpenVipBinding binding;
    private List<GoodsEntity> goodsEntityList;
    private VipPriceAdapter vipPriceAdapter;
    private LinearLayoutManager linearLayoutManager;
    int funType = 0;
    private GoodsEntity currentGood;

    int parameterFrom = 0;
    /**
     * Starts as "-1". payChannelshow replaces it for types 2 and 3, and payToOpenVip sets the
     * WeChat channel before the check runs.
     */
    private String payChannel = "-1";//支付渠道
    private int payChannelType = 1;//支付方式
    /**
     * The same instance is returned as the base view model, so the base activity and this screen
     * share one model and its LiveData.
     */
    private final UserViewModel userViewModel = new UserViewModel();

    @Override
    public BaseViewModel setBaseViewModel() {
        return userViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOpenVipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Pairs with the unregister in onDestroy; event only receives pay results while
        // registered.
        EventBus.getDefault().register(this);
        registerObserver();
        initData();
        if (userViewModel != null) {
            userViewModel.handlerZfbSubscribeResult(getIntent(), this, currentGood);
        }
        // payChannelshow already ran at the end of checkWechatPayOpen; running it again here makes
        // its choice for the WeChat row the final one.
        payChannelshow();
    }

    private void initData() {
        if (UserInfoUtils.getInstance().isLogin()) {
            linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.rvVipType.setLayoutManager(linearLayoutManager);
            goodsEntityList = new ArrayList<>();
            // The spacing between price cards is 30 dp, converted to pixels for the current screen
            // density.
            CustomItemDecoration customItemDecoration = new CustomItemDecoration(this, ConvertUtils.dp2px(30));
            binding.rvVipType.addItemDecoration(customItemDecoration);
            vipPriceAdapter = new VipPriceAdapter(this, goodsEntityList);
            vipPriceAdapter.setOnItemClick(new OnListClickListener<GoodsEntity>() {
                @Override
                public void itemClick(int position, GoodsEntity goodsEntity) {
                    // A tapped card becomes the item passed to the subscription check and to
                    // updateUserInfo, and its price is shown.
                    currentGood = goodsEntity;
                    binding.tvPayMoney.setText(goodsEntity.getGoods_price() + "");
                    initSubscribeText();
                }
            });
            binding.rvVipType.setAdapter(vipPriceAdapter);
            // The token comes from the stored user info; isLogin was checked just above.
            token = UserInfoUtils.getInstance().getUserInfoEntity().getToken();
            userViewModel.getGoodsList(this);
        } else {
            ToastUtils.showShort("未登录");
            // finish() only schedules closing, so the listener setup below still runs for a
            // logged-out user.
            this.finish();
        }
        binding.tvBuyTip.setOnClickListener(this);
        binding.ivPayWx.setOnClickListener(this);
        binding.ivPayZfb.setOnClickListener(this);
        binding.btnOpenVip.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.ivPayWx.setSelected(true);
        checkWechatPayOpen();
    }

    private void payChannelshow() {
        // Type 1 or any unknown value keeps payChannel and shows the WeChat row. Type 2 picks the
        // WeChat channel, and type 3 picks the ZFB channel and hides the row.
        payChannelType = SwitchKeyUtils.getPayChannelType();
        System.out.println("payChannelType==========" + payChannelType);
        if (payChannelType == 1) {
            //默认支付方式
            binding.clWx.setVisibility(View.VISIBLE);
        } else if (payChannelType == 2) {
            payChannel = AppConfigInfo.PAY_CHANNEL_WECHAT;
            binding.clWx.setVisibility(View.VISIBLE);
        } else if (payChannelType == 3) {
            payChannel = AppConfigInfo.PAY_CHANNEL_ZFB;
            binding.clWx.setVisibility(View.GONE);
        } else {
            binding.clWx.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Fast repeat taps are dropped first. Until the goods observer has set currentGood, every
        // click, back included, is ignored.
        if (QuickClickUtils.isFastClick()) {
            return;
        }
        if (currentGood == null) {
            return;
        }
        if (view.getId() == R.id.tvBuyTip) {//会员购买协议
            PrivacyWebActivity.start(this, PrivacyConstantsUtils.ProtocolType.BUY_PROTOCOL);
        } else if (view.getId() == R.id.iv_pay_wx || view.getId() == R.id.iv_pay_zfb) {
            //支付方式按钮不做处理
        } else if (view.getId() == R.id.iv_back) {//返回键
            finish();

        } else if (view.getId() == R.id.btnOpenVip) {//开通按钮
            payToOpenVip();

        }
    }

    private void payToOpenVip() {
        //判断是否安装微信
        if (!CommonUtils.isWeixinAvilible(this)) {
            showToast("请先安装微信客户端！");
            return;
        }
        // The channel is WeChat here, whatever payChannelType chose earlier.
        payChannel = AppConfigInfo.PAY_CHANNEL_WECHAT;
        checkUserIsSubscribeActive();
    }

    /**
     * Keeps the two pay icons mutually exclusive: selecting one deselects the other.
     */
    private void changePayWayStatus(boolean isSelectedWx) {
        binding.ivPayWx.setSelected(isSelectedWx);
        binding.ivPayZfb.setSelected(!isSelectedWx);
    }


    private void checkWechatPayOpen() {

        //支付开关为2时直接显示微信支付入口
        if (SwitchKeyUtils.getWechatPayType() == 2) {
            binding.clWx.setVisibility(View.VISIBLE);
        } else {
            //根据wx key 配置检测是否显示微信支付
            if (AppConfigInfo.WECHAT_APP_ID.startsWith("xxxx")
                    || AppConfigInfo.WECHAT_APP_SECRET.startsWith("xxxx")) {
                binding.clWx.setVisibility(View.INVISIBLE);
            } else {
                binding.clWx.setVisibility(View.VISIBLE);
            }
        }
        payChannelshow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity can receive a new intent while alive, so the ZFB subscribe result is read
        // from it as well, using whatever item is current at that moment.
        if (userViewModel != null) {
            userViewModel.handlerZfbSubscribeResult(intent, this, currentGood);
        }
    }

    private void checkUserIsSubscribeActive() {
        // Lifetime members are stopped before isPay is set, so coming back to this screen does not
        // start the success path.
        if (UserInfoUtils.getInstance().isForeverVip()) {
            ToastUtils.showLong("您已是永久会员，无须再开通！");
            return;
        }
        //检测订阅是否可用
        if (userViewModel != null) {
            // Read by onResume when the user returns from the payment flow.
            isPay = true;
            userViewModel.checkIsSubscribeZfbActive(this, currentGood, payChannel);
        }
    }

    /**
     * Runs on the main thread, so it can hide the dialog and post the delayed refresh directly.
     * PAY_ERROR only hides the loading dialog, and PAY_SUCCESS starts the success path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventEntity eventEntity) {
        if (eventEntity.getCode() == EventBusConstants.PAY_ERROR) {
            hideLoadingDialog();
        }
        if (eventEntity.getCode() == EventBusConstants.PAY_SUCCESS) {
            handlerPaySuccess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still shown by handlerPaySuccess when the screen goes away.
        hideLoadingDialog();
        EventBus.getDefault().unregister(this);
    }

    private void registerObserver() {
        userViewModel.goodsList.observe(this, new Observer<List<GoodsEntity>>() {
            @Override
            public void onChanged(List<GoodsEntity> goodsEntities) {
                // Null or empty lists are ignored, keeping the previous selection and adapter
                // data.
                if (goodsEntities == null || goodsEntities.isEmpty()) {
                    return;
                }
                goodsEntityList = goodsEntities;
                // The first item becomes current, matching the adapter's default highlighted index
                // 0.
                currentGood = goodsEntityList.get(0);
                binding.tvPayMoney.setText(currentGood.getGoods_price() + "");
                initSubscribeText();
                if (vipPriceAdapter != null) {
                    vipPriceAdapter.refreshData(goodsEntityList);
                }
            }
        });
        userViewModel.otherStatusData.observe(this, new Observer<OtherCodeData>() {
            @Override
            public void onChanged(OtherCodeData otherCodeData) {
                // Code 2 from the view model is handled as a finished payment, the same as the
                // PAY_SUCCESS event.
                if (otherCodeData.getCode() == 2) {
                    handlerPaySuccess();
                }
            }
        });
        userViewModel.signStatus.observe(this, new Observer<SignStatusEntity>() {
            @Override
            public void onChanged(SignStatusEntity signStatusEntity) {
            }
        });
    }

    /**
     * Shows the loading dialog, then after 1000 ms on the button's message queue asks the view
     * model to refresh user info for the current item.
     */
    private void handlerPaySuccess() {
        showLoadingDialog();
        binding.btnOpenVip.postDelayed(new Runnable() {
            @Override
            public void run() {
                userViewModel.updateUserInfo(OpenVipActivity.this, currentGood);
            }
        }, 1000);
    }

    public boolean isPay = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Returning here counts as success only after a pay attempt from this screen and only with
        // WeChat pay type 2. The flag is cleared on every resume, so it fires at most once per
        // attempt.
        if (isPay) {
            if (SwitchKeyUtils.getWechatPayType() == 2) {
                handlerPaySuccess();
            }
        }
        isPay = false;
    }

    private void initSubscribeText() {

    }
}
