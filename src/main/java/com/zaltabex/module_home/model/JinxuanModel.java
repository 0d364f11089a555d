/*
 * Plain data holder for one article row, with getters and setters and no checks; count and
 * msgCount stay strings exactly as set, and any parsing is left to the reader.
 */
package com.zaltabex.module_home.model;

/**
 * 一篇文章（精选/知识列表的一行）：标题、浏览数、星数、配图、地址，以及是否免费。
 */
public class JinxuanModel {
    private String title;
    /** 浏览数，如 "3.6w" */
    private String count;
    /** 星数，纯数字字符串，也用来挑头像 */
    private String msgCount;
    private int imgId;
    private String url;
    /**
     * Starts false, so an item counts as not free until setFree(true) is called.
     */
    private boolean free = false;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }
}
