/*
 * A saved keyboard layout: its name, classify and owner, the screen size it was made for, and its
 * list of key entries. GSCache stores it as JSON. The list starts empty, so a config built by the
 * constructor has no keys until setKeyConfigList.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A named keyboard layout: its keys and rockers, the screen size they were placed on, and its owner. */
public class KeyboardConfig implements Serializable {
    private int screenHeight;
    private int screenWidth;
    private String configName;
    private String classifyName;
    private String userName;
    private List<KeyConfigItem> keyConfigList = new ArrayList<>();

    public KeyboardConfig(int screenHeight, int screenWidth, String configName, String classifyName, String userName) {
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        this.configName = configName;
        this.classifyName = classifyName;
        this.userName = userName;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public String getConfigName() {
        return configName;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public List<KeyConfigItem> getKeyConfigList() {
        // Hands out the live list, so changes made through it change this config.
        return keyConfigList;
    }

    public void setKeyConfigList(List<KeyConfigItem> keyConfigList) {
        // Stores a copy, so later changes to the caller's list do not reach this config.
        this.keyConfigList = new ArrayList<>(keyConfigList);
    }
}
