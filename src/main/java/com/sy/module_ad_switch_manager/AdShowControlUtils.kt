/*
 * Decides for each ad slot (home start, general tab, tabs 1 to 5, banner and information flow)
 * whether an ad may be shown now, using one shared show-mode config and a per-slot skip counter
 * stored through MmkvUtils. Each check runs its gates in order: the VIP flag, the master switch, a
 * null config, the slot's own switch, then the frequency test in checkCanShowAd. A refused request
 * bumps the slot counter and usually calls onAdLoadError. A permitted one resets the counter to 0
 * and hands off to showAd or to AdSwitchManger. setShowModeConfig must run before the checks, or
 * most slots just report an error.
 */
package com.sy.module_ad_switch_manager

import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.LogUtils
import com.zaltabex.lib_data.entity.key.AdvancedAdListEntity
import com.sy.module_ad_switch_manager.constants.KVConstants
import com.sy.module_ad_switch_manager.listener.AdStatusListener
import com.sy.module_ad_switch_manager.utils.MmkvUtils

import kotlin.random.Random

/**
 * Description：广告展示控制的工具类
 */
object AdShowControlUtils {
    /**
     * Shared by every check and status query; stays null until setShowModeConfig is called, and
     * the `!!` reads below rely on the null test made earlier in the same method.
     */
    private var showModeConfig: AdvancedAdListEntity.ShowModeConfig? = null

    @JvmStatic
    fun setShowModeConfig(showModeConfig: AdvancedAdListEntity.ShowModeConfig?) {
        // Passing null puts the checks back into no-config behaviour: the home check loads an
        // interstitial directly and every other slot refuses.
        this.showModeConfig = showModeConfig
    }

    @JvmStatic
    internal fun getShowModeConfig(): AdvancedAdListEntity.ShowModeConfig? {
        // Internal, so only this module can read the raw config.
        return showModeConfig
    }

    /**
     * Gate order matters: VIP and the master switch are checked before the config. A missing
     * config shows an interstitial unconditionally, with no frequency limit. Any listener passed
     * here must also be an OnVideoAdListener, because it is cast with `as` when an ad is loaded.
     */
    @JvmStatic
    fun checkShowHomeAd(
        activity: FragmentActivity,
        adSwitchStatus: Boolean,
        vipStatus: Boolean,
        tag: String?,
        adStatusListener: AdStatusListener? = null
    ) {
        if (vipStatus) {
            LogUtils.d("checkShowHomeAd: 是vip，不显示首页广告")
            adStatusListener?.onAdLoadError()
            return
        }
        if (!adSwitchStatus) {
            LogUtils.d("checkShowHomeAd: 广告总开关：关闭")
            adStatusListener?.onAdLoadError()
            return
        }
        // At this point adSwitchStatus is true and vipStatus is false, so those values are what
        // loadInteractionAd receives here.
        if (showModeConfig == null) {
            LogUtils.d("checkShowHomeAd: showModeConfig为空，显示首页广告")
            /**
             * 如果该条件成立，则直接显示插屏广告
             */
            AdSwitchManger.loadInteractionAd(
                true,
                adSwitchStatus,
                vipStatus,
                activity,
                tag ?: "checkShowHomeAd_half",
                adStatusListener as OnVideoAdListener?
            )
            return
        }
        // Only 0 disables the home slot; any other value of ad_switch lets it continue.
        if(showModeConfig!!.first_start.ad_switch == 0){
            LogUtils.d("checkShowHomeAd: 首页广告开关：关闭")
            adStatusListener?.onAdLoadError()
            return
        }
        /**
         * 是否在广告频率内
         */
        val keyCanShowAd = KVConstants.ALREADY_USE_COUNT_FIRSTLOADAD
        // Example with ad_rate 2: the counter goes 0 to 1 (skip), then 1 to 2 (skip). At 2 the
        // check passes, the counter resets to 0 and the ad shows, so an ad appears on every third
        // call. With ad_rate 0, an ad shows every time.
        if (!checkCanShowAd(keyCanShowAd, showModeConfig!!.first_start.ad_rate)) {
            // Re-reads the counter, because checkCanShowAd only reads it and never writes the
            // increment.
            val value = MmkvUtils.get(keyCanShowAd, 0)
            //保存计数
            MmkvUtils.save(keyCanShowAd, value + 1)
            //在广告频率内，不显示广告
            LogUtils.d("checkShowHomeAd: 在广告频率内，不显示首页广告")
            adStatusListener?.onAdLoadError()
            return
        }
        //保存计数
        MmkvUtils.save(keyCanShowAd, 0)
        //显示广告
        showAd(activity,showModeConfig!!.first_start.ad_type,tag,adStatusListener)
    }

