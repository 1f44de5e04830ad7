/*
 * One page of group buys plus a tips text; GroupInfo is shared with GroupSaleDetail, so changing
 * its fields changes both responses.
 */
package com.dorlatra.qmnetbar.bean;

import java.util.List;

/** 拼团列表（一页）与提示。 */
public class GroupSaleList extends Common {
    private String Tips;
    private List<GroupInfo> GroupInfoList;

    public String getTips() { return Tips; }
    public List<GroupInfo> getGroupInfoList() { return GroupInfoList; }

    /** 一个拼团：Status 0 进行中、1 成功、2 失败。 */
    public static class GroupInfo {
        private String Id;
        private String Title;
        private String IconUrl;
        private int Price;
        private int NeedCount;
        /**
         * Compare with NeedCount: with NeedCount 5 and JoinCount 3, two more members are needed.
         */
        private int JoinCount;
        private int Status;
        /**
         * Kept as server text; nothing here parses it.
         */
        private String EndTime;
        private int HasJoined;

        public String getId() { return Id; }
        public String getTitle() { return Title; }
        public String getIconUrl() { return IconUrl; }
        public int getPrice() { return Price; }
        public int getNeedCount() { return NeedCount; }
        public int getJoinCount() { return JoinCount; }
        public int getStatus() { return Status; }
        public String getEndTime() { return EndTime; }
        /** 1：列表请求里的用户已参加这个拼团。 */
        public int getHasJoined() { return HasJoined; }
    }
}
