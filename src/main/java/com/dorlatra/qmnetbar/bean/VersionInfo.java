/*
 * Holds the latest-version answer from the server, read only through getters; Force and
 * VersionCode are ints and Common is the base type.
 */
package com.dorlatra.qmnetbar.bean;

/** 最新版本：版本号、名称、说明、安装包地址，Force 为 1 时须更新。 */
public class VersionInfo extends Common {
    private int VersionCode;
    private String VersionName;
    private String Content;
    private String Url;
    private int Force;

    public int getVersionCode() { return VersionCode; }
    public String getVersionName() { return VersionName; }
    public String getContent() { return Content; }
    public String getUrl() { return Url; }
    public int getForce() { return Force; }
}
