/*
 * Storage keys for the ad display counters, one per placement or placement group. The tab key is
 * only a prefix, so a full key reads, for example, ad_already_use_count_tab_3.
 */
package com.sy.module_ad_switch_manager.constants;

/**
 * 广告频率计数的存储 key。
 */
public class KVConstants {
    /** 首页（启动）广告计数 */
    public static final String ALREADY_USE_COUNT_FIRSTLOADAD = "ad_already_use_count_first_load_ad";
    /** 所有 tab 共用的计数 */
    public static final String ALREADY_USE_COUNT_TABALL = "ad_already_use_count_tab_all";
    /** 单个 tab 计数的前缀，使用时拼上 "1".."5" */
    public static final String ALREADY_USE_COUNT_TAB = "ad_already_use_count_tab_";
    public static final String ALREADY_USE_COUNT_BANNER = "ad_already_use_count_banner";
    /** 信息流计数 */
    public static final String ALREADY_USE_COUNT_FLOW = "ad_already_use_count_flow";
}
