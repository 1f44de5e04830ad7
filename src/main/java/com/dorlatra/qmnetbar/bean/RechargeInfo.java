/*
 * Recharge page data: banner ads whose Url is either a web address or an in-app target, and
 * recharge tiers that each trade a price for coins.
 */
package com.dorlatra.qmnetbar.bean;

import java.util.List;

/** 充值页：横幅广告与充值档位。 */
public class RechargeInfo extends Common {
    private List<AdListBean> AdList;
    private List<RechargeBean> RechargeList;

    public List<AdListBean> getAdList() { return AdList; }
    public List<RechargeBean> getRechargeList() { return RechargeList; }

    /** Url 为网页地址，或站内目标（coins_recharge、invite_friend……）。 */
    public static class AdListBean {
        private String IconUrl;
        private String Url;

        public String getIconUrl() { return IconUrl; }
        public String getUrl() { return Url; }
    }

    /** 一个充值档位：价格（分）换魔币。 */
    public static class RechargeBean {
        private String Id;
        private String Name;
        /**
         * In fen: a tier with Price 600 costs 6.00 yuan.
         */
        private int Price;
        private int Coins;

        public String getId() { return Id; }
        public String getName() { return Name; }
        public int getPrice() { return Price; }
        public int getCoins() { return Coins; }
    }
}
