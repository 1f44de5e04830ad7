/*
 * One page of the user's submitted short videos; each entry carries its review status, a coin
 * amount and a submission time text, all as parsed.
 */
package com.dorlatra.qmnetbar.bean;

import java.util.List;

/** 已提交的短视频（一页）。 */
public class HistoryShortVideoBean extends Common {
    private List<ShortVideo> VideoList;

    public List<ShortVideo> getVideoList() { return VideoList; }

    /** 一条提交：Status 0 审核中、1 通过、2 未通过。 */
    public static class ShortVideo {
        private String Id;
        private String Title;
        private String Url;
        private int Status;
        private int Coins;
        private String Time;

        public String getId() { return Id; }
        public String getTitle() { return Title; }
        public String getUrl() { return Url; }
        public int getStatus() { return Status; }
        public int getCoins() { return Coins; }
        public String getTime() { return Time; }
    }
}
