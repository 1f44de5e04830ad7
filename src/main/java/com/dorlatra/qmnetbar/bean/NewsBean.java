/*
 * One game news item as parsed: a title, the address to open and an image address.
 */
package com.dorlatra.qmnetbar.bean;

import java.io.Serializable;

/** 一条游戏资讯。 */
public class NewsBean implements Serializable {
    private String Title;
    private String Url;
    private String ImgUrl;

    public String getTitle() { return Title; }
    public String getUrl() { return Url; }
    public String getImgUrl() { return ImgUrl; }
}
