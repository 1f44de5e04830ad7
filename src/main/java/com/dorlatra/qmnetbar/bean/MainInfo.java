/*
 * Holds the category tabs; a MainBean can also be built locally, and its Code field is public, so
 * code can read it without the getter.
 */
package com.dorlatra.qmnetbar.bean;

import java.io.Serializable;
import java.util.List;

/** 分类标签页的列表。 */
public class MainInfo implements Serializable {
    private List<MainBean> Data;

    public List<MainBean> getData() { return Data; }

    /** 一个标签：名称和分类代码（数字文本）。 */
    public static class MainBean implements Serializable {
        private String Name;
        public String Code;

        public MainBean(String name, String code) {
            Name = name;
            Code = code;
        }

        public String getName() { return Name; }
        public String getCode() { return Code; }
    }
}
