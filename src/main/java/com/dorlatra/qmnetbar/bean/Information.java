/*
 * One news-list item as parsed from the server; InfoType is an int type code that is not
 * interpreted here.
 */
package com.dorlatra.qmnetbar.bean;

import java.io.Serializable;

/** 资讯列表的一项。 */
public class Information implements Serializable {
    private int InfoType;
    private String Title;
    private String Url;
    private String ImgUrl;

    public int getInfoType() { return InfoType; }
    public String getTitle() { return Title; }
    public String getUrl() { return Url; }
    public String getImgUrl() { return ImgUrl; }
}
