/*
 * One page of coin history as parsed from the server; each Record carries a title, a signed coin
 * amount and a time text, and the result fields come from Common.
 */
package com.dorlatra.qmnetbar.bean;

import java.util.List;

/** 魔币明细（一页）：Coins 为正是收入，为负是消费。 */
public class CoinDetail extends Common {
    private List<Record> RecordList;

    public List<Record> getRecordList() { return RecordList; }

    public static class Record {
        private String Title;
        private int Coins;
        private String Time;

        public String getTitle() { return Title; }
        public int getCoins() { return Coins; }
        public String getTime() { return Time; }
    }
}
