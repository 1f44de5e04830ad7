/*
 * Lists the group-buy packages a user can start, along with the rule text; each GroupMB fixes the
 * price, the member count needed and the coins gained.
 */
package com.dorlatra.qmnetbar.bean;

import java.util.List;

/** 可发起的拼团套餐与规则说明。 */
public class GroupMBInfo extends Common {
    private String Rule;
    private List<GroupMB> GroupList;

    public String getRule() { return Rule; }
    public List<GroupMB> getGroupList() { return GroupList; }

    /** 一个套餐：拼团价（分）、人数、所得魔币。 */
    public static class GroupMB {
        private String Id;
        private String Title;
        private String IconUrl;
        /**
         * In fen, so 990 means 9.90 yuan; divide by 100 for display.
         */
        private int Price;
        private int NeedCount;
        private int Coins;

        public String getId() { return Id; }
        public String getTitle() { return Title; }
        public String getIconUrl() { return IconUrl; }
        public int getPrice() { return Price; }
        public int getNeedCount() { return NeedCount; }
        public int getCoins() { return Coins; }
    }
}
