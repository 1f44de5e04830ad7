/*
 * Creates the cache and temporary download directories off the main thread; mkdirs leaves
 * directories that already exist untouched.
 */
package com.dorlatra.qmnetbar.utils;

import java.io.File;

/**
 * 启动时在后台建好应用的缓存与下载目录（安装包下载到 AppConstants.cacheDir）。
 */
class BackgroundTaskThread extends Thread {

    @Override
    public void run() {
        new File(AppConstants.cacheDir).mkdirs();
        new File(AppConstants.downloadTempDir).mkdirs();
    }
}
