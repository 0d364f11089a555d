/*
 * Plain holder for one animal sound, with getters and setters and no checks on any value.
 */
package com.zaltabex.module_home.model;

/**
 * 一条猫/狗叫声，字段名与 MyXmlParser 的节点名一致（name、resName、free），XmlUtil 按名字赋值。
 */
public class VoiceModel {
    public static final int TYPE_CAT = 1;
    public static final int TYPE_DOG = 2;

    /** 叫声的含义，如 "饿了" */
    private String name;
    /** res/raw 下的音频名 */
    private String resName;
    private boolean free;
    /**
     * Defaults to 0, which matches neither TYPE_CAT nor TYPE_DOG until setType is called.
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only TYPE_CAT gives true, so a dog entry and an entry with an unset type both read as not a
     * cat.
     */
    public boolean isCat() {
        return type == TYPE_CAT;
    }
}
