/*
 * Stand-in for Umeng share's platform enum (com.umeng.socialize.bean.SHARE_MEDIA): only the
 * platform this app signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
