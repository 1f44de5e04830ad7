/*
 * Detail of one group buy: it reuses GroupSaleList.GroupInfo for the group itself and adds the
 * member list and a joined flag for the user.
 */
package com.dorlatra.qmnetbar.bean;

import java.util.List;

/** 一个拼团的详情与参团成员；HasJoined 仅对登录用户有意义。 */
public class GroupSaleDetail extends Common {
    private GroupSaleList.GroupInfo Group;
    private List<Member> Members;
    /**
     * Separate from GroupInfo's own HasJoined, so a detail response carries its own value.
     */
    private int HasJoined;

    public GroupSaleList.GroupInfo getGroup() { return Group; }
    public List<Member> getMembers() { return Members; }
    public int getHasJoined() { return HasJoined; }

    public static class Member {
        private String NickName;
        private String HeadIMG;
        private String Time;

        public String getNickName() { return NickName; }
        public String getHeadIMG() { return HeadIMG; }
        public String getTime() { return Time; }
    }
}
