package com.dorlatra.qmnetbar.contract;

/** The profile screen (MyUserInfoActivity). */
public interface UserInfoView {
    void refreshSettings();

    void onSettingsUpdated();
}
