/*
 * Drives the VIP purchase screen under Robolectric against the test server that the base class
 * starts. It checks that a guest is sent away, that a registered user sees the server's price list
 * and can pick a plan, and that only a paid order turns the account into a VIP. Each test
 * registers a fresh user, opens the screen through its route and waits for the goods list before
 * touching it. The payment outcome is switched with PayTask.setTestPaid, which tearDown resets,
 * and WeChat's presence with installWechat, so each test sets up just the state its checks need.
 */
package com.zaltabex.module_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.zaltabex.TestSupport;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.module_user.activity.userinfo.UserInfoActivity;
import com.zaltabex.module_user.activity.vip.OpenVipActivity;
import com.zaltabex.module_user.adapter.VipPriceAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OpenVipActivityTest extends UserModuleTestBase {
    /**
     * Route path handed to ARouter by open; next asserts that it leads to OpenVipActivity.
     */
    private static final String VIP = "/usermodule/route/USER_OPEN_VIP_ACTIVITY";

    /**
     * Opens the screen and advances the looper until the price list has at least one item, so
     * callers never inspect an empty adapter.
     */
    private static OpenVipActivity openWithGoods() {
        OpenVipActivity a = open(VIP, OpenVipActivity.class);
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.rv_vip_type)).getAdapter().getItemCount() > 0);
        return a;
    }

    /**
     * Scrolling and then idling for 100 ms lets RecyclerView lay the row out, because
     * findViewHolderForAdapterPosition returns null for rows that are not attached.
     */
    private static VipPriceAdapter.ViewHolder item(OpenVipActivity a, int position) {
        RecyclerView rv = a.findViewById(R.id.rv_vip_type);
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (VipPriceAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void guestTurnedAwayUserGetsServerGoodsAndTapSelects() {
        // With no user registered yet, the activity finishes during setup and toasts instead of
        // loading goods.
        assertTrue(start(OpenVipActivity.class, null).isFinishing());
        assertEquals("未登录", TestSupport.toast());
        registerUser();
        OpenVipActivity a = openWithGoods();
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.rv_vip_type)).getAdapter().getItemCount());
        // The first plan is selected by default: its name is white, the second row's name is
        // black, and the pay amount shows its 18.
        VipPriceAdapter.ViewHolder first = item(a, 0);
        assertEquals("月卡会员", first.tvVipName.getText().toString());
        assertEquals("18", first.tvFirstPrice.getText().toString());
        assertEquals("原价30", first.tvOriginPrice.getText().toString());
        // The original price carries exactly one strikethrough span; querying 0..5 finds any span
        // that overlaps the text.
        assertEquals(1, ((Spanned) first.tvOriginPrice.getText()).getSpans(0, 5, StrikethroughSpan.class).length);
        assertEquals(Color.WHITE, first.tvVipName.getCurrentTextColor());
        assertEquals(Color.BLACK, item(a, 1).tvVipName.getCurrentTextColor());
        assertEquals("18", text(a, R.id.tvPayMoney));

        // Clicking row 1 moves the selection, so the pay amount becomes 45 and the white and black
        // name colours swap between the two rows.
        item(a, 1).itemContainer.performClick();
        assertEquals("45", text(a, R.id.tvPayMoney));
        assertEquals(Color.WHITE, item(a, 1).tvVipName.getCurrentTextColor());
        assertEquals(Color.BLACK, item(a, 0).tvVipName.getCurrentTextColor());
    }

    @Test
    public void onlyAPaidOrderAppliesTheVip() {
        registerUser();
        // WeChat must be installed, otherwise the button only toasts, as
        // noWechatOrForeverVipIsTurnedAway shows.
        installWechat();
        OpenVipActivity a = openWithGoods();
        // The first attempt runs with setTestPaid still false: the order ends in PAY_ERROR, its
        // dialog is closed, and the user stays non-VIP on the still-open screen.
        click(a, R.id.btnOpenVip);
        waitFor(() -> events.contains(EventBusConstants.PAY_ERROR));
        assertEquals("支付未完成", TestSupport.toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserInfoUtils.getInstance().isVip());
        assertFalse(a.isFinishing());

        // Once the result counts as paid, the screen finishes after posting PAY_SUCCESS and
        // UPDATE_USER_INFO. The stored user becomes a type-1 VIP whose shown days are 30 for the
        // first, default plan.
        PayTask.setTestPaid(true);
        click(a, R.id.btnOpenVip);
        waitFor(a::isFinishing);
        assertTrue(events.contains(EventBusConstants.PAY_SUCCESS));
        assertTrue(events.contains(EventBusConstants.UPDATE_USER_INFO));
        assertEquals("开通成功", TestSupport.toast());
        assertTrue(UserInfoUtils.getInstance().isVip());
        assertEquals(1, user().getVip_info().getVip_type());
        assertEquals("30", UserInfoUtils.getInstance().getShowVipDaysByType());
    }

    @Test
    public void noWechatOrForeverVipIsTurnedAway() {
        registerUser();
        OpenVipActivity a = openWithGoods();
        // Paid is set up front so the purchase can succeed once WeChat is present; until then no
        // order is placed, so the latest dialog is not showing.
        PayTask.setTestPaid(true);
        click(a, R.id.btnOpenVip);
        assertEquals("请先安装微信客户端！", TestSupport.toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no order

        installWechat();
        // Row 3, priced 168, is the plan that makes the user a forever VIP.
        item(a, 3).itemContainer.performClick();
        assertEquals("168", text(a, R.id.tvPayMoney));
        click(a, R.id.btnOpenVip);
        waitFor(a::isFinishing);
        assertTrue(UserInfoUtils.getInstance().isForeverVip());

        // A second visit as a forever VIP is refused before any order. The profile screen then
        // shows the forever level and days and hides its open-VIP button.
        OpenVipActivity again = openWithGoods();
        click(again, R.id.btnOpenVip);
        assertEquals("您已是永久会员，无须再开通！", TestSupport.toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        UserInfoActivity info = openInfo();
        assertEquals("永久会员", text(info, R.id.tvVipLevel));
        assertEquals("永久", text(info, R.id.tvVipDay));
        assertEquals(View.GONE, info.findViewById(R.id.tvOpenVip).getVisibility());
    }

    @Test
    public void buyTipOpensAgreementAndChannelSwitchPlacesWechatRow() {
        registerUser();
        OpenVipActivity a = openWithGoods();
        // The WeChat pay row is visible with the default switch values.
        assertEquals(View.VISIBLE, a.findViewById(R.id.cl_wx).getVisibility());
        // The buy-tip link starts PrivacyWebActivity with the purchase-agreement URL; starting
        // that screen from the same intent and pressing back finishes it.
        click(a, R.id.tvBuyTip);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(PrivacyConstantsUtils.URL_BUY_PROTOCOL, intent.getStringExtra(PrivacyWebActivity.KEY_URL));
        PrivacyWebActivity web = start(PrivacyWebActivity.class, intent);
        web.onBackPressed();
        assertTrue(web.isFinishing());

        // With WeChat pay type 2 and channel type 3 stored in MMKV, a newly opened screen hides
        // the WeChat row.
        MmkvUtils.save(SwitchKeyUtils.KEY_WECHAT_PAY_TYPE, 2);
        MmkvUtils.save(SwitchKeyUtils.KEY_PAY_CHANNEL_TYPE, 3);
        assertEquals(View.GONE, openWithGoods().findViewById(R.id.cl_wx).getVisibility());
    }
}