    /**
     * Same gates and counter scheme as the home check, but a missing config refuses instead of
     * showing an ad. It uses tab_config and its own counter key, so tab skips never affect the
     * home counter.
     */
    @JvmStatic
    fun checkShowTabAd(activity: FragmentActivity, adSwitchStatus: Boolean, vipStatus: Boolean, tag: String?, adStatusListener: AdStatusListener? = null){
        if (vipStatus) {
            LogUtils.d("checkShowTabAd: 是vip，不显示tab广告")
            adStatusListener?.onAdLoadError()
            return
        }
        if (!adSwitchStatus) {
            LogUtils.d("checkShowTabAd: 广告总开关：关闭")
            adStatusListener?.onAdLoadError()
            return
        }
        if (showModeConfig == null) {
            LogUtils.d("checkShowTabAd: showModeConfig为空，不显示tab广告")
            adStatusListener?.onAdLoadError()
            return
        }
        // Only first_point_switch 0 counts as off; any other value proceeds to the frequency test.
        if (showModeConfig!!.tab_config.first_point_switch == 0) {
            LogUtils.d("checkShowTabAd: tab开关：关闭")
            adStatusListener?.onAdLoadError()
            return
        }
        /**
         * 是否在广告频率内
         */
        val keyCanShowAd = KVConstants.ALREADY_USE_COUNT_TABALL
        if (!checkCanShowAd(keyCanShowAd, showModeConfig!!.tab_config.ad_rate)) {
            val value = MmkvUtils.get(keyCanShowAd, 0)
            //保存计数
            MmkvUtils.save(keyCanShowAd, value + 1)
            //在广告频率内，不显示广告
            LogUtils.d("checkShowTabAd: 在广告频率内，不显示tab广告")
            adStatusListener?.onAdLoadError()
            return
        }
        //保存计数
        MmkvUtils.save(keyCanShowAd, 0)
        //显示广告
        showAd(activity,showModeConfig!!.tab_config.ad_type,tag,adStatusListener)
    }

