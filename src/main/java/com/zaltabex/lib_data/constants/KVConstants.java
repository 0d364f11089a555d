package com.zaltabex.lib_data.constants;

/**
 * 内存中的解锁标记：看完激励视频后，本次运行内免费使用对应的翻译功能。
 */
public class KVConstants {

    /** 喵语翻译已解锁 */
    public static boolean KEY_MAOYU = false;

    /** 狗语翻译已解锁 */
    public static boolean KEY_GOUYU = false;
}
