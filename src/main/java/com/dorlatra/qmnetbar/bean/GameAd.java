/*
 * Plain data for one ad as parsed from the server; Serializable, so it can travel in a Bundle.
 */
package com.dorlatra.qmnetbar.bean;

import java.io.Serializable;

/** 广告位：图片、点击地址、统计关键字；名称用作“只弹一次”的标记。 */
public class GameAd implements Serializable {
    private String Name;
    private String IconUrl;
    private String Url;
    private String Keyword;

    public String getName() { return Name; }
    public String getIconUrl() { return IconUrl; }
    public String getUrl() { return Url; }
    public String getKeyword() { return Keyword; }
}
