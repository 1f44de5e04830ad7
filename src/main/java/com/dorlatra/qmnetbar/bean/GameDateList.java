/*
 * Parses the Win10 desktop payload in one piece: two GameAd lists, two GameApp lists, desk groups
 * that each hold their own app rows, search keywords and two addresses. The nested classes mirror
 * the JSON nesting, and every field is read-only after parsing. AppListBean is the one class code
 * can also build locally.
 */
package com.dorlatra.qmnetbar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Win10 桌面的数据：游戏（标准/高配）、广告、桌面分组、搜索词、客服与搜索地址。
 */
public class GameDateList implements Serializable {
    private List<GameAd> PopAdList;
    private List<GameAd> AdList;
    private String ContactUrl;
    private String SearchUrl;
    private List<GameApp> SeniorGame;
    private List<GameApp> StandardGame;
    private List<DeskListBean> DeskList;
    private List<SearchKeyListBean> SearchKeyList;

    public List<GameAd> getPopAdList() { return PopAdList; }
    public List<GameAd> getAdList() { return AdList; }
    public String getContactUrl() { return ContactUrl; }
    public String getSearchUrl() { return SearchUrl; }
    public List<GameApp> getSeniorGame() { return SeniorGame; }
    public List<GameApp> getStandardGame() { return StandardGame; }
    public List<DeskListBean> getDeskList() { return DeskList; }
    public List<SearchKeyListBean> getSearchKeyList() { return SearchKeyList; }

    public static class DeskListBean implements Serializable {
        private String Title;
        private String Url;
        private List<AppListBean> AppList;

        public String getTitle() { return Title; }
        public String getUrl() { return Url; }
        public List<AppListBean> getAppList() { return AppList; }

        /** 桌面上的一个应用；Id 为 -1 时是分组标题行。 */
        public static class AppListBean implements Serializable {
            private int Id;
            private String Name;
            private String Url;
            private String IconUrl;

            /**
             * Lets code build rows locally, for example a group header with id -1; IconUrl stays
             * null for rows made this way.
             */
            public AppListBean(int id, String name, String url) {
                Id = id;
                Name = name;
                Url = url;
            }

            public int getId() { return Id; }
            public String getName() { return Name; }
            public String getUrl() { return Url; }
            public String getIconUrl() { return IconUrl; }
        }
    }

    public static class SearchKeyListBean implements Serializable {
        /**
         * Each keyword is wrapped in an object because that is how the JSON list holds it.
         */
        private String Key;

        public String getKey() { return Key; }
    }
}
