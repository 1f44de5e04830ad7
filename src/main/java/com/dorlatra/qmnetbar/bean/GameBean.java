/*
 * Holds the server list page as parsed from the server: the overnight room flag and prices, two
 * banner-style lists sharing BannerListBean, and two server lists sharing ServerListBean. Only the
 * overnight fields have setters, so code can change them after parsing; the lists are read-only.
 */
package com.dorlatra.qmnetbar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务器列表页的数据：过夜房间开关与价格、轮播图、弹窗广告、标准/高配服务器。
 */
public class GameBean implements Serializable {
    private int IsOverNight;
    /**
     * Prices are kept exactly as the server sends them; no unit conversion happens here.
     */
    private int OverNightHighPrice;
    private int OverNightLowPrice;
    private List<BannerListBean> BannerList;
    /**
     * Popup ads reuse BannerListBean, so they carry the same icon, address and keyword fields as
     * banners.
     */
    private List<BannerListBean> PopupAdList;
    private List<ServerListBean> StandardServerList;
    private List<ServerListBean> SeniorServerList;

    public int getIsOverNight() { return IsOverNight; }
    public void setIsOverNight(int isOverNight) { IsOverNight = isOverNight; }
    public int getOverNightHighPrice() { return OverNightHighPrice; }
    public void setOverNightHighPrice(int price) { OverNightHighPrice = price; }
    public int getOverNightLowPrice() { return OverNightLowPrice; }
    public void setOverNightLowPrice(int price) { OverNightLowPrice = price; }
    public List<BannerListBean> getBannerList() { return BannerList; }
    public List<BannerListBean> getPopupAdList() { return PopupAdList; }
    public List<ServerListBean> getStandardServerList() { return StandardServerList; }
    public List<ServerListBean> getSeniorServerList() { return SeniorServerList; }

    public static class BannerListBean implements Serializable {
        /**
         * Field names mirror the JSON keys, so this one keeps its lower-case url, unlike GameAd's
         * IconUrl.
         */
        private String Iconurl;
        private String Url;
        private String Keyword;

        public String getIconurl() { return Iconurl; }
        public String getUrl() { return Url; }
        public String getKeyword() { return Keyword; }
    }

    /** 一台云电脑服务器（ProductConfig：0 标准、1 高配、2 免费体验）。 */
    public static class ServerListBean implements Serializable {
        private int Id;
        private String Name;
        private String Iconurl;
        /**
         * Compare against 0, 1 or 2: for example, a server with ProductConfig 1 is a high-spec
         * one.
         */
        private int ProductConfig;

        public int getId() { return Id; }
        public String getName() { return Name; }
        public String getIconurl() { return Iconurl; }
        public int getProductConfig() { return ProductConfig; }
    }
}
