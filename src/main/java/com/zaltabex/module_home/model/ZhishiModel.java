/*
 * Holds one record read from the zhishi_items XML resource as five string fields with getters and
 * setters; the field names match the node names that MyXmlParser.parseZhishiItems passes to
 * XmlUtil.parse.
 */
package com.zaltabex.module_home.model;

public class ZhishiModel {
    private String title;
    /**
     * Both counts stay as strings, as read from the XML, so callers must parse them before doing
     * any arithmetic.
     */
    private String sCount;
    private String mCount;
    private String resName;
    private String docName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getsCount() {
        return sCount;
    }

    public void setsCount(String sCount) {
        this.sCount = sCount;
    }

    public String getmCount() {
        return mCount;
    }

    public void setmCount(String mCount) {
        this.mCount = mCount;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

}
