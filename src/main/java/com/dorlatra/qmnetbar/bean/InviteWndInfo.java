/*
 * Two HTML tip strings for the invite-code page, plus the Common result fields.
 */
package com.dorlatra.qmnetbar.bean;

/** 填写邀请码页的说明（HTML）。 */
public class InviteWndInfo extends Common {
    private String RecommendTips;
    private String InviteCoinTips;

    public String getRecommendTips() { return RecommendTips; }
    public String getInviteCoinTips() { return InviteCoinTips; }
}
