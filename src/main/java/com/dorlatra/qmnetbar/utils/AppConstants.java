/*
 * Holds app-wide static settings: storage paths built from the application context, a retry count,
 * screen size, pending share values, server endpoints built from ApiClient.baseUrl(), and product
 * codes. Every initializer runs once, when the class is first loaded. AppUtils.init must therefore
 * have stored the context first, because internalCacheDir calls getCacheDir() on it and throws if
 * it is null. The endpoint strings are built only at that moment, so later changes to the base URL
 * do not reach them.
 */
package com.dorlatra.qmnetbar.utils;

import com.dorlatra.qmnetbar.api.ApiClient;

public class AppConstants {
    /**
     * Base for bookDir, epubDir and cacheRoot, and the folder where AppUtils.openUrl looks for
     * APKs that were already downloaded.
     */
    public static String cacheDir = FileUtils.getAppDirPath(AppUtils.getAppContext()) + "/cache";
    public static String appDataDir = FileUtils.getRootDirPath(AppUtils.getAppContext()) + "/.com.dorlatra.qmnetbar";
    public static String trialCountFile = appDataDir + "/.TrialCountFile";
    public static String downloadTempDir = FileUtils.getAppDirPath(AppUtils.getAppContext()) + "/download_temp";
    public static String bookDir = cacheDir + "/book/";
    public static String epubDir = cacheDir + "/epub";
    public static String cacheRoot = cacheDir + "";
    public static String internalCacheDir = AppUtils.getAppContext().getCacheDir().getPath();
    public static int retryCount = 5;
    /**
     * AppUtils.init fills these from ScreenUtils; they stay zero until then.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Part of the string that AppUtils.buildSignature hashes; it stays null until some caller
     * assigns it.
     */
    public static String appChannel;
    public static String unusedStringB;
    public static String unusedStringD;
    public static String pendingUrl = "";
    public static String pendingTitle = "";
    public static String pendingContent = "";

    public static String loginUrl = ApiClient.baseUrl() + "/api/login.aspx"; // 登录普通接口
    public static String registerUrl = ApiClient.baseUrl() + "/api/register.aspx"; // 注册
    public static String updateUserInfoUrl = ApiClient.baseUrl() + "/tools/UpdateUserInfo.aspx"; // 更新用户信息
    public static String getUserDetailUrl = ApiClient.baseUrl() + "/tools/GetUserDetail.aspx"; // 查询用户信息
    public static String updateInfoUrl = ApiClient.baseUrl() + "/Tools/UpdateInfomation.aspx";

    /**
     * lol图片和视频
     */
    public static String lolCoverImageUrl = "http://files.example/resource/videolist/lol_1.jpg";
    public static String lolVideoUrl = "http://files.example/resource/videolist/lol_1.mp4";

    public static String videoUrlPrefix = "";
    public static String lolStrategyTag = "lol_gonglue";
    public static String lolReviewTag = "lol_shiping";

    /**
     * 短视频提交url
     */
    public static String submitShortVideoUrl = ApiClient.baseUrl() + "/api/submitShortVideo.aspx";

    public static String productCodeFree = "PRODUCT66";

    public static String helpUrl = ApiClient.baseUrl() + "/api/Game/help.html";
    public static String aboutUsUrl = ApiClient.baseUrl() + "/api/Game/aboutus.html";

    public static String defaultUrl = null;
}
