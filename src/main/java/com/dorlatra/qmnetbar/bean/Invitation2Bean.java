/*
 * One page of apprentices plus a coin total; each Apprentice gives a nickname, an avatar address,
 * a coin amount and a time text.
 */
package com.dorlatra.qmnetbar.bean;

import java.util.List;

/** 徒弟列表（一页）与累计进贡的魔币。 */
public class Invitation2Bean extends Common {
    private int TotalCoins;
    private List<Apprentice> ApprenticeList;

    public int getTotalCoins() { return TotalCoins; }
    public List<Apprentice> getApprenticeList() { return ApprenticeList; }

    public static class Apprentice {
        private String NickName;
        private String HeadIMG;
        private int Coins;
        private String Time;

        public String getNickName() { return NickName; }
        public String getHeadIMG() { return HeadIMG; }
        public int getCoins() { return Coins; }
        public String getTime() { return Time; }
    }
}