    /**
     * Has no VIP or master-switch parameters, so callers must apply those gates themselves. Its
     * counter key is the TAB prefix plus "1", which isT1AdCountInRate reads as well.
     */
    @JvmStatic
    fun checkShowTab1Ad(activity: FragmentActivity, tag: String?, adStatusListener: AdStatusListener? = null) {
        if (showModeConfig == null) {
            LogUtils.d("checkShowTab1Ad: showModeConfig为空，不显示t1广告")
            adStatusListener?.onAdLoadError()
            return
        }
        if (showModeConfig!!.t1_config.first_point_switch == 0) {
            LogUtils.d("checkShowTab1Ad: t1开关：关闭")
            adStatusListener?.onAdLoadError()
            return
        }
        /**
         * 是否在广告频率内
         */
        val keyCanShowAd = KVConstants.ALREADY_USE_COUNT_TAB+"1"
        if (!checkCanShowAd(keyCanShowAd, showModeConfig!!.t1_config.ad_rate)) {
            val value = MmkvUtils.get(keyCanShowAd, 0)
            //在广告频率内，不显示广告
            LogUtils.d("checkShowTab1Ad: 在广告频率内，不显示t1广告")
            // Here the listener is notified before the counter is saved. A listener that reads
            // this counter inside onAdLoadError still sees the old value.
            adStatusListener?.onAdLoadError()
            //保存计数
            MmkvUtils.save(keyCanShowAd, value + 1)
            return
        }
        //保存计数
        MmkvUtils.save(keyCanShowAd, 0)
        //显示广告
        showAd(activity,showModeConfig!!.t1_config.ad_type,tag,adStatusListener)
    }
    /**
     * Same flow as checkShowTab1Ad, driven by t2_config and the counter key with suffix "2".
     */
    @JvmStatic
    fun checkShowTab2Ad(activity: FragmentActivity, tag: String?, adStatusListener: AdStatusListener? = null) {
        if (showModeConfig == null) {
            LogUtils.d("checkShowTab2Ad: showModeConfig为空，不显示t2广告")
            adStatusListener?.onAdLoadError()
            return
        }
        if (showModeConfig!!.t2_config.first_point_switch == 0) {
            LogUtils.d("checkShowTab2Ad: t2开关：关闭")
            adStatusListener?.onAdLoadError()
            return
        }
        /**
         * 是否在广告频率内
         */
        val keyCanShowAd = KVConstants.ALREADY_USE_COUNT_TAB+"2"
        if (!checkCanShowAd(keyCanShowAd, showModeConfig!!.t2_config.ad_rate)) {
            val value = MmkvUtils.get(keyCanShowAd, 0)
            //保存计数
            MmkvUtils.save(keyCanShowAd, value + 1)
            //在广告频率内，不显示广告
            LogUtils.d("checkShowTab2Ad: 在广告频率内，不显示t2广告")
            adStatusListener?.onAdLoadError()
            return
        }
        //保存计数
        MmkvUtils.save(keyCanShowAd, 0)
        //显示广告
        showAd(activity,showModeConfig!!.t2_config.ad_type,tag,adStatusListener)
    }
    /**
     * Same flow as checkShowTab1Ad, driven by t3_config and the counter key with suffix "3".
     */
    @JvmStatic
    fun checkShowTab3Ad(activity: FragmentActivity, tag: String?, adStatusListener: AdStatusListener? = null) {
        if (showModeConfig == null) {
            LogUtils.d("checkShowTab3Ad: showModeConfig为空，不显示t3广告")
            adStatusListener?.onAdLoadError()
            return
        }
        if (showModeConfig!!.t3_config.first_point_switch == 0) {
            LogUtils.d("checkShowTab3Ad: t3开关：关闭")
            adStatusListener?.onAdLoadError()
            return
        }
        /**
         * 是否在广告频率内
         */
        val keyCanShowAd = KVConstants.ALREADY_USE_COUNT_TAB+"3"
        if (!checkCanShowAd(keyCanShowAd, showModeConfig!!.t3_config.ad_rate)) {
            val value = MmkvUtils.get(keyCanShowAd, 0)
            //保存计数
            MmkvUtils.save(keyCanShowAd, value + 1)
            //在广告频率内，不显示广告
            LogUtils.d("checkShowTab3Ad: 在广告频率内，不显示t3广告")
            adStatusListener?.onAdLoadError()
            return
        }
        //保存计数
        MmkvUtils.save(keyCanShowAd, 0)
        //显示广告
        showAd(activity,showModeConfig!!.t3_config.ad_type,tag,adStatusListener)
    }
    /**
     * Same flow as checkShowTab1Ad, driven by t4_config and the counter key with suffix "4".
     */
    @JvmStatic
    fun checkShowTab4Ad(activity: FragmentActivity, tag: String?, adStatusListener: AdStatusListener? = null) {
        if (showModeConfig == null) {
            LogUtils.d("checkShowTab4Ad: showModeConfig为空，不显示t4广告")
            adStatusListener?.onAdLoadError()
            return
        }
        if (showModeConfig!!.t4_config.first_point_switch == 0) {
            LogUtils.d("checkShowTab4Ad: t4开关：关闭")
            adStatusListener?.onAdLoadError()
            return
        }
        /**
         * 是否在广告频率内
         */
        val keyCanShowAd = KVConstants.ALREADY_USE_COUNT_TAB+"4"
        if (!checkCanShowAd(keyCanShowAd, showModeConfig!!.t4_config.ad_rate)) {
            val value = MmkvUtils.get(keyCanShowAd, 0)
            //保存计数
            MmkvUtils.save(keyCanShowAd, value + 1)
            //在广告频率内，不显示广告
            LogUtils.d("checkShowTab4Ad: 在广告频率内，不显示t4广告")
            adStatusListener?.onAdLoadError()
            return
        }
        //保存计数
        MmkvUtils.save(keyCanShowAd, 0)
        //显示广告
        showAd(activity,showModeConfig!!.t4_config.ad_type,tag,adStatusListener)
    }
    /**
     * Same flow as checkShowTab1Ad, driven by t5_config and the counter key with suffix "5".
     */
    @JvmStatic
    fun checkShowTab5Ad(activity: FragmentActivity, tag: String?, adStatusListener: AdStatusListener? = null) {
        if (showModeConfig == null) {
            LogUtils.d("checkShowTab5Ad: showModeConfig为空，不显示t5广告")
            adStatusListener?.onAdLoadError()
            return
        }
        if (showModeConfig!!.t5_config.first_point_switch == 0) {
            LogUtils.d("checkShowTab5Ad: t5开关：关闭")
            adStatusListener?.onAdLoadError()
            return
        }
        /**
         * 是否在广告频率内
         */
        val keyCanShowAd = KVConstants.ALREADY_USE_COUNT_TAB+"5"
        if (!checkCanShowAd(keyCanShowAd, showModeConfig!!.t5_config.ad_rate)) {
            val value = MmkvUtils.get(keyCanShowAd, 0)
            //保存计数
            MmkvUtils.save(keyCanShowAd, value + 1)
            //在广告频率内，不显示广告
            LogUtils.d("checkShowTab5Ad: 在广告频率内，不显示t5广告")
            adStatusListener?.onAdLoadError()
            return
        }
        //保存计数
        MmkvUtils.save(keyCanShowAd, 0)
        //显示广告
        showAd(activity,showModeConfig!!.t5_config.ad_type,tag,adStatusListener)
    }
    /**
     * Follows the home-check gate order but takes no listener, so every refusal only logs and
     * returns silently. On success, AdSwitchManger loads the banner into flContainer.
     */
    @JvmStatic
    fun checkShowBannerAd(
        activity: FragmentActivity,
        adSwitchStatus: Boolean,
        vipStatus: Boolean,
        tag: String,flContainer: FrameLayout
    ) {
        if (vipStatus) {
            LogUtils.d("checkShowBannerAd: 是vip，不显示banner广告")
            return
        }
        if (!adSwitchStatus) {
            LogUtils.d("checkShowBannerAd: 广告总开关：关闭")
            return
        }
        if (showModeConfig == null) {
            LogUtils.d("checkShowBannerAd: showModeConfig为空，不显示banner广告")
            return
        }
        if (showModeConfig!!.banner.first_point_switch == 0) {
            LogUtils.d("checkShowTabAd: banner开关：关闭")
            return
        }
        /**
         * 是否在广告频率内
         */
        val keyCanShowAd = KVConstants.ALREADY_USE_COUNT_BANNER
        // Shares the skip-then-show counting described for the home check, on its own banner
        // counter.
        if (!checkCanShowAd(keyCanShowAd, showModeConfig!!.banner.ad_rate)) {
            val value = MmkvUtils.get(keyCanShowAd, 0)
            //保存计数
            MmkvUtils.save(keyCanShowAd, value + 1)
            //在广告频率内，不显示广告
            LogUtils.d("checkShowBannerAd: 在广告频率内，不显示baner广告")
            return
        }
        //保存计数
        MmkvUtils.save(keyCanShowAd, 0)
        //显示广告
        AdSwitchManger.loadBannerAd(activity, tag,flContainer)
    }
    /**
     * Same gates as the general tab check, reading the information section of the config. On
     * success, the listener goes straight to loadInformationFlowAd without a cast, together with
     * the container to fill.
     */
    @JvmStatic
    fun checkShowFlowAd(
        activity: FragmentActivity,
        adSwitchStatus: Boolean,
        vipStatus: Boolean,
        tag: String,
        flContainer: FrameLayout,
        adStatusListener: AdStatusListener? = null
    ) {
        if (vipStatus) {
            LogUtils.d("checkShowFlowAd: 是vip，不显示信息流广告")
            adStatusListener?.onAdLoadError()
            return
        }
        if (!adSwitchStatus) {
            LogUtils.d("checkShowFlowAd: 广告总开关：关闭")
            adStatusListener?.onAdLoadError()
            return
        }
        if (showModeConfig == null) {
            LogUtils.d("checkShowFlowAd: showModeConfig为空，不显示信息流广告")
            adStatusListener?.onAdLoadError()
            return
        }
        if (showModeConfig!!.information.first_point_switch == 0) {
            LogUtils.d("checkShowFlowAd: 信息流开关：关闭")
            adStatusListener?.onAdLoadError()
            return
        }
        /**
         * 是否在广告频率内
         */
        val keyCanShowAd = KVConstants.ALREADY_USE_COUNT_FLOW
        if (!checkCanShowAd(keyCanShowAd, showModeConfig!!.information.ad_rate)) {
            val value = MmkvUtils.get(keyCanShowAd, 0)
            //保存计数
            MmkvUtils.save(keyCanShowAd, value + 1)
            //在广告频率内，不显示广告
            LogUtils.d("checkShowFlowAd: 在广告频率内，不显示信息流广告")
            adStatusListener?.onAdLoadError()
            return
        }
        //保存计数
        MmkvUtils.save(keyCanShowAd, 0)
        //显示广告
        AdSwitchManger.loadInformationFlowAd(activity,tag, flContainer,adStatusListener)
    }

