/*
 * Holder for the nested ad configuration types. ShowModeConfig groups one FirstStartConfig and
 * several PointConfig entries. All of them use public fields with no accessors.
 */
package com.zaltabex.lib_data.entity.key;

/**
 * 广告配置（远程下发的 JSON）。字段名与 JSON 一致，AdShowControlUtils 直接按字段名读取。
 */
public class AdvancedAdListEntity {

    /**
     * 展示模式配置。各子配置默认不为空、开关为 0（关闭）。
     */
    public static class ShowModeConfig {
        /** 0 安全模式，1 常规模式，2 暴击模式 */
        public int type;
        /** 启动（首页）广告 */
        public FirstStartConfig first_start = new FirstStartConfig();
        /** 所有 tab 共用 */
        public PointConfig tab_config = new PointConfig();
        /**
         * One config per tab, t1 through t5, alongside the shared tab_config.
         */
        public PointConfig t1_config = new PointConfig();
        public PointConfig t2_config = new PointConfig();
        public PointConfig t3_config = new PointConfig();
        public PointConfig t4_config = new PointConfig();
        public PointConfig t5_config = new PointConfig();
        public PointConfig banner = new PointConfig();
        /** 信息流 */
        public PointConfig information = new PointConfig();
    }

    /**
     * 启动广告：开关、频率（每隔几次显示一次，0 每次都显示）、类型（1 插屏 2 全屏 3 激励，其他随机）。
     */
    public static class FirstStartConfig {
        /**
         * Integer flag where 0 means off, so a field missing from the JSON leaves the ad disabled.
         */
        public int ad_switch;
        public int ad_rate;
        public int ad_type;
    }

    /**
     * 各广告位：开关、频率、类型，含义同上。
     */
    public static class PointConfig {
        /**
         * Same role as ad_switch in FirstStartConfig, under a different JSON name.
         */
        public int first_point_switch;
        public int ad_rate;
        public int ad_type;
    }
}
