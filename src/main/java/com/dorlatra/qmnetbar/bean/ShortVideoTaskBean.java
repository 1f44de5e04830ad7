/*
 * All five fields are strings from the server that arrive with Common's result fields; nothing is
 * parsed further here.
 */
package com.dorlatra.qmnetbar.bean;

/** 短视频任务页：横幅、任务内容与说明（HTML）、奖励横幅、提交页提示。 */
public class ShortVideoTaskBean extends Common {
    private String TaskBanner;
    private String TaskContent;
    private String TaskDetail;
    private String RewardBanner;
    private String TaskTips;

    public String getTaskBanner() { return TaskBanner; }
    public String getTaskContent() { return TaskContent; }
    public String getTaskDetail() { return TaskDetail; }
    public String getRewardBanner() { return RewardBanner; }
    public String getTaskTips() { return TaskTips; }
}