    /**
     * @param activity
     * @param adType              广告类型：2全屏 3激励 1插屏，其他值随机选一种
     */
    private fun showAd(activity: FragmentActivity,adType: Int,tag: String?,adStatusListener: AdStatusListener?) {
        // Every branch passes false for all three flags and casts the listener to
        // OnVideoAdListener, so a listener of any other non-null type fails the cast.
        when (adType) {
            1 -> {
                LogUtils.d("checkShowHomeAd: 显示插屏广告")
                AdSwitchManger.loadInteractionAd(
                    false,
                    false,
                    false,
                    activity,
                    tag ?:"checkShowHomeAd_half", adStatusListener as OnVideoAdListener?
                )
            }

            2 -> {
                LogUtils.d("checkShowHomeAd: 显示全屏广告")
               AdSwitchManger.loadFullScreenVideoAd(
                   false,
                   false,
                   false,
                   activity, adStatusListener as OnVideoAdListener?
                )
            }

            3 -> {
                LogUtils.d("checkShowHomeAd: 显示激励广告")
                AdSwitchManger.loadRewardVideoAd(
                    false,
                    false,
                    false,
                    activity, adStatusListener as OnVideoAdListener?
                )
            }

            else -> {
                // nextInt(1, 4) excludes its upper bound and yields only 1, 2 or 3. The recursive
                // call therefore always lands in one of the branches above and never recurses
                // again. For example, an adType of 0 or 7 becomes a random interstitial,
                // full-screen or reward ad.
                val random = Random.nextInt(1,4)
                LogUtils.d("checkShowHomeAd: 显示随机类型广告：$random")
                showAd(activity, random, tag, adStatusListener)
            }
        }
    }
    /**
     * Maps the config type 0, 1 or 2 to a mode label; a null config or any other type gives an
     * empty string.
     */
    private fun getShowModel():String{
        return when (showModeConfig?.type) {
            0 -> "安全模式"
            1 -> "常规模式"
            2 -> "暴击模式"
            else -> ""
        }
    }

