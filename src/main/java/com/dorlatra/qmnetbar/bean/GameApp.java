/*
 * Plain data for one game entry: a numeric id, a name, an icon address and an address, all
 * read-only once parsed.
 */
package com.dorlatra.qmnetbar.bean;

import java.io.Serializable;

/** 桌面上的一个游戏。 */
public class GameApp implements Serializable {
    private int Id;
    private String Name;
    private String IconUrl;
    private String Url;

    public int getId() { return Id; }
    public String getName() { return Name; }
    public String getIconUrl() { return IconUrl; }
    public String getUrl() { return Url; }
}
