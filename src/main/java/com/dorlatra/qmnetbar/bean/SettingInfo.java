/*
 * Local model for the settings list: each SettingBean describes one row, and SettingLayoutStyle
 * picks how that row is laid out. Everything except tips is fixed at construction, so a row's tip
 * text can be updated in place.
 */
package com.dorlatra.qmnetbar.bean;

/** 设置列表的行（本地界面模型）。 */
public class SettingInfo {

    /**
     * Each row carries one of these values to choose its layout.
     */
    public enum SettingLayoutStyle {
        Blank, Divider, Hander, Normal
    }

    public static class SettingBean {
        private final String tag;
        private final String title;
        private final int leftIconRes;
        private final int rightIconRes;
        /**
         * The only mutable field, changed through setTips.
         */
        private String tips;
        private final int titleColor;
        private final int tipsColor;
        private final SettingLayoutStyle style;

        public SettingBean(String tag, String title, int leftIconRes, int rightIconRes, String tips, SettingLayoutStyle style) {
            // Short form for rows that use default colours; it passes 0 for both.
            this(tag, title, leftIconRes, rightIconRes, tips, 0, 0, style);
        }

        /** titleColor / tipsColor 为 0 时用布局的颜色。 */
        public SettingBean(String tag, String title, int leftIconRes, int rightIconRes, String tips, int titleColor, int tipsColor, SettingLayoutStyle style) {
            this.tag = tag;
            this.title = title;
            this.leftIconRes = leftIconRes;
            this.rightIconRes = rightIconRes;
            this.tips = tips;
            this.titleColor = titleColor;
            this.tipsColor = tipsColor;
            this.style = style;
        }

        public String getTag() { return tag; }
        public String getTitle() { return title; }
        public int getLeftIconRes() { return leftIconRes; }
        public int getRightIconRes() { return rightIconRes; }
        public String getTips() { return tips; }
        public void setTips(String tips) { this.tips = tips; }
        public int getTitleColor() { return titleColor; }
        public int getTipsColor() { return tipsColor; }
        public SettingLayoutStyle getStyle() { return style; }
    }
}
