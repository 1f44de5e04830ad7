package com.sh.sdk.shareinstall.listener;

/** Stand-in for the ShareInstall SDK (install attribution): receives the install parameters. */
public interface AppGetInfoListener {
    void onGetInfoFinish(String info);
}
