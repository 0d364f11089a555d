/*
 * Plain bean for one linked third-party login, with getters and setters and no logic.
 */
package com.zaltabex.lib_data.entity;

/**
 * 用户的一个第三方登录（如微信）：type 为平台（"wechat"），openid 与昵称。
 */
public class ThirdLoginInfoEntity {

    /**
     * Value of type for WeChat logins. Compare it with equals, because type is set through
     * setType.
     */
    public static final String TYPE_WECHAT = "wechat";

    private String type;
    private String openid;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
