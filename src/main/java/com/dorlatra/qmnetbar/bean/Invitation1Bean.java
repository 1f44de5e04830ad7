/*
 * Content for the invite-friends page: rule HTML to render, plus the three strings a share action
 * needs.
 */
package com.dorlatra.qmnetbar.bean;

/** 邀请好友页：规则（HTML）、分享标题、内容和地址。 */
public class Invitation1Bean extends Common {
    private String Rule;
    private String ShareTitle;
    private String ShareContent;
    private String ShareUrl;

    public String getRule() { return Rule; }
    public String getShareTitle() { return ShareTitle; }
    public String getShareContent() { return ShareContent; }
    public String getShareUrl() { return ShareUrl; }
}