    /**
     * Read-only test; the callers do all the increments and resets. It returns false only when 0
     * <= counter < rate. A negative counter, a counter at or above rate, or a rate of 0 all return
     * true. A negative rate makes the range empty, so it also returns true.
     */
    private fun checkCanShowAd(keyCanShowAd: String, rate: Int): Boolean {
        val value = MmkvUtils.get(keyCanShowAd, 0)
        if (rate == 0){
            LogUtils.d(keyCanShowAd + "  计数:" + value + "  广告频率:" + rate + "  广告频率为0，每次都显示广告")
            return true
        }else {
            // For example, with rate 3 and a stored counter of 1, 1 lies in 0..2, so this returns
            // false and the caller skips the ad.
            if (value in 0..<rate) {
                LogUtils.d(keyCanShowAd + "  计数:" + value + "  广告频率:" + rate + "  在广告频率内不显示广告")
                return false
            }else{
                LogUtils.d(keyCanShowAd + "  计数:" + value + "  广告频率:" + rate + "  计数为" + rate+" 显示广告")
                return true
            }
        }
    }

    @JvmStatic
    fun isModeConfigEmpty(): Boolean {
        // True until setShowModeConfig receives a non-null config.
        return showModeConfig == null
    }
    @JvmStatic
    fun isBaojiMode():Boolean{
        // True only when a config is present and its type is 2, the same value getShowModel labels
        // as the third mode.
        return showModeConfig != null && showModeConfig!!.type ==2
    }

    @JvmStatic
    fun isT1AdOpen(): Boolean {
        // Requires first_point_switch to be exactly 1. checkShowTab1Ad treats every value except 0
        // as on, so a value such as 2 lets ads through there while this returns false.
        return showModeConfig!=null && showModeConfig!!.t1_config!=null && showModeConfig!!.t1_config.first_point_switch==1
    }

    @JvmStatic
    fun isT1AdCountInRate(): Boolean {
        if (isModeConfigEmpty()){
            return false
        }
        // Returns true when the next checkShowTab1Ad call would skip on frequency. It ignores the
        // t1 switch and leaves the counter unchanged, so calling it repeatedly has no side
        // effects.
        return !checkCanShowAd(KVConstants.ALREADY_USE_COUNT_TAB+"1",showModeConfig!!.t1_config.ad_rate)
    }

}
