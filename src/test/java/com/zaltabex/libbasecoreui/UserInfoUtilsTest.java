/*
 * Checks UserInfoUtils' login and VIP rules under Robolectric. Each test stores entities built by
 * the user helper into the shared singleton and reads the derived flags, names and day counts.
 * Both tests end with clearLoginInfo, which leaves no user behind for the next test.
 */
package com.zaltabex.libbasecoreui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltabex.lib_data.entity.UserInfoEntity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoUtilsTest {

    /**
     * One day in milliseconds, used to build expiry times relative to now.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * The shared singleton; whatever one call stores is seen by every later check.
     */
    private final UserInfoUtils users = UserInfoUtils.getInstance();

    @Test
    public void loginNeedsAStoredUserWithAToken() {
        // No user is stored yet. An entity with an empty token still counts as logged out.
        assertFalse(users.isLogin());
        users.setUserInfoEntity(user("", 0, 0));
        assertFalse(users.isLogin());
        assertFalse(users.isVip());
        users.setUserInfoEntity(user("t1", 0, 0));
        assertTrue(users.isLogin());
        // Holds because the helper always sets a phone number.
        assertTrue(users.isPhoneNum());
        users.clearLoginInfo();
        assertFalse(users.isLogin());
    }

    @Test
    public void vipStateFollowsTypeAndExpiry() {
        users.setUserInfoEntity(user("t", UserInfoUtils.VIP_TYPE_NONE, 0));
        assertFalse(users.isVip());
        assertEquals("普通用户", users.getVipNameByType());
        assertEquals("0", users.getShowVipDaysByType());

        // Year type whose expiry is one second in the past: expiry wins over type, so this user is
        // not VIP and gets the plain-user name.
        users.setUserInfoEntity(user("t", UserInfoUtils.VIP_TYPE_YEAR, System.currentTimeMillis() - 1000));
        assertFalse(users.isVip());
        assertEquals("普通用户", users.getVipNameByType());

        // Expiry is 1.5 days ahead and the shown day count is "2", so a partial day rounds up.
        users.setUserInfoEntity(user("t", UserInfoUtils.VIP_TYPE_MONTH, System.currentTimeMillis() + DAY + DAY / 2));
        assertTrue(users.isVip());
        assertFalse(users.isForeverVip());
        assertEquals("月卡会员", users.getVipNameByType());
        assertEquals("2", users.getShowVipDaysByType());

        // Forever type with expiry 0 still counts as VIP, so expiry is not consulted for this
        // type.
        users.setUserInfoEntity(user("t", UserInfoUtils.VIP_TYPE_FOREVER, 0));
        assertTrue(users.isVip() && users.isForeverVip());
        assertEquals("永久会员", users.getVipNameByType());
        assertEquals("永久", users.getShowVipDaysByType());

        users.clearLoginInfo();
        assertFalse(users.isVip() || users.isForeverVip());
    }

    /**
     * Builds an entity with the given token, VIP type and expiry, plus a fixed phone number.
     */
    private static UserInfoEntity user(String token, int vipType, long expire) {
        UserInfoEntity.VipInfo vip = new UserInfoEntity.VipInfo();
        vip.setVip_type(vipType);
        vip.setVip_expire_time(expire);
        UserInfoEntity.UserInfo info = new UserInfoEntity.UserInfo();
        info.setPhone("13800000000");
        info.setVip_info(vip);
        UserInfoEntity entity = new UserInfoEntity();
        entity.setToken(token);
        entity.setUserInfo(info);
        return entity;
    }
}
